/*
 * Sets up a WebView: it chooses the page and chrome clients, enables JavaScript, DOM storage and
 * zoom support, and turns off caching and mixed content. It can also expose a JS bridge whose
 * payResult call posts a PayEventMessage on the EventBus. Settings are read only when configure
 * runs, and setWebView calls configure at once, so the client fields and enableJsBridge must be
 * set before it. loadUrl needs that WebView in place.
 */
package app.webview;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miriria.base_self_innovate.util.PayEventMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * WebView 的 Helper 类，管理 WebView 相关功能和属性
 */
public class WebViewHelper {
    /**
     * When set before configure runs, it is used instead of defaultClient.
     */
    public WebViewClient customClient;
    /**
     * When null, configure installs a plain WebChromeClient.
     */
    public WebChromeClient chromeClient;

    /**
     * Read only inside configure; changing it later has no effect until configure runs again.
     */
    public boolean jsBridgeEnabled = false;
    public WebView webView;

    /**
     * The context argument is not read.
     */
    public WebViewHelper(Context context) {
    }

    /**
     * 开启 JS 调用 Android 桥接
     *
     * @param enable true  开启
     * @return builder
     */
    public WebViewHelper enableJsBridge(boolean enable) {
        jsBridgeEnabled = enable;
        return this;
    }


    /**
     * 注入WebView
     *
     * @param webView WebView
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
        // A null WebView is stored but not configured, because configure uses webView without a
        // null check.
        if (webView == null)
            return;
        configure();
    }

    /**
     * 配置 WebView
     */
    public final void configure() {
        if (customClient == null) {
            webView.setWebViewClient(defaultClient);
        } else {
            webView.setWebViewClient(customClient);
        }

        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        } else {
            webView.setWebChromeClient(new WebChromeClient());
        }
        // On KITKAT and later, images load from the start. On older versions they stay off until
        // defaultClient's onPageFinished turns them on, which a custom client does not do.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        //webview可执行JS代码
        webView.getSettings().setJavaScriptEnabled(true);
        //支持缩放
        webView.getSettings().setSupportZoom(true);
        //不显示内置缩放控件
        webView.getSettings().setBuiltInZoomControls(false);
        //设置网页上的内容可以获取到
        webView.getSettings().setAllowContentAccess(true);
        //支持 viewport
        webView.getSettings().setUseWideViewPort(true);
        //支持dom Storage
        webView.getSettings().setDomStorageEnabled(true);
        //设置布局方式（这里是单列布局）
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Page scripts reach the bridge as window.androidWebView.
        if (jsBridgeEnabled)
            webView.addJavascriptInterface(new JsBridge(), "androidWebView");

        // 8 * 1024 * 1024 = 8,388,608 bytes.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        //不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().getUserAgentString();

        //不加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http resources inside an https page; below LOLLIPOP this setting is not
            // applied.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

    }


    /**
     * 缺省的 客户端
     */
    public WebViewClient defaultClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            //网页加载完之后打开图片自动加载
            super.onPageFinished(view, url);
            // Uses the helper's webView field rather than the view argument, so it acts on
            // whichever WebView was last passed to setWebView.
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
        }


        /**
         * 证书错误时取消加载
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    };

    /**
     * JS 绑定的接口
     */
    public class JsBridge {
        /**
         * Runs on a WebView background thread, not the main thread. data must be URL-encoded
         * UTF-8, e.g. "ok%20done" becomes "ok done". code is passed through unchanged as the event
         * code.
         */
        @JavascriptInterface
        public void payResult(int code, String data) {
            String outMsg = "";
            try {
                outMsg += code + "     " + data;
                // If decoding throws UnsupportedEncodingException, the catch swallows it and no
                // event is posted.
                EventBus.getDefault().post(new PayEventMessage(code, URLDecoder.decode(data, "utf-8")));
            } catch (UnsupportedEncodingException e) {

            }
        }
    }

    /**
     * Returns this so it can sit in a builder chain; the flag is not read.
     */
    public WebViewHelper ignoreFlag(boolean isIgnoreX5) {
        return this;
    }

    public void loadUrl(String value) {
        // Throws NullPointerException unless setWebView was given a non-null WebView first.
        webView.loadUrl(value);
    }
}
