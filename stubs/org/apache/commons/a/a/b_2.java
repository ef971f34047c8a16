/*
 * Stand-in for the URL codec of Apache Commons Codec (shrunk name), over java.net.
 */
package org.apache.commons.a.a;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class b_2 {
    /** encode */
    public static String a(String text, String charset) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, charset);
    }

    /** decode */
    public static String a(String text) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, "UTF-8");
    }
}
