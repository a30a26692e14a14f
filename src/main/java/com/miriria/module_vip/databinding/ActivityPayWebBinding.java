/*
 * Abstract data-binding holder for a layout whose only child view exposed by reference is a
 * WebView, which subclasses pass in, already inflated, through the constructor.
 */
package com.miriria.module_vip.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPayWebBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    public ActivityPayWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
