/*
 * Stand-in for OkHttp's ResponseBody (shrunk name): the body's text, read in full.
 */
package a;

import java.io.IOException;

public class ac {
    private final String text;

    public ac(String text) {
        this.text = text;
    }

    /** string */
    public String g() throws IOException {
        return text;
    }
}
