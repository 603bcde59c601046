/*
 * Drives the family screens end to end on a simulated phone by tapping, typing and checking the
 * screens, toasts and texts that appear. Each test logs in through openSquare as a seeded account,
 * or through openMyFamily as the default account that runs its own family, and then walks from the
 * me tab to the family square. After a step that should change data, the test reads the backend's
 * JSON state directly through guild, user and hasRequest to confirm what the app sent. tapInRow
 * reaches a button inside a single list row, picked by a text shown in that row.
 */
package com.telvero.buding.ui.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvero.buding.host.PhoneTest;
import com.telvero.buding.host.Touch;

import java.io.File;

import org.junit.Test;

/** Family jobs: the family square, creating, joining, leaving and running a family. */
public class FamilyJobsTest extends PhoneTest {

    /**
     * An image from the app's own resources, handed to the picker whenever a test must supply an
     * avatar; the relative path resolves against the working directory, so the tests expect to run
     * from the module folder.
     */
    private static final File AVATAR = new File("src/main/res/mipmap-xxhdpi/ic_save_icon.png");

    @Test
    public void squareListsFamiliesAndSearchesByNameOrId() {
        // This account sees its own family entry plus both seeded families, each with its
        // patriarch line and heat value.
        openSquare("13800000001");
        assertScreen("FamilyListActivity");
        assertShows("我的家族");
        assertShows("族长：小葡萄");
        assertShows("族长：月亮船");
        assertShows("2.5W\n火爆值");
        phone.tap("tv_search");
        // Searching with an empty field gives a prompt toast instead of filtering.
        assertToast("输入家族ID或昵称");
        phone.type("et_search", "星河");
        phone.tap("tv_search");
        assertShows("族长：月亮船");
        assertFalse(phone.texts().contains("族长：小葡萄"));
        // A digit query matches by family ID, so only the first family is left and the
        // name-matched one drops out.
        phone.type("et_search", "1");
        phone.tap("tv_search");
        assertShows("族长：小葡萄");
        assertFalse(phone.texts().contains("族长：月亮船"));
        // Clearing the field restores the full, unfiltered list.
        phone.tap("iv_clear");
        assertShows("族长：月亮船");
        phone.tap("星河家族");
        assertScreen("FamilyDetailsActivity");
        assertShows("星河家族");
    }

    @Test
    public void unverifiedUserIsSentToRealNameAuthentication() {
        openSquare("13800000002");
        phone.tap("星河家族");
        phone.tap("iv_apply_join");
        // This account has no real-name record, so joining is blocked by a dialog.
        assertShows("您还未实名认证，无法加入家族，请先前往实名认证");
        phone.tap("取消");
        // Back on the square, the my-family entry sends the same unverified user to authentication
        // instead of a family page.
        phone.back();
        phone.tap("我的家族");
        assertScreen("RealNameAuthenticationActivity");
    }

    @Test
    public void rejectedFamilyIsCreatedAgainAndWaitsForReview() throws Exception {
        // This account's earlier creation request was rejected, so the create button asks whether
        // to apply again.
        openSquare("13800000004");
        assertShows("创建家族");
        phone.tap("创建家族");
        assertShows("审核未通过，是否再次申请？");
        phone.tap("确定");
        assertScreen("CreateFamilyActivity");
        // Submitting with the fields still empty shows one toast per missing field, in the order
        // avatar, name, WeChat ID and member count, each checked before the next field is filled.
        phone.tap("tv_submit");
        assertToast("请上传家族头像");
        phone.tap("iv_image");
        phone.tap("拍照");
        phone.pick(AVATAR);
        // Confirming the crop returns to the form with the avatar set.
        phone.tap("menu_crop");
        assertScreen("CreateFamilyActivity");
        phone.tap("tv_submit");
        assertToast("请填写家族名称");
        phone.type("et_name", "老树新芽");
        phone.tap("tv_submit");
        assertToast("请填写家族微信号码");
        phone.type("et_wx_id", "laoshu2");
        phone.tap("tv_submit");
        assertToast("请填写家族当前人数");
        phone.type("et_num", "12");
        phone.tap("tv_submit");
        assertToast("已提交审核，请耐心等待");
        assertScreen("FamilyListActivity");
        // The new request is stored as guild 4 with status 0, and its image has been uploaded
        // under the backend's files path.
        JsonObject created = guild(4);
        assertEquals("老树新芽", created.get("name").getAsString());
        assertEquals(0, created.get("status").getAsInt());
        assertTrue(created.get("img").getAsString().startsWith(phone.backend.url() + "files/"));
        // A second tap now reports the pending review instead of offering to reapply.
        phone.tap("创建家族");
        assertShows("正在审核中，请耐心等待~");
    }

    @Test
    public void detailsShowNoticeMembersRoomsAndPatriarch() {
        openSquare("13800000002");
        // For this member the header entry opens the family it already belongs to.
        phone.tap("cl_layout");
        assertScreen("FamilyDetailsActivity");
        assertShows("家族详情");
        assertShows("葡萄园");
        assertShows("每晚八点葡萄园聚会，欢迎新朋友");
        assertShows("3人");
        assertShows("火爆值:2.5W");
        assertShows("阿星公会厅");
        assertShows("102");
        assertShows("小葡萄");
        assertShows("10001");
        assertShows("退出家族");
        // Three rows in the member list, matching the member count shown above.
        assertEquals(3, ((ViewGroup) phone.find("recycler_view")).getChildCount());
        phone.tap("阿星公会厅");
        assertScreen("RoomIndexActivity");
    }

    @Test
    public void verifiedUserAppliesToJoinOnce() {
        openSquare("13800000004");
        phone.tap("星河家族");
        // The id card of user 10003 is copied into 10004's real-auth record in the live backend
        // state, so the backend finds an identity already in the family and refuses the
        // application.
        JsonObject user = user(10004);
        JsonObject auth = user.getAsJsonObject("real_auth");
        String idCard = auth.get("id_card").getAsString();
        auth.addProperty("id_card", user(10003).getAsJsonObject("real_auth").get("id_card").getAsString());
        phone.tap("iv_apply_join");
        assertShows("同一实名信息的账号已在该家族中，不能重复加入");
        phone.tap("确定");
        // Restoring the original id card lets the next application go through.
        auth.addProperty("id_card", idCard);
        phone.takeToasts();
        phone.tap("iv_apply_join");
        assertToast("加入家族申请提交成功，请耐心等待族长审核");
        // The backend now holds a pending (state 0) join request for guild 2 from user 10004.
        assertTrue(hasRequest("in", 2, 10004));
        // A second tap is refused because that pending request exists.
        phone.tap("iv_apply_join");
        assertToast("您已提交过申请，请耐心等待族长审核");
    }

    @Test
    public void memberAsksToLeave() {
        openSquare("13800000002");
        phone.tap("cl_layout");
        phone.tap("退出家族");
        assertShows("确定要退出 葡萄园 家族吗?");
        phone.tap("确定");
        assertToast("退出家族申请提交成功，请耐心等待族长审核");
        // A pending leave request for guild 1 from user 10002 is recorded, and repeating the
        // request is refused.
        assertTrue(hasRequest("out", 1, 10002));
        phone.tap("退出家族");
        phone.tap("确定");
        assertToast("您已提交过退出申请，请耐心等待族长审核");
    }

    @Test
    public void patriarchEditsNameNoticeAndAvatar() throws Exception {
        openMyFamily();
        // Only the patriarch reaches the edit screen, through the title bar icon.
        tapTitleRight();
        assertScreen("EditFamilyActivity");
        // Counters show the current length over the limit: a 3-character name of 12 allowed and a
        // 15-character notice of 300.
        assertShows("3/12");
        assertShows("每晚八点葡萄园聚会，欢迎新朋友");
        assertShows("15/300");
        phone.type("et_name", "");
        phone.tap("tv_save");
        assertToast("请填写家族名称");
        phone.type("et_name", "紫葡萄园");
        // A notice of one space is rejected like an empty one.
        phone.type("et_announcement", " ");
        phone.tap("tv_save");
        assertToast("请填写家族公告");
        phone.type("et_announcement", "周末有K歌比赛");
        // The counter follows typing: the new 7-character notice shows 7/300.
        assertShows("7/300");
        phone.tap("tv_image_text");
        phone.tap("从相册选择");
        phone.pick(AVATAR);
        phone.tap("menu_crop");
        phone.tap("tv_save");
        assertToast("修改成功");
        assertScreen("FamilyDetailsActivity");
        assertShows("紫葡萄园");
        assertShows("周末有K歌比赛");
        JsonObject guild = guild(1);
        assertEquals("紫葡萄园", guild.get("name").getAsString());
        // The picked image was uploaded, and the guild's img now points to a file under
        // files/image_.
        assertTrue(guild.get("img").getAsString().startsWith(phone.backend.url() + "files/image_"));
    }

    @Test
    public void patriarchAgreesToAJoinAndRefusesALeave() {
        openMyFamily();
        // The message button opens the family's pending join and leave requests.
        phone.tap("iv_message");
        assertScreen("FamilyMessageActivity");
        assertShows("老树");
        tapInRow("老树", "tv_agree");
        assertToast("操作成功");
        // Agreeing adds user 10004 to guild 1's members.
        assertTrue(guild(1).getAsJsonArray("members").toString().contains("10004"));
        // Switches to the tab of leave requests.
        phone.tap("退出公会");
        assertShows("小橘");
        tapInRow("小橘", "tv_refuse");
        assertToast("操作成功");
        // Refusing a leave keeps 10005 in the family and drops the request row from the list.
        assertTrue(guild(1).getAsJsonArray("members").toString().contains("10005"));
        assertFalse(phone.texts().contains("小橘"));
        phone.back();
        // The details count is now 4: the three members seen earlier plus the accepted joiner.
        assertShows("4人");
    }

    @Test
    public void patriarchSearchesMembersAndRemovesOne() {
        openMyFamily();
        // This entry on the details page opens the full member list with search.
        phone.tap("cl_2");
        assertScreen("FamilyUserListActivity");
        assertShows("家族成员(3)");
        // Touch.actionKey sends the keyboard's search action; with the field empty it only shows
        // the prompt toast.
        Touch.actionKey(phone, "et_search");
        assertToast("输入家族ID或昵称");
        phone.type("et_search", "阿星");
        // The name search keeps the matching member, whose ID 10002 shows, and hides the others.
        Touch.actionKey(phone, "et_search");
        assertShows("10002");
        assertFalse(phone.texts().contains("小葡萄"));
        phone.tap("iv_clear");
        assertShows("小葡萄");
        // Each row has its own settings button, so tapInRow picks the one in the row of the member
        // being removed.
        tapInRow("阿星", "tv_setting");
        phone.tap("请出家族");
        assertToast("已经请出家族");
        assertShows("家族成员(2)");
        assertFalse(phone.texts().contains("阿星"));
        // Removal shows in both places: the header count drops to 2 and the backend member list no
        // longer has 10002.
        assertFalse(guild(1).getAsJsonArray("members").toString().contains("10002"));
    }

    // ---- steps

    private void openSquare(String mobile) {
        // Every test that opens the square logs in first; PASSWORD comes from PhoneTest.
        logIn(mobile, PASSWORD);
        phone.tap("tv_me");
        phone.tap("家族广场");
    }

    private void openMyFamily() {
        // MOBILE is the default account, whose family is guild 1 in the tests that call this.
        openSquare(MOBILE);
        phone.tap("我的家族");
        assertScreen("FamilyDetailsActivity");
    }

    /** The title bar's right action when it shows only an icon. */
    private void tapTitleRight() {
        phone.tap("title_bar_right");
    }

    /** Taps the view with this id inside the list row that shows this text. */
    private void tapInRow(String rowText, String idName) {
        // Starts from the view showing the text and climbs parents until it reaches the direct
        // child of a RecyclerView, which is the row; the text must sit inside such a list.
        View row = phone.find(rowText);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // The id is resolved by name at run time, and looked up only inside that row so the same
        // id in other rows is not hit.
        int id = row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName());
        row.findViewById(id).performClick();
        // settle lets the click's queued work and any backend reply finish before the caller
        // asserts.
        phone.settle();
    }

    /**
     * Linear scan of the backend's guilds by id, returning null when none matches; the object
     * returned is the live entry, so changes to it change backend state.
     */
    private JsonObject guild(int id) {
        for (JsonElement each : phone.backend.state.getAsJsonArray("guilds")) {
            if (each.getAsJsonObject().get("id").getAsInt() == id) return each.getAsJsonObject();
        }
        return null;
    }

    /**
     * Same scan over users by user_id; verifiedUserAppliesToJoinOnce edits the returned object in
     * place to steer the backend's identity check.
     */
    private JsonObject user(int id) {
        for (JsonElement each : phone.backend.state.getAsJsonArray("users")) {
            if (each.getAsJsonObject().get("user_id").getAsInt() == id) return each.getAsJsonObject();
        }
        return null;
    }

    /**
     * True only for a request that matches type, guild, user and state 0 (still pending); handled
     * requests do not count.
     */
    private boolean hasRequest(String type, int guildId, int userId) {
        for (JsonElement each : phone.backend.state.getAsJsonArray("guild_requests")) {
            JsonObject request = each.getAsJsonObject();
            if (request.get("type").getAsString().equals(type) && request.get("guild_id").getAsInt() == guildId
                    && request.get("uid").getAsInt() == userId && request.get("state").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }
}
