/*
 * Checks for blank text and formats epoch milliseconds as yyyy-MM-dd.
 */
package com.miriria.base_self_innovate.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ValidationUtils {

    public static boolean isEmpty(CharSequence text) {
        // Whitespace-only text, such as three spaces, counts as empty.
        return text == null || text.toString().trim().length() == 0;
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
