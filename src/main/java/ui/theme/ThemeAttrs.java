/*
 * Styleable index array for obtainStyledAttributes: three framework attributes followed by app
 * attribute ids, where each entry's position is the index used to read its value back.
 */
package ui.theme;

public final class ThemeAttrs {
    public static final int[] styleableIds = {
        android.R.attr.textSize,
        android.R.attr.textColor,
        android.R.attr.background,
        2130968757,
        2130968973,
        2130968974,
        2130968975,
        2130968976,
        2130968977,
        2130968978,
        2130969130,
        2130969319,
        2130969320,
        2130969476,
        2130969487
    };
}
