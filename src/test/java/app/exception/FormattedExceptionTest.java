/*
 * Pins FormattedException's message rules. Text with format specifiers is formatted only after
 * withArguments is given at least one argument, and only the last withArguments call counts.
 */
package app.exception;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormattedExceptionTest {

    @Test
    public void messageFormattedOnlyWithArguments() {
        assertEquals("Hadith 12 of Prayer", new FormattedException("Hadith %d of %s").withArguments(12, "Prayer").getMessage());
        // raw without arguments, even when it holds a format sign
        assertEquals("100% %s", new FormattedException("100% %s").getMessage());
        assertEquals("100% %s", new FormattedException("100% %s").withArguments().getMessage());
        // a later call replaces the earlier arguments
        assertEquals("b", new FormattedException("%s").withArguments("a").withArguments("b").getMessage());
    }
}
