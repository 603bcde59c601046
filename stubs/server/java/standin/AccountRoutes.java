/*
 * Registers on the given Backend handlers that read and change its shared in-memory state. SMS
 * codes are kept per number in the backend's sentCodes map and printed to the console rather than
 * sent, and checkCode removes a matching code, so each code passes once. Mobile login creates an
 * account for a number on its first use, while account login needs a stored password that is
 * nonempty and equal to the posted one. A profile edit passes through MeRoutes.updateProfile
 * before the listed fields are overwritten as strings. Uploads are kept in the backend's memory
 * under a name stripped to letters, digits, dot, underscore and hyphen.
 */
package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import java.security.SecureRandom;

/**
 * Part of the stand-in backend: launch, login, password reset and the main shell's routes. Every
 * account is imported into the IM with its nickname and avatar (the seeded ones at the start), and
 * again when a profile edit changes them; the rooms the user is in hear of each edit.
 */
final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The profile fields user/update_user_info may change. */
    private static final String[] PROFILE_KEYS = {"nickname", "sex", "avatar", "birth", "province", "city", "autograph", "cp_aim"};

    private AccountRoutes() {
    }

    static void register(Backend b) {
        JsonObject state = b.state;
        for (JsonElement user : State.list(state, "users")) importIm(b, user.getAsJsonObject());

        b.route("system/send_code", call -> {
            String mobile = mobile(call);
            String code = String.format("%04d", RANDOM.nextInt(10000));
            b.sentCodes.put(mobile, code);
            System.out.println("[sms] to " + mobile + ": your code is " + code);
            return obj();
        });

        b.route("system/login", call -> {
            String type = call.param("type");
            JsonObject user;
            boolean isNew = false;
            if ("mobile".equals(type)) {
                String mobile = mobile(call);
                checkCode(b, mobile, call.param("code"));
                user = State.userByMobile(state, mobile);
                if (user == null) {
                    user = newUser(state, mobile);
                    importIm(b, user);
                    isNew = true;
                }
            } else if ("account".equals(type)) {
                user = State.userByMobile(state, mobile(call));
                if (user == null || State.getString(user, "password").isEmpty()
                        || !State.getString(user, "password").equals(call.param("password"))) {
                    throw new Backend.Refusal(305, "账号或密码错误");
                }
            } else {
                // QQ and WeChat tokens come from their apps, which are not on this machine.
                throw new Backend.Refusal(305, "不支持的登录方式");
            }
            JsonObject im = state.getAsJsonObject("im_config");
            return obj("user_id", State.getInt(user, "user_id"),
                    "user_token", State.issueToken(state, user),
                    "user_sig", "sig_" + State.getInt(user, "user_id"),
                    "im_config", im,
                    "agora_config", state.get("agora_config").getAsString(),
                    "new", isNew ? 1 : 0,
                    "avatar", State.getString(user, "avatar"),
                    "nickname", State.getString(user, "nickname"),
                    "sex", State.getInt(user, "sex"));
        });

        b.route("system/forget_check", call -> {
            String mobile = mobile(call);
            checkCode(b, mobile, call.param("code"));
            JsonObject user = State.userByMobile(state, mobile);
            if (user == null) throw new Backend.Refusal(305, "该手机号未注册");
            return obj("user_id", State.getInt(user, "user_id"));
        });

        b.route("system/forget_pwd", call -> {
            JsonObject user = State.userById(state, call.intParam("user_id", 0));
            if (user == null) throw new Backend.Refusal(305, "用户不存在");
            String password = call.required("password", "请输入密码");
            if (!password.equals(call.param("password_confirm"))) throw new Backend.Refusal(305, "两次密码不一致");
            if (password.length() < 6) throw new Backend.Refusal(305, "密码不能少于6位");
            user.addProperty("password", password);
            return obj();
        });

        b.route("flashscreen/get_list", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement item : State.list(state, "flashscreens")) {
                if (State.getString(item.getAsJsonObject(), "type").equals(call.param("type"))) list.add(item);
            }
            return list;
        });

        b.route("system/version", call -> {
            JsonObject newest = null;
            for (JsonElement item : State.list(state, "versions")) {
                JsonObject version = item.getAsJsonObject();
                if (State.getString(version, "pkg").equals(call.param("pkg"))
                        && (newest == null || State.getInt(version, "code") > State.getInt(newest, "code"))) {
                    newest = version;
                }
            }
            return newest == null ? new JsonArray() : newest;
        });

        b.route("user/bind_check", call -> {
            JsonObject user = call.user();
            JsonObject auth = user.has("real_auth") ? user.getAsJsonObject("real_auth") : obj("msg", "", "real_name", "", "id_card", "");
            String mobile = State.getString(user, "mobile");
            return obj("user", obj("is_real_name", State.getInt(user, "is_real_name"),
                            "is_mobile", mobile.isEmpty() ? 0 : 1,
                            "mobile", mobile,
                            "real_auth", auth),
                    "withdrawal", user.has("withdrawal") ? user.get("withdrawal")
                            : obj("is_tx_alipay", 0, "is_tx_weixin", 0));
        });

        b.route("user/update_user_info", call -> {
            JsonObject user = call.user();
            if (call.params.containsKey("nickname") && call.param("nickname").trim().isEmpty()) {
                throw new Backend.Refusal(305, "请输入昵称");
            }
            MeRoutes.updateProfile(state, user, call);
            for (String key : PROFILE_KEYS) {
                if (call.params.containsKey(key)) user.addProperty(key, call.param(key));
            }
            if (call.params.containsKey("nickname") || call.params.containsKey("avatar")) importIm(b, user);
            RoomRoutes.profileChanged(state, State.getInt(user, "user_id"));
            return obj();
        });

        b.route("system/upload", call -> {
            call.user();
            byte[] file = call.fileParts.get("file");
            if (file == null) throw new Backend.Refusal(305, "请选择文件");
            String name = call.param("path") + "_" + System.nanoTime() + "_" + call.fileNames.get("file");
            return obj("url", b.keepFile(name.replaceAll("[^A-Za-z0-9._-]", ""), file));
        });

        b.route("room/get_channel_list", call -> State.list(state, "channels"));

        b.route("emoji/list", call -> obj("list", State.list(state, "emoji_groups")));
    }

    private static String mobile(Backend.Call call) {
        String mobile = call.param("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Backend.Refusal(305, "手机号格式不正确");
        return mobile;
    }

    private static void checkCode(Backend b, String mobile, String code) {
        String sent = b.sentCodes.get(mobile);
        if (sent == null || !sent.equals(code)) throw new Backend.Refusal(305, "验证码错误");
        b.sentCodes.remove(mobile);
    }

    /** The IM server's account_import: the account's IM id with its nickname and avatar. */
    private static void importIm(Backend b, JsonObject user) {
        V2TIMManager.getInstance().restImportAccount(State.getString(b.state.getAsJsonObject("im_config"), "prefix")
                + State.getInt(user, "user_id"), State.getString(user, "nickname"), State.getString(user, "avatar").replace("{base}", b.url()));
    }

    private static JsonObject newUser(JsonObject state, String mobile) {
        int id = State.nextId(state, "user");
        JsonObject user = obj("user_id", id, "mobile", mobile, "password", "",
                "nickname", "用户" + mobile.substring(7), "avatar", "{base}files/avatar_default.png", "sex", 0);
        State.list(state, "users").add(user);
        return user;
    }
}
