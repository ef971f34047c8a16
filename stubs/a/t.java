/*
 * Stand-in for OkHttp's Interceptor and its Chain (shrunk names).
 */
package a;

import java.io.IOException;

public interface t {
    /** intercept */
    ab a(a_2 chain) throws IOException;

    interface a_2 {
        /** The request */
        z a();

        /** proceed */
        ab a(z request) throws IOException;
    }
}
