/*
 * Stand-in for the architecture components' Lifecycle (shrunk name): a fragment's observers,
 * told when the fragment is destroyed.
 */
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final List<d> observers = new ArrayList<>();

    /** addObserver */
    public void a(d observer) {
        observers.add(observer);
    }

    /** The owner is destroyed. */
    public void b() {
        for (d observer : new ArrayList<>(observers)) {
            observer.a();
        }
        observers.clear();
    }
}
