/*
 * Holds two static helpers: a fixed list of four like-count labels, and a POST call that returns
 * the whole response body as one string, or null on any failure.
 */
package com.valsalio.autofblikerprank;

import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

public class Function {

    public static List<String> jobCatList() {
        return Arrays.asList("100 Likes", "500 Likes", "1000 Likes", "5000 Likes");
    }

    public static String excutePost(String targetURL, String urlParameters) {
        try {
            URLConnection connection = new URL(targetURL).openConnection();
            // Enabling output makes an HTTP connection send the written parameters as a POST body.
            connection.setDoOutput(true);
            connection.getOutputStream().write(urlParameters.getBytes());
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body; an empty body makes next() throw, which the catch also turns into null.
            return new Scanner(connection.getInputStream()).useDelimiter("\\A").next();
        } catch (Exception e) {
            return null;
        }
    }
}
