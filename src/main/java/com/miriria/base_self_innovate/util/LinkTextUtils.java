/*
 * Wraps text in a SpannableString and marks web URLs in it as link spans; null text gives an empty
 * result.
 */
package com.miriria.base_self_innovate.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;

public class LinkTextUtils {

    public static CharSequence buildLinkText(Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        return spannable;
    }
}
