/*
 * Exercises the message tab, private chats, system notices, greetings and the friend screens.
 * Other users' messages are injected through the same V2TIMManager singleton the app uses: sendAs
 * briefly logs in as the sender, sends, and logs the app's user back in. Checks read three
 * sources: the visible views, through textsOf and namesOnPage, which both rely on collect skipping
 * hidden views; the IM SDK's conversation and history lists; and the backend JSON for follows,
 * blacklists and wallets. The IM queries fill local collections from callbacks and call
 * phone.settle() before the result is returned.
 */
package com.telvero.buding.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvero.buding.host.PhoneTest;
import com.telvero.buding.host.Touch;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Messages and IM jobs. Messages from others are sent the way their own IM clients would. */
public class MessageJobsTest extends PhoneTest {

    @Test
    public void conversationListShowsFriendsGreetingsAndNoticesAndIsPinnedDeletedAndRead() {
        logIn();
        sendAs(10002, 10001, "你好呀");
        sendAs(10003, 10001, "在吗");
        // A JSON body with opt "notice" from the administrator account shows up as a system
        // notice.
        sendAs("administrator", ChatActivity.getImId(10001), "{\"opt\":\"notice\",\"content\":\"你的头像已通过审核\"}");
        phone.tap("tv_message");
        // friend 10002 has a row of its own; stranger 10003 is under 打招呼, the notice under 系统通知
        assertEquals(List.of("系统通知", "打招呼", "阿星"), textsOf("conversation_title"));
        assertEquals(List.of("你的头像已通过审核", "在吗", "你好呀"), textsOf("conversation_last_msg"));
        assertEquals(List.of("1", "1", "1"), textsOf("conversation_unread"));

        // Long-pressing a row opens its action menu over the list without leaving MainActivity.
        Touch.longPress(phone, phone.find("你好呀"));
        assertScreen("MainActivity");
        phone.tap("消息置顶");
        // Conversation ids are "c2c_" followed by the peer's IM id.
        assertTrue(conversations().get("c2c_buding_10002").isPinned());
        Touch.longPress(phone, phone.find("你好呀"));
        phone.tap("取消置顶");
        assertFalse(conversations().get("c2c_buding_10002").isPinned());
        Touch.longPress(phone, phone.find("你好呀"));
        phone.tap("tv_delete");
        assertShows("删除后，将清空该聊天的消息记录");
        phone.tap("tv_confirm");
        assertEquals(List.of("系统通知", "打招呼"), textsOf("conversation_title"));
        assertNull(conversations().get("c2c_buding_10002"));

        // clearUnread hides the badges but leaves IM counts unchanged, for example 10003 still at
        // 1; iv_clear_message zeroes them in the IM and then disappears.
        phone.tap("clearUnread");
        assertEquals(List.of(), textsOf("conversation_unread"));
        assertEquals(1, conversations().get("c2c_buding_10003").getUnreadCount());
        phone.tap("iv_clear_message");
        assertNull(phone.find("iv_clear_message"));
        assertEquals(0, conversations().get("c2c_buding_10003").getUnreadCount());
        assertEquals(0, conversations().get("c2c_administrator").getUnreadCount());
    }

    @Test
    public void privateChatSendsTheFilteredTextToBothConversations() {
        logIn();
        sendAs(10002, 10001, "你好呀");
        phone.tap("tv_message");
        phone.tap("你好呀");
        assertScreen("ChatActivity");
        assertEquals("阿星", String.valueOf(((TextView) phone.find("title_bar_title")).getText()));
        assertShows("你好呀");
        assertNull(phone.find("iv_like"));
        typeInChat("你真是个傻瓜");
        phone.tap("发送");
        // The filtered word is masked before sending, and the peer's own client receives the
        // masked text.
        assertShows("你真是个**");
        assertEquals("你真是个**", lastTextSeenBy(10002, 10001));

        // without an IM login the chat does not open
        phone.back();
        // Logging out of the IM with a null callback leaves the app logged in, yet the chat
        // refuses to open.
        V2TIMManager.getInstance().logout(null);
        phone.tap("你真是个**");
        assertScreen("MainActivity");
    }

    @Test
    public void chatBarFollowsTheStranger() {
        logIn();
        sendAs(10003, 10001, "在吗");
        phone.tap("tv_message");
        phone.tap("打招呼");
        phone.tap("在吗");
        assertScreen("ChatActivity");
        // The follow button appears only for strangers; once followed it goes away, and the follow
        // is stored on the backend.
        phone.tap("iv_like");
        assertToast("关注成功");
        assertNull(phone.find("iv_like"));
        assertTrue(follows(10001).contains(10003));
    }

    @Test
    public void chatMenuBlocksUnblocksAndReports() {
        logIn();
        sendAs(10002, 10001, "你好呀");
        phone.tap("tv_message");
        phone.tap("你好呀");
        tapTitleBarRight();
        assertShows("操作选项");
        phone.tap("拉黑");
        assertShows("加入黑名单，你将不再收到对方消息，并且你们相互看不到对方所有动态");
        phone.tap("tv_confirm");
        assertToast("拉黑成功");
        // Blocking disables the input and sets its hint; it also removes the follows in both
        // directions.
        assertFalse(chatInput().isEnabled());
        assertEquals("已拉黑，无法发送消息", chatInput().getHint().toString());
        assertTrue(blocked(10001).contains(10002));
        assertFalse(follows(10001).contains(10002));
        assertFalse(follows(10002).contains(10001));

        tapTitleBarRight();
        phone.tap("移出黑名单");
        assertToast("移出成功");
        assertTrue(chatInput().isEnabled());
        assertFalse(blocked(10001).contains(10002));

        tapTitleBarRight();
        phone.tap("举报");
        // Reporting opens the reason picker screen.
        assertScreen("KickedOutRoomActivity");
        assertShows("请选择举报原因");
    }

    @Test
    public void transferInChatChecksTheAmountAndMovesCoins() {
        logIn();
        sendAs(10002, 10001, "你好呀");
        phone.tap("tv_message");
        phone.tap("你好呀");
        phone.tap("转账");
        assertShows("账户余额：8800");
        // An empty or zero amount is refused, and 9000 exceeds the 8800 balance. A transfer of 100
        // leaves 8700 and raises 10002 from 200 to 300.
        phone.tap("iv_confirm");
        assertToast("请输入转账金额");
        phone.type("et_num", "0");
        phone.tap("iv_confirm");
        assertToast("请输入转账金额");
        phone.type("et_num", "9000");
        phone.tap("iv_confirm");
        assertToast("账户余额不足");
        phone.type("et_num", "100");
        phone.tap("iv_confirm");
        assertToast("转账成功");
        assertNull(phone.find("iv_confirm"));
        assertEquals(8700, coins(10001));
        assertEquals(300, coins(10002));
    }

    @Test
    public void systemNoticesListOldestFirstAndOpenTheirPage() {
        logIn();
        sendAs("administrator", ChatActivity.getImId(10001), "{\"opt\":\"notice\",\"content\":\"新的系统通知\"}");
        phone.tap("tv_message");
        assertEquals(List.of("1"), textsOf("conversation_unread"));
        phone.tap("系统通知");
        assertScreen("OfficialMessageActivity");
        // The three seeded notices are listed by time, oldest first.
        assertEquals(List.of("2024-06-01 10:00", "2024-06-02 20:00", "2024-06-03 09:30"), textsOf("tv_time"));
        phone.tap("点击查看社区公约");
        assertScreen("WebViewActivity");
        phone.back();
        phone.back();
        // Opening the notice list marks it read, so the badge is gone on return.
        assertEquals(List.of(), textsOf("conversation_unread"));
        // A notice of a room takes the user into it.
        phone.tap("系统通知");
        phone.tap("周末派对房间开启啦");
        assertScreen("RoomIndexActivity");
    }

    @Test
    public void aPlainTextFromTheOfficialAccountLeavesTheListWhole() {
        logIn();
        sendAs(10002, 10001, "你好呀");
        // A plain text that is not JSON from the administrator still files under 系统通知 without
        // disturbing the other rows.
        sendAs("administrator", ChatActivity.getImId(10001), "系统维护通知");
        phone.tap("tv_message");
        assertEquals(List.of("系统通知", "打招呼", "阿星"), textsOf("conversation_title"));
    }

    @Test
    public void greetingsListStrangersChatsAndDeletes() {
        logIn();
        sendAs(10003, 10001, "在吗");
        sendAs(10099, 10001, "我是已注销的用户");
        phone.tap("tv_message");
        // The greetings row sums its strangers' unread counts: 1 + 1 = 2.
        assertEquals(List.of("2"), textsOf("conversation_unread"));
        phone.tap("打招呼");
        assertScreen("StrangerMessageActivity");
        // User 10099 has no server profile, so its row falls back to the raw IM id as title.
        assertEquals(List.of("buding_10099", "月亮船"), textsOf("conversation_title"));
        phone.tap("在吗");
        assertScreen("ChatActivity");
        assertShows("在吗");
        typeInChat("来了");
        phone.tap("发送");
        phone.back();
        // the replied conversation moves up, each conversation shown once
        assertEquals(List.of("月亮船", "buding_10099"), textsOf("conversation_title"));

        // an account the server no longer has: the chat cannot load and closes
        phone.tap("我是已注销的用户");
        assertToast("数据出错");
        assertScreen("StrangerMessageActivity");

        Touch.longPress(phone, phone.find("来了"));
        // The greetings list's menu offers delete but no pinning.
        assertFalse(phone.texts().contains("消息置顶"));
        phone.tap("tv_delete");
        phone.tap("tv_confirm");
        assertEquals(List.of("buding_10099"), textsOf("conversation_title"));
        assertNull(conversations().get("c2c_buding_10003"));
    }

    @Test
    public void interactiveMessagesHaveNoEntryAndShowPlaceholderRows() {
        logIn();
        phone.tap("tv_message");
        assertFalse(phone.texts().contains("互动消息"));
        // The list offers no row for it; the screen opens only by its route.
        ARouter.getInstance().build("/basics/path/interactive_message_path").navigation(phone.top());
        phone.settle();
        assertScreen("InteractiveMessageActivity");
        assertShows("关注我的");
        assertShows("我开始关注你啦~");
        assertShows("@了你");
    }

    @Test
    public void friendsFollowingAndFansAndFollowingAFanBack() {
        logIn();
        phone.tap("tv_message");
        phone.tap("iv_friend_list");
        assertScreen("FriendActivity");
        // Page 0 lists friends, page 1 follows and page 2 fans. Following back fan 10004 makes it
        // a friend and a follow.
        assertEquals(List.of("阿星"), namesOnPage(0));
        phone.tap("关注");
        assertEquals(List.of("阿星", "小橘"), namesOnPage(1));
        phone.tap("粉丝");
        assertEquals(List.of("阿星", "老树"), namesOnPage(2));
        phone.tap("tv_like");
        assertTrue(follows(10001).contains(10004));
        assertNull(phone.find("tv_like"));
        assertEquals(List.of("阿星", "老树"), namesOnPage(0));
        assertEquals(List.of("阿星", "老树", "小橘"), namesOnPage(1));
    }

    @Test
    public void addFriendSearchesUsersByNameOrId() {
        logIn();
        phone.tap("tv_message");
        phone.tap("iv_add_friend");
        assertScreen("AddFriendActivity");
        phone.tap("tv_search");
        assertToast("请输入搜索内容");
        phone.type("et_search", "月亮");
        phone.tap("tv_search");
        // The search matches a name fragment or an exact user id.
        assertEquals(List.of("月亮船"), textsOf("tv_name"));
        assertShows("ID:10003");
        phone.type("et_search", "10004");
        phone.tap("tv_search");
        assertEquals(List.of("老树"), textsOf("tv_name"));
    }

    // ---- the other users' IM clients and what the stand-ins hold

    /** Another user's client sends a text through the IM; the app's user stays logged in. */
    private void sendAs(String from, String to, String text) {
        V2TIMManager im = V2TIMManager.getInstance();
        String me = im.getLoginUser();
        // The login signature and the callbacks are not checked; the previous login is restored so
        // the app's user stays logged in.
        im.login(from, "sig", null);
        im.sendC2CTextMessage(text, to, null);
        im.login(me, "sig", null);
    }

    private void sendAs(int from, int to, String text) {
        // User ids are mapped to IM ids with ChatActivity.getImId.
        sendAs(ChatActivity.getImId(from), ChatActivity.getImId(to), text);
    }

    /** The last text of a user's conversation with peer, as that user's client reads it. */
    private String lastTextSeenBy(int owner, int peer) {
        V2TIMManager im = V2TIMManager.getInstance();
        String me = im.getLoginUser();
        List<String> texts = new ArrayList<>();
        im.login(ChatActivity.getImId(owner), "sig", null);
        // Asks for one message from the newest end of the history, read as the owner's client. It
        // returns null when no message has arrived by the time the app user is logged back in and
        // phone.settle() has run.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(ChatActivity.getImId(peer), 1, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        for (V2TIMMessage each : messages) texts.add(each.getTextElem().getText());
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        im.login(me, "sig", null);
        phone.settle();
        return texts.isEmpty() ? null : texts.get(0);
    }

    /** The logged-in user's IM conversations by id. */
    private Map<String, V2TIMConversation> conversations() {
        Map<String, V2TIMConversation> found = new HashMap<>();
        // Reads up to 100 conversations from the start; the map holds only what the callback
        // delivered before phone.settle() returned.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation each : result.getConversationList()) found.put(each.getConversationID(), each);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        phone.settle();
        return found;
    }

    private List<Integer> follows(int userId) {
        return relation("follows", userId);
    }

    private List<Integer> blocked(int userId) {
        return relation("blacklists", userId);
    }

    private List<Integer> relation(String name, int userId) {
        List<Integer> ids = new ArrayList<>();
        JsonArray list = phone.backend.state.getAsJsonObject(name).getAsJsonArray(String.valueOf(userId));
        // A user with no array gives an empty list.
        if (list != null) list.forEach(each -> ids.add(each.getAsInt()));
        return ids;
    }

    private int coins(int userId) {
        JsonObject wallet = phone.backend.state.getAsJsonObject("wallets").getAsJsonObject(String.valueOf(userId));
        return wallet.get("coin").getAsInt();
    }

    // ---- the user's actions and what the screen shows

    private EditText chatInput() {
        return (EditText) phone.find("chat_message_input");
    }

    private void typeInChat(String text) {
        phone.type("chat_message_input", text);
    }

    private void tapTitleBarRight() {
        phone.tap("title_bar_right");
    }

    /** The texts of the visible views with this id, top to bottom. */
    private List<String> textsOf(String idName) {
        // The id name is resolved to a resource id at run time in the top activity's package.
        int id = phone.top().getResources().getIdentifier(idName, "id", phone.top().getPackageName());
        List<String> texts = new ArrayList<>();
        collect(phone.top().getWindow().getDecorView(), id, texts);
        return texts;
    }

    /** The names listed on one page of the friends screen's pager. */
    private List<String> namesOnPage(int page) {
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its first child.
        RecyclerView pages = (RecyclerView) ((ViewPager2) phone.find("view_pager")).getChildAt(0);
        List<String> names = new ArrayList<>();
        // findViewByPosition returns null for a page that is not laid out, and collect treats that
        // as an empty page.
        collect(pages.getLayoutManager().findViewByPosition(page), phone.top().getResources()
                .getIdentifier("tv_name", "id", phone.top().getPackageName()), names);
        return names;
    }

    private static void collect(View view, int id, List<String> out) {
        // isShown is false when the view or any ancestor is not visible, so hidden rows and their
        // children are skipped. Matches are added in depth-first child order.
        if (view == null || !view.isShown()) return;
        if (view.getId() == id && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
