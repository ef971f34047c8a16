/*
 * Stand-in for the support library's GridLayoutManager: its span count and span size lookup.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;
    private SpanSizeLookup spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public static abstract class SpanSizeLookup {
        /** The spans that the item at this position takes. */
        public abstract int getSpanSize(int position);
    }
}
