/*
 * Stand-in for the architecture components' Lifecycle: a fragment's observers, told when the
 * fragment is destroyed.
 */
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class Lifecycle {
    private final List<LifecycleObserver> observers = new ArrayList<>();

    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
    }

    /** The owner is destroyed. */
    public void destroy() {
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            observer.onDestroy();
        }
        observers.clear();
    }
}
