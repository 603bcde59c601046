/*
 * Drives the Me tab, the profile screens and the settings screens through the inherited phone
 * helper. Views are tapped and typed by id or visible text, and each step is checked against the
 * toasts, the top screen's name and the JSON the backend keeps in phone.backend.state. Most tests
 * log in first and then walk one user journey. Some tests seed state before logIn so the app loads
 * it on its first fetch: the ids() relations, givenRoom rooms, and user() edits made before logIn.
 * Later user() edits are read back only when a screen refetches. The helpers at the end read or
 * create that JSON in place, so any change they make is seen by the backend immediately.
 */
package com.telvero.buding.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.telvero.buding.R;
import com.telvero.buding.host.PhoneTest;
import com.telvero.buding.host.Touch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Me page, profile and settings jobs. */
public class MeJobsTest extends PhoneTest {

    @Test
    public void mePageShowsTheProfileAndCopiesTheId() {
        logIn();
        phone.tap("tv_me");
        assertShows("小葡萄");
        assertShows("ID:10001");
        assertShows("访客");
        assertEquals("1", text("tv_user_visitors_num"));
        assertWhole("tv_user_visitors_num");
        // The copy button puts only the numeric ID on the clipboard, without the "ID:" prefix
        // shown on screen.
        phone.tap("copy");
        assertToast("已经复制到剪切板");
        assertEquals("10001", clipboard());
    }

    @Test
    public void nothingIsCopiedWhileTheProfileCannotLoad() {
        logIn();
        // The backend is stopped before the Me tab opens, so the profile never loads; the copy tap
        // must then leave the screen as it is and post no copy toast.
        phone.backend.stop();
        phone.tap("tv_me");
        phone.tap("copy");
        assertScreen("MainActivity");
        assertFalse(phone.takeToasts().contains("已经复制到剪切板"));
    }

    @Test
    public void ownProfileShowsTagsAndTheGiftWall() {
        logIn();
        phone.tap("tv_me");
        // Tapping one's own avatar opens the profile page in its own-user form, with "我的房间";
        // another user's page shows "TA的房间" instead.
        phone.tap("iv_user_head");
        assertScreen("PersonalDataActivity");
        assertShows("我的房间");
        assertShows("温柔");
        assertShows("旅行");
        // The logged-in user has no voice signature, so tapping it only explains that none was
        // uploaded.
        phone.tap("tv_voice");
        assertToast("未上传声音签名");
        phone.tap("礼物");
        assertShows("我收到的礼物(3)");
        phone.tap("玫瑰");
        assertToast("已收到3个玫瑰");
    }

    @Test
    public void visitorsLeadToAProfileToFollowCopyAndBlock() {
        logIn();
        phone.tap("tv_me");
        phone.tap("tv_user_visitors");
        assertScreen("VisitorsActivity");
        assertShows("总访客");
        assertShows("新增访客");
        assertShows("看了你的主页2次");
        phone.tap("月亮船");
        assertScreen("PersonalDataActivity");
        assertShows("TA的房间");
        // Opening user 10003's profile records the visit on the backend: 10003's visitors array
        // now holds an entry with user_id 10001.
        assertTrue(me(10003).getAsJsonArray("visitors").toString().contains("\"user_id\":10001"));
        assertShows("御姐音");
        // The header reads whole above the tabs, and the bar's more button draws its icon.
        int tabs = span("magic_indicator")[0];
        // The divider's bottom must fit inside the decor view, so the header is not cut off by the
        // window.
        assertTrue(span("view_line")[1] <= phone.top().getWindow().getDecorView().getHeight());
        for (String id : new String[]{"tv_user_fans", "tv_voice", "ib_like", "view_room", "ll_id"}) {
            assertTrue(id + " lies below the tabs", span(id)[1] <= tabs);
        }
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the icon drawn at
        // the right of the more button.
        assertTrue(((TextView) phone.find("title_bar_right")).getCompoundDrawables()[2] != null);
        phone.tap("ib_like");
        assertToast("关注成功");
        assertTrue(ids("follows", 10001).contains(new JsonPrimitive(10003)));
        // The follow button toggles; the third tap follows again so that blocking below has a
        // follow to remove, which is checked after the block.
        phone.tap("ib_like");
        assertToast("取消关注");
        phone.tap("ib_like");
        assertToast("关注成功");
        phone.tap("ll_id");
        assertToast("已复制到剪贴板");
        assertEquals("10003", clipboard());
        // Opens the title bar's menu, whose 拉黑 entry blocks the viewed user after the confirm
        // dialog.
        titleRight();
        phone.tap("拉黑");
        phone.tap("tv_confirm");
        assertToast("拉黑成功");
        assertTrue(ids("blacklists", 10001).contains(new JsonPrimitive(10003)));
        // Blocking also drops the existing follow of 10003.
        assertFalse(ids("follows", 10001).contains(new JsonPrimitive(10003)));
        // Swiping the header up collapses it: the tab row pins under the title bar.
        Touch.swipe(phone, phone.find("tv_name"), "up");
        assertTrue(phone.find("magic_indicator_top") != null);
    }

    @Test
    public void profileIsEditedWithPicturesSignatureAndPurpose() throws Exception {
        logIn();
        phone.tap("tv_me");
        phone.tap("iv_user_head");
        phone.tap("ib_edit");
        assertScreen("EditPersonalDataActivity");
        // A nickname of only a space counts as empty and the save is refused.
        phone.type("et_name", " ");
        phone.tap("保存");
        assertToast("请输入昵称");
        phone.type("et_name", "大葡萄");
        // The avatar is picked from the album and cropped; after saving, the stored avatar points
        // to an uploaded files/image_ path.
        phone.tap("tv_head");
        phone.tap("从相册选择");
        phone.pick(PICTURE);
        phone.tap("menu_crop");
        phone.tap("iv_image#1");
        phone.tap("拍照");
        phone.pick(PICTURE);
        phone.tap("menu_crop");
        // This removes a seeded album picture; after saving, img_list holds two entries and none
        // of them is album_10001_1.
        phone.tap("iv_close#1");
        // Choosing male is stored as sex "1".
        phone.tap("tv_sex_man");
        // From the seeded 1990-01-01 and 浙江省-杭州市, the wheels are turned down.
        phone.tap("tv_birthday_text");
        // The new year is not predicted; the text shown after confirming is captured and later
        // compared with the stored birth field.
        Touch.swipe(phone, phone.find("year"), "down");
        phone.tap("tv_confirm");
        String birth = text("tv_birthday");
        assertNotEquals("1990-01-01", birth);
        phone.tap("tv_address_text");
        // Swiping the first wheel down lands on 北京市-北京市, which the profile shows after saving.
        Touch.swipe(phone, phone.find("options1"), "down");
        phone.tap("tv_confirm");
        assertShows("北京市-北京市");
        phone.tap("tv_signature_text");
        assertScreen("EditSignatureActivity");
        // An empty signature is refused with a toast, and the screen stays open.
        phone.type("et_signature", "");
        phone.tap("bt_submit");
        assertToast("请输入签名");
        phone.type("et_signature", "今天也要开心");
        phone.tap("bt_submit");
        assertScreen("EditPersonalDataActivity");
        assertShows("今天也要开心");
        phone.tap("tv_dating_purpose_text");
        // Confirming with no purpose chosen is refused; choosing tv_friend shows 扩列找伙伴 and is
        // stored as cp_aim "2".
        phone.tap("tv_confirm");
        assertToast("请至少选择一项");
        phone.tap("tv_friend");
        phone.tap("tv_confirm");
        assertShows("扩列找伙伴");
        // Back with unsaved edits asks before leaving; tv_cancel keeps the editor open with the
        // edits intact.
        phone.back();
        assertShows("是否退出此次编辑？");
        phone.tap("tv_cancel");
        phone.tap("保存");
        assertToast("保存成功,审核期间将展示您原资料信息");
        assertScreen("PersonalDataActivity");
        assertShows("大葡萄");
        assertShows("今天也要开心");
        assertShows("北京市");
        JsonObject user = user(10001);
        assertEquals("1", user.get("sex").getAsString());
        assertEquals(birth, user.get("birth").getAsString());
        assertEquals("2", user.get("cp_aim").getAsString());
        assertTrue(user.get("avatar").getAsString().contains("files/image_"));
        assertEquals(2, me(10001).getAsJsonArray("img_list").size());
        // Only the remaining pictures are sent; the removed one is gone from the backend list.
        assertFalse(me(10001).getAsJsonArray("img_list").toString().contains("album_10001_1"));

        phone.tap("ib_edit");
        // Once sex has been set, the woman option is no longer offered, and tapping male again
        // only warns that sex can be changed once.
        assertTrue(phone.find("tv_sex_woman") == null);
        phone.tap("tv_sex_man");
        assertToast("性别只能更改一次哦~");
    }

    @Test
    public void personalityTagsNeedOneAndTakeTen() {
        logIn();
        phone.tap("tv_me");
        phone.tap("iv_user_head");
        phone.tap("iv_edit");
        assertScreen("PersonalityLabelActivity");
        assertShows("已选");
        // Deselects 温柔 through the chosen-tags row, and 旅行 is tapped as well; with no tag left,
        // saving is refused.
        tapInFirstRow("温柔");
        phone.tap("旅行");
        titleRight();
        assertToast("请至少选择一个标签");
        // Ten tags are selected; the eleventh, 开黑, is refused and does not count, so exactly 10
        // are saved.
        for (String tag : new String[]{"温柔", "开朗", "高冷", "话痨", "唱歌", "游戏", "旅行", "追剧", "找CP", "扩列"}) {
            phone.tap(tag);
        }
        phone.tap("开黑");
        assertToast("最多添加10个标签");
        titleRight();
        assertScreen("PersonalDataActivity");
        assertShows("追剧");
        assertEquals(10, me(10001).getAsJsonArray("personality").size());
    }

    @Test
    public void voiceSignatureIsRecordedForTenSecondsAndSaved() {
        logIn();
        phone.tap("tv_me");
        phone.tap("iv_user_head");
        phone.tap("ib_edit");
        phone.tap("tv_voice_signature_text");
        assertScreen("VoiceSignatureActivity");
        // The retry button appears only after a recording exists.
        assertFalse(phone.texts().contains("再来录音"));
        phone.tap("保存");
        assertToast("请先录音");
        // Leaving an unsaved recording asks first; tv_cancel stays on the recorder.
        phone.back();
        assertShows("确定要退出声音录制吗?退出后当前录制声音不会被保存哦~");
        phone.tap("tv_cancel");
        String script = text("tv_content");
        assertFalse(script.isEmpty());
        phone.tap("tv_refresh");
        // The refresh button replaces the reading script with a different one.
        assertFalse(script.equals(text("tv_content")));
        phone.tap("iv_voice");
        Touch.waitFor(phone, "tv_voice_time", "00:05");
        // Stopping at 5 seconds is refused because the minimum is 10. The timer keeps running, so
        // the same recording later reaches 00:12.
        phone.tap("iv_voice");
        assertToast("录音不能低于10秒");
        Touch.waitFor(phone, "tv_voice_time", "00:12");
        phone.tap("iv_voice");
        assertShows("再来录音");
        phone.tap("保存");
        assertToast("保存成功");
        assertScreen("EditPersonalDataActivity");
        // The 12-second recording shows as 12'' and is stored as voice_time 12 with an uploaded
        // files/audio_ path.
        assertShows("12''");
        assertEquals(12, me(10001).get("voice_time").getAsInt());
        assertTrue(me(10001).get("voice_sign").getAsString().contains("files/audio_"));
    }

    @Test
    public void voiceTemperamentTestNeedsFiveSecondsAndShowsTheResult() {
        logIn();
        phone.tap("tv_me");
        phone.tap("声音鉴定");
        assertScreen("VoiceTemperamentActivity");
        phone.tap("iv_voice");
        Touch.waitFor(phone, "tv_voice_time", "00:03");
        // The temperament test needs at least 5 seconds: a stop at 3 is refused, and a stop at 6
        // is accepted.
        phone.tap("iv_voice");
        assertToast("录音不能低于5秒");
        Touch.waitFor(phone, "tv_voice_time", "00:06");
        phone.tap("iv_voice");
        phone.tap("tv_complete_recording");
        assertToast("鉴定完成");
        assertShows("御姐音 79%");
        assertShows("心动值：");
        phone.tap("iv_close");
        phone.back();
        assertScreen("MainActivity");
        // The result label also appears on the Me page and is stored as the user's sound.
        assertEquals("御姐音", text("tv_user_label"));
        assertEquals("御姐音", me(10001).get("sound").getAsString());
    }

    @Test
    public void collectedAndOwnRoomsAreListedAndAProfileLeadsIntoItsRoom() {
        // Room 8801 is owned by 10001 and has no managers. Room 8802 is owned by 10003, lists
        // 10001 as a manager and 10003 as online.
        givenRoom(8801, "葡萄的小屋", 10001, "[]", "[]");
        givenRoom(8802, "月亮的电台", 10003, "[10001]", "[10003]");
        // The collection is seeded before logging in so the collected-rooms list loads 8802.
        ids("room_collects", 10001).add(8802);
        logIn();
        phone.tap("tv_me");
        phone.tap("收藏房间");
        assertScreen("CollectionRoomActivity");
        assertShows("月亮的电台");
        assertShows("房主：月亮船");
        // The long press is taken: releasing the finger then taps nothing (that opened the room over the menu).
        View row = phone.find("月亮的电台");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // performLongClick returns true only when a listener consumed the long press.
        assertTrue(row.performLongClick());
        phone.settle();
        phone.tap("tv_cancel_collection");
        assertTrue(phone.find("月亮的电台") == null);
        assertFalse(ids("room_collects", 10001).contains(new JsonPrimitive(8802)));
        phone.back();
        phone.tap("tv_room_manager");
        assertScreen("RoomManagerActivity");
        // The room manager lists 8801 as created (owner 10001) and 8802 as managed (10001 in its
        // managers).
        assertShows("我创建的房间");
        assertShows("葡萄的小屋");
        assertShows("我管理的房间");
        assertShows("月亮的电台");
        phone.back();
        phone.tap("iv_user_head");
        assertShows("葡萄的小屋");
        phone.back();
        phone.tap("tv_user_visitors");
        phone.tap("月亮船");
        // 10003 is listed online in 8802, and the room entry on 10003's profile asks before
        // entering that user's room.
        phone.tap("view_room");
        assertShows("确定要进入月亮船用户所在的房间吗？");
    }

    @Test
    public void phoneIsBoundPasswordSetAndTheNewOneLogsInAfterLoggingOut() {
        logIn("13800000002", PASSWORD);
        // User 10002's mobile is blanked after login, so the password page first demands a phone
        // binding.
        user(10002).addProperty("mobile", "");  // an account made without a phone number
        openSettings();
        phone.tap("tv_password_manage");
        assertShows("您还未绑定手机，请先绑定手机");
        phone.tap("tv_confirm");
        assertScreen("PhoneBindingActivity");
        // A 7-digit number is refused before any code is sent.
        phone.type("et_phone", "1390000");
        phone.tap("tv_get_code");
        assertToast("请输入正确的手机号");
        phone.type("et_phone", "13900000002");
        phone.tap("tv_get_code");
        assertToast("验证码已发送");
        String code = phone.backend.sentCode("13900000002");
        // A wrong code is chosen so that it always differs from the sent one: "1111" when the real
        // code is "0000", else "0000".
        phone.type("et_code", code.equals("0000") ? "1111" : "0000");
        phone.tap("tv_save");
        assertToast("验证码错误");
        phone.type("et_code", code);
        phone.tap("tv_save");
        assertToast("保存成功");
        assertScreen("SettingActivity");
        phone.tap("tv_phone_binding");
        assertScreen("PhoneBindingSuccessfulActivity");
        // The bound number is shown masked with the country prefix.
        assertShows("+86 139****0002");
        phone.back();
        phone.tap("tv_password_manage");
        assertScreen("PasswordManageActivity");
        assertShows("+86 139****0002");
        phone.tap("tv_get_code");
        phone.type("et_code", phone.backend.sentCode("13900000002"));
        phone.type("et_password_1", "abcdef");
        phone.type("et_password_2", "abcdeg");
        phone.tap("tv_save");
        // Mismatched passwords leave the user on the form; only the matching pair saves.
        assertScreen("PasswordManageActivity");
        phone.type("et_password_2", "abcdef");
        phone.tap("tv_save");
        assertToast("保存成功");
        phone.tap("tv_exit_account");
        assertShows("您确定要退出登录吗？");
        phone.tap("tv_confirm");
        assertScreen("LoginActivity");
        phone.type("et_mobile", "13900000002");
        // The agreement has to be ticked, and the form switched from code login to password login,
        // before the password is accepted.
        phone.tap("iv_agreement");
        phone.tap("tv_login_way_switch");
        phone.type("et_password", "abcdef");
        phone.tap("bt_login");
        assertToast("登录成功");
        assertScreen("MainActivity");
    }

    @Test
    public void settingsPagesUnblockMuteCleanCheckAndShowAbout() {
        // The block of 10004 is seeded before login so the blacklist screen loads it.
        ids("blacklists", 10001).add(10004);
        logIn();
        openSettings();
        phone.tap("tv_blacklist");
        assertScreen("BlacklistActivity");
        assertShows("老树");
        phone.tap("tv_remove");
        assertToast("解除成功");
        assertTrue(phone.find("老树") == null);
        assertFalse(ids("blacklists", 10001).contains(new JsonPrimitive(10004)));
        phone.back();

        phone.tap("tv_message_setting");
        // The image is checked by the mipmap resource its drawable was created from, read through
        // Robolectric's shadow.
        assertEquals(R.mipmap.ic_message_setting_1, imageOf("iv_select"));
        phone.tap("iv_select");
        assertEquals(R.mipmap.ic_message_setting_2, imageOf("iv_select"));
        // Turning on do-not-disturb stores disturb 1; reopening the page shows the stored state
        // again.
        assertEquals(1, me(10001).get("disturb").getAsInt());
        phone.back();
        phone.tap("tv_message_setting");
        assertEquals(R.mipmap.ic_message_setting_2, imageOf("iv_select"));
        phone.back();

        phone.tap("tv_real_name_authentication");
        // User 10001 is already verified, so the success page opens with the masked ID number.
        assertScreen("RealNameAuthenticationSuccessfulActivity");
        assertShows("王小葡");
        assertShows("1101************34");
        phone.back();

        phone.tap("tv_permissions_setting");
        assertScreen("PermissionsSettingActivity");
        assertShows("悬浮窗权限");
        // tv_8 shows the overlay permission's status; it changes only after the permission is
        // granted.
        assertEquals("去设置", text("tv_8"));
        phone.tap("tv_setting_1");
        assertScreen("PermissionsSettingActivity");
        phone.tap("tv_setting_2");
        phone.back();
        assertScreen("PermissionsSettingActivity");
        assertEquals("去设置", text("tv_8"));
        // Allowed: the toasts come as windows over every screen from then on.
        phone.tap("tv_setting_2");
        phone.allow();
        assertEquals("已开启", text("tv_8"));
        phone.back();

        phone.tap("tv_clear_cache");
        assertShows("您确定要清除缓存内容吗？");
        phone.tap("tv_confirm");
        // The cache-clear toast comes later, so it is polled for instead of read at once.
        waitForToast("清理完毕");

        phone.tap("tv_check_update");
        // The update check posts two toasts in order, and takeToasts returns both.
        assertEquals("[正在检查更新, 已经是最新版]", phone.takeToasts().toString());

        phone.tap("tv_about_us");
        assertScreen("AboutMeActivity");
        phone.tap("tv_gzh");
        assertToast("已复制到剪贴板");
        // The copied account name is checked on the clipboard.
        assertEquals("星光小站", clipboard());
        phone.tap("tv_version");
        assertToast("你已经是最新版了");
        phone.tap("tv_agreement_1");
        assertScreen("WebViewActivity");
    }

    @Test
    public void realNameFormNeedsNameIdAndPhotos() {
        logIn("13800000002", PASSWORD);
        openSettings();
        phone.tap("tv_real_name_authentication");
        assertScreen("RealNameAuthenticationActivity");
        phone.type("et_name", "赵阿星");
        // A 14-digit ID is too short: submit does nothing and shows no toast.
        phone.type("et_id", "11010119950505");
        // Queued toasts are drained first, so the empty check below sees only what submit posts.
        phone.takeToasts();
        phone.tap("tv_submit");
        assertScreen("RealNameAuthenticationActivity");
        assertTrue(phone.takeToasts().isEmpty());
        // An 18-digit ID passes the length check, yet without ID photos the form is still not sent
        // and is_real_name stays 0.
        phone.type("et_id", "110101199505051234");
        phone.tap("tv_submit");
        // No ID photos: submit stays off and nothing is sent.
        assertTrue(phone.takeToasts().isEmpty());
        assertScreen("RealNameAuthenticationActivity");
        assertEquals(0, user(10002).get("is_real_name").getAsInt());

        // What the review answered (a submission with photos sets these states on the backend);
        // the settings page reads them again when it comes back.
        user(10002).addProperty("is_real_name", 3);
        phone.back();
        phone.tap("tv_real_name_authentication");
        assertToast("实名认证审核中");
        // State 2, with a real_auth message, opens the failure page with that message; its retry
        // button returns to the form.
        user(10002).addProperty("is_real_name", 2);
        JsonObject auth = new JsonObject();
        auth.addProperty("msg", "身份证号码校验失败，请核对后重新认证");
        user(10002).add("real_auth", auth);
        // Settings is left and reopened so that it fetches the changed state.
        phone.back();
        openSettings();
        phone.tap("tv_real_name_authentication");
        assertScreen("RealNameAuthenticationFailActivity");
        assertShows("身份证号码校验失败，请核对后重新认证");
        phone.tap("iv_again_authentication");
        assertScreen("RealNameAuthenticationActivity");
    }

    @Test
    public void accountIsDeletedAndCannotLogInAgain() {
        logIn("13800000004", PASSWORD);
        openSettings();
        phone.tap("tv_cancellation_account");
        assertScreen("CancellationAccountActivity");
        // Deletion takes two confirm taps, one per dialog.
        phone.tap("tv_confirm");
        phone.tap("tv_confirm");
        assertToast("注销成功");
        assertScreen("LoginActivity");
        // The deleted user is gone from the backend's users array.
        assertTrue(user(10004) == null);
        phone.type("et_mobile", "13800000004");
        phone.tap("iv_agreement");
        phone.tap("tv_login_way_switch");
        phone.type("et_password", PASSWORD);
        phone.tap("bt_login");
        assertToast("账号或密码错误");
        // its rooms went with it: the home's room list loads without them
        phone.type("et_mobile", MOBILE);
        phone.tap("bt_login");
        assertShows("月亮船电台");
        // User 10004's room no longer appears in the home room list.
        assertFalse(phone.texts().contains("老树茶馆"));
    }

    // ---- helpers

    private int imageOf(String id) {
        // Robolectric's drawable shadow reports the resource id the drawable was inflated from,
        // for comparison with R.mipmap constants.
        return shadowOf(((ImageView) phone.find(id)).getDrawable()).getCreatedFromResId();
    }

    private void waitForToast(String text) {
        List<String> toasts = new ArrayList<>();
        // Polls up to 50 times at 100 ms, about 5 seconds. takeToasts drains the queue, so every
        // toast seen is kept for the failure message.
        for (int i = 0; i < 50 && !toasts.contains(text); i++) {
            phone.waitMs(100);
            toasts.addAll(phone.takeToasts());
        }
        assertTrue("no toast \"" + text + "\": " + toasts, toasts.contains(text));
    }

    private void openSettings() {
        phone.tap("tv_me");
        phone.tap("系统设置");
        assertScreen("SettingActivity");
    }

    /** A room made on the room screens (not part of this area): owner, admins and people inside. */
    private void givenRoom(int id, String name, int owner, String managers, String online) {
        JsonObject room = new JsonObject();
        room.addProperty("room_id", id);
        room.addProperty("room_name", name);
        room.addProperty("cover_url", "{base}files/cover_" + id + ".png");
        room.addProperty("label", "交友");
        room.addProperty("room_type", 1);
        room.addProperty("heat", 1200);
        room.addProperty("user_id", owner);
        room.add("online", JsonParser.parseString(online));
        if (!phone.backend.state.has("rooms")) phone.backend.state.add("rooms", new JsonArray());
        phone.backend.state.getAsJsonArray("rooms").add(room);
        JsonObject inside = new JsonObject();
        inside.add("managers", JsonParser.parseString(managers));
        if (!phone.backend.state.has("room_states")) phone.backend.state.add("room_states", new JsonObject());
        phone.backend.state.getAsJsonObject("room_states").add(String.valueOf(id), inside);
    }

    /** Taps a tag in the first row of the tag list (the chosen ones). */
    private void tapInFirstRow(String text) {
        // The first row of the list holds the chosen tags; the tag is searched only inside that
        // row.
        View row = ((RecyclerView) phone.find("recycler_view")).getChildAt(0);
        View tag = find(row, text);
        while (!tag.hasOnClickListeners()) tag = (View) tag.getParent();
        tag.performClick();
        phone.settle();
    }

    private static View find(View view, String text) {
        // Depth-first search; contentEquals compares the CharSequence text, so styled text still
        // matches. Returns null when no TextView in the tree matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The path is relative to the test's working directory; the picker is given this app resource
     * as the chosen picture.
     */
    private static final File PICTURE = new File("src/main/res/mipmap-xxhdpi/ic_save_icon.png");

    private String text(String id) {
        return String.valueOf(((TextView) phone.find(id)).getText());
    }

    /** The view's top and bottom in its window. */
    private int[] span(String idName) {
        View view = phone.find(idName);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow fills [x, y]; the result is [top, bottom]. For example, y 300 and
        // height 120 give [300, 420].
        return new int[]{at[1], at[1] + view.getHeight()};
    }

    /** Taps the title bar's right button (an icon without text on some screens). */
    private void titleRight() {
        phone.tap("title_bar_right");
    }

    /** The stand-in backend's Me data of a user. */
    private JsonObject me(int userId) {
        // The per-user object is looked up under the id as a string key; Gson returns null when it
        // is absent.
        return phone.backend.state.getAsJsonObject("me_users").getAsJsonObject(String.valueOf(userId));
    }

    /** A relation the backend shares between areas ("follows", "blacklists", "room_collects"). */
    private JsonArray ids(String relation, int userId) {
        JsonObject state = phone.backend.state;
        // Missing relation objects and user arrays are created, so tests can seed before logIn.
        // The live array is returned, so add() changes backend state directly.
        if (!state.has(relation)) state.add(relation, new JsonObject());
        if (!state.getAsJsonObject(relation).has(String.valueOf(userId))) state.getAsJsonObject(relation).add(String.valueOf(userId), new JsonArray());
        return state.getAsJsonObject(relation).getAsJsonArray(String.valueOf(userId));
    }

    private JsonObject user(int userId) {
        // Linear scan of the users array; null when no entry has that user_id, which is how
        // deletion is detected.
        for (com.google.gson.JsonElement each : phone.backend.state.getAsJsonArray("users")) {
            if (each.getAsJsonObject().get("user_id").getAsInt() == userId) return each.getAsJsonObject();
        }
        return null;
    }
}
