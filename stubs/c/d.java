/*
 * Stand-in for Retrofit's Callback (shrunk name).
 */
package c;

public interface d<T> {
    /** onResponse */
    void a(b_2<T> call, l<T> response);

    /** onFailure */
    void a(b_2<T> call, Throwable t);
}
