/*
 * Stand-in for the support library's StaggeredGridLayoutManager and its LayoutParams.
 */
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.i {
    /** LayoutParams */
    public static class b_2 extends RecyclerView.j {
        private boolean fullSpan;

        public b_2(int width, int height) {
            super(width, height);
        }

        /** setFullSpan */
        public void a(boolean fullSpan) {
            this.fullSpan = fullSpan;
        }
    }
}
