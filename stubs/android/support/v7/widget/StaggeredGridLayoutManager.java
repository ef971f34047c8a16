/*
 * Stand-in for the support library's StaggeredGridLayoutManager and its LayoutParams.
 */
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static class LayoutParams extends RecyclerView.LayoutParams {
        private boolean fullSpan;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Only stored and never read here, so a full-span item shows like any other, unlike the
         * library, where it spans every column.
         */
        public void setFullSpan(boolean fullSpan) {
            this.fullSpan = fullSpan;
        }
    }
}
