/*
 * Stand-in for the architecture components' LifecycleObserver (shrunk name).
 */
package android.arch.lifecycle;

public interface d {
    /** The owner is destroyed. */
    void a();
}
