/*
 * Static helpers for the locale language, stripping entities and separators from text, listing a
 * directory's files newest first, picking a URL path segment, and URL encoding and decoding. Each
 * helper that catches exceptions returns its input, or an empty string, instead of throwing.
 */
package com.quavivan.util;

import android.content.Context;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Utilities for String and File
 */
public class StringFileUtils {

	public static String getLanguage(Context ctx) {
		try{
			return ctx.getResources().getConfiguration().locale.getLanguage();
		}catch(Exception e){
			return "";
		}
	}

    public static String stripHtmlEntities(String html) {
        // Order matters: &amp; becomes & first, then the last step removes every & left over,
        // including that one.
        html = html.replaceAll("&nbsp;", "");
        html = html.replaceAll("&lt;", "");
        html = html.replaceAll("&gt;", "");
        html = html.replaceAll("&amp;", "&");
        html = html.replaceAll("&quot;", "'");
        // Besides entities it also deletes spaces, slashes and colons, so "a b/c:d" becomes
        // "abcd".
        html = html.replaceAll(" ", "");
        html = html.replaceAll("\\/", "");
        html = html.replaceAll(":", "");
        html = html.replaceAll("&", "");
        return html;
    }

    public static File[] listFilesNewestFirst(File file) {
        if (!file.isDirectory()) {
            // Returns null both for a non-directory and for an unreadable one, so callers must
            // check for null.
            return null;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return null; // it could not be read
        }
        Arrays.sort(files, new Comparator() {
            @Override
            public int compare(Object f1, Object f2) {
                // Comparing f2 to f1 reverses the order, so larger lastModified values come first.
                return new Long(((File) f2).lastModified()).compareTo(new Long(((File) f1)
                        .lastModified()));
            }
        });
        return files;
    }

    public static String getSecondLastSegment(String url) {
        try {
            String[] parts = url.split("\\/");
            return parts.length > 3 ? parts[parts.length - 2] : url;
        } catch (Exception e) {
        }
        return url;
    }
    
    public static String urlEncode(String url) {
        try {
            // On failure the original string is returned unchanged.
            url = URLEncoder.encode(url , "utf-8");
        } catch (Exception e) {
        }
        return url;
    }

    public static String urlDecode(String url) {
        try {
        	url = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
        
        }
        return url;
    }
}
