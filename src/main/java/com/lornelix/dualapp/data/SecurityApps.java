/*
 * Converts text to and from Base64 over its UTF-8 bytes, returning an empty string if the UTF-8
 * charset lookup fails.
 */
package com.lornelix.dualapp.data;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class SecurityApps {
    public static String encode(final String input){
        try {
            // The DEFAULT flag adds line breaks to the output, including a trailing one.
            return Base64.encodeToString(input.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
    public static String decode(final String input){
        try {
            final byte[] data = Base64.decode(input.getBytes("UTF-8"), Base64.DEFAULT);
            String result = "";
            if(data==null){
                return result;
            }
            try {
                // The decoded bytes are read with the platform default charset, not with UTF-8
                // named explicitly.
                result=new String(data);
            } catch (Exception ignored) {}
            return result;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
