/*
 * Tests the home tab and the room features reached from it: recommended rooms and banner, channel
 * lists, locked rooms, search, room creation, rankings, nearby people, heart match and the
 * floating room window. Screens are read through collect, which walks a view tree depth-first and
 * gathers the non-empty texts of visible TextViews, optionally only those with one id. page finds
 * the page a ViewPager2 currently shows, so each check reads the visible page rather than an
 * off-screen one. Backend effects are checked through room on the JSON state, and HomeDevice
 * supplies the device location and the overlay windows.
 */
package com.telvero.buding.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvero.buding.R;
import com.telvero.buding.host.HomeDevice;
import com.telvero.buding.host.PhoneTest;
import com.telvero.buding.host.Touch;
import com.telvero.buding.ui.MainActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Home page and room list jobs. */
public class HomeJobsTest extends PhoneTest {

    @Test
    public void homeShowsTheBannerAndTheHottestRoomsFirst() {
        logIn();
        // The grid of recommended rooms on the home pager's current page.
        RecyclerView grid = page(home()).findViewById(R.id.recyclerView);
        // Each room contributes name, ID and heat in that order, and the rooms run from highest
        // heat to lowest: 1.6w, then 8800, then 3200.
        assertEquals(List.of("月亮船电台", "ID:20001", "1.6w", "老树茶馆", "ID:20002", "8800", "阿星的小窝", "ID:20003", "3200"),
                texts(grid));
        // collect sees only the RecyclerView's child views, which need not be every adapter item,
        // so the item count is checked separately.
        assertEquals(7, grid.getAdapter().getItemCount());
        ConvenientBanner<?> banner = (ConvenientBanner<?>) phone.find("banner_layout");
        // The banner's page indicator has one dot per banner, so two dots means two banners.
        assertEquals(2, ((ViewGroup) banner.findViewById(R.id.loPageTurningPoint)).getChildCount());
        phone.tap("banner_layout");
        assertScreen("WebViewActivity");
        // The web screen gets the tapped banner's page address from the backend.
        assertEquals(phone.backend.url() + "pages/banner_1.html", phone.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void roomsAreListedByChannel() {
        logIn();
        // Switches the home pager to the channel page, which page(home()) then returns.
        phone.tap("tv_s2");
        View connect = page(home());
        ViewPager2 channels = connect.findViewById(R.id.view_pager);
        RecyclerView tabs = connect.findViewById(R.id.recycler_view);
        assertEquals(List.of("关注", "推荐", "交友", "点唱", "电台", "个人房"), texts(tabs));
        // The recommended channel, at index 1, is selected on arrival.
        assertEquals(1, channels.getCurrentItem());
        assertEquals(List.of("月亮船电台", "老树茶馆", "阿星的小窝"), titles(page(channels)));
        // Selects the radio channel, as the room titles asserted next show.
        phone.tap("tv_title#5");
        List<String> radio = texts(page(channels));
        assertEquals(List.of("月亮船电台", "老树电台"), titles(page(channels)));
        assertTrue(radio.containsAll(List.of("ID:20001", "月亮船", "1.6w")));
        // its host on the mic: one avatar beside the host's
        assertEquals(View.VISIBLE, page(channels).findViewById(R.id.iv_2).getVisibility());
        assertEquals(View.GONE, page(channels).findViewById(R.id.iv_3).getVisibility());
        // Clicking the tab's child directly and then settling lets the new channel's list load
        // before it is read.
        tabs.getChildAt(5).performClick();
        phone.settle();
        assertEquals(List.of("阿星的小窝", "小葡萄的房间", "老树电台"), titles(page(channels)));
        // The first tab lists only rooms of followed users.
        tabs.getChildAt(0).performClick();
        phone.settle();
        assertEquals(List.of("老树茶馆"), titles(page(channels)));
        phone.tap("老树茶馆");
        assertScreen("RoomIndexActivity");
    }

    @Test
    public void lockedRoomAsksForItsPassword() {
        logIn();
        phone.tap("阿星的小窝");
        // Room 20003 is locked, so entering shows a toast and a password dialog.
        assertToast("该房间已上锁，请输入房间密码");
        assertShows("输入房间密码");
        phone.type("et_code", "9999");
        phone.tap("tv_confirm");
        // A wrong password keeps the dialog open.
        assertToast("房间密码错误");
        assertShows("输入房间密码");
        phone.type("et_code", "1234");
        phone.tap("tv_confirm");
        assertScreen("RoomIndexActivity");
        assertShows("阿星的小窝");
        // After the right password the backend lists user 10001 as online in the room.
        assertTrue(room(20003).getAsJsonArray("online").toString().contains("10001"));
    }

    @Test
    public void searchFindsUsersAndRooms() {
        logIn();
        phone.tap("iv_search");
        assertScreen("SearchActivity");
        Touch.actionKey(phone, "et_search");
        // The search action with an empty field gives a prompt toast.
        assertToast("请输入搜索内容");
        phone.type("et_search", "月亮");
        Touch.actionKey(phone, "et_search");
        // The user tab shows the one matching user, name then ID.
        assertEquals(List.of("月亮船", "ID:10003"), texts(phone.find("recycler_view")));
        phone.tap("找房间");
        assertEquals(List.of("月亮船电台", "ID:20001"), texts(phone.find("recycler_view_1")));
        // Swiping up on the room results leaves the single match unchanged.
        Touch.swipe(phone, phone.find("recycler_view_1"), "up");
        assertEquals(List.of("月亮船电台", "ID:20001"), texts(phone.find("recycler_view_1")));
        // A numeric query finds a room by its ID.
        phone.type("et_search", "20002");
        Touch.actionKey(phone, "et_search");
        assertEquals(List.of("老树茶馆", "ID:20002"), texts(phone.find("recycler_view_1")));
        phone.tap("老树茶馆");
        assertScreen("RoomIndexActivity");
        assertShows("老树茶馆");
    }

    @Test
    public void creatingARoomNeedsRealNameVerification() {
        logIn("13800000002", PASSWORD);
        phone.tap("create_room");
        // The unverified account is stopped before the create form opens.
        assertShows("您还未实名认证，无法创建房间，请先前往实名认证");
        phone.tap("前往认证");
        assertScreen("RealNameAuthenticationActivity");
    }

    @Test
    public void verifiedUserCreatesARoomAndHostsIt() {
        logIn("13800000003", PASSWORD);
        phone.tap("create_room");
        // The verified account gets the create form, which lists channels by label.
        assertShows("交友");
        phone.tap("bt_create_room");
        // A room name is required before creating.
        assertToast("请输入房间名称");
        phone.type("et_room_name", "葡萄的小屋");
        phone.tap("点唱");
        phone.tap("bt_create_room");
        assertScreen("RoomIndexActivity");
        assertShows("葡萄的小屋");
        // The backend stores the new room as 20005, owned by the creator, with the chosen channel
        // and type.
        JsonObject room = room(20005);
        assertEquals(10003, room.get("user_id").getAsInt());
        assertEquals(2, room.get("channel_id").getAsInt());
        assertEquals(1, room.get("room_type").getAsInt());
    }

    @Test
    public void rankingListsByPeriodAndKind() {
        logIn();
        phone.tap("icon048");
        assertScreen("RankingListActivity");
        ViewPager2 periods = phone.top().findViewById(R.id.view_pager);
        // The day period is the pager's first shown page.
        List<String> day = texts(page(periods));
        // The checks use containsAll, so the order of the texts and any extra texts do not matter.
        assertTrue(day.toString(), day.containsAll(List.of("上期冠军：阿星", "财富值：9000", "未上榜", "距离上榜还差：3001",
                "小葡萄", "财富值：0", "老树", "1.3W\n财富值", "阿星", "3000\n财富值")));
        // tv_switch opens the kind menu, and tv_text_2 picks charm, which then shows as the
        // switch's label.
        phone.tap("tv_switch");
        phone.tap("tv_text_2");
        assertEquals("魅力", ((TextView) phone.find("tv_switch")).getText().toString());
        List<String> charm = texts(page(periods));
        assertTrue(charm.toString(), charm.containsAll(List.of("上期冠军：月亮船", "距离上一名还差：4801", "魅力值：4200",
                "月亮船", "9000\n魅力值", "小葡萄", "4200\n魅力值")));
        // Switching to the month period reloads the page with monthly figures.
        phone.tap("月榜");
        List<String> month = texts(page(periods));
        assertTrue(month.toString(), month.containsAll(List.of("上期冠军：小橘", "魅力值：9.0W", "距离上一名还差：2.5W", "12.0W\n魅力值")));
    }

    @Test
    public void myLocationIsReportedAndNearbyPeopleAreSortedByDistance() {
        // The location is set before logging in, because the backend must already hold this user's
        // position right after logIn.
        HomeDevice.locate(30.2741, 120.1551);
        logIn();
        JsonObject mine = phone.backend.state.getAsJsonObject("areas").getAsJsonObject("10001");
        assertEquals(30.2741, mine.get("lat").getAsDouble(), 1e-6);
        assertEquals(120.1551, mine.get("lng").getAsDouble(), 1e-6);
        phone.tap("icon034");
        assertScreen("EncounterActivity");
        View people = phone.find("recycler_view");
        // People come nearest first: 0.0 km, 6.4 km, then 164.9 km.
        assertEquals(List.of("阿星", "月亮船", "老树"), textsOf(people, R.id.tv_name));
        assertEquals(List.of("0.0km", "6.4km", "164.9km"), textsOf(people, R.id.tv_distance));
        // Only two signatures appear because collect skips empty texts, so a person without a
        // signature adds none.
        assertEquals(List.of("签名:唱歌给你听", "签名:喜欢夜空和安静的歌"), textsOf(people, R.id.tv_sign));
        // all three are in rooms now
        assertEquals(3, textsOf(people, R.id.tv_room).size());
        phone.tap("筛选");
        // The filter narrows the list to women only.
        phone.tap("只看女生");
        assertEquals(List.of("月亮船"), textsOf(phone.find("recycler_view"), R.id.tv_name));
    }

    @Test
    public void heartMatchSwipesCardsAndGreetsTheLikedOnes() {
        logIn();
        phone.tap("icon033");
        assertScreen("CardiacMatchingActivity");
        // The waits give the card stack time to load and animate between taps.
        phone.waitMs(1200);
        assertShows("月亮船");
        // The first card is liked with a greeting and the next two are disliked.
        phone.tap("iv_private_chat_cp");
        phone.waitMs(1000);
        phone.tap("iv_not_like");
        phone.waitMs(1000);
        phone.tap("iv_not_like");
        phone.waitMs(1000);
        // The backend records every card shown, liked or not, in the order shown.
        assertEquals("[10003,10002,10004]",
                phone.backend.state.getAsJsonObject("cp_days").getAsJsonObject("10001").get("reported").toString());
        List<String> greeted = new ArrayList<>();
        // The IM conversation list arrives through a callback, so settle runs before greeted is
        // read.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation conversation : result.getConversationList()) {
                    // Only one-to-one conversations count; each is stored as user ID, a colon and
                    // the last message's text.
                    if (conversation.getType() == V2TIMConversation.V2TIM_C2C) {
                        greeted.add(conversation.getUserID() + ":" + conversation.getLastMessage().getTextElem().getText());
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        phone.settle();
        // Only the liked user was greeted, under the IM ID that prefixes the user ID.
        assertEquals(List.of("buding_10003:嗨，很高兴认识你，可以交个朋友吗？"), greeted);
        // The day's cards are used up: the limit shows over the cards.
        assertShows("你好挑剔哦，今天已经没有最新的用户推荐了，请明天再来吧~");
    }

    @Test
    public void roomIsMinimisedToAFloatingWindowAndClosedFromIt() {
        logIn();
        phone.tap("老树茶馆");
        assertScreen("RoomIndexActivity");
        phone.back();
        // Leaving the room without overlay permission asks for it instead of minimising.
        assertShows("您暂未开启悬浮窗权限，开启后聊天室才可以小窗口展示哦~");
        phone.tap("退出");
        assertScreen("MainActivity");
        // Choosing exit leaves the room, and the backend drops the user from its online list.
        assertFalse(room(20002).getAsJsonArray("online").toString().contains("10001"));

        phone.tap("老树茶馆");
        phone.back();
        // This time permission is granted, so the room shrinks to a single overlay and the user
        // stays online.
        phone.tap("去开启");
        phone.allow();
        phone.waitMs(1000);
        assertScreen("MainActivity");
        assertEquals(1, HomeDevice.overlays().size());
        assertTrue(room(20002).getAsJsonArray("online").toString().contains("10001"));

        // Tapping the overlay body with null as the target reopens the room and removes the
        // overlay.
        HomeDevice.tapOverlay(phone, null);
        assertScreen("RoomIndexActivity");
        assertShows("老树茶馆");
        assertTrue(HomeDevice.overlays().isEmpty());
        phone.back();
        phone.waitMs(1000);
        assertScreen("MainActivity");
        assertEquals(1, HomeDevice.overlays().size());

        // The overlay's close button ends the visit: the overlay goes and the backend drops the
        // user from the room.
        HomeDevice.tapOverlay(phone, "iv_close");
        assertTrue(HomeDevice.overlays().isEmpty());
        assertFalse(room(20002).getAsJsonArray("online").toString().contains("10001"));
    }

    // ---- helpers

    private JsonObject room(int id) {
        for (JsonElement room : phone.backend.state.getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().get("room_id").getAsInt() == id) return room.getAsJsonObject();
        }
        return null;
    }

    /** The home tab's pager: recommended rooms, channels, people. */
    private ViewPager2 home() {
        // The top activity must be MainActivity, or the cast fails.
        return ((MainActivity) phone.top()).roomIndexFragment.getView().findViewById(R.id.view_pager);
    }

    /** The page a ViewPager2 shows now. */
    private static View page(ViewPager2 pager) {
        // A ViewPager2's first child is its internal RecyclerView, so the current page is the view
        // laid out at the current item's position.
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        View page = inner.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        // Fails early if that page is not laid out yet.
        assertNotNull(page);
        return page;
    }

    /** The room names of a room list page. */
    private static List<String> titles(View root) {
        return textsOf(root, R.id.tv_title);
    }

    /** The texts of the shown views with this id. */
    private static List<String> textsOf(View root, int id) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, id);
        return texts;
    }

    /**
     * Id 0 means no filter: every visible text is collected.
     */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, 0);
        return texts;
    }

    private static void collect(View view, List<String> out, int id) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && (id == 0 || view.getId() == id)) {
            CharSequence text = ((TextView) view).getText();
            // Empty and null texts are left out.
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order, so texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out, id);
        }
    }
}
