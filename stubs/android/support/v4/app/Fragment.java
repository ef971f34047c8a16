/*
 * Stand-in for the support library's Fragment, over the framework's android.app.Fragment, whose
 * members the app calls and overrides; its fragment managers are the framework's. It adds the
 * lifecycle that the player view observes.
 */
package android.support.v4.app;

import android.arch.lifecycle.Lifecycle;

public class Fragment extends android.app.Fragment {
    private final Lifecycle lifecycle = new Lifecycle();

    @Override
    public void onDestroy() {
        lifecycle.destroy();
        super.onDestroy();
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
