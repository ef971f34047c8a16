/*
 * Stand-in for OkHttp's Response (shrunk name), handing on to okhttp3.
 */
package a;

public class ab {
    private final okhttp3.Response response;

    public ab(okhttp3.Response response) {
        this.response = response;
    }

    public okhttp3.Response unwrap() {
        return response;
    }
}
