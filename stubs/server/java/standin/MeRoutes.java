package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Part of the stand-in backend: the routes of the Me page, profile and settings. The
 * account fields (nickname, sex, avatar, birth, region, signature, purpose, mobile, password,
 * real-name state) live in the "users" entries; the rest of each user's own data (album, tags,
 * voice signature, temperament, visitors, do-not-disturb, gift wall) under "me_users", keyed by
 * user id. Shared with the other areas: "follows" and "blacklists" (user id -> user ids; their
 * routes are MessageRoutes'), "room_collects" (user id -> room ids; user/my_collect is HomeRoutes'),
 * "rooms" (owner "user_id", people inside "online") and "room_states" (room id -> "managers").
 */
final class MeRoutes {

    private MeRoutes() {
    }

    static void register(Backend b) {
        JsonObject state = b.state;

        b.route("user/info", call -> profile(state, call.user(), null));

        b.route("user/homepage", call -> {
            JsonObject viewer = call.user();
            JsonObject user = State.userById(state, call.intParam("user_id", 0));
            if (user == null) throw new Backend.Refusal(305, "用户不存在");
            if (user != viewer) visit(state, user, viewer);
            return profile(state, user, viewer);
        });

        b.route("user/gift_wall_info", call -> {
            call.user();
            JsonObject user = State.userById(state, call.intParam("user_id", 0));
            if (user == null) throw new Backend.Refusal(305, "用户不存在");
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonElement item : me(state, user).getAsJsonArray("gift_wall")) {
                JsonObject gift = item.getAsJsonObject().deepCopy();
                int number = State.getInt(gift, "number");
                total += number;
                gift.addProperty("is_received", number > 0 ? 1 : 0);
                gift.addProperty("msg", number > 0 ? "已收到" + number + "个" + State.getString(gift, "name")
                        : "还没有收到" + State.getString(gift, "name"));
                list.add(gift);
            }
            return obj("total_num", total, "list", list);
        });

        b.route("user/personality", call -> {
            JsonObject user = call.user();
            JsonArray catalogue = new JsonArray();
            for (JsonElement item : State.list(state, "me_personality")) {
                JsonObject group = item.getAsJsonObject().deepCopy();
                for (JsonElement tag : group.getAsJsonArray("list")) {
                    JsonObject label = tag.getAsJsonObject();
                    label.addProperty("cid", State.getInt(group, "cid"));
                    label.addProperty("is_select", contains(me(state, user).getAsJsonArray("personality"), State.getInt(label, "id")) ? 1 : 0);
                }
                catalogue.add(group);
            }
            return obj("user_select", tags(state, user), "list", catalogue);
        });

        b.route("appraisal/words", call -> {
            call.user();
            JsonArray words = State.list(state, "me_appraisal_words");
            return obj("content", words.get(State.nextId(state, "me_appraisal_words") % words.size()).getAsString());
        });

        b.route("appraisal/sound_user", call -> {
            JsonObject user = call.user();
            int sex = State.getInt(user, "sex") == 1 ? 1 : 2;
            JsonArray names = state.getAsJsonObject("me_temperaments").getAsJsonArray(String.valueOf(sex));
            int id = State.getInt(user, "user_id");
            // The main temperament takes 60-90 %, two others share the rest.
            int main = 60 + id % 31;
            int rest = 100 - main;
            JsonArray others = new JsonArray();
            others.add(names.get((id + 1) % names.size()));
            others.add(names.get((id + 2) % names.size()));
            JsonArray shares = new JsonArray();
            shares.add(rest * 2 / 3);
            shares.add(rest - rest * 2 / 3);
            String z = names.get(id % names.size()).getAsString();
            me(state, user).addProperty("sound", z);
            return obj("len", 0, "avatar", State.getString(user, "avatar"), "sex", sex, "nickname", State.getString(user, "nickname"),
                    "z", z, "number_z", main, "f", others, "number_f", shares,
                    "xindong", String.valueOf(70 + id % 29), "shichang", String.valueOf(500 + id % 500),
                    "hudong", String.valueOf(60 + id % 37), "jiaoyou", String.valueOf(65 + id % 33),
                    "content", "你的声音以" + z + "为主，听起来让人印象深刻。", "pingjia", new JsonArray());
        });

        b.route("user/visit_list", call -> {
            JsonArray list = new JsonArray();
            JsonArray visitors = me(state, call.user()).getAsJsonArray("visitors");
            for (int i = visitors.size() - 1; i >= 0; i--) {
                JsonObject visit = visitors.get(i).getAsJsonObject();
                JsonObject visitor = State.userById(state, State.getInt(visit, "user_id"));
                visit.addProperty("new", 0);
                if (visitor == null) continue;
                list.add(obj("user_id", State.getInt(visitor, "user_id"), "avatar", State.getString(visitor, "avatar"),
                        "nickname", State.getString(visitor, "nickname"), "sex", State.getInt(visitor, "sex"),
                        "age", age(State.getString(visitor, "birth")),
                        "type", "看了你的主页" + State.getInt(visit, "times") + "次", "created_at", State.getString(visit, "time")));
            }
            return obj("total", list.size(), "list", list);
        });

        b.route("room/collect", call -> {
            int roomId = call.intParam("room_id", 0);
            if (room(state, roomId) == null) throw new Backend.Refusal(305, "房间不存在");
            return obj("is_collect", toggle(ids(state, "room_collects", State.getInt(call.user(), "user_id")), roomId) ? 1 : 0);
        });

        b.route("user/my_room", call -> {
            int id = State.getInt(call.user(), "user_id");
            JsonArray mine = new JsonArray();
            JsonArray managed = new JsonArray();
            for (JsonElement item : State.list(state, "rooms")) {
                JsonObject room = item.getAsJsonObject();
                if (State.getInt(room, "user_id") == id) mine.add(listed(state, room));
                else if (contains(managers(state, State.getInt(room, "room_id")), id)) managed.add(listed(state, room));
            }
            return obj("my_list", mine, "mange_list", managed);
        });

        b.route("user/bind_phone", call -> {
            JsonObject user = call.user();
            String mobile = call.param("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Backend.Refusal(305, "手机号格式不正确");
            checkCode(b, mobile, call.param("code"));
            JsonObject owner = State.userByMobile(state, mobile);
            if (owner != null && owner != user) throw new Backend.Refusal(305, "该手机号已绑定其他账号");
            user.addProperty("mobile", mobile);
            return obj();
        });

        b.route("user/set_password", call -> {
            JsonObject user = call.user();
            String mobile = State.getString(user, "mobile");
            if (mobile.isEmpty()) throw new Backend.Refusal(305, "您还未绑定手机，请先绑定手机");
            if (!mobile.equals(call.param("mobile"))) throw new Backend.Refusal(305, "手机号与绑定手机不一致");
            checkCode(b, mobile, call.param("code"));
            String password = call.required("password", "请输入密码");
            if (password.length() < 6) throw new Backend.Refusal(305, "密码不能少于6位");
            if (!password.equals(call.param("password_confirm"))) throw new Backend.Refusal(305, "两次密码不一致");
            user.addProperty("password", password);
            return obj();
        });

        // The token is built from the user id alone and no request goes to Baidu. A real Baidu
        // access token is issued by Baidu's OAuth service in exchange for the app's API key and
        // secret, so this value is not a token Baidu's APIs would accept.
        b.route("user/get_baidu_token", call -> obj("access_token", "standin_" + State.getInt(call.user(), "user_id")));

        b.route("user/real_auth", call -> {
            JsonObject user = call.user();
            int status = State.getInt(user, "is_real_name");
            if (status == 1) throw new Backend.Refusal(305, "您已完成实名认证");
            if (status == 3) throw new Backend.Refusal(305, "实名认证审核中");
            String name = call.required("real_name", "请输入真实姓名");
            String idCard = call.param("id_card").toUpperCase(Locale.ROOT);
            if (!idCard.matches("\\d{17}[0-9X]")) throw new Backend.Refusal(305, "请输入正确的身份证号");
            call.required("idcard_just", "请上传身份证正面照");
            call.required("idcard_back", "请上传身份证反面照");
            // The stand-in's check of the number: one whose check digit is wrong is turned down at
            // once; the others wait for the (never coming) manual review.
            boolean valid = checkDigit(idCard);
            user.addProperty("is_real_name", valid ? 3 : 2);
            user.add("real_auth", obj("msg", valid ? "" : "身份证号码校验失败，请核对后重新认证", "real_name", name, "id_card", idCard));
            return obj();
        });

        b.route("user/black_list_get", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : ids(state, "blacklists", State.getInt(call.user(), "user_id"))) {
                JsonObject other = State.userById(state, id.getAsInt());
                if (other == null) continue;
                list.add(obj("user_id", id.getAsInt(), "avatar", State.getString(other, "avatar"),
                        "nickname", State.getString(other, "nickname"), "number", 0,
                        "age", age(State.getString(other, "birth")), "sex", State.getInt(other, "sex")));
            }
            return obj("list", list, "StartIndex", 0, "CurruentSequence", list.size());
        });

        b.route("disturb/switch", call -> obj("status", State.getInt(me(state, call.user()), "disturb")));

        b.route("disturb/change", call -> {
            JsonObject me = me(state, call.user());
            me.addProperty("disturb", 1 - State.getInt(me, "disturb"));
            return obj("status", State.getInt(me, "disturb"));
        });

        b.route("user/abolish", call -> {
            JsonObject user = call.user();
            State.list(state, "users").remove(user);
            relation(state, "me_users").remove(String.valueOf(State.getInt(user, "user_id")));
            // The account's rooms go with it.
            for (Iterator<JsonElement> it = State.list(state, "rooms").iterator(); it.hasNext(); ) {
                if (State.getInt(it.next().getAsJsonObject(), "user_id") == State.getInt(user, "user_id")) it.remove();
            }
            return obj();
        });
    }

    /**
     * The profile part of user/update_user_info (AccountRoutes): the sex may be changed once; the
     * album, tags and voice signature are kept here. Runs before the account fields are written.
     */
    static void updateProfile(JsonObject state, JsonObject user, Backend.Call call) {
        JsonObject me = me(state, user);
        String sex = call.param("sex");
        int oldSex = State.getInt(user, "sex");
        boolean sexChange = !sex.isEmpty() && oldSex != 0 && !sex.equals(String.valueOf(oldSex));
        if (sexChange && State.getInt(me, "sex_lock") == 1) throw new Backend.Refusal(305, "性别只能更改一次哦~");
        JsonArray images = new JsonArray();
        for (String url : call.param("img_list").split(",")) {
            if (!url.trim().isEmpty()) images.add(url.trim());
        }
        if (images.size() > 10) throw new Backend.Refusal(305, "最多上传10张");
        JsonArray tags = new JsonArray();
        for (String id : call.param("personality").split(",")) {
            if (id.trim().matches("\\d+") && tag(state, Integer.parseInt(id.trim())) != null) tags.add(Integer.parseInt(id.trim()));
        }
        if (call.params.containsKey("personality") && tags.size() == 0) throw new Backend.Refusal(305, "请至少选择一个标签");
        if (tags.size() > 10) throw new Backend.Refusal(305, "最多添加10个标签");
        if (call.params.containsKey("voice_sign") && call.intParam("voice_time", 0) < 10) {
            throw new Backend.Refusal(305, "录音不能低于10秒");
        }
        if (sexChange) me.addProperty("sex_lock", 1);
        if (call.params.containsKey("img_list")) me.add("img_list", images);
        if (call.params.containsKey("personality")) me.add("personality", tags);
        if (call.params.containsKey("voice_sign")) {
            me.addProperty("voice_sign", call.param("voice_sign"));
            me.addProperty("voice_time", call.intParam("voice_time", 0));
        }
    }

    /**
     * A user's profile as UserInfoModel reads it (the Me page, profile pages and CP cards); with a
     * viewer, as that viewer sees it.
     */
    static JsonObject profile(JsonObject state, JsonObject user, JsonObject viewer) {
        int id = State.getInt(user, "user_id");
        JsonObject me = me(state, user);
        String birth = State.getString(user, "birth");
        int newVisitors = 0;
        for (JsonElement visit : me.getAsJsonArray("visitors")) newVisitors += State.getInt(visit.getAsJsonObject(), "new");
        int fans = 0;
        for (String other : relation(state, "follows").keySet()) {
            if (contains(relation(state, "follows").getAsJsonArray(other), id)) fans++;
        }
        JsonArray rooms = new JsonArray();
        JsonObject inRoom = null;
        for (JsonElement item : State.list(state, "rooms")) {
            JsonObject room = item.getAsJsonObject();
            if (State.getInt(room, "user_id") == id) {
                rooms.add(obj("room_id", State.getInt(room, "room_id"), "room_name", State.getString(room, "room_name"),
                        "cover_url", State.getString(room, "cover_url"), "status", State.getInt(room, "status"), "heat", State.getInt(room, "heat")));
            }
            if (contains(room.getAsJsonArray("online"), id)) inRoom = room;
        }
        JsonObject profile = obj("user_id", id, "number", 0, "lh", 0, "nickname", State.getString(user, "nickname"),
                "avatar", State.getString(user, "avatar"), "sex", State.getInt(user, "sex"),
                "autograph", State.getString(user, "autograph"), "birth", birth, "age", age(birth),
                "constellation", constellation(birth), "province", State.getString(user, "province"),
                "city", State.getString(user, "city"), "cp_aim", State.getInt(user, "cp_aim"),
                "sex_lock", State.getInt(me, "sex_lock"), "img_list", me.get("img_list"), "personality", tags(state, user),
                "voice_sign", State.getString(me, "voice_sign"), "voice_time", State.getInt(me, "voice_time"),
                "sound", State.getString(me, "sound"), "follow_count", ids(state, "follows", id).size(),
                "fan_count", fans, "visitor_count", me.getAsJsonArray("visitors").size(),
                "new_visitor_count", newVisitors, "new_follow_count", 0, "new_fan_count", 0,
                "room", rooms, "enter_room", inRoom == null ? 0 : State.getInt(inRoom, "room_id"),
                "enter_room_name", inRoom == null ? "" : State.getString(inRoom, "room_name"),
                "medal_url", "", "seat_url", "", "noble_img", "", "avatar_frame", "", "is_shenhe", 0);
        if (viewer != null) {
            int viewerId = State.getInt(viewer, "user_id");
            profile.addProperty("is_follow", contains(ids(state, "follows", viewerId), id) ? 1 : 0);
            profile.addProperty("is_black", contains(ids(state, "blacklists", viewerId), id) ? 1 : 0);
        }
        return profile;
    }

    /** This user's data under "me_users", made empty on first use. */
    private static JsonObject me(JsonObject state, JsonObject user) {
        JsonObject all = relation(state, "me_users");
        String key = String.valueOf(State.getInt(user, "user_id"));
        if (!all.has(key)) {
            all.add(key, obj("img_list", new JsonArray(), "personality", new JsonArray(), "voice_sign", "", "voice_time", 0,
                    "sound", "", "sex_lock", 0, "disturb", 0, "visitors", new JsonArray(), "gift_wall", new JsonArray()));
        }
        return all.getAsJsonObject(key);
    }

    /** A map of the state by user or room id ("follows", "blacklists", "room_collects"...), made on first use. */
    private static JsonObject relation(JsonObject state, String name) {
        if (!state.has(name)) state.add(name, new JsonObject());
        return state.getAsJsonObject(name);
    }

    private static JsonArray ids(JsonObject state, String name, int userId) {
        JsonObject all = relation(state, name);
        if (!all.has(String.valueOf(userId))) all.add(String.valueOf(userId), new JsonArray());
        return all.getAsJsonArray(String.valueOf(userId));
    }

    /** The admins of a room, kept with the room's inside state. */
    private static JsonArray managers(JsonObject state, int roomId) {
        JsonObject rooms = relation(state, "room_states");
        JsonObject room = rooms.has(String.valueOf(roomId)) ? rooms.getAsJsonObject(String.valueOf(roomId)) : null;
        return room == null ? null : room.getAsJsonArray("managers");
    }

    /** Records that viewer opened user's profile page. */
    private static void visit(JsonObject state, JsonObject user, JsonObject viewer) {
        JsonArray visitors = me(state, user).getAsJsonArray("visitors");
        int viewerId = State.getInt(viewer, "user_id");
        JsonObject visit = null;
        for (JsonElement item : visitors) {
            if (State.getInt(item.getAsJsonObject(), "user_id") == viewerId) visit = item.getAsJsonObject();
        }
        if (visit != null) {
            visitors.remove(visit);
        } else {
            visit = obj("user_id", viewerId, "times", 0);
        }
        visit.addProperty("times", State.getInt(visit, "times") + 1);
        visit.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Backend.clock.millis())));
        visit.addProperty("new", 1);
        visitors.add(visit);
    }

    /** The user's personality tags, each with its group. */
    private static JsonArray tags(JsonObject state, JsonObject user) {
        JsonArray tags = new JsonArray();
        for (JsonElement id : me(state, user).getAsJsonArray("personality")) {
            JsonObject tag = tag(state, id.getAsInt());
            if (tag != null) tags.add(tag);
        }
        return tags;
    }

    private static JsonObject tag(JsonObject state, int id) {
        for (JsonElement item : State.list(state, "me_personality")) {
            JsonObject group = item.getAsJsonObject();
            for (JsonElement tag : group.getAsJsonArray("list")) {
                if (State.getInt(tag.getAsJsonObject(), "id") == id) {
                    return obj("id", id, "name", State.getString(tag.getAsJsonObject(), "name"),
                            "cid", State.getInt(group, "cid"), "cid_name", State.getString(group, "cid_name"));
                }
            }
        }
        return null;
    }

    private static JsonObject room(JsonObject state, int roomId) {
        return State.find(state, "rooms", "room_id", String.valueOf(roomId));
    }

    /** A room as the room lists show it, with its owner's name and picture. */
    private static JsonObject listed(JsonObject state, JsonObject room) {
        JsonObject item = room.deepCopy();
        JsonObject owner = State.userById(state, State.getInt(room, "user_id"));
        if (owner != null && !item.has("nickname")) item.addProperty("nickname", State.getString(owner, "nickname"));
        if (owner != null && !item.has("avatar")) item.addProperty("avatar", State.getString(owner, "avatar"));
        return item;
    }

    private static boolean contains(JsonArray ids, int id) {
        return ids != null && ids.contains(new JsonPrimitive(id));
    }

    /** Adds the id if absent, removes it if present; true when it is now in. */
    private static boolean toggle(JsonArray ids, int id) {
        if (ids.remove(new JsonPrimitive(id))) return false;
        ids.add(id);
        return true;
    }

    private static void checkCode(Backend b, String mobile, String code) {
        String sent = b.sentCodes.get(mobile);
        if (sent == null || !sent.equals(code)) throw new Backend.Refusal(305, "验证码错误");
        b.sentCodes.remove(mobile);
    }

    /** The check digit of an 18-digit ID number (GB 11643). */
    private static boolean checkDigit(String idCard) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idCard.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == idCard.charAt(17);
    }

    private static int age(String birth) {
        try {
            return Period.between(LocalDate.parse(birth), LocalDate.now(Backend.clock)).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String constellation(String birth) {
        try {
            LocalDate date = LocalDate.parse(birth);
            int day = date.getMonthValue() * 100 + date.getDayOfMonth();
            int[] starts = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
            String[] names = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
            for (int i = starts.length - 1; i >= 0; i--) {
                if (day >= starts[i]) return names[i];
            }
            return "摩羯座";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
