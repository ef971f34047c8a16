/*
 * Stand-in for Retrofit and its Builder (shrunk names): a proxy for an interface of GET calls
 * (c.b.f with a relative path, or one c.b.w parameter with the whole URL), run by the okhttp
 * client. With the Gson converter a body is read into the call's type; without it, only the raw
 * body (a.ac) is served.
 */
package c;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.annotation.Annotation;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class m {
    private final String baseUrl;
    private final c.a.a.a_2 converter;
    private final a.w client;

    m(String baseUrl, c.a.a.a_2 converter, a.w client) {
        this.baseUrl = baseUrl;
        this.converter = converter;
        this.client = client;
    }

    /** create */
    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                    return call(method, args);
                });
    }

    private b_2<?> call(Method method, Object[] args) {
        String url = method.getAnnotation(c.b.f.class).a();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof c.b.w) url = (String) args[i];
            }
        }
        HttpUrl resolved = HttpUrl.get(baseUrl).resolve(url);
        if (resolved == null) throw new IllegalArgumentException("Bad URL: " + url);
        Type bodyType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return new b_2<>(client.unwrap(), new Request.Builder().url(resolved).build(), bodyType, converter);
    }

    public static class a_2 {
        private String baseUrl;
        private c.a.a.a_2 converter;
        private a.w client;

        /** baseUrl */
        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** addConverterFactory */
        public a_2 a(c.a.a.a_2 converter) {
            this.converter = converter;
            return this;
        }

        /** client */
        public a_2 a(a.w client) {
            this.client = client;
            return this;
        }

        /** build */
        public m a() {
            return new m(baseUrl, converter, client);
        }
    }
}
