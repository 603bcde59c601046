package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the stand-in backend: the routes of the home page and room lists. Rooms live in
 * the seed's "rooms" list: room_id, room_name, user_id (owner), channel_id, room_type (1 personal,
 * 2 guild), label, cover_url, backimg_url, pwd, heat, note, wheat_users (on mic, seat order),
 * online (user ids in the room) and closed (1: not listed). Entering, leaving and the room screen
 * are RoomRoutes'; "areas" keeps where each user's phone was last reported (lat, lng); the
 * profiles (signature, birth date, voice) are the users' and MeRoutes'.
 */
final class HomeRoutes {

    private static final int PAGE_SIZE = 10;
    /** cp/report's greeting and the daily matches, without and with a complete profile. */
    private static final int CP_LIMIT = 5;
    private static final int CP_LIMIT_COMPLETE = 30;
    /** The profile fields a CP card (CpListModel) shows. */
    private static final String[] CARD_KEYS = {"user_id", "number", "nickname", "avatar", "sex", "autograph", "voice_sign",
            "voice_time", "img_list", "personality"};

    private HomeRoutes() {
    }

    static void register(Backend b) {
        JsonObject state = b.state;

        b.route("room/hot_room", call -> {
            call.user();
            return roomPage(state, call, room -> true);
        });

        b.route("room/room_list", call -> {
            call.user();
            int channel = call.intParam("channel_id", 0);
            return roomPage(state, call, room -> State.getInt(room, "channel_id") == channel);
        });

        b.route("room/nomal_room", call -> {
            call.user();
            return roomPage(state, call, room -> State.getInt(room, "room_type") == 1);
        });

        b.route("user/my_collect", call -> {
            JsonArray collected = idList(map(state, "room_collects"), call.user());
            return roomPage(state, call, room -> collected.contains(room.get("room_id")));
        });

        b.route("system/search", call -> {
            call.user();
            String keywords = call.param("keywords").trim();
            if (keywords.isEmpty()) throw new Backend.Refusal(305, "请输入搜索内容");
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement item : State.list(state, "users")) {
                JsonObject user = item.getAsJsonObject();
                if (State.getString(user, "nickname").contains(keywords) || State.getString(user, "user_id").equals(keywords)) {
                    users.add(obj("user_id", State.getInt(user, "user_id"), "nickname", State.getString(user, "nickname"),
                            "avatar", State.getString(user, "avatar")));
                }
            }
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject room : openRooms(state)) {
                if (State.getString(room, "room_name").contains(keywords) || State.getString(room, "room_id").equals(keywords)) {
                    rooms.add(obj("room_id", State.getInt(room, "room_id"), "room_name", State.getString(room, "room_name"),
                            "cover_url", State.getString(room, "cover_url")));
                }
            }
            // A first search (no type) fills both lists; a further page of one kind (type 0 users,
            // 1 rooms) fills "list", and the friend search reads its users from user_list.
            int page = Math.max(1, call.intParam("page", 1));
            String type = call.param("type");
            List<JsonObject> found = "1".equals(type) ? rooms : users;
            int total = type.isEmpty() ? Math.max(users.size(), rooms.size()) : found.size();
            return obj("list", page(found, page), "user_list", page(users, page), "room_list", page(rooms, page),
                    "pageinfo", pageInfo(page, total));
        });

        b.route("room/create_room", call -> {
            JsonObject user = call.user();
            String name = call.param("name").trim();
            if (name.isEmpty()) throw new Backend.Refusal(305, "请输入房间名称");
            if (State.getInt(user, "is_real_name") != 1) throw new Backend.Refusal(305, "请先完成实名认证");
            JsonObject channel = State.find(state, "channels", "id", call.param("channel_id"));
            if (channel == null) throw new Backend.Refusal(305, "请选择房间类型");
            int userId = State.getInt(user, "user_id");
            // One personal room per user: creating again renames and re-files the existing one.
            JsonObject room = null;
            for (JsonObject each : rooms(state)) {
                if (State.getInt(each, "user_id") == userId && State.getInt(each, "room_type") == 1) room = each;
            }
            if (room == null) {
                int id = 20001;
                for (JsonObject each : rooms(state)) id = Math.max(id, State.getInt(each, "room_id") + 1);
                room = obj("room_id", id, "user_id", userId, "room_type", 1, "cover_url", State.getString(user, "avatar"),
                        "backimg_url", "{base}files/room_bg_1.png", "pwd", "", "heat", 0, "note", "",
                        "wheat_users", new JsonArray(), "online", new JsonArray());
                State.list(state, "rooms").add(room);
            }
            room.addProperty("room_name", name);
            room.addProperty("channel_id", State.getInt(channel, "id"));
            room.addProperty("label", State.getString(channel, "name"));
            room.addProperty("closed", 0);
            return RoomRoutes.enter(state, room, userId);
        });

        b.route("rank/index_rank", call -> {
            JsonObject user = call.user();
            int type = call.intParam("type", 0);
            String kind = type >= 5 ? "wealth" : "charm";
            String period = type == 6 || type == 2 ? "day" : type == 5 || type == 1 ? "week" : "month";
            JsonObject scores = map(map(map(state, "rank_scores"), kind), period);
            List<String> ids = new ArrayList<>(scores.keySet());
            ids.sort(Comparator.comparingLong((String id) -> scores.get(id).getAsLong()).reversed());
            ids = ids.subList(0, Math.min(20, ids.size()));
            JsonArray list = new JsonArray();
            for (String id : ids) list.add(rankEntry(state, Integer.parseInt(id), scores.get(id).getAsLong()));
            String me = State.getString(user, "user_id");
            long mine = scores.has(me) ? scores.get(me).getAsLong() : 0;
            int rank = ids.indexOf(me) + 1;
            // The gap to the place above, or to the last place on the list.
            long above = rank > 1 ? scores.get(ids.get(rank - 2)).getAsLong()
                    : rank == 0 && !ids.isEmpty() ? scores.get(ids.get(ids.size() - 1)).getAsLong() : mine;
            JsonObject last = map(map(map(state, "rank_last"), kind), period);
            return obj("list", list,
                    "user_info", obj("avatar", State.getString(user, "avatar"), "nickname", State.getString(user, "nickname"),
                            "total_num", mine, "rank", rank, "shang", Math.max(0, above - mine + (rank == 1 ? 0 : 1))),
                    "last_info", last.has("user_id") ? rankEntry(state, State.getInt(last, "user_id"), last.get("total_num").getAsLong()) : null);
        });

        b.route("system/report_area", call -> {
            JsonObject user = call.user();
            map(state, "areas").add(State.getString(user, "user_id"), obj("lat", Double.parseDouble(call.required("lat", "定位失败")),
                    "lng", Double.parseDouble(call.required("lng", "定位失败"))));
            return obj();
        });

        b.route("user/nearby_list", call -> {
            JsonObject user = call.user();
            int sex = call.intParam("sex", 0);
            JsonObject areas = map(state, "areas");
            JsonObject mine = areas.has(State.getString(user, "user_id")) ? areas.getAsJsonObject(State.getString(user, "user_id")) : null;
            List<JsonObject> people = new ArrayList<>();
            for (JsonElement item : State.list(state, "users")) {
                JsonObject other = item.getAsJsonObject();
                String id = State.getString(other, "user_id");
                if (id.equals(State.getString(user, "user_id")) || !areas.has(id)) continue;
                if (sex != 0 && State.getInt(other, "sex") != sex) continue;
                JsonObject area = areas.getAsJsonObject(id);
                JsonObject room = roomOf(state, other);
                people.add(obj("user_id", State.getInt(other, "user_id"), "avatar", State.getString(other, "avatar"),
                        "nickname", State.getString(other, "nickname"), "sex", State.getInt(other, "sex"),
                        "age", age(other), "autograph", State.getString(other, "autograph"),
                        "distance", mine == null ? "" : String.format("%.1f", km(mine, area)),
                        "medal_url", "", "noble_img", "",
                        "enter_room", room == null ? 0 : State.getInt(room, "room_id"),
                        "enter_room_name", room == null ? "" : State.getString(room, "room_name")));
            }
            if (mine != null) people.sort(Comparator.comparingDouble(p -> Double.parseDouble(State.getString(p, "distance"))));
            int page = Math.max(1, call.intParam("page", 1));
            return obj("list", page(people, page), "pageinfo", pageInfo(page, people.size()));
        });

        // The CP cards of the heart match and the dating page: users not yet shown to the
        // user today, as their profiles show them, less blocked ones; those who set a dating purpose
        // come first. num is the daily limit, hua_num the matches used.
        b.route("cp/list", call -> {
            JsonObject user = call.user();
            JsonObject day = cpDay(state, user);
            int sex = call.intParam("sex", 0);
            JsonArray shown = day.getAsJsonArray("shown");
            List<JsonObject> profiles = new ArrayList<>();
            for (JsonElement item : State.list(state, "users")) {
                JsonObject other = item.getAsJsonObject();
                if (other.get("user_id").equals(user.get("user_id")) || shown.contains(other.get("user_id"))) continue;
                if (sex != 0 && State.getInt(other, "sex") != sex) continue;
                if (PostRoutes.blocked(state, user, other)) continue;
                profiles.add(MeRoutes.profile(state, other, user));
            }
            profiles.sort(Comparator.comparingInt(profile -> State.getInt(profile, "cp_aim") > 0 ? 0 : 1));
            JsonArray list = new JsonArray();
            for (JsonObject profile : profiles) {
                shown.add(profile.get("user_id"));
                JsonObject card = new JsonObject();
                for (String key : CARD_KEYS) card.add(key, profile.get(key));
                list.add(card);
            }
            boolean complete = complete(state, user);
            return obj("list", list, "num", complete ? CP_LIMIT_COMPLETE : CP_LIMIT,
                    "hua_num", day.getAsJsonArray("reported").size() + State.getInt(day, "used"), "is_cp", complete ? 1 : 0);
        });

        b.route("cp/report", call -> {
            JsonObject user = call.user();
            JsonObject other = State.userById(state, call.intParam("user_id", 0));
            if (other == null) throw new Backend.Refusal(305, "用户不存在");
            JsonObject day = cpDay(state, user);
            int limit = complete(state, user) ? CP_LIMIT_COMPLETE : CP_LIMIT;
            if (day.getAsJsonArray("reported").size() + State.getInt(day, "used") >= limit) {
                throw new Backend.Refusal(305, "今日匹配次数已用完(" + limit + ")");
            }
            day.getAsJsonArray("reported").add(other.get("user_id"));
            return obj("greet", State.getString(map(state, "cp"), "greet"));
        });
    }

    // ---- rooms

    private static List<JsonObject> rooms(JsonObject state) {
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement item : State.list(state, "rooms")) {
            JsonObject room = item.getAsJsonObject();
            if (!room.has("wheat_users")) room.add("wheat_users", new JsonArray());
            if (!room.has("online")) room.add("online", new JsonArray());
            rooms.add(room);
        }
        return rooms;
    }

    private static List<JsonObject> openRooms(JsonObject state) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject room : rooms(state)) {
            if (State.getInt(room, "closed") != 1) open.add(room);
        }
        return open;
    }

    /** The open room this user is in, or null. */
    private static JsonObject roomOf(JsonObject state, JsonObject user) {
        for (JsonObject room : openRooms(state)) {
            if (room.getAsJsonArray("online").contains(user.get("user_id"))) return room;
        }
        return null;
    }

    /** One page of rooms (RoomListModel), hottest first. */
    private static JsonObject roomPage(JsonObject state, Backend.Call call, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : openRooms(state)) {
            if (!filter.test(room)) continue;
            JsonObject owner = State.userById(state, State.getInt(room, "user_id"));
            JsonArray wheat = new JsonArray();
            for (JsonElement id : room.getAsJsonArray("wheat_users")) {
                wheat.add(obj("avatar", State.getString(State.userById(state, id.getAsInt()), "avatar")));
            }
            list.add(obj("room_id", State.getInt(room, "room_id"), "room_name", State.getString(room, "room_name"),
                    "cover_url", State.getString(room, "cover_url"), "heat", State.getInt(room, "heat"),
                    "label", State.getString(room, "label"), "room_type", State.getInt(room, "room_type"),
                    "nickname", State.getString(owner, "nickname"), "avatar", State.getString(owner, "avatar"),
                    "wheat_list", wheat));
        }
        list.sort(Comparator.comparingInt((JsonObject r) -> State.getInt(r, "heat")).reversed());
        int page = Math.max(1, call.intParam("page", 1));
        return obj("list", page(list, page), "pageinfo", pageInfo(page, list.size()));
    }

    // ---- ranks, nearby, cp

    private static JsonObject rankEntry(JsonObject state, int userId, long total) {
        JsonObject user = State.userById(state, userId);
        return obj("user_id", userId, "nickname", State.getString(user, "nickname"), "avatar", State.getString(user, "avatar"),
                "sex", State.getInt(user, "sex"), "level_img", "", "total_num", total);
    }

    /** Age in years from the user's "yyyy-MM-dd" birth date; 0 without one. */
    private static int age(JsonObject user) {
        String birthday = State.getString(user, "birth");
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) return 0;
        return java.time.Period.between(LocalDate.parse(birthday), LocalDate.now(Backend.clock)).getYears();
    }

    private static double km(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("lat").getAsDouble());
        double lat2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.get("lng").getAsDouble() - a.get("lng").getAsDouble());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** A complete dating profile (signature and voice sign) raises the daily matches. */
    private static boolean complete(JsonObject state, JsonObject user) {
        JsonObject profile = MeRoutes.profile(state, user, null);
        return !State.getString(profile, "autograph").isEmpty() && !State.getString(profile, "voice_sign").isEmpty();
    }

    /** Today's cards shown to the user and the users reported; "used" counts matches seeded as spent. */
    private static JsonObject cpDay(JsonObject state, JsonObject user) {
        JsonObject days = map(state, "cp_days");
        String id = State.getString(user, "user_id");
        if (!days.has(id)) days.add(id, obj());
        JsonObject day = days.getAsJsonObject(id);
        if (!day.has("shown")) day.add("shown", new JsonArray());
        if (!day.has("reported")) day.add("reported", new JsonArray());
        return day;
    }

    // ---- helpers

    private static JsonObject map(JsonObject parent, String name) {
        if (!parent.has(name) || !parent.get(name).isJsonObject()) parent.add(name, new JsonObject());
        return parent.getAsJsonObject(name);
    }

    /** The user's list of ids in a map keyed by user id. */
    private static JsonArray idList(JsonObject byUser, JsonObject user) {
        String id = State.getString(user, "user_id");
        if (!byUser.has(id)) byUser.add(id, new JsonArray());
        return byUser.getAsJsonArray(id);
    }

    private static JsonArray page(List<JsonObject> all, int page) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) out.add(all.get(i));
        return out;
    }

    private static JsonObject pageInfo(int page, int total) {
        return obj("current", page, "last", Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE));
    }
}
