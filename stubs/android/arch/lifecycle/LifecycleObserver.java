/*
 * Stand-in for the architecture components' LifecycleObserver.
 */
package android.arch.lifecycle;

public interface LifecycleObserver {
    /** The owner is destroyed. */
    void onDestroy();
}
