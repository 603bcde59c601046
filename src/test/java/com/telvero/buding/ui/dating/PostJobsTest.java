/*
 * Drives the post, comment, topic, CP-card and chat-square screens as a user would, through phone
 * and Touch, after logIn. Each test checks both what shows on screen and what phone.backend.state
 * now holds. The backend state is a JSON tree with "posts", "comments" and "topics" arrays, and
 * per-user objects keyed by user id. The helpers at the end read that tree, with "10001" as the
 * logged-in user.
 */
package com.telvero.buding.ui.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvero.buding.R;
import com.telvero.buding.host.Gallery;
import com.telvero.buding.host.PhoneTest;
import com.telvero.buding.host.RoomDevice;
import com.telvero.buding.host.Touch;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;


import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Posts and dating jobs. */
public class PostJobsTest extends PhoneTest {

    @Test
    public void feedsShowNewFollowedAndOwnPosts() {
        logIn();
        phone.tap("交友");
        phone.tap("推荐");
        // Touch.seen scrolls down and then up to look for the text, so this passes even for a row
        // below the fold.
        assertOnScreen("傍晚的江边");
        List<String> seen = Touch.texts(phone);
        // Touch.texts lists on-screen texts in view-tree order, so this compares the two names'
        // positions in the feed.
        assertTrue(seen.indexOf("老树") < seen.indexOf("小葡萄"));
        // inRow climbs from the post's text to the first ancestor holding a shown iv_video, which
        // is that row's thumbnail.
        Touch.tap(phone, Touch.inRow(phone, "傍晚的江边", "iv_video"));
        assertScreen("VideoActivity");
        assertTrue(Gallery.played(phone.backend.url() + "files/post_4.mp4"));
        phone.back();
        Touch.tap(phone, Touch.inRow(phone, "早上好，听听我的声音", "view_bg_audio"));
        assertTrue(Gallery.played(phone.backend.url() + "files/post_2.mp3"));
        // The playing row shows its sound waves in place of the still wave.
        ImageView waves = (ImageView) Touch.inRow(phone, "早上好，听听我的声音", "svga_image_view");
        assertNotNull(waves.getDrawable());
        assertFalse(((View) waves.getParent()).findViewById(R.id.iv_audio_wave_bg).isShown());
        // A second tap stops the clip, and its waves with it.
        Touch.tap(phone, Touch.inRow(phone, "早上好，听听我的声音", "view_bg_audio"));
        // The same ImageView is checked again, so its drawable must now be cleared.
        assertNull(waves.getDrawable());
        phone.tap("关注");
        assertOnScreen("早上好，听听我的声音");
        // Touch.texts does not scroll, so only the visible followed feed is checked here.
        assertFalse(Touch.texts(phone).contains("傍晚的江边"));
        phone.tap("我");
        phone.tap("iv_user_head");
        phone.tap("动态");
        assertOnScreen("午饭吃什么好呢");
        // The profile's post list shows post 3, the user's own post, but not another author's
        // post.
        assertFalse(Touch.texts(phone).contains("今晚的月亮好圆，出来看看吧"));
    }

    @Test
    public void likingAPostAndFollowingItsAuthor() {
        logIn();
        phone.tap("交友");
        phone.tap("推荐");
        View praise = Touch.inRow(phone, "傍晚的江边", "tv_praise");
        Touch.tap(phone, praise);
        // The count is read from the same view reference, so the row updates in place.
        assertEquals("1", text(praise));
        // The backend records the like under the logged-in user's id in post 4's likes.
        assertTrue(post(4).getAsJsonArray("likes").toString().contains("10001"));
        Touch.tap(phone, praise);
        assertEquals("0", text(praise));
        assertEquals(0, post(4).getAsJsonArray("likes").size());
        // A like in the details reaches the feed's row.
        Touch.tap(phone, Touch.seen(phone, "傍晚的江边"));
        assertScreen("DynamicDetailsActivity");
        Touch.tap(phone, ((DynamicDetailsActivity) phone.top()).tvPraise);
        phone.back();
        // The feed row is looked up afresh after returning, and it carries the like made in the
        // details screen.
        assertEquals("1", text(Touch.inRow(phone, "傍晚的江边", "tv_praise")));
        Touch.tap(phone, Touch.inRow(phone, "傍晚的江边", "iv_like"));
        // The row's iv_like follows the post's author, 10004, recorded in the user's follows list.
        assertTrue(mine("follows").toString().contains("10004"));
        // Following the author hides the row's follow icon.
        assertFalse(row("傍晚的江边").findViewById(R.id.iv_like).isShown());
        phone.tap("关注");
        assertOnScreen("傍晚的江边");
    }

    @Test
    public void postMenuSharesDeletesOwnPostsAndBlocksAuthors() {
        logIn();
        phone.tap("交友");
        phone.tap("推荐");
        Touch.tap(phone, Touch.inRow(phone, "傍晚的江边", "iv_more"));
        phone.tap("微信");
        // This toast appears because no WeChat client is installed on this host.
        assertToast("您还未安装微信客户端");
        Touch.tap(phone, Touch.inRow(phone, "傍晚的江边", "iv_more"));
        phone.tap("QQ空间");
        assertToast("分享取消");
        Touch.tap(phone, Touch.inRow(phone, "午饭吃什么好呢", "iv_more"));
        // The menu for the user's own post (post 3) offers no block entry, only deletion.
        assertFalse(Touch.texts(phone).contains("拉黑"));
        phone.tap("删除");
        assertShows("您确定要删除该动态吗");
        phone.tap("确定");
        assertToast("删除成功");
        assertNull(Touch.seen(phone, "午饭吃什么好呢"));
        assertNull(postOrNull(3));
        Touch.tap(phone, Touch.inRow(phone, "傍晚的江边", "iv_more"));
        phone.tap("拉黑");
        // The first tap opens a confirmation and the second confirms it.
        phone.tap("拉黑");
        assertToast("拉黑成功");
        // Once the author is blocked, none of that author's posts can be found by scrolling either
        // way.
        assertNull(Touch.seen(phone, "傍晚的江边"));
        assertTrue(mine("blacklists").toString().contains("10004"));
        Touch.tap(phone, Touch.inRow(phone, "早上好，听听我的声音", "iv_more"));
        phone.tap("举报");
        // Reporting opens the KickedOutRoomActivity screen.
        assertScreen("KickedOutRoomActivity");
    }

    @Test
    public void publishingTextWithATopicAndImages() throws Exception {
        File moon = Gallery.putImage("moon.png", Color.BLUE);
        File sea = Gallery.putImage("sea.png", Color.CYAN);
        logIn();
        phone.tap("交友");
        phone.tap("发布");
        assertScreen("ReleaseDynamicActivity");
        publish();
        assertToast("请填写要发布的内容");
        phone.tap("iv_image_icon");
        phone.tap("picture_right");
        // After returning from the picker with nothing chosen, an empty publish gets a different
        // toast than before.
        publish();
        assertToast("请填写内容");
        Touch.pause(1000); // PictureSelector ignores a second open within 800 ms of the wall clock
        phone.tap("iv_image_icon");
        Gallery.choose(phone, moon, sea);
        assertScreen("ReleaseDynamicActivity");
        phone.tap("iv_video_icon");
        // Once images are chosen, picking a video is refused.
        assertToast("只能选择一种媒体格式");
        phone.type("et_input", "海边看月亮");
        phone.tap("#今日心情#");
        publish();
        assertToast("发布成功");
        assertScreen("MainActivity");
        // The new post is expected under id 5, next after the posts the other tests use (1 to 4).
        JsonObject post = post(5);
        assertEquals("海边看月亮", post.get("words").getAsString());
        // Tapping the #今日心情# chip attached topic 2.
        assertEquals(2, post.get("topic_id").getAsInt());
        JsonArray images = post.getAsJsonArray("img");
        assertEquals(2, images.size());
        List<byte[]> served = new ArrayList<>();
        for (JsonElement image : images) served.add(fetch(image.getAsString()));
        // At least one stored image must be byte-for-byte the moon file, so the upload was not
        // changed.
        assertTrue(served.stream().anyMatch(bytes -> java.util.Arrays.equals(bytes, read(moon))));
        phone.tap("推荐");
        assertOnScreen("海边看月亮");
        assertOnScreen("#今日心情#");
    }

    @Test
    public void publishingAVideo() throws Exception {
        // This file is 31 × 1024 × 1024 bytes, above the 30 MB limit in the toast.
        File big = Gallery.putVideo("big.mp4", 30, 31L * 1024 * 1024);
        File river = Gallery.putVideo("river.mp4", 20, 2_000_000);
        logIn();
        phone.tap("交友");
        phone.tap("发布");
        phone.tap("iv_video_icon");
        Gallery.choose(phone, big);
        assertToast("请选择30Mb以内的视频");
        // The pause again lets the wall-clock gap before PictureSelector reopens pass 800 ms.
        Touch.pause(1000);
        phone.tap("iv_video_icon");
        Gallery.choose(phone, river);
        phone.type("et_input", "江边的风");
        publish();
        assertToast("发布成功");
        JsonObject post = post(5);
        assertEquals(river.length(), fetch(post.get("video").getAsString()).length);
        assertTrue(fetch(post.get("video_image").getAsString()).length > 0);
        phone.tap("推荐");
        Touch.tap(phone, Touch.seen(phone, "江边的风"));
        assertScreen("DynamicDetailsActivity");
        phone.tap("iv_image");
        assertScreen("VideoActivity");
        assertTrue(Gallery.played(post.get("video").getAsString()));
    }

    @Test
    public void publishingAVoiceClip() throws Exception {
        logIn();
        phone.tap("交友");
        phone.tap("发布");
        phone.tap("iv_audio_icon");
        // "完成录音" only appears once a recording exists.
        assertFalse(phone.texts().contains("完成录音"));
        phone.tap("iv_voice");
        publish();
        assertToast("录音正在进行中,请先停止录音");
        phone.tap("iv_voice");
        // Stopping before 10 seconds is refused with a toast, and the recording keeps going.
        assertToast("录音不能低于10秒");
        // waitFor moves app time on 100 ms at a time, up to 200 times, until the timer reads
        // 00:12.
        Touch.waitFor(phone, "tv_voice_time", "00:12");
        phone.tap("iv_voice");
        phone.tap("完成录音");
        assertShows("12s");
        phone.tap("iv_image_icon");
        assertToast("只能选择一种媒体格式");
        publish();
        assertToast("发布成功");
        JsonObject post = post(5);
        // The clip's length reaches the backend as radio_s, in seconds.
        assertEquals(12, post.get("radio_s").getAsInt());
        assertTrue(fetch(post.get("radio").getAsString()).length > 0);
    }

    @Test
    public void detailsShowCommentsAndMoreRepliesAndTakeNewOnes() {
        logIn();
        phone.tap("交友");
        phone.tap("推荐");
        Touch.tap(phone, Touch.seen(phone, "今晚的月亮好圆，出来看看吧"));
        assertScreen("DynamicDetailsActivity");
        assertWhole("app_bar_layout");
        assertOnScreen("好美的月亮");
        assertShows("回复 月亮船：我也想看");
        Touch.tap(phone, Touch.seen(phone, "展开更多回复"));
        assertShows("回复 老树：一起去江边看");
        Touch.tap(phone, Touch.seen(phone, "收起回复"));
        assertFalse(phone.texts().contains("回复 老树：一起去江边看"));

        View send = phone.find("tv_send");
        assertFalse(send.isSelected());
        Touch.tap(phone, send);
        phone.type("et_input", "   ");
        Touch.tap(phone, send);
        assertToast("请输入内容");
        // Neither blank send stored anything, so post 1 still has its 5 seeded comments.
        assertEquals(5, comments(1).size());
        phone.type("et_input", "真好看");
        Touch.tap(phone, send);
        assertShows("全部评论 (6)");
        assertTrue(Touch.seen(phone, "真好看") != null);
        // Tapping a comment makes the next send a reply to it.
        Touch.tap(phone, Touch.seen(phone, "拍得不错"));
        phone.type("et_input", "谢谢老树");
        Touch.tap(phone, send);
        assertTrue(Touch.seen(phone, "谢谢老树") != null);
        Touch.tap(phone, Touch.seen(phone, "回复 月亮船：我也想看"));
        phone.type("et_input", "约起来");
        Touch.tap(phone, send);
        // Index 7 is the eighth comment of post 1: 5 seeded plus the 3 just sent, in backend
        // order.
        JsonObject reply = comments(1).get(7);
        assertEquals("约起来", reply.get("text").getAsString());
        // The reply to a reply is stored under top comment 1 and addressed to user 10004.
        assertEquals(1, reply.get("parent").getAsInt());
        assertEquals(10004, reply.get("commented_id").getAsInt());
        assertShows("全部评论 (8)");
    }

    @Test
    public void likingCopyingAndReportingAComment() {
        logIn();
        phone.tap("交友");
        phone.tap("推荐");
        Touch.tap(phone, Touch.seen(phone, "今晚的月亮好圆，出来看看吧"));
        View praise = Touch.inRow(phone, "拍得不错", "tv_praise");
        Touch.tap(phone, praise);
        assertEquals("1", text(praise));
        // Index 1 is the comment showing "拍得不错" in post 1's backend order.
        assertTrue(comments(1).get(1).getAsJsonArray("likes").toString().contains("10001"));
        // longPress holds for 800 ms of app time, past the long-press threshold, which opens the
        // comment menu.
        Touch.longPress(phone, Touch.seen(phone, "拍得不错"));
        phone.tap("复制评论内容");
        assertToast("已复制到剪贴板");
        assertEquals("拍得不错", clipboard());
        Touch.longPress(phone, Touch.seen(phone, "拍得不错"));
        phone.tap("举报");
        assertScreen("KickedOutRoomActivity");
    }

    @Test
    public void topicsListTheirPosts() {
        logIn();
        phone.tap("交友");
        phone.tap("话题");
        assertScreen("TopicListActivity");
        assertShows("动态数:2");
        phone.tap("晒晒夜空");
        assertScreen("TopicDynamicListActivity");
        assertOnScreen("傍晚的江边");
        assertOnScreen("今晚的月亮好圆，出来看看吧");
        assertFalse(phone.texts().contains("早上好，听听我的声音"));
        // The backend's view count for topic 1 reads 121 once the topic's list has been opened.
        assertEquals(121, topic(1).get("views").getAsInt());
        View praise = Touch.inRow(phone, "傍晚的江边", "tv_praise");
        Touch.tap(phone, praise);
        assertEquals("1", text(praise));
    }

    @Test
    public void cpCardsOfOthersAndOwn() {
        logIn();
        phone.tap("交友");
        // Touch presses at the card stack's centre, so the top card takes the tap.
        Touch.tap(phone, phone.find("swipe_view"));
        assertScreen("CpDataCardActivity");
        for (String shown : new String[]{"月亮船", "温柔御姐音", "上海", "TA的交友宣言", "喜欢夜空和安静的歌", "15''", "夜猫子", "文艺"}) {
            assertShows(shown);
        }
        phone.tap("iv_more");
        phone.tap("拉黑");
        phone.tap("拉黑");
        assertToast("拉黑成功");
        // User 10003 is the card's owner, "月亮船".
        assertTrue(mine("blacklists").toString().contains("10003"));
        phone.tap("iv_more");
        phone.tap("移出黑名单");
        assertToast("移出成功");
        // mine gives an empty array once the user's blacklist is gone or empty, so 0 means the
        // block was undone.
        assertEquals(0, mine("blacklists").size());
        phone.tap("iv_close");
        phone.tap("编辑CP资料");
        assertScreen("CpDataCardActivity");
        assertShows("我的交友宣言");
        assertShows("认真生活，等一个有趣的人");
        phone.tap("iv_edit_data");
        assertScreen("EditPersonalDataActivity");
    }

    @Test
    public void editingTheCpCardOnlySaysSaved() throws Exception {
        File moon = Gallery.putImage("moon.png", Color.BLUE);
        logIn();
        phone.tap("交友");
        // The whole backend state is snapshotted as a string before editing starts.
        String before = phone.backend.state.toString();
        phone.tap("编辑卡片");
        assertScreen("EditCpDataCardActivity");
        phone.tap("tv_dating_purpose_text");
        phone.tap("tv_confirm");
        // Confirming a dating purpose with nothing ticked is refused.
        assertToast("请至少选择一项");
        phone.tap("好友");
        phone.tap("tv_confirm");
        assertShows("扩列找伙伴");
        phone.tap("iv_image_2");
        phone.tap("从相册选择");
        phone.pick(moon);
        phone.tap("menu_crop");
        assertScreen("EditCpDataCardActivity");
        // iv_close_2 shows once slot 2 holds the cropped image.
        assertTrue(phone.find("iv_close_2").isShown());
        publish();
        assertToast("保存成功");
        assertScreen("MainActivity");
        // An unchanged state string means saving only shows the toast and writes nothing to the
        // backend.
        assertEquals(before, phone.backend.state.toString());
    }

    @Test
    public void chatSquareShowsABarrageAndTheTextsOfItsGroup() {
        logIn();
        phone.tap("交友");
        phone.tap("广场");
        assertWhole("心动");
        phone.tap("参与");
        assertOnScreen("哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈");
        phone.tap("进入广场");
        assertScreen("ChatSquareActivity");
        assertShows("广场");
        View send = phone.find("tv_send");
        assertFalse(send.isSelected());
        phone.type("et_input", "大家好");
        // The send button turns selected as soon as the input holds text.
        assertTrue(send.isSelected());
        phone.tap("tv_send");
        assertEquals("", text(phone.find("et_input")));
        phone.type("et_input", "今晚一起玩");
        phone.tap("tv_send");
        // The other user logs in to IM as buding_10002, sends into chat_square, and this user is
        // logged back in afterwards.
        RoomDevice.otherPhoneSends(phone, "buding_10002", "chat_square", "来了来了");
        // Both sent texts and the one received show as rows, in order.
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        List<String> rows = new ArrayList<>();
        // Only rows the RecyclerView has laid out are read, in their on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i).findViewById(R.id.tv_content)));
        assertEquals(List.of("大家好", "今晚一起玩", "来了来了"), rows);
        List<String> members = new ArrayList<>();
        V2TIMManager.getGroupManager().getGroupMemberList("chat_square", 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) members.add(member.getUserID());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // The member-list callback fills members, and settle runs before the check so the result
        // is in.
        phone.settle();
        // This user's IM id is expected among the group's members after entering the square.
        assertTrue(members.contains("buding_10001"));
    }

    // ---- helpers

    /** Taps the title bar's right button (publish, save). */
    private void publish() {
        phone.tap("title_bar_right");
    }

    private void assertOnScreen(String text) {
        View shown = Touch.seen(phone, text);
        // The failure message lists every text on screen, to show what was there instead.
        assertTrue("not on screen: " + text + " " + Touch.texts(phone), shown != null);
    }

    /** The list row showing this text. */
    private View row(String text) {
        // The loop climbs parents until the view is a direct child of the RecyclerView, which is
        // the whole row.
        View view = Touch.seen(phone, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static String text(View view) {
        return String.valueOf(((android.widget.TextView) view).getText());
    }

    private JsonObject postOrNull(int id) {
        // Finds the post by its id with a linear scan of the backend's posts array, or returns
        // null for a deleted one.
        for (JsonElement each : phone.backend.state.getAsJsonArray("posts")) {
            if (each.getAsJsonObject().get("id").getAsInt() == id) return each.getAsJsonObject();
        }
        return null;
    }

    private JsonObject post(int id) {
        JsonObject post = postOrNull(id);
        assertTrue("no post " + id, post != null);
        return post;
    }

    /**
     * A missing topic fails the test straight away instead of returning null.
     */
    private JsonObject topic(int id) {
        for (JsonElement each : phone.backend.state.getAsJsonArray("topics")) {
            if (each.getAsJsonObject().get("id").getAsInt() == id) return each.getAsJsonObject();
        }
        throw new AssertionError("no topic " + id);
    }

    private List<JsonObject> comments(int postId) {
        List<JsonObject> found = new ArrayList<>();
        // Keeps the backend's array order and filters by dynamic_id, so the tests' indexes are
        // positions within one post's comments.
        for (JsonElement each : phone.backend.state.getAsJsonArray("comments")) {
            if (each.getAsJsonObject().get("dynamic_id").getAsInt() == postId) found.add(each.getAsJsonObject());
        }
        return found;
    }

    /** The logged-in user's list under this key of the backend's state. */
    private JsonArray mine(String key) {
        JsonObject all = phone.backend.state.getAsJsonObject(key);
        // Returns a fresh empty array when user 10001 has no entry under the key yet.
        return all.has("10001") ? all.getAsJsonArray("10001") : new JsonArray();
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole body served at a backend file URL.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
