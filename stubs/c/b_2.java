/*
 * Stand-in for Retrofit's Call (shrunk name): execute runs on the calling thread, enqueue on a
 * background thread and answers on the main thread.
 */
package c;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class b_2<T> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;
    private final Request request;
    private final Type bodyType;
    private final c.a.a.a_2 converter;

    b_2(OkHttpClient client, Request request, Type bodyType, c.a.a.a_2 converter) {
        this.client = client;
        this.request = request;
        this.bodyType = bodyType;
        this.converter = converter;
    }

    /** execute */
    @SuppressWarnings("unchecked")
    public l<T> a() throws IOException {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) return new l<>(false, null);
            String text = response.body().string();
            if (bodyType == a.ac.class) return new l<>(true, (T) new a.ac(text));
            if (converter == null) throw new IllegalStateException("No converter for " + bodyType);
            return new l<>(true, (T) converter.b(text, bodyType));
        }
    }

    /** enqueue */
    public void a(final d<T> callback) {
        new Thread(() -> {
            try {
                final l<T> response = a();
                mainHandler.post(() -> callback.a(this, response));
            } catch (final Throwable t) {
                mainHandler.post(() -> callback.a(this, t));
            }
        }).start();
    }
}
