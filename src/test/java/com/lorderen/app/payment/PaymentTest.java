/*
 * Drives the cashier module through Payment's entry points under Robolectric. One HttpServer
 * context answers every path from the routes map and records each path and parsed body for
 * assertions. Robolectric does not run the activities the module starts, so each test builds them
 * from the started Intent, tracks their controllers, and idles the main looper through waitFor
 * until the expected text or state appears. orderState steers what queryPayResult reports, and
 * payResults collects what reaches Payment's callback. setUp resets DataConstant and Payment's
 * config before every test, and tearDown closes every tracked activity before stopping the server.
 */
package com.lorderen.app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.payment.activity.BDAliPaySignActivity;
import com.lorderen.app.payment.activity.BDCashierActivity;
import com.lorderen.app.payment.activity.BDCouponActivity;
import com.lorderen.app.payment.activity.BDMiddleActivity;
import com.lorderen.app.payment.activity.BDPayResultActivity;
import com.lorderen.app.payment.activity.BDWebViewActivity;
import com.lorderen.app.payment.activity.BDWeixinSignActivity;
import com.lorderen.app.payment.adapter.base.MultiItemTypeAdapter;
import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.open.AuthResultVO;
import com.lorderen.app.payment.open.ParamVO;
import com.lorderen.app.payment.open.PayConfig;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.open.Payment;
import com.lorderen.app.payment.open.SignParamVO;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * The cashier module from Payment's entry points, against a server in the test that answers the
 * module's paths with the BaseResp / BaseAuthResp envelopes. The module needs only an Application
 * (Payment.init), so a plain one hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentTest {
    private HttpServer server;
    /**
     * Answer builder for each request path. Tests swap entries midway to change what the server
     * says next; the map is concurrent because the server thread reads it.
     */
    private final Map<String, Function<JSONObject, Object>> routes = new ConcurrentHashMap<>();
    /**
     * Every requested path, in arrival order. Copy-on-write lets the test thread scan the list
     * while the server thread appends to it.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Holds only the latest body for each path: a second request to a path replaces the first.
     */
    private final Map<String, JSONObject> lastBody = new ConcurrentHashMap<>();
    /**
     * Every controller built through track, so tearDown can close them and controller() can find
     * one by its activity.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final List<PayResultVO> payResults = new ArrayList<>();
    /**
     * Volatile because the queryPayResult route reads it on the server thread; it stays PAY_WAIT
     * until a test changes it.
     */
    private volatile String orderState = "PAY_WAIT";
    /**
     * Plain activity that launches the module; the Intents it starts are read through
     * shadowOf(host).
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One root context catches every path. An unknown path is answered with fail's code 500
        // envelope, not with an HTTP error.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            // An empty request body becomes an empty object, so route lambdas can read fields
            // (getting null) without a parse error.
            JSONObject body = buf.size() == 0 ? new JSONObject() : JSON.parseObject(buf.toString("UTF-8"));
            calls.add(path);
            lastBody.put(path, body);
            Function<JSONObject, Object> route = routes.get(path);
            byte[] out = JSON.toJSONString(route == null ? fail("no route") : route.apply(body)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Always HTTP 200; success or failure shows only in the envelope's code.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        // Token answers use code 200 (authOk), while checkout answers use 9999 (ok).
        routes.put("/auth/authorize-center/auth/getToken", body -> authOk("tok-1"));
        // Amounts are in fen: a payAmount of 600 is what the result page later shows as ¥6.00.
        routes.put("/pay/tradePlat/v4/checkout/queryPayResult", body -> ok(new JSONObject()
                .fluentPut("orderId", body.getString("orderId")).fluentPut("orderState", orderState)
                .fluentPut("orderAmount", 1000).fluentPut("payAmount", 600).fluentPut("realChannelName", "易宝支付")));
        // Using one now for all three times puts the close exactly 900000 ms (15 minutes) after
        // currentTime. The countdown therefore reads 15 minutes or just under, and starts with
        // 00:1.
        long now = System.currentTimeMillis();
        // Besides one third-party H5 channel, the list holds ACTIVITY and COUPON entries; the
        // tests then use the discount and coupon rows.
        routes.put("/pay/tradePlat/v4/checkout/prepareCheckout", body -> ok(new JSONObject()
                .fluentPut("orderId", body.getString("orderId")).fluentPut("orderAmount", 1000)
                .fluentPut("merchantName", "测试商户").fluentPut("merchantCode", "M1").fluentPut("orderTitle", "公交充值")
                .fluentPut("createTime", now).fluentPut("currentTime", now).fluentPut("orderCloseTime", now + 15 * 60 * 1000)
                .fluentPut("payChannels", new JSONArray()
                        .fluentAdd(new JSONObject().fluentPut("payType", "THIRD_PAY").fluentPut("channelCode", "YEEPAY")
                                .fluentPut("channelName", "易宝支付").fluentPut("productCode", "H5PAY"))
                        .fluentAdd(new JSONObject().fluentPut("payType", "ACTIVITY"))
                        .fluentAdd(new JSONObject().fluentPut("payType", "COUPON")))));
        // A single discount worth 100, shown as -¥1.00 once it is chosen.
        routes.put("/pay/tradePlat/v4/checkout/queryActivities", body -> ok(new JSONArray().fluentAdd(new JSONObject()
                .fluentPut("activityId", "A1").fluentPut("roundId", "R1").fluentPut("activityName", "立减1元").fluentPut("amount", 100))));
        // The answer depends on the request's canUse flag: usable C1 worth 300, or unusable C2
        // worth 500 with a reason. The cashier asks both ways, which is why the reload test counts
        // two queryCoupons calls.
        routes.put("/pay/tradePlat/v4/checkout/queryCoupons", body -> ok(new JSONArray().fluentAdd(body.getBooleanValue("canUse")
                ? new JSONObject().fluentPut("couponNo", "C1").fluentPut("couponName", "3元券").fluentPut("amount", 300).fluentPut("canUse", true)
                : new JSONObject().fluentPut("couponNo", "C2").fluentPut("couponName", "5元券").fluentPut("amount", 500)
                        .fluentPut("canUse", false).fluentPut("disableReason", "限指定商家使用"))));
        // orderStr points back at this server's /h5/pay, which the H5 channel opens in
        // BDWebViewActivity.
        routes.put("/pay/tradePlat/v4/checkout/orderToPay", body -> ok(new JSONObject()
                .fluentPut("orderId", body.getString("orderId")).fluentPut("payChannel", "YEEPAY").fluentPut("realChannel", "YEEPAY")
                .fluentPut("productCode", "H5PAY").fluentPut("orderAmount", 600)
                .fluentPut("extraParams", new JSONObject().fluentPut("orderStr", base + "/h5/pay"))));

        // DataConstant's statics survive across tests in one JVM, so a token or sign mode left by
        // an earlier test is cleared here.
        DataConstant.isOrderSignMode = false;
        DataConstant.orderSign = null;
        DataConstant.token = null;
        // blankj Utils gets the application before anything calls Utils.getApp.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        Payment.getInstance().init(RuntimeEnvironment.getApplication());
        // The /pay and /auth base paths are why every routes key starts with one of those
        // prefixes.
        Payment.getInstance().setPayConfig(new PayConfig.Builder().setBasePath(base + "/pay")
                .setAuthTokenBasePath(base + "/auth").setPlatCode("XZ").setWxAppId("wx-app").build());
        // setup() takes the host activity through create, start and resume.
        host = track(Robolectric.buildActivity(Activity.class)).setup().get();
    }

    @After
    public void tearDown() {
        // Activities already destroyed during a test are skipped; the rest are paused, stopped and
        // destroyed.
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        // Lets anything posted while the activities were being destroyed run before the server
        // goes away.
        ShadowLooper.idleMainLooper();
        server.stop(0);
    }

    @Test
    public void openPayActivityPaysWithCouponAndDiscountThroughH5AndReportsSuccess() {
        BDCashierActivity cashier = openCashier("ORDER-1");
        // The cashier loads in stages; both the coupon query and the discount row text must arrive
        // before the checks start.
        waitFor(() -> calls.contains("/pay/tradePlat/v4/checkout/queryCoupons") && hasText(cashier, R.id.tv_order_discount_activity, "有可用立减"));
        assertEquals("token", "tok-1", DataConstant.token);
        assertEquals("XZ", lastBody.get("/auth/authorize-center/auth/getToken").getString("platCode"));
        // The remaining-time label shows 15 minutes minus the little time that has passed since
        // setUp.
        assertTrue(text(cashier, R.id.tv_order_time).startsWith("支付剩余时间 00:1"));
        assertEquals("测试商户", text(cashier, R.id.tv_shop_name));

        // Discount first (a new discount drops a chosen coupon): picking A1 in the dialog and
        // closing it applies it and asks again for the usable coupons.
        calls.clear();
        cashier.findViewById(R.id.layout_discount_activity).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's list is filled from queryActivities, which has one entry.
        waitFor(() -> ((RecyclerView) dialog.findViewById(R.id.payment_recyclerView)).getAdapter().getItemCount() == 1);
        clickItem(dialog.findViewById(R.id.payment_recyclerView), 0);
        dialog.findViewById(R.id.btn_submit).performClick();
        // The chosen discount of 100 shows as -¥1.00.
        assertEquals("-¥1.00", text(cashier, R.id.tv_order_discount_activity));
        // The row's count comes from the repeated usable-coupon query, which still returns C1.
        waitFor(() -> calls.contains("/pay/tradePlat/v4/checkout/queryCoupons") && hasText(cashier, R.id.tv_order_coupon, "1张可用"));

        // Coupon: BDCouponActivity gets the lists, the user picks C1 and confirms.
        cashier.findViewById(R.id.layout_coupon).performClick();
        // Robolectric records the start without running it, so the coupon page is built here from
        // the same Intent.
        Intent couponIntent = shadowOf(cashier).getNextStartedActivity();
        assertEquals(BDCouponActivity.class.getName(), couponIntent.getComponent().getClassName());
        BDCouponActivity coupons = track(Robolectric.buildActivity(BDCouponActivity.class, couponIntent)).setup().get();
        clickItem(coupons.findViewById(R.id.payment_recyclerView_can), 0);
        coupons.findViewById(R.id.btn_submit).performClick();
        assertTrue(coupons.isFinishing());
        // Hands the coupon page's result Intent back to the cashier as if the page had returned.
        shadowOf(cashier).receiveResult(couponIntent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // C1 is worth 300, shown as -¥3.00.
        assertEquals("-¥3.00", text(cashier, R.id.tv_order_coupon));

        // Pay: the YEEPAY H5 channel opens the web page, and the cashier moves on to the middle page.
        calls.clear();
        cashier.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        JSONObject payBody = lastBody.get("/pay/tradePlat/v4/checkout/orderToPay");
        // The chosen coupon is sent in couponInfos.
        assertEquals("C1", payBody.getJSONArray("couponInfos").getJSONObject(0).getString("couponNo"));
        JSONArray mix = payBody.getJSONArray("mixPayList");
        // The channel's share, 1000 - 100 - 300 = 600, comes first in mixPayList; the discount
        // follows as an ACTIVITY entry.
        assertEquals(600, mix.getJSONObject(0).getIntValue("amount"));
        assertEquals("ACTIVITY", mix.getJSONObject(1).getString("payType"));
        Intent web = shadowOf(cashier).getNextStartedActivity();
        assertEquals(BDWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web page takes orderStr from the orderToPay answer as its URL.
        assertTrue(web.getStringExtra("URL").endsWith("/h5/pay"));
        track(Robolectric.buildActivity(BDWebViewActivity.class, web)).setup();

        // Robolectric does not pause the cashier when another activity starts, so pause and resume
        // are driven by hand.
        controller(cashier).pause().resume();
        Intent middleIntent = shadowOf(cashier).getNextStartedActivity();
        assertEquals(BDMiddleActivity.class.getName(), middleIntent.getComponent().getClassName());
        // Set before the middle page is built, so its first result query already sees success.
        orderState = "PAY_SUCCESS";
        BDMiddleActivity middle = track(Robolectric.buildActivity(BDMiddleActivity.class, middleIntent)).setup().get();
        waitFor(() -> shadowOf(middle).peekNextStartedActivity() != null);
        Intent resultIntent = shadowOf(middle).getNextStartedActivity();
        assertEquals(BDPayResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        BDPayResultActivity result = track(Robolectric.buildActivity(BDPayResultActivity.class, resultIntent)).setup().get();
        waitFor(() -> result.findViewById(R.id.layout_detail).getVisibility() == View.VISIBLE);
        // The result page shows the payAmount of 600 as ¥6.00.
        assertEquals("¥6.00", text(result, R.id.tv_pay_channel));
        assertTrue(payResults.isEmpty());
        // Leaving the result page is what reports the payment: success is code 9999 here, and
        // every page of the flow is then finishing.
        result.onBackPressed();
        assertEquals(1, payResults.size());
        assertEquals(9999, payResults.get(0).getCode());
        assertEquals("支付成功", payResults.get(0).getMsg());
        assertTrue(cashier.isFinishing() && middle.isFinishing() && result.isFinishing());
    }

    @Test
    public void chosenCouponIsDroppedWhenTheReloadedCashierHasNoUsableCoupons() {
        // An order that also offers UMS quick pay: the channel list has the "add bank card" row.
        Function<JSONObject, Object> prepare = routes.get("/pay/tradePlat/v4/checkout/prepareCheckout");
        // Wraps the stock answer instead of copying it; only quickPayChannelCode is added to its
        // data.
        routes.put("/pay/tradePlat/v4/checkout/prepareCheckout", body -> {
            JSONObject answer = (JSONObject) prepare.apply(body);
            answer.getJSONObject("data").put("quickPayChannelCode", "UNION_MS_POS");
            return answer;
        });
        BDCashierActivity cashier = openCashier("ORDER-4");
        waitFor(() -> hasText(cashier, R.id.tv_order_coupon, "1张可用"));
        cashier.findViewById(R.id.layout_coupon).performClick();
        Intent couponIntent = shadowOf(cashier).getNextStartedActivity();
        BDCouponActivity coupons = track(Robolectric.buildActivity(BDCouponActivity.class, couponIntent)).setup().get();
        clickItem(coupons.findViewById(R.id.payment_recyclerView_can), 0);
        coupons.findViewById(R.id.btn_submit).performClick();
        shadowOf(cashier).receiveResult(couponIntent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("-¥3.00", text(cashier, R.id.tv_order_coupon));

        // The user goes to add a bank card and comes back: the cashier is loaded again, and the
        // server now answers the usable-coupon query with no list.
        cashier.findViewById(R.id.ll_add_bank_card).performClick();
        // An ok envelope whose data is null means the usable list is missing from the answer.
        routes.put("/pay/tradePlat/v4/checkout/queryCoupons", body -> ok(null));
        calls.clear();
        controller(cashier).pause().resume();
        // The unusable coupons are asked for once the usable answer has been handled.
        waitFor(() -> calls.stream().filter("/pay/tradePlat/v4/checkout/queryCoupons"::equals).count() == 2);
        // The earlier C1 choice (-¥3.00) is gone, and the row falls back to its no-discount text.
        assertEquals("暂无可用优惠", text(cashier, R.id.tv_order_coupon));
    }

    @Test
    public void failedPaymentClosesTheOrderAndReportsFailure() {
        BDCashierActivity cashier = openCashier("ORDER-2");
        waitFor(() -> hasText(cashier, R.id.tv_order_discount_activity, "有可用立减"));
        cashier.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        // Discards the web page start; only the middle page that follows it matters here.
        shadowOf(cashier).getNextStartedActivity();
        controller(cashier).pause().resume();
        Intent middleIntent = shadowOf(cashier).getNextStartedActivity();

        // Set before the middle page is built, so its first query already sees the failure.
        orderState = "PAY_FAILED";
        BDMiddleActivity middle = track(Robolectric.buildActivity(BDMiddleActivity.class, middleIntent)).setup().get();
        // On failure the middle page finishes itself with RESULT_OK instead of opening the result
        // page.
        waitFor(middle::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(middle).getResultCode());
        // Once the result is given back to the cashier, it shows the error layout with the
        // closed-order message.
        shadowOf(cashier).receiveResult(middleIntent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.layout_error).getVisibility());
        assertEquals("订单已关闭，重新下单试试吧～", text(cashier, R.id.tv_error_msg));

        // Backing out of the cashier reports the failure as code 1000.
        cashier.onBackPressed();
        assertEquals(1, payResults.size());
        assertEquals(1000, payResults.get(0).getCode());
        assertEquals("支付失败", payResults.get(0).getMsg());
    }

    @Test
    public void payChannelSwitchOpensTheWalletAndTheAlipayMiniProgram() {
        BDCashierActivity cashier = openCashier("ORDER-3");
        waitFor(() -> hasText(cashier, R.id.tv_order_discount_activity, "有可用立减"));

        // Digital currency: the wallet's link carries the order string URL-encoded.
        installLaunchable("cn.gov.pbc.dcep");
        IntentFilter dcep = new IntentFilter(Intent.ACTION_VIEW);
        dcep.addCategory(Intent.CATEGORY_DEFAULT);
        dcep.addDataScheme("dcep");
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(new ComponentName("cn.gov.pbc.dcep", "cn.gov.pbc.dcep.Main"), dcep);
        // The order string contains =, a space and &, so the encoding can be checked.
        routes.put("/pay/tradePlat/v4/checkout/orderToPay", body -> payAnswer("DIGICCY", "DIGICCY", "sign=a b&id=1"));
        cashier.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        // Form encoding of sign=a b&id=1 turns = into %3D, the space into + and & into %26, giving
        // sign%3Da+b%26id%3D1.
        assertEquals("dcep://uniwallet/unipay?sourceApplication=bdxuzhou://&context=sign%3Da+b%26id%3D1",
                shadowOf(cashier).getNextStartedActivity().getDataString());

        // UMS POS through Alipay: the mini program opens at the link the platform gave.
        installLaunchable("com.eg.android.AlipayGphone");
        String mini = "alipays://platformapi/startapp?appId=2021000000000001&page=pages/pay/index";
        routes.put("/pay/tradePlat/v4/checkout/orderToPay", body -> payAnswer("ALIPAY", "UNION_MS_POS", mini));
        cashier.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        // The same cashier pays again with a new answer, and the mini program link is opened
        // exactly as given.
        assertEquals(mini, shadowOf(cashier).getNextStartedActivity().getDataString());
    }

    @Test
    public void openPayActivityRejectsAnEmptyOrderId() {
        ParamVO vo = new ParamVO();
        vo.setOrderId("");
        // An empty order id fails at once with code 1000: no activity starts and no request is
        // made.
        Payment.getInstance().openPayActivity(host, vo, payResults::add);
        assertEquals(1, payResults.size());
        assertEquals(1000, payResults.get(0).getCode());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void getAuthReturnsTheTokenOrAFailure() {
        List<AuthResultVO> results = new ArrayList<>();
        Payment.getInstance().getAuth("AUTH-1", results::add);
        waitFor(() -> results.size() == 1);
        // The server's code 200 reaches the caller as 9999, with the token as data.
        assertEquals(9999, results.get(0).getCode());
        assertEquals("tok-1", results.get(0).getData());
        assertEquals("AUTH-1", lastBody.get("/auth/authorize-center/auth/getToken").getString("authCode"));

        // A 401 answer reaches the caller as code 1000 with the module's own failure text, not the
        // server's msg.
        routes.put("/auth/authorize-center/auth/getToken", body -> new JSONObject().fluentPut("code", 401).fluentPut("msg", "bad code"));
        Payment.getInstance().getAuth("AUTH-2", results::add);
        waitFor(() -> results.size() == 2);
        assertEquals(1000, results.get(1).getCode());
        assertEquals("授权失败", results.get(1).getMsg());
    }

    @Test
    public void signByParamsAlipaySignsInAlipayAndReportsSigned() {
        installLaunchable("com.eg.android.AlipayGphone");
        // A one-slot array, so the route lambda reads the status the test changes later.
        String[] status = {"00"};
        routes.put("/pay/tradePlat/v4/checkout/queryAgreementResult", body -> ok(new JSONObject().fluentPut("signStatus", status[0])));
        List<PayResultVO> signs = new ArrayList<>();
        Payment.getInstance().signByParams(host, signParam("FLOW-1"), "alipay", signs::add);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BDAliPaySignActivity.class.getName(), intent.getComponent().getClassName());
        BDAliPaySignActivity sign = track(Robolectric.buildActivity(BDAliPaySignActivity.class, intent)).setup().get();
        waitFor(() -> shadowOf(sign).peekNextStartedActivity() != null);
        Intent alipay = shadowOf(sign).getNextStartedActivity();
        // The sign page opens Alipay on its own, after querying queryAgreementResult with the flow
        // id.
        assertTrue(alipay.getData().toString().startsWith("alipays://platformapi/startapp?appId=60000157"));
        assertEquals("FLOW-1", lastBody.get("/pay/tradePlat/v4/checkout/queryAgreementResult").getString("flowId"));

        // Switching the status to 01 before the return makes the next agreement check report
        // signed, code 9999.
        status[0] = "01";
        shadowOf(sign).receiveResult(alipay, Activity.RESULT_OK, null);
        waitFor(() -> signs.size() == 1);
        assertEquals(9999, signs.get(0).getCode());
        assertEquals("已签约", signs.get(0).getMsg());
        assertTrue(sign.isFinishing());
    }

    @Test
    public void signByParamsWeixinReportsNotSignedAfterReturningFromWeixin() {
        installLaunchable("com.tencent.mm");
        routes.put("/pay/tradePlat/v4/checkout/queryAgreementResult", body -> ok(new JSONObject().fluentPut("signStatus", "00")));
        List<PayResultVO> signs = new ArrayList<>();
        Payment.getInstance().signByParams(host, signParam("FLOW-2"), "WEIXIN", signs::add);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BDWeixinSignActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BDWeixinSignActivity> sign = track(Robolectric.buildActivity(BDWeixinSignActivity.class, intent)).setup();
        // Weixin is opened once the first answer is in; back from it (the page resumes), the
        // agreement is asked for again.
        waitFor(() -> {
            try {
                // Polls the activity's private signed field by reflection, since nothing public
                // shows that Weixin has been opened.
                java.lang.reflect.Field signed = BDWeixinSignActivity.class.getDeclaredField("signed");
                signed.setAccessible(true);
                return signed.getBoolean(sign.get());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // A full stop-and-restart cycle stands for leaving for Weixin and coming back. The status
        // is still 00, so the result is not signed, code 1000.
        sign.pause().stop().restart().start().resume();
        waitFor(() -> signs.size() == 1);
        assertEquals(1000, signs.get(0).getCode());
        assertEquals("未签约", signs.get(0).getMsg());
        assertTrue(sign.get().isFinishing());
    }

    /**
     * Starts the cashier through Payment and builds it from the started Intent. It then waits
     * until the main layout is visible and checks that prepareCheckout received the order id.
     */
    private BDCashierActivity openCashier(String orderId) {
        ParamVO vo = new ParamVO();
        vo.setOrderId(orderId);
        vo.setAuthCode("AUTH-1");
        Payment.getInstance().openPayActivity(host, vo, payResults::add);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BDCashierActivity.class.getName(), intent.getComponent().getClassName());
        BDCashierActivity cashier = track(Robolectric.buildActivity(BDCashierActivity.class, intent)).setup().get();
        waitFor(() -> cashier.findViewById(R.id.layout_cashier).getVisibility() == View.VISIBLE);
        assertEquals(orderId, lastBody.get("/pay/tradePlat/v4/checkout/prepareCheckout").getString("orderId"));
        return cashier;
    }

    private SignParamVO signParam(String flowId) {
        SignParamVO vo = new SignParamVO();
        vo.setAuthCode("AUTH-1");
        vo.setFlowId(flowId);
        vo.setSignInfo("https://openapi.alipay.com/gateway.do?sign=abc&biz=1");
        return vo;
    }

    /**
     * Installs the package with a MAIN/LAUNCHER activity, so the module finds the app present and
     * launchable.
     */
    private void installLaunchable(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("00")};
        shadowOf(host.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) return (ActivityController<T>) c;
        }
        throw new IllegalArgumentException();
    }

    private <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        controllers.add(controller);
        return controller;
    }

    /**
     * Calls the adapter's stored item listener directly with the position, bypassing the row
     * views.
     */
    private static void clickItem(RecyclerView recyclerView, int position) {
        MultiItemTypeAdapter<?> adapter = (MultiItemTypeAdapter<?>) recyclerView.getAdapter();
        adapter.mOnItemClickListener.onItemClick(adapter, recyclerView, position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean hasText(Activity activity, int id, String value) {
        return value.equals(text(activity, id));
    }

    /**
     * Idles the main looper every 10 ms so posted work can run, until the condition holds; after
     * 10 s it fails with AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * An orderToPay answer for ORDER-3 with the given channels and order string and an amount of
     * 600.
     */
    private static JSONObject payAnswer(String realChannel, String payChannel, String orderStr) {
        return ok(new JSONObject().fluentPut("orderId", "ORDER-3").fluentPut("realChannel", realChannel)
                .fluentPut("payChannel", payChannel).fluentPut("productCode", "APP").fluentPut("orderAmount", 600)
                .fluentPut("extraParams", new JSONObject().fluentPut("orderStr", orderStr)));
    }

    /**
     * Checkout success envelope, code 9999.
     */
    private static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("code", 9999).fluentPut("msg", "ok").fluentPut("data", data);
    }

    private static JSONObject authOk(String token) {
        return new JSONObject().fluentPut("code", 200).fluentPut("msg", "ok").fluentPut("data", token);
    }

    /**
     * Code 500 envelope for paths without a route, still sent with HTTP 200.
     */
    private static Object fail(String msg) {
        return new JSONObject().fluentPut("code", 500).fluentPut("msg", msg);
    }
}
