/*
 * Stand-in for Retrofit's Response (shrunk name).
 */
package c;

public class l<T> {
    private final boolean successful;
    private final T body;

    l(boolean successful, T body) {
        this.successful = successful;
        this.body = body;
    }

    /** isSuccessful */
    public boolean a() {
        return successful;
    }

    /** body */
    public T b() {
        return body;
    }
}
