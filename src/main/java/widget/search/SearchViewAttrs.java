package widget.search;

public final class SearchViewAttrs {
    /**
     * Each id's position here is its index in the obtained TypedArray, so keep this order.
     */
    public static final int[] styleableIds = {
        android.R.attr.textColor,
        android.R.attr.textColorHint,
        android.R.attr.hint,
        2130969307,
        2130969308,
        2130969309,
        2130969312,
        2130969313,
        2130969315
    };
}
