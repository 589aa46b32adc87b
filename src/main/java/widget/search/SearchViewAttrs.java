package widget.search;

public final class SearchViewAttrs {
    /**
     * Each id's position here is its index in the obtained TypedArray, so keep this order.
     */
    public static final int[] styleableIds = {
        16842904,
        16842906,
        16843088,
        2130969307,
        2130969308,
        2130969309,
        2130969312,
        2130969313,
        2130969315
    };
}
