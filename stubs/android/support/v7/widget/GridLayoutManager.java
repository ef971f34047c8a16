/*
 * Stand-in for the support library's GridLayoutManager: its span count and span size lookup.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;
    private c_2 spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    /** setSpanSizeLookup */
    public void a(c_2 lookup) {
        spanSizeLookup = lookup;
    }

    /** getSpanCount */
    public int b() {
        return spanCount;
    }

    /** SpanSizeLookup */
    public static abstract class c_2 {
        /** The spans that the item at this position takes. */
        public abstract int a(int position);
    }
}
