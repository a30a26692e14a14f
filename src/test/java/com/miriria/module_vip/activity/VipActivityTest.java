/*
 * Exercises VipActivity and its OpenVipDlg against the local server. logIn signs a known user in,
 * openVip follows the route and waits for the price list, and openDialog opens the purchase dialog
 * and waits for its own list. Each purchase is checked on both sides: in the screen's result text
 * and in the order the server stored last. The web-pay path fetches the payment page itself, finds
 * the call its button makes, and replays that call through the page's JavaScript bridge.
 */
package com.miriria.module_vip.activity;

import static com.tellarix.zzz.UserSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.module_vip.R;
import com.miriria.module_vip.dialog.OpenVipDlg;
import com.miriria.module_vip.dialog.PayResultDialog;
import com.tellarix.zzz.TestApp;
import com.tellarix.zzz.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.webview.WebViewHelper;
import server.Store;

/** The VIP screen as MyFragment opens it, its purchase dialog and web pay, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    public static final String PHONE = "13800000002";

    @Test
    public void vipScreenOrdersChosenItemAlipayUnpaidThenPaid() {
        logIn();
        VipActivity vip = openVip();
        // Three items are loaded and the last is chosen at first, with itemId 3; with this data
        // row p carries itemId p + 1, so tapping row 1 gives 2.
        assertEquals(3, vip.priceRv.getAdapter().getItemCount());
        assertEquals(3, vip.itemId);
        click(row(vip.priceRv, 1));
        assertEquals(2, vip.itemId);
        assertEquals(3, vip.payWayAdapter.getItemCount());
        assertEquals(0, vip.payIndex);

        // With no result set for PayTask, the first pay ends in the failure text, yet the order is
        // already stored with the chosen item, pay way 0 and the logged-in user.
        click(vip.findViewById(R.id.vip_pay));
        TestApp.waitFor(() -> "支付失败".equals(result(vip)));
        Store.Order order = lastOrder();
        assertEquals(2, order.item.get("itemId").getAsLong());
        assertEquals(0, order.payType);
        assertEquals(AppConfigHolder.getUserInfo().getUserVo().getUserId(), order.userId);

        // The result set here is taken by the next pay, which the screen then reports as paid.
        PayTask.setNextResultForTest("9000", "", "");
        click(vip.findViewById(R.id.vip_pay));
        TestApp.waitFor(() -> "支付成功".equals(result(vip)));
    }

    @Test
    public void dialogPreselectsLifetimeAndWebPayResultClosesPage() throws Exception {
        logIn();
        VipActivity vip = openVip();
        OpenVipDlg dlg = openDialog(vip);
        assertEquals(3, dlg.itemId);
        // Tapping the pay-type row opens the pay-way list; row 2 gives payIndex 2 and the web-pay
        // label.
        click(dlg.payTypeLl);
        click(row(dlg.mPayWayRv, 2));
        assertEquals(2, dlg.payIndex);
        assertEquals("网页支付", dlg.payType.getText().toString());

        click(dlg.findViewById(R.id.open_vip));
        TestApp.waitFor(() -> !dlg.isShowing());
        assertEquals(vip.getString(R.string.vip_order_placed), result(vip));
        assertEquals(3, lastOrder().item.get("itemId").getAsLong());
        assertEquals(2, lastOrder().payType);

        // The dialog's order starts PayWebActivity, whose address is the server's page for that
        // order number.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<PayWebActivity> webPage = Robolectric.buildActivity(PayWebActivity.class, next).setup();
        PayWebActivity web = webPage.get();
        ShadowWebView page = shadowOf(web.binding.webView);
        assertTrue(web.url, web.url.startsWith(TestApp.server.baseUrl() + "/pay/page?orderNo="));
        assertEquals(web.url, page.getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.binding.webView.getSettings().getMixedContentMode());

        // The page's button reports through the bridge, on the bridge's own thread.
        String html;
        // The page is read over HTTP to learn the arguments its button passes: a signed number,
        // and a message that it URI-encodes.
        try (InputStream in = new URL(web.url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher call = Pattern.compile("androidWebView\\.payResult\\((-?\\d+), encodeURIComponent\\('([^']*)'\\)\\)").matcher(html);
        assertTrue(html, call.find());
        WebViewHelper.JsBridge bridge = (WebViewHelper.JsBridge) page.getJavascriptInterface("androidWebView");
        // Bridge methods are called off the main thread, so the call runs on its own thread; after
        // join, waitFor runs the main looper until the dialog posted from it shows.
        Thread js = new Thread(() -> bridge.payResult(Integer.parseInt(call.group(1)),
                URLEncoder.encode(call.group(2), StandardCharsets.UTF_8)));
        js.start();
        js.join();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayResultDialog);
        PayResultDialog shown = (PayResultDialog) ShadowDialog.getLatestDialog();
        assertEquals("订单未支付", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("订单未支付", result(vip));
        // Confirming the result dialog finishes the pay page; destroy then releases the activity.
        click(shown.findViewById(R.id.tv_confirm));
        assertTrue(web.isFinishing());
        webPage.destroy();
    }

    @Test
    public void dialogWithoutLifetimeItemOrdersHighlightedItem() {
        // The store is shared by all tests because TestApp starts the server only once, so the
        // removed last item is put back in finally.
        JsonArray items = TestApp.server.store().vipItems;
        JsonElement lifetime = items.remove(items.size() - 1);
        try {
            logIn();
            OpenVipDlg dlg = openDialog(openVip());
            // Without that item the dialog highlights the first row and orders itemId 1.
            assertEquals(0, dlg.priceAdapter.selectedPosition);
            click(dlg.findViewById(R.id.open_vip));
            TestApp.waitFor(() -> !dlg.isShowing());
            assertEquals(1, lastOrder().item.get("itemId").getAsLong());
        } finally {
            items.add(lifetime);
        }
    }

    // ---- helpers (also used by the WeChat pay test)

    /** A seeded user logs in through the login screen; the main screen then loads the config with its pay ways. */
    public static void logIn() {
        UserSteps.login(PHONE);
        // Cleared so that openVip reads the VIP route's Intent and not one left over from the
        // login.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The VIP screen opened by its route, as MyFragment does, with its items loaded. */
    public static VipActivity openVip() {
        ARouter.getInstance().build("/vip/vip").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        // The price adapter is set only once the items arrive from the server.
        TestApp.waitFor(() -> vip.priceAdapter != null);
        return vip;
    }

    static OpenVipDlg openDialog(VipActivity vip) {
        click(vip.findViewById(R.id.vip_open_dialog));
        OpenVipDlg dlg = vip.openVipDlg;
        TestApp.waitFor(() -> dlg.priceAdapter != null);
        return dlg;
    }

    public static String result(VipActivity vip) {
        return vip.payResultTv.getText().toString();
    }

    /**
     * Throws if no order has been stored.
     */
    public static Store.Order lastOrder() {
        List<Store.Order> orders = TestApp.server.store().orders;
        return orders.get(orders.size() - 1);
    }

    public static View row(RecyclerView list, int position) {
        // Scrolling alone does not lay out the row, so the main looper is idled for 100 ms; the
        // position must exist or the holder is null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
