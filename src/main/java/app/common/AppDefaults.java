/*
 * Static fallbacks for the reading settings. SettingActivity uses the two size indices as
 * getPrefInt defaults, so they must stay valid indices into sizeArray.
 */
package app.common;

/**
 * Defaults for the reading settings, used until the user stores a choice of their own.
 */
public class AppDefaults {

    public static int defaultArabicColor() {
        return 0xFF1B5E20;
    }

    public static int defaultEnglishColor() {
        return 0xFF212121;
    }

    /**
     * Index into sizeArray.
     */
    public static int defaultArabicSizeIndex() {
        return 4;
    }

    /**
     * Index into sizeArray.
     */
    public static int defaultEnglishSizeIndex() {
        return 2;
    }

    /**
     * The array elements fill the specifiers in order, so ("%d of %s", {12, "Prayer"}) gives "12
     * of Prayer".
     */
    public static String format(String message, Object[] arguments) {
        return String.format(message, arguments);
    }
}
