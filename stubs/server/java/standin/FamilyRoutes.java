/*
 * Registers the family handlers on the given Backend, all reading and changing its shared state.
 * guildOf and rank go through ranked, which keeps only approved families sorted by hot, highest
 * first. A user therefore counts as in a family only through an approved family's members array,
 * and guild refuses any id whose family is not approved. Join and leave requests are appended with
 * state 0. The reply routes first check through ownGuild that the caller is the patriarch, then
 * set state to 1 or 2. Accepting a join appends the uid to members; accepting a leave removes
 * every copy of it. pending lists requests newest first, because each match is inserted at the
 * front. New ids come from nextId, the largest id in the list plus one. guild_status gives 1 for a
 * member, else the status of the newest family the user created, else 3. Lists are cut into pages
 * of 10: for 23 items last is (23 + 9) / 10 = 3, and page 3 holds items 20 to 22.
 */
package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in backend: the routes of families. State: "guilds" (status 0 under
 * review, 1 approved, 2 rejected; "shaikh" is the patriarch, "members" the user ids, patriarch
 * first) and "guild_requests" (join "in" / leave "out" requests; state 0 pending, 1 agreed,
 * 2 refused).
 */
final class FamilyRoutes {

    private static final int PAGE_SIZE = 10;

    private FamilyRoutes() {
    }

    static void register(Backend b) {
        JsonObject state = b.state;

        b.route("guild/guild_list", call -> {
            JsonObject user = call.user();
            String text = call.param("text").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject guild : ranked(state)) {
                if (text.isEmpty() || String.valueOf(State.getInt(guild, "id")).equals(text)
                        || State.getString(guild, "name").contains(text)) {
                    found.add(guild);
                }
            }
            JsonObject page = page(found, call.intParam("page", 1), guild -> listItem(state, guild));
            JsonObject own = guildOf(state, State.getInt(user, "user_id"));
            page.add("user_guild", own == null ? null : listItem(state, own));
            return page;
        });

        b.route("guild/guild_status", call -> {
            int userId = State.getInt(call.user(), "user_id");
            JsonObject created = null;
            for (JsonElement item : State.list(state, "guilds")) {
                JsonObject guild = item.getAsJsonObject();
                if (State.getInt(guild, "shaikh") == userId
                        && (created == null || State.getInt(guild, "id") > State.getInt(created, "id"))) {
                    created = guild;
                }
            }
            JsonObject joined = guildOf(state, userId);
            if (joined != null) return obj("status", 1, "guild_id", State.getInt(joined, "id"));
            if (created != null) return obj("status", State.getInt(created, "status"), "guild_id", State.getInt(created, "id"));
            return obj("status", 3, "guild_id", 0);
        });

        b.route("guild/create_guild", call -> {
            JsonObject user = call.user();
            int userId = State.getInt(user, "user_id");
            if (State.getInt(user, "is_real_name") != 1) throw new Backend.Refusal(305, "请先完成实名认证");
            if (guildOf(state, userId) != null) throw new Backend.Refusal(305, "您已加入家族，不能再创建家族");
            for (JsonElement item : State.list(state, "guilds")) {
                JsonObject guild = item.getAsJsonObject();
                if (State.getInt(guild, "shaikh") == userId && State.getInt(guild, "status") == 0) {
                    throw new Backend.Refusal(305, "正在审核中，请耐心等待~");
                }
            }
            String img = call.required("img", "请上传家族头像");
            String name = checkName(call.required("name", "请填写家族名称"));
            String vx = call.required("vx", "请填写家族微信号码");
            int number = call.intParam("number", 0);
            if (number <= 0) throw new Backend.Refusal(305, "请填写家族当前人数");
            JsonArray members = new JsonArray();
            members.add(userId);
            State.list(state, "guilds").add(obj("id", nextId(state, "guilds"), "name", name, "img", img, "vx", vx,
                    "number", number, "notice", "", "hot", 0, "shaikh", userId, "members", members, "status", 0,
                    "room_list", new JsonArray()));
            return obj();
        });

        b.route("guild/guild_content", call -> {
            int userId = State.getInt(call.user(), "user_id");
            JsonObject guild = guild(state, call.intParam("guild_id", 0));
            boolean shaikh = State.getInt(guild, "shaikh") == userId;
            boolean waiting = shaikh && (!pending(state, guild, "in").isEmpty() || !pending(state, guild, "out").isEmpty());
            return obj("id", State.getInt(guild, "id"), "name", State.getString(guild, "name"),
                    "img", State.getString(guild, "img"), "notice", State.getString(guild, "notice"),
                    "nickname", State.getString(State.userById(state, State.getInt(guild, "shaikh")), "nickname"),
                    "hot", State.getInt(guild, "hot"), "number", guild.getAsJsonArray("members").size(),
                    "sort", rank(state, guild), "huizhang", shaikh ? 1 : 0, "status", waiting ? 1 : 0,
                    "chengyuan", isMember(guild, userId) ? 1 : 0,
                    "room_list", guild.has("room_list") ? guild.get("room_list") : new JsonArray());
        });

        b.route("guild/guild_user", call -> {
            call.user();
            JsonObject guild = guild(state, call.intParam("guild_id", 0));
            String keywords = call.param("keywords").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement id : guild.getAsJsonArray("members")) {
                JsonObject member = State.userById(state, id.getAsInt());
                if (member == null) continue;
                if (keywords.isEmpty() || id.getAsString().equals(keywords)
                        || State.getString(member, "nickname").contains(keywords)) {
                    found.add(member);
                }
            }
            return page(found, call.intParam("page", 1), member -> obj("user_id", State.getInt(member, "user_id"),
                    "avatar", State.getString(member, "avatar"), "nickname", State.getString(member, "nickname"),
                    "birth", age(member), "sex", State.getInt(member, "sex"), "medal_url", "", "noble_img", ""));
        });

        b.route("guild/in_guild", call -> {
            JsonObject user = call.user();
            int userId = State.getInt(user, "user_id");
            JsonObject guild = guild(state, call.intParam("guild_id", 0));
            if (State.getInt(user, "is_real_name") != 1) throw new Backend.Refusal(305, "请先完成实名认证");
            if (guildOf(state, userId) != null) throw new Backend.Refusal(305, "您已加入家族");
            if (request(state, guild, "in", userId) != null) throw new Backend.Refusal(305, "您已提交过申请，请耐心等待族长审核");
            String idCard = idCard(user);
            for (JsonElement id : guild.getAsJsonArray("members")) {
                if (!idCard.isEmpty() && idCard.equals(idCard(State.userById(state, id.getAsInt())))) {
                    throw new Backend.Refusal(305, "同一实名信息的账号已在该家族中，不能重复加入");
                }
            }
            addRequest(state, guild, "in", userId);
            return obj();
        });

        b.route("guild/out_guild", call -> {
            int userId = State.getInt(call.user(), "user_id");
            JsonObject guild = guild(state, call.intParam("guild_id", 0));
            if (State.getInt(guild, "shaikh") == userId) throw new Backend.Refusal(305, "族长不能退出家族");
            if (!isMember(guild, userId)) throw new Backend.Refusal(305, "您不是该家族成员");
            if (request(state, guild, "out", userId) != null) throw new Backend.Refusal(305, "您已提交过退出申请，请耐心等待族长审核");
            addRequest(state, guild, "out", userId);
            return obj();
        });

        b.route("guild/update_guild", call -> {
            JsonObject guild = ownGuild(state, call, call.intParam("id", 0));
            String name = checkName(call.required("name", "请填写家族名称"));
            String notice = call.required("notice", "请填写家族公告");
            if (notice.length() > 300) throw new Backend.Refusal(305, "家族公告不能超过300个字");
            String img = call.required("img", "请上传家族头像");
            guild.addProperty("name", name);
            guild.addProperty("notice", notice);
            guild.addProperty("img", img);
            return obj();
        });

        b.route("guild/in_guild_list", call -> requestList(state, call, "in"));
        b.route("guild/out_guild_list", call -> requestList(state, call, "out"));

        b.route("guild/in_guild_reply", call -> {
            JsonObject request = reply(state, call, "in");
            if (State.getInt(request, "uid") != call.intParam("user_id", 0)) throw new Backend.Refusal(305, "申请不存在");
            if ("1".equals(call.param("type"))) {
                if (guildOf(state, State.getInt(request, "uid")) != null) throw new Backend.Refusal(305, "该用户已加入其他家族");
                guild(state, State.getInt(request, "guild_id")).getAsJsonArray("members").add(State.getInt(request, "uid"));
            }
            request.addProperty("state", "1".equals(call.param("type")) ? 1 : 2);
            return obj();
        });

        b.route("guild/out_guild_reply", call -> {
            JsonObject request = reply(state, call, "out");
            if ("1".equals(call.param("type"))) {
                removeMember(guild(state, State.getInt(request, "guild_id")), State.getInt(request, "uid"));
            }
            request.addProperty("state", "1".equals(call.param("type")) ? 1 : 2);
            return obj();
        });

        b.route("guild/remove_guild_user", call -> {
            JsonObject guild = ownGuild(state, call, call.intParam("guild_id", 0));
            int userId = call.intParam("user_id", 0);
            if (userId == State.getInt(guild, "shaikh")) throw new Backend.Refusal(305, "不能请出族长");
            if (!isMember(guild, userId)) throw new Backend.Refusal(305, "该用户不是家族成员");
            removeMember(guild, userId);
            return obj();
        });
    }

    /** Approved families, hottest first (their rank is their place here). */
    private static List<JsonObject> ranked(JsonObject state) {
        List<JsonObject> guilds = new ArrayList<>();
        for (JsonElement item : State.list(state, "guilds")) {
            if (State.getInt(item.getAsJsonObject(), "status") == 1) guilds.add(item.getAsJsonObject());
        }
        guilds.sort((a, c) -> Integer.compare(State.getInt(c, "hot"), State.getInt(a, "hot")));
        return guilds;
    }

    private static int rank(JsonObject state, JsonObject guild) {
        return ranked(state).indexOf(guild) + 1;
    }

    private static JsonObject listItem(JsonObject state, JsonObject guild) {
        return obj("id", State.getInt(guild, "id"), "img", State.getString(guild, "img"),
                "name", State.getString(guild, "name"),
                "number", String.valueOf(guild.getAsJsonArray("members").size()),
                "nickname", State.getString(State.userById(state, State.getInt(guild, "shaikh")), "nickname"),
                "hot", State.getInt(guild, "hot"), "sort", rank(state, guild));
    }

    /** The approved family this user belongs to (as patriarch or member), or null. */
    private static JsonObject guildOf(JsonObject state, int userId) {
        for (JsonObject guild : ranked(state)) {
            if (isMember(guild, userId)) return guild;
        }
        return null;
    }

    /** An approved family by id; refused when there is none. */
    private static JsonObject guild(JsonObject state, int id) {
        JsonObject guild = State.find(state, "guilds", "id", String.valueOf(id));
        if (guild == null || State.getInt(guild, "status") != 1) throw new Backend.Refusal(305, "家族不存在");
        return guild;
    }

    /** A family the caller is the patriarch of. */
    private static JsonObject ownGuild(JsonObject state, Backend.Call call, int id) {
        JsonObject guild = guild(state, id);
        if (State.getInt(guild, "shaikh") != State.getInt(call.user(), "user_id")) {
            throw new Backend.Refusal(305, "只有族长可以管理家族");
        }
        return guild;
    }

    private static boolean isMember(JsonObject guild, int userId) {
        for (JsonElement id : guild.getAsJsonArray("members")) {
            if (id.getAsInt() == userId) return true;
        }
        return false;
    }

    private static void removeMember(JsonObject guild, int userId) {
        JsonArray members = guild.getAsJsonArray("members");
        for (int i = members.size() - 1; i >= 0; i--) {
            if (members.get(i).getAsInt() == userId) members.remove(i);
        }
    }

    private static String checkName(String name) {
        if (name.length() > 12) throw new Backend.Refusal(305, "家族名称不能超过12个字");
        return name;
    }

    private static List<JsonObject> pending(JsonObject state, JsonObject guild, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : State.list(state, "guild_requests")) {
            JsonObject request = item.getAsJsonObject();
            if (State.getString(request, "type").equals(type) && State.getInt(request, "state") == 0
                    && State.getInt(request, "guild_id") == State.getInt(guild, "id")) {
                found.add(0, request);
            }
        }
        return found;
    }

    private static JsonObject request(JsonObject state, JsonObject guild, String type, int userId) {
        for (JsonObject request : pending(state, guild, type)) {
            if (State.getInt(request, "uid") == userId) return request;
        }
        return null;
    }

    private static void addRequest(JsonObject state, JsonObject guild, String type, int userId) {
        State.list(state, "guild_requests").add(obj("id", nextId(state, "guild_requests"), "type", type,
                "guild_id", State.getInt(guild, "id"), "uid", userId, "state", 0));
    }

    private static JsonObject requestList(JsonObject state, Backend.Call call, String type) {
        List<JsonObject> waiting = pending(state, ownGuild(state, call, call.intParam("guild_id", 0)), type);
        JsonObject page = page(waiting, call.intParam("page", 1), request -> {
            JsonObject user = State.userById(state, State.getInt(request, "uid"));
            return obj("id", State.getInt(request, "id"), "uid", State.getInt(request, "uid"),
                    "avatar", State.getString(user, "avatar"), "nickname", State.getString(user, "nickname"),
                    "birth", age(user), "sex", State.getInt(user, "sex"));
        });
        page.addProperty("status", waiting.isEmpty() ? 0 : 1);
        return page;
    }

    /** A pending request of this type in a family the caller is the patriarch of. */
    private static JsonObject reply(JsonObject state, Backend.Call call, String type) {
        JsonObject request = State.find(state, "guild_requests", "id", call.param("id"));
        if (request == null || !State.getString(request, "type").equals(type)) throw new Backend.Refusal(305, "申请不存在");
        ownGuild(state, call, State.getInt(request, "guild_id"));
        if (State.getInt(request, "state") != 0) throw new Backend.Refusal(305, "该申请已处理");
        return request;
    }

    private static int nextId(JsonObject state, String list) {
        int max = 0;
        for (JsonElement item : State.list(state, list)) max = Math.max(max, State.getInt(item.getAsJsonObject(), "id"));
        return max + 1;
    }

    private static String idCard(JsonObject user) {
        return user != null && user.has("real_auth") ? State.getString(user.getAsJsonObject("real_auth"), "id_card") : "";
    }

    /** Age in years from the profile's birthday (yyyy-MM-dd); 0 when it has none. */
    private static int age(JsonObject user) {
        String birthday = user == null ? "" : State.getString(user, "birth");
        try {
            LocalDate born = LocalDate.parse(birthday);
            return Period.between(born, LocalDate.now(Backend.clock)).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private interface Row {
        JsonObject of(JsonObject item);
    }

    /** One page of a list in the app's {"pageinfo":{current,last},"list":[...]} form. */
    private static JsonObject page(List<JsonObject> items, int page, Row row) {
        int last = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            list.add(row.of(items.get(i)));
        }
        return obj("pageinfo", obj("current", page, "last", last), "list", list);
    }
}
