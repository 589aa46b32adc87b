/*
 * A runtime exception whose message is a template, filled in only when read: withArguments stores
 * the values, and getMessage passes the template and those values to AppDefaults.format.
 */
package app.exception;

import app.common.AppDefaults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FormattedException extends RuntimeException {
    public List<Object> arguments;

    @Override
    public String getMessage() {
        // With no argument list, or an empty one, the raw message is returned unformatted.
        return (arguments == null || arguments.size() == 0) ? super.getMessage() :
                AppDefaults.format(super.getMessage(), arguments.toArray(new Object[arguments.size()]));
    }

    public FormattedException(String message) {
        super(message);
    }

    public FormattedException(String message, Throwable ex) {
        super(message, ex);
    }

    public FormattedException withArguments(Object... args){
        arguments=new ArrayList<Object>();
        Collections.addAll(arguments, args);
        return this;
    }
}
