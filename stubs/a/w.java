/*
 * Stand-in for OkHttp's OkHttpClient and its Builder (shrunk names), handing on to okhttp3.
 */
package a;

import java.util.concurrent.TimeUnit;

public class w {
    private final okhttp3.OkHttpClient client;

    w(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    public okhttp3.OkHttpClient unwrap() {
        return client;
    }

    public static class a_2 {
        private final okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

        /** The connect and read timeouts */
        public a_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit).readTimeout(timeout, unit);
            return this;
        }

        /** addInterceptor */
        public a_2 a(final t interceptor) {
            builder.addInterceptor(chain -> interceptor.a(new t.a_2() {
                @Override
                public z a() {
                    return new z(chain.request());
                }

                @Override
                public ab a(z request) throws java.io.IOException {
                    return new ab(chain.proceed(request.unwrap()));
                }
            }).unwrap());
            return this;
        }

        /** build */
        public w a() {
            return new w(builder.build());
        }
    }
}
