/*
 * Drives the app's wallet screens through the PhoneTest phone by tapping views by id name or shown
 * text and typing into fields, then checks the screens, the toasts and the backend's JSON state.
 * Every test logs in, and most then open the Me tab through openMe. The logged-in user's wallet
 * (10001) starts at 8800 coins and 3000 charm, and the amounts asserted below are worked out from
 * those numbers. The two private helpers at the end click views that a lookup by text can't single
 * out: a button on the pager's current page, and the action button of a popup row.
 */
package com.telvero.buding.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvero.buding.R;
import com.telvero.buding.host.PhoneTest;

import org.junit.Test;

/** Wallet jobs: recharge, records, charm, withdrawal, gift detail, mall, levels, noble, points. */
public class WalletJobsTest extends PhoneTest {

    /**
     * Gson's getAsJsonObject returns the stored member itself, so this is the backend's live
     * wallet: reads see later changes, and writes (as in the mall test) change what the backend
     * holds.
     */
    private JsonObject wallet(int userId) {
        return phone.backend.state.getAsJsonObject("wallets").getAsJsonObject(String.valueOf(userId));
    }

    /**
     * Logs in with the default account, opens the Me tab, then takes the toasts raised so far.
     */
    private void openMe() {
        logIn();
        phone.tap("tv_me");
        phone.takeToasts();
    }

    @Test
    public void rechargeMakesOrdersThatStayUnpaidAndRecordsShowOnlyPaidOnes() {
        openMe();
        phone.tap("tv_wallet");
        assertScreen("MeWalletActivity");
        assertShows("8800");
        phone.tap("tv_recharge");
        phone.type("et_recharge", "5");
        assertEquals("支付", ((TextView) phone.find("tv_recharge")).getText().toString());
        phone.tap("tv_recharge");
        // The backend already holds 3 orders, so a count still at 3 shows that no order was made
        // for 5. The new orders checked below start at index 3.
        assertEquals(3, phone.backend.state.getAsJsonArray("recharge_orders").size());
        phone.type("et_recharge", "25");
        // The preview credits 10 coins per yuan: 25 gives 250, and the 490 / ¥49 package uses the
        // same rate.
        assertShows("(250金币)");
        phone.tap("tv_zfb_pay");
        phone.tap("支付 ¥ 25");
        // The failed Alipay attempt still leaves its order, which is checked below as index 3 with
        // pay_type 1.
        assertToast("支付失败");
        phone.tap("490\n¥49");
        phone.tap("tv_wx_pay");
        phone.tap("支付 ¥ 49");
        // After switching to H5 payment the 49 package is picked again, which makes a third new
        // order.
        phone.tap("tv_h5_pay");
        phone.tap("490\n¥49");
        phone.tap("支付 ¥ 49");
        JsonArray orders = phone.backend.state.getAsJsonArray("recharge_orders");
        assertEquals(6, orders.size());
        // Pay types follow the order of the taps: Alipay 1, WeChat 2, H5 9. None of the three is
        // paid.
        String[] types = {"1", "2", "9"};
        int[] money = {25, 49, 49};
        for (int i = 0; i < 3; i++) {
            JsonObject order = orders.get(3 + i).getAsJsonObject();
            assertEquals(types[i], order.get("pay_type").getAsString());
            assertEquals(money[i], order.get("money").getAsInt());
            assertEquals(0, order.get("is_pay").getAsInt());
        }
        // Unpaid orders credit nothing, so the balance is still the starting 8800.
        assertEquals(8800, wallet(10001).get("coin").getAsInt());
        assertShows("当前账户余额\n8800");

        phone.tap("明细");
        assertScreen("WalletDetailActivity");
        assertShows("送出礼物[玫瑰x10]");
        assertShows("-100金币");
        phone.tap("收入记录");
        assertShows("+50金币");
        phone.tap("充值记录");
        assertShows("+980金币");
        assertShows("+60金币");
        // The 49 yuan orders would show as +490, so this line failing to appear shows that unpaid
        // orders are left out, while the paid +980 and +60 records are listed.
        assertFalse(phone.texts().contains("+490金币"));
    }

    @Test
    public void charmIsExchangedForCoinsAndShowsInTheRecords() {
        openMe();
        phone.tap("tv_me_charm");
        assertScreen("MeCharmValueActivity");
        assertShows("当前账户魅力值\n3000.0");
        phone.tap("tv_exchange");
        assertScreen("CharmValueExchangeActivity");
        // 5000 is more than the 3000 charm held, so this exchange changes no coins.
        phone.type("et_input", "5000");
        phone.tap("tv_exchange");
        assertEquals(8800, wallet(10001).get("coin").getAsInt());
        phone.type("et_input", "120");
        phone.tap("兑换 120 金币");
        assertToast("兑换成功");
        assertShows("当前账户魅力值\n2880.0");
        // Charm converts one to one: 3000 - 120 = 2880 charm, and 8800 + 120 = 8920 coins.
        assertEquals(8920, wallet(10001).get("coin").getAsInt());
        // This button only fills in the whole 2880. Leaving without tapping exchange keeps the
        // balance at 2880.
        phone.tap("tv_all_exchange");
        assertShows("兑换 2880 金币");
        phone.back();
        assertShows("当前账户魅力值\n2880.0");
        phone.tap("明细");
        assertScreen("WalletDetailActivity");
        assertShows("魅力值明细");
        assertShows("+50魅力值");
        phone.tap("兑换记录");
        assertShows("-120魅力值");
    }

    @Test
    public void unverifiedUserIsSentToRealNameAuthentication() {
        // This second account is sent to real-name authentication, while the default account
        // reaches the withdrawal form in the next test.
        logIn("13800000002", PASSWORD);
        phone.tap("tv_me");
        phone.tap("tv_me_charm");
        phone.tap("tv_withdrawal");
        assertScreen("CharmValueWithdrawalActivity");
        assertShows("实名认证");
        phone.tap("去认证");
        assertScreen("RealNameAuthenticationActivity");
    }

    @Test
    public void alipayIsBoundWithTheSmsCodeAndCharmIsWithdrawn() {
        openMe();
        phone.tap("tv_me_charm");
        phone.tap("tv_withdrawal");
        assertScreen("CharmValueWithdrawalActivity");
        // A lone dot is not an amount, so the withdraw button stays unselected. The field is
        // cleared before a preset amount is picked.
        phone.type("et_withdrawal", ".");
        assertFalse(phone.find("tv_withdrawal").isSelected());
        phone.type("et_withdrawal", "");
        phone.tap("¥100");
        phone.tap("tv_withdrawal");
        assertToast("请选择提现方式");

        phone.tap("tv_binding_withdrawal_way");
        assertShows("绑定支付宝");
        tapRowButton("绑定支付宝");
        assertScreen("BindingZfbAccountActivity");
        assertShows("138****0001");
        phone.type("et_zfb_account", "13900001111");
        phone.tap("tv_submit");
        // Submitting before any code is requested stores no withdrawal account on the first user.
        assertTrue(phone.backend.state.getAsJsonArray("users").get(0).getAsJsonObject().get("withdrawal") == null);
        phone.tap("tv_get_code");
        assertToast("验证码已发送");
        String code = phone.backend.sentCode(MOBILE);
        phone.type("et_zfb_name", "王小葡");
        // Types whichever of 0000 and 1111 differs from the code that was sent, so this submit is
        // always wrong.
        phone.type("et_code", code.equals("0000") ? "1111" : "0000");
        phone.tap("tv_submit");
        assertToast("验证码错误");
        phone.type("et_code", code);
        phone.tap("tv_submit");
        assertToast("绑定成功");
        assertScreen("CharmValueWithdrawalActivity");
        // The bound account is masked the same way as the phone number: 13900001111 shows as
        // 139****1111.
        assertShows("支付宝实名：王小葡\n支付宝账号：139****1111");

        phone.tap("¥500");
        phone.tap("tv_withdrawal");
        assertToast("您当前魅力值不足，无法提现");
        phone.tap("¥100");
        phone.tap("tv_withdrawal");
        assertToast("申请提现成功");
        // ¥100 costs 1000 charm (ten charm per yuan), so 3000 - 1000 = 2000, which the backend
        // keeps as the wallet's profit. The ¥500 attempt needed 5000, more than the 3000 held.
        assertShows("当前账户魅力值\n2000.0");
        assertEquals(2000, wallet(10001).get("profit").getAsInt());
    }

    @Test
    public void bindingWeChatNeedsWeChatWhichIsNotInstalled() {
        openMe();
        phone.tap("tv_me_charm");
        phone.tap("tv_withdrawal");
        phone.tap("tv_binding_withdrawal_way");
        tapRowButton("绑定微信");
        // With WeChat not installed, the tap leaves the withdrawal screen open and stores no
        // withdrawal account.
        assertScreen("CharmValueWithdrawalActivity");
        assertShows("绑定提现方式");
        assertFalse(phone.backend.state.getAsJsonArray("users").get(0).getAsJsonObject().has("withdrawal"));
    }

    @Test
    public void giftDetailListsReceivedAndSentGifts() {
        openMe();
        phone.tap("礼物明细");
        assertScreen("GiftDetailActivity");
        assertShows("阿星");
        assertShows("送给我 [棒棒糖x5]");
        assertShows("50金币");
        phone.tap("送出礼物");
        assertShows("月亮船");
        assertShows("送给TA [玫瑰x10]");
    }

    @Test
    public void decorationIsBoughtThenWornAndTakenOffInTheBackpack() {
        // The Me page shows the profile cached by an earlier visit; the mall takes its avatar.
        SPUtils.getInstance("data_cache").put("user/info", "{\"user_id\":10001,\"nickname\":\"小葡萄\",\"avatar\":\""
                + phone.backend.url() + "files/avatar_10001.png\"}");
        openMe();
        phone.tap("个性商城");
        assertScreen("PersonalityMallActivity");
        assertShows("星光头饰");
        assertShows("300币/7天");
        tapOnPage("tv_buy");
        assertShows("您将购买[星光头饰]有效期7天,是否继续");
        phone.tap("购买");
        assertToast("购买成功");
        // 8800 - 300 = 8500 after buying the 7-day headwear.
        assertEquals(8500, wallet(10001).get("coin").getAsInt());
        // Writes straight into the backend's wallet, so the next 300-coin purchase meets only 100
        // coins.
        wallet(10001).addProperty("coin", 100);
        tapOnPage("tv_buy");
        phone.tap("购买");
        assertToast("余额不足");

        phone.tap("背包");
        assertShows("我的背包");
        assertShows("星光头饰");
        assertShows("剩余可穿戴时长:7天0小时");
        // On the backpack page the same tv_buy id toggles wearing on and off.
        tapOnPage("tv_buy");
        assertToast("穿戴成功");
        assertShows("取消穿戴");
        // owned is read once, and the check after taking the item off reads that same object, so
        // it sees the backend's change in place.
        JsonObject owned = phone.backend.state.getAsJsonObject("backpacks").getAsJsonArray("10001").get(0).getAsJsonObject();
        assertEquals(1, owned.get("is_use").getAsInt());
        tapOnPage("tv_buy");
        assertToast("取消穿戴");
        assertEquals(0, owned.get("is_use").getAsInt());
    }

    @Test
    public void vipCentreShowsTheLevelAndExpToTheNext() {
        openMe();
        phone.tap("会员中心");
        assertScreen("VipCenterActivity");
        assertShows("经验值：320");
        // 320 experience with 180 still needed puts the next level at 500.
        assertShows("还需180经验值升级");
        assertShows("Lv4 明星");
    }

    @Test
    public void nobleGradesShowProgressAndRechargeOpensTheWallet() {
        openMe();
        phone.tap("iv_vip_bg");
        assertScreen("NobleActivity");
        assertShows("伯爵");
        assertShows("当前贵族已达成");
        phone.tap("伯爵");
        assertShows("升至当前贵族还需消费 3500 金币");
        phone.tap("规则");
        assertScreen("WebViewActivity");
        phone.back();
        phone.tap("iv_recharge");
        assertScreen("MeWalletActivity");
    }

    @Test
    public void pointsCentreShowsTheSignInGridAsCoded() {
        openMe();
        // Nothing in the app opens this route; it is opened the way a link to it would be.
        ARouter.getInstance().build("/basics/path/integral_center_path").navigation(phone.top());
        // As after the helpers' clicks, a zero wait follows before the screen is checked.
        phone.waitMs(0);
        assertScreen("IntegralCenterActivity");
        assertShows("积分中心");
        phone.tap("iv_sign_in");
        assertScreen("IntegralCenterActivity");
    }

    /** Taps a view of the pager's current page (the pages beside it are laid out too). */
    private void tapOnPage(String idName) {
        ViewPager2 pager = phone.top().findViewById(R.id.view_pager);
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child. Asking that
        // list's layout manager for the current item's position returns only the page that is
        // shown.
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
        // The id is resolved from its name at run time, because the tests pass ids as strings.
        page.findViewById(phone.top().getResources().getIdentifier(idName, "id", phone.top().getPackageName())).performClick();
        phone.waitMs(0);
    }

    /** Taps the action button of the popup row with this title. */
    private void tapRowButton(String title) {
        // The title text and its action button share a parent row, so the button is looked up
        // under that row. Each row's button uses the id tv_authentication.
        View row = (View) phone.find(title).getParent();
        row.findViewById(R.id.tv_authentication).performClick();
        phone.waitMs(0);
    }
}
