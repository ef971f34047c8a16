/*
 * Stand-in for Retrofit's Gson converter factory (shrunk name), handing on to Gson.
 */
package c.a.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class a_2 {
    private final Gson gson;

    private a_2(Gson gson) {
        this.gson = gson;
    }

    /** create */
    public static a_2 a() {
        return new a_2(new Gson());
    }

    /** Reads a body into the type. */
    public Object b(String body, Type type) {
        return gson.fromJson(body, type);
    }
}
