/*
 * Stand-in for OkHttp's Request and its Builder (shrunk names), handing on to okhttp3.
 */
package a;

public class z {
    private final okhttp3.Request request;

    public z(okhttp3.Request request) {
        this.request = request;
    }

    public okhttp3.Request unwrap() {
        return request;
    }

    /** newBuilder */
    public a_2 e() {
        return new a_2(request.newBuilder());
    }

    public static class a_2 {
        private final okhttp3.Request.Builder builder;

        a_2(okhttp3.Request.Builder builder) {
            this.builder = builder;
        }

        /** header: sets it */
        public a_2 b(String name, String value) {
            builder.header(name, value);
            return this;
        }

        /** build */
        public z a() {
            return new z(builder.build());
        }
    }
}
