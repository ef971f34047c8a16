/*
 * Stand-in for the support library's FragmentTransaction (shrunk name), over the framework's
 * android.app.FragmentTransaction. Animations are R.animator resources.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;

public class p {
    private final FragmentTransaction transaction;

    p(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** setCustomAnimations */
    public p a(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    /** add */
    public p a(int containerId, f fragment, String tag) {
        transaction.add(containerId, fragment, tag);
        return this;
    }

    /** replace */
    public p b(int containerId, f fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** addToBackStack */
    public p a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit */
    public int c() {
        return transaction.commit();
    }
}
