/*
 * Stand-in for the support library's FragmentManager (shrunk name), over the framework's
 * android.app.FragmentManager.
 */
package android.support.v4.app;

import android.app.FragmentManager;

public class k {
    private final FragmentManager manager;

    public k(FragmentManager manager) {
        this.manager = manager;
    }

    /** findFragmentByTag */
    public f a(String tag) {
        return (f) manager.findFragmentByTag(tag);
    }

    /** beginTransaction */
    public p a() {
        return new p(manager.beginTransaction());
    }

    /** popBackStack */
    public void b() {
        manager.popBackStack();
    }
}
