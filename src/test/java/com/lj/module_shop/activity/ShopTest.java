/*
 * Every test except bannerAndCommodityAnswersReachTheirCallbacks starts with a fresh user from
 * signUp and opens shop screens by their ARouter routes. Through next(), each screen is built from
 * the intent Robolectric recorded, and its controller is added to started so closeScreens can
 * destroy it after the test. Results are read from the screens' views, from toasts and from the
 * orders in the server's store. Alipay answers come from PayTask.setNextResultForTest and WeChat
 * answers from PayResp objects fed to WXPayEntryActivity. call turns a callback request into a
 * returned answer by polling with TestApp.waitFor.
 */
package com.lj.module_shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.app.base.util.UserIdHolder;
import com.lj.module_shop.R;
import com.lj.module_shop.model.MallAddressVo;
import com.lj.module_shop.network.NetWorkRequest;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.model.MallDetailResponse;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.tellarix.zzz.TestApp;
import com.tellarix.zzz.UserSteps;
import com.tellarix.zzz.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import server.Store;

/** Shop: confirm and pay, the address, the order list and the other shop requests, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Controllers of every activity built through next() or by hand in the current test, in build
     * order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // ConfirmActivity stays subscribed to the pay event until it is destroyed.
        for (ActivityController<?> c : started) {
            // Drives each screen through pause, stop and destroy, the order Android itself uses.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void confirmShowsOrderAndPaysThroughAlipay() {
        long me = signUp();
        // Two items of the norm at index 1 of item 201.
        ConfirmActivity confirm = openConfirm(2, 1);
        assertEquals(View.VISIBLE, confirm.ll_ali.getVisibility());
        assertEquals(View.VISIBLE, confirm.ll_wechat.getVisibility());
        assertEquals("手工香薰蜡烛", confirm.tv_title.getText().toString());
        assertEquals("白茶", confirm.tv_specifications.getText().toString());
        assertEquals("X2", confirm.tv_num.getText().toString());
        assertEquals("138.0", confirm.tv_totla_price.getText().toString());
        // The shown address is the region names for the codes passed in openConfirm, followed by
        // the street line.
        assertEquals("广东省深圳市南山区科技园南路1号", confirm.tv_address.getText().toString());

        tap(confirm.ll_ali);
        tap(confirm.findViewById(R.id.tv_confirm));
        // With no Alipay result preset, the payment ends in the cancel toast and the screen stays
        // open, yet the order already exists in the store with payType 0 for the Alipay row.
        TestApp.waitFor(() -> ShadowToast.showedToast("支付取消"));
        assertFalse(confirm.isFinishing());
        Store.Order order = lastOrderOf(me);
        // The norm at index 1 of item 201 is expected to have mallNormId 2012.
        assertEquals(2012, order.norm.get("mallNormId").getAsLong());
        assertEquals(2, order.itemNum);
        assertEquals(0, order.payType);

        // Presets what the next PayTask answers, so the second confirm pays successfully.
        PayTask.setNextResultForTest("9000", "paid", "");
        tap(confirm.findViewById(R.id.tv_confirm));
        TestApp.waitFor(confirm::isFinishing);
        assertTrue(ShadowToast.showedToast("支付成功"));
        OrderListActivity orders = next(OrderListActivity.class);
        // Two orders, one for each confirm tap; the child count wait also covers the rows being
        // laid out before row 0 is read.
        TestApp.waitFor(() -> orders.orders.size() == 2 && orders.rlv.getChildCount() > 0);
        TextView title = orders.rlv.getChildAt(0).findViewById(R.id.tv_order_title);
        assertEquals("手工香薰蜡烛", title.getText().toString());
    }

    @Test
    public void weChatAnswerReachesConfirmAsPayEvent() {
        long me = signUp();
        ConfirmActivity confirm = openConfirm(1, 0);
        tap(confirm.ll_wechat);
        tap(confirm.findViewById(R.id.tv_confirm));
        // The payment fails for want of the client, but the order is created first, with payType 1
        // for the WeChat row.
        TestApp.waitFor(() -> ShadowToast.showedToast("未安装微信客户端"));
        assertEquals(1, lastOrderOf(me).payType);

        // Built on its own and fed PayResp objects directly: errCode -1 must leave the confirm
        // screen open with a failure toast, and 0 must close it and open the order list.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -1;
        wx.onResp(resp);
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertFalse(confirm.isFinishing());
        resp.errCode = 0;
        wx.onResp(resp);
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertTrue(confirm.isFinishing());
        next(OrderListActivity.class);
    }

    @Test
    public void addressEditRefusesEmptyFieldsThenSavesAndConfirmShowsIt() {
        signUp();
        ConfirmActivity confirm = openConfirm(1, 0);
        tap(confirm.findViewById(R.id.rl_address));
        // Tapping the address row starts AddressActivity for a result, with request code 401.
        ShadowActivity.IntentForResult request = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(401, request.requestCode);
        // Built from the request's own intent, so the edit screen opens prefilled with the saved
        // address.
        ActivityController<AddressActivity> c = Robolectric.buildActivity(AddressActivity.class, request.intent).setup();
        started.add(c);
        AddressActivity edit = c.get();
        assertEquals("林小姐", edit.et_name.getText().toString());
        View save = edit.findViewById(R.id.tv_address_save);

        // A lone space is refused like an empty name, so blank input counts as empty.
        edit.et_name.setText(" ");
        save.performClick();
        // Fields are checked name, then phone, then address; each refusal shows one toast and
        // saves nothing, so each step fixes one field and empties the next.
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        edit.et_name.setText("赵女士");
        edit.et_phone.setText("");
        save.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        edit.et_phone.setText("13700001111");
        edit.et_address.setText("");
        save.performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        edit.et_address.setText("海岸城2栋");
        save.performClick();
        TestApp.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Hands the result to the confirm screen with null data, so the new details can only come
        // back from the server; the wait covers that round trip.
        shadowOf(confirm).receiveResult(request.intent, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> "赵女士".equals(confirm.tv_name.getText().toString()));
        assertEquals("13700001111", confirm.tv_phone.getText().toString());
        // Only the street line changed; the region part stays as before.
        assertEquals("广东省深圳市南山区海岸城2栋", confirm.tv_address.getText().toString());
    }

    @Test
    public void orderListShowsEmptyAndFailureStates() {
        signUp();
        // A freshly signed-up user has no orders, so the list shows its empty state.
        TextView empty = openOrders().findViewById(R.id.tv_order_state);
        TestApp.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无订单", empty.getText().toString());

        // Clearing the login makes the order request fail, and the login message appears both in
        // the state view and as a toast.
        AppConfigHolder.clear();
        TextView failed = openOrders().findViewById(R.id.tv_order_state);
        TestApp.waitFor(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals("请先登录", failed.getText().toString());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerAndCommodityAnswersReachTheirCallbacks() {
        NetWordResult banners = call(cb -> NetWorkRequest.getBanner(1, cb));
        assertEquals(1000, banners.getCode());
        assertEquals("新品上市", JsonUtils.parseList(banners.getData(), java.util.Map.class).get(0).get("title"));

        MallDetailResponse item = JsonUtils.fromJson(call(cb -> NetWorkRequest.getCommodity("202", cb)).getData(),
                MallDetailResponse.class);
        assertEquals("陶瓷马克杯", item.getMallItemVo().getTitle());
        assertFalse(item.getMallNormVos().isEmpty());

        NetWordResult missing = call(cb -> NetWorkRequest.getCommodity("999", cb));
        // An unknown id answers with a failure code and message; call still returns because onFail
        // stores the result too.
        assertEquals(1006, missing.getCode());
        assertEquals("商品不存在", missing.getMessage());
    }

    /** A new user registered and logged in through the login screens; the main screen has loaded the config. */
    public static long signUp() {
        // Public and static because VideoFeedTest reuses it for its own user.
        UserSteps.newUser();
        return UserIdHolder.getUserId();
    }

    /** Runs one shop request and returns its answer (failures included). */
    static NetWordResult call(Consumer<NetWorkCallBack> request) {
        // onBegin and onEnd are ignored; the first of onSuccess or onFail to run fills the slot
        // that waitFor polls.
        NetWordResult[] answer = new NetWordResult[1];
        request.accept(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            public void onBegin() {
            }

            public void onEnd() {
            }

            public void onSuccess(NetWordResult result) {
                answer[0] = result;
            }

            public void onFail(NetWordResult result, String msg) {
                answer[0] = result;
            }
        }));
        TestApp.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Opens /shop/confirm as the item screen would: item 201, a saved address of this user, count and norm index. */
    private ConfirmActivity openConfirm(int num, int pos) {
        // Both item and address are fetched through real requests, so the confirm screen gets
        // objects shaped exactly as the server answers them.
        MallDetailResponse item = JsonUtils.fromJson(call(cb -> NetWorkRequest.getCommodity("201", cb)).getData(),
                MallDetailResponse.class);
        MallAddressVo address = JsonUtils.fromJson(call(cb -> NetWorkRequest.updateAddress(0, "林小姐", "13800000001",
                440000, 440300, 440305, "科技园南路1号", cb)).getData(), MallAddressVo.class);
        // The extras match what ConfirmActivity reads: address, commodity, num and pos, where pos
        // is the norm index.
        ARouter.getInstance().build("/shop/confirm").withSerializable("address", address)
                .withSerializable("commodity", item).withInt("num", num).withInt("pos", pos).navigation();
        return next(ConfirmActivity.class);
    }

    private OrderListActivity openOrders() {
        ARouter.getInstance().build("/shop/orderlist").navigation();
        return next(OrderListActivity.class);
    }

    /**
     * Fails at once if the most recently started screen is not of the expected type, so a wrong
     * route shows up here rather than later.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** One tap; ButterKnife takes the next only after the main looper has run. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the last matching order in the store's list order, or null when the user has none.
     */
    private static Store.Order lastOrderOf(long userId) {
        Store store = TestApp.server.store();
        synchronized (store) {
            Store.Order last = null;
            for (Store.Order o : store.orders) {
                if (o.userId == userId) {
                    last = o;
                }
            }
            return last;
        }
    }
}
