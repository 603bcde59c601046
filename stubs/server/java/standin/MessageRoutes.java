package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in backend: the routes of messages and IM. Follows ("follows": user id
 * -> ids followed; friends follow each other), the blacklist seen from a chat ("blacklists": user id
 * -> ids blocked), the words masked in private and room chat messages ("banned_words"), system notices
 * ("notices"). The follow and block routes serve every screen that follows or blocks (posts, CP
 * cards, profiles); the chat's transfer is WalletRoutes' (over "wallets").
 */
final class MessageRoutes {

    private static final int PAGE_SIZE = 10;

    private MessageRoutes() {
    }

    static void register(Backend b) {
        JsonObject state = b.state;

        b.route("follower/get_friend_id", call -> {
            int me = id(call.user());
            JsonArray list = new JsonArray();
            for (JsonElement other : ids(state, "follows", me)) {
                if (has(state, "follows", other.getAsInt(), me)) list.add(other);
            }
            return obj("list", list);
        });

        // type 1 friends (both follow), 2 those I follow, 3 those following me (fans).
        b.route("follower/list", call -> {
            int me = id(call.user());
            int type = call.intParam("type", 1);
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement each : State.list(state, "users")) {
                JsonObject user = each.getAsJsonObject();
                int other = id(user);
                boolean following = has(state, "follows", me, other);
                boolean fan = has(state, "follows", other, me);
                if (type == 1 ? following && fan : type == 2 ? following : fan) {
                    users.add(obj("user_id", other, "avatar", State.getString(user, "avatar"),
                            "nickname", State.getString(user, "nickname"), "city", State.getString(user, "city"),
                            "autograph", State.getString(user, "autograph"), "is_follow", following ? 1 : 0));
                }
            }
            return page(call, users, "list");
        });

        // Follows, or unfollows a user already followed.
        b.route("follower/operate", call -> {
            int me = id(call.user());
            int other = id(otherUser(state, call.param("user_id")));
            if (other == me) throw new Backend.Refusal(305, "不能关注自己");
            boolean follow = !has(state, "follows", me, other);
            set(state, "follows", me, other, follow);
            return obj("is_follow", follow ? 1 : 0);
        });

        b.route("system/relationship", call -> {
            int me = id(call.user());
            int other = id(otherUser(state, call.param("user_id")));
            return obj("is_follow", has(state, "follows", me, other) ? 1 : 0,
                    "is_lahei", has(state, "blacklists", me, other) ? 1 : 0);
        });

        // Blocking ends the follows both ways: blocked users no longer see each other.
        b.route("user/black_list_add", call -> {
            int me = id(call.user());
            int other = id(otherUser(state, call.param("To_Account")));
            if (other == me) throw new Backend.Refusal(305, "不能拉黑自己");
            set(state, "blacklists", me, other, true);
            set(state, "follows", me, other, false);
            set(state, "follows", other, me, false);
            return obj();
        });

        b.route("user/black_list_delete", call -> {
            int me = id(call.user());
            set(state, "blacklists", me, id(otherUser(state, call.param("To_Account"))), false);
            return obj();
        });

        // The app sends the text the server hands back, with the banned words masked.
        b.route("system/msg_send", call -> {
            call.user();
            otherUser(state, call.param("user_id"));
            String content = call.param("content");
            if (content.trim().isEmpty()) throw new Backend.Refusal(305, "请输入消息内容");
            for (JsonElement word : State.list(state, "banned_words")) {
                String text = word.getAsString();
                content = content.replace(text, new String(new char[text.length()]).replace('\0', '*'));
            }
            return obj("content", content);
        });

        // Newest first; the ids of "notices" give their order.
        b.route("system/message_list", call -> {
            call.user();
            List<JsonObject> notices = new ArrayList<>();
            for (JsonElement each : State.list(state, "notices")) notices.add(each.getAsJsonObject());
            notices.sort((x, y) -> State.getInt(y, "id") - State.getInt(x, "id"));
            return page(call, notices, "list");
        });
    }

    private static int id(JsonObject user) {
        return State.getInt(user, "user_id");
    }

    private static JsonObject otherUser(JsonObject state, String userId) {
        JsonObject user = null;
        try {
            user = State.userById(state, Integer.parseInt(userId));
        } catch (NumberFormatException ignored) {
            // not a user id
        }
        if (user == null) throw new Backend.Refusal(305, "用户不存在");
        return user;
    }

    /** The ids a user has in a relation map such as "follows": {"10001": [10002]}. */
    private static JsonArray ids(JsonObject state, String relation, int userId) {
        if (!state.has(relation)) state.add(relation, new JsonObject());
        JsonObject map = state.getAsJsonObject(relation);
        String key = String.valueOf(userId);
        if (!map.has(key)) map.add(key, new JsonArray());
        return map.getAsJsonArray(key);
    }

    private static boolean has(JsonObject state, String relation, int userId, int otherId) {
        for (JsonElement each : ids(state, relation, userId)) {
            if (each.getAsInt() == otherId) return true;
        }
        return false;
    }

    private static void set(JsonObject state, String relation, int userId, int otherId, boolean on) {
        JsonArray list = ids(state, relation, userId);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsInt() == otherId) list.remove(i);
        }
        if (on) list.add(otherId);
    }

    /** One page ("page", from 1) of rows under key, with the pageinfo the app's lists read. */
    private static JsonObject page(Backend.Call call, List<JsonObject> rows, String key) {
        int page = Math.max(1, call.intParam("page", 1));
        int last = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) list.add(rows.get(i));
        return obj("pageinfo", obj("current", page, "last", last), key, list);
    }
}
