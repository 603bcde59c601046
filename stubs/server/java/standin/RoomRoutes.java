package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Part of the stand-in backend: the routes inside a room. A room's own data is in
 * "rooms" (as the home lists read it: name, cover, owner, password, note, background, who is in
 * it ("online") and who sits on the seats ("wheat_users", kept in step with the seats here)); what
 * goes on inside it (seats, mic queue, admins, switches, kick-outs, operation log, rewards) is in
 * "room_states", keyed by room_id. Collected rooms are "room_collects" (user id -> room ids); the
 * user's coins are the wallet's ("wallets"); chat messages are masked by "banned_words". What the
 * room's apps learn from the server (the mic queue's length, a user's leaving) is pushed into the
 * room's IM group as a text message from the IM admin account.
 */
final class RoomRoutes {

    private static final int SEATS = 8;
    /** Kick-out durations in seconds, by the 1-based "time" the app sends. */
    private static final long[] KICK_SECONDS = {600, 3600, 86400, 7 * 86400, 30 * 86400};
    private static final String[] KICK_NAMES = {"10分钟", "60分钟", "24小时", "7天", "30天"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private RoomRoutes() {
    }

    static void register(Backend b) {
        JsonObject state = b.state;
        // A seeded reward's time of 0 or less is that many seconds before the backend's start.
        for (Map.Entry<String, JsonElement> rs : state.getAsJsonObject("room_states").entrySet()) {
            for (JsonElement reward : rs.getValue().getAsJsonObject().getAsJsonArray("rewards")) {
                long time = reward.getAsJsonObject().get("time").getAsLong();
                if (time <= 0) reward.getAsJsonObject().addProperty("time", now() + time);
            }
        }

        b.route("room/join_room", call -> {
            JsonObject user = call.user();
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            int userId = id(user);
            JsonObject kick = activeKick(rs, userId);
            if (kick != null) {
                throw new Backend.Refusal(305, "你已被踢出该房间，" + kick.get("expire_time").getAsString() + "后可再进入");
            }
            String pwd = State.getString(room, "pwd");
            if (!pwd.isEmpty() && role(room, rs, userId) != 2 && !pwd.equals(call.param("password"))) {
                throw new Backend.Refusal(305, call.param("password").isEmpty() ? "该房间已上锁，请输入房间密码" : "房间密码错误");
            }
            return enter(state, room, userId);
        });

        b.route("agora/token", call -> {
            JsonObject user = call.user();
            JsonObject room = room(state, call);
            if (!hasId(online(room), id(user))) throw new Backend.Refusal(305, "您已不在该房间");
            return obj("room_id", String.valueOf(id(room, "room_id")), "agora_token", agoraToken(room, id(user)),
                    "backimg_url", State.getString(room, "backimg_url"));
        });

        b.route("room/detail", call -> {
            JsonObject user = call.user();
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            int owner = id(room, "user_id");
            JsonObject ownerUser = State.userById(state, owner);
            JsonObject host = rs.getAsJsonObject("host");
            JsonObject info = obj("number", 0, "room_id", id(room, "room_id"),
                    "room_name", State.getString(room, "room_name"),
                    "apply_count", rs.getAsJsonArray("queue").size(),
                    "backimg_url", State.getString(room, "backimg_url"),
                    "wheat_type", State.getInt(rs, "wheat_type"),
                    "heat", State.getInt(room, "heat"),
                    "charm_status", State.getInt(rs, "charm_status"),
                    "room_type", State.getInt(room, "room_type"),
                    "template", 0,
                    "backimg_list", State.list(state, "room_backgrounds"),
                    "online_user_num", online(room).size(),
                    "pwd", State.getString(room, "pwd"),
                    "is_close_screen", State.getInt(rs, "is_close_screen"),
                    "cover_url", State.getString(room, "cover_url"),
                    "note", State.getString(room, "note"),
                    "channel_id", State.getInt(room, "channel_id"));
            JsonObject hostInfo = obj("user_id", owner,
                    "nickname", State.getString(ownerUser, "nickname"),
                    "avatar", State.getString(ownerUser, "avatar"),
                    "is_charm_status", State.getInt(host, "is_charm_status"),
                    "charm", State.getInt(host, "charm"),
                    "seat_url", "",
                    "is_wheat_fashen", 1,
                    "state", hasId(online(room), owner) ? 1 : 0);
            JsonArray wheatList = new JsonArray();
            long now = now();
            for (JsonElement element : seats(rs)) {
                JsonObject seat = element.getAsJsonObject();
                int seated = State.getInt(seat, "user_id");
                long end = seat.has("down_time") ? seat.get("down_time").getAsLong() : 0;
                JsonObject item = obj("wheat", State.getInt(seat, "wheat"),
                        "is_wheat_lock", State.getInt(seat, "is_wheat_lock"),
                        "is_wheat_fashen", State.getInt(seat, "is_wheat_fashen"),
                        "is_user", seated > 0 ? 1 : 0,
                        "charm", State.getInt(seat, "charm"),
                        "wheat_down_time", end > now ? end : 0,
                        "is_charm_status", State.getInt(seat, "is_charm_status"));
                if (seated > 0) item.add("user_info", userInfo(state, room, rs, State.userById(state, seated)));
                wheatList.add(item);
            }
            JsonObject me = userInfo(state, room, rs, user);
            me.addProperty("is_collect", hasId(collected(state, id(user)), id(room, "room_id")) ? 1 : 0);
            me.addProperty("coin", State.getInt(WalletRoutes.wallet(state, user), "coin"));
            return obj("room_info", info, "host_info", hostInfo, "user_info", me, "wheat_list", wheatList);
        });

        // The room screen's banners (type 1: games and events, and the room's running 全麦加群 activity)
        // and the host's earnings list (type 100: who gave the host how much).
        b.route("banner/get_list", call -> {
            String type = call.param("type");
            if ("1".equals(type)) {
                room(state, call);
                return obj("list", State.list(state, "room_banners"), "activity_list", GiftRoutes.activityList(state, call.param("room_id")));
            }
            if ("100".equals(type)) {
                JsonObject room = room(state, call);
                JsonObject rs = roomState(state, room);
                JsonObject totals = new JsonObject();
                for (JsonElement element : rs.getAsJsonArray("rewards")) {
                    JsonObject reward = element.getAsJsonObject();
                    if (State.getInt(reward, "to_user_id") != id(room, "user_id")) continue;
                    String from = String.valueOf(State.getInt(reward, "from_user_id"));
                    totals.addProperty(from, (totals.has(from) ? totals.get(from).getAsLong() : 0) + reward.get("total").getAsLong());
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonElement> entry : totals.entrySet()) {
                    JsonObject giver = State.userById(state, Integer.parseInt(entry.getKey()));
                    list.add(obj("user_id", id(giver), "nickname", State.getString(giver, "nickname"), "exp", entry.getValue()));
                }
                return list;
            }
            // Other types (0: the home carousel) as the home lists keep them.
            JsonArray list = new JsonArray();
            for (JsonElement banner : State.list(state, "banners")) {
                if (State.getString(banner.getAsJsonObject(), "type").equals(type)
                        && State.getString(banner.getAsJsonObject(), "area").equals(call.param("area"))) list.add(banner);
            }
            return list;
        });

        b.route("gift/list", call -> obj("list", State.list(state, "gifts")));

        b.route("redpakg/list", call -> {
            call.user();
            String roomId = call.param("room_id");
            JsonArray list = new JsonArray();
            for (JsonElement element : State.list(state, "red_packets")) {
                JsonObject packet = element.getAsJsonObject();
                if (State.getString(packet, "room_id").equals(roomId) && State.getInt(packet, "remain_num") > 0) list.add(packet);
            }
            return obj("list", list);
        });

        b.route("system/group_msg_send", call -> {
            call.user();
            String content = call.param("content");
            if (content.trim().isEmpty()) throw new Backend.Refusal(305, "请输入内容");
            for (JsonElement word : State.list(state, "banned_words")) {
                String w = word.getAsString();
                content = content.replace(w, stars(w.length()));
            }
            return obj("content", content);
        });

        b.route("room/user_list", call -> {
            call.user();
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            String keywords = call.param("keywords").trim();
            JsonArray all = new JsonArray();
            for (JsonElement element : online(room)) {
                JsonObject user = State.userById(state, element.getAsInt());
                if (user == null) continue;
                if (!keywords.isEmpty() && !State.getString(user, "nickname").contains(keywords)
                        && !String.valueOf(id(user)).equals(keywords)) continue;
                all.add(listedUser(room, rs, user));
            }
            return page(all, call.intParam("page", 1));
        });

        // Room rankings from the gifts given in the room: wealth (6 day, 5 week, 7 month) ranks
        // the givers, income (2 day, 1 week, 3 month) the receivers.
        b.route("rank/room_rank", call -> {
            call.user();
            JsonObject rs = roomState(state, room(state, call));
            int type = call.intParam("type", 6);
            boolean wealth = type >= 5;
            long days = type == 6 || type == 2 ? 1 : type == 5 || type == 1 ? 7 : 30;
            long since = now() - days * 86400;
            JsonObject totals = new JsonObject();
            for (JsonElement element : rs.getAsJsonArray("rewards")) {
                JsonObject reward = element.getAsJsonObject();
                if (reward.get("time").getAsLong() < since) continue;
                String key = String.valueOf(State.getInt(reward, wealth ? "from_user_id" : "to_user_id"));
                totals.addProperty(key, (totals.has(key) ? totals.get(key).getAsLong() : 0) + reward.get("total").getAsLong());
            }
            JsonArray list = new JsonArray();
            totals.entrySet().stream()
                    .sorted((x, y) -> Long.compare(y.getValue().getAsLong(), x.getValue().getAsLong()))
                    .forEach(entry -> {
                        JsonObject user = State.userById(state, Integer.parseInt(entry.getKey()));
                        list.add(obj("user_id", id(user), "number", 0, "avatar", State.getString(user, "avatar"),
                                "nickname", State.getString(user, "nickname"), "sex", State.getInt(user, "sex"),
                                "level_img", "", "total_num", entry.getValue()));
                    });
            return obj("list", list);
        });

        b.route("room/close", call -> {
            JsonObject user = call.user();
            leaveRoom(state, room(state, call), id(user));
            return obj();
        });

        // ---- seats

        b.route("room/wheat", call -> {
            JsonObject user = call.user();
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            int way = call.intParam("way", -1);
            if (way == 0) {
                if (!leaveSeat(rs, id(user))) throw new Backend.Refusal(305, "您当前不在麦上");
                syncSeats(room, rs);
                return obj();
            }
            JsonObject seat = seat(rs, way);
            if (State.getInt(seat, "is_wheat_lock") == 1) throw new Backend.Refusal(305, "该麦位已被锁");
            if (State.getInt(seat, "user_id") == id(user)) return obj();
            if (State.getInt(seat, "user_id") > 0) throw new Backend.Refusal(305, "该麦位已有人");
            if (seatOf(rs, id(user)) == 0 && State.getInt(rs, "wheat_type") == 1 && role(room, rs, id(user)) == 0) {
                throw new Backend.Refusal(305, "请先申请上麦");
            }
            leaveSeat(rs, id(user));
            if (leaveQueue(rs, id(user))) queueChanged(state, room, rs);
            seat.addProperty("user_id", id(user));
            syncSeats(room, rs);
            return obj();
        });

        b.route("room/chat_apply", call -> {
            JsonObject user = call.user();
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            if ("1".equals(call.param("type"))) {
                if (seatOf(rs, id(user)) > 0) throw new Backend.Refusal(305, "您已在麦上");
                if (queued(rs, id(user)) != null) throw new Backend.Refusal(305, "您已在排麦队列中");
                rs.getAsJsonArray("queue").add(obj("user_id", id(user), "created_at", LocalDateTime.now(Backend.clock).format(TIME)));
            } else if (!leaveQueue(rs, id(user))) {
                throw new Backend.Refusal(305, "您不在排麦队列中");
            }
            queueChanged(state, room, rs);
            return obj();
        });

        b.route("room/chat_apply_list", call -> {
            JsonObject user = call.user();
            JsonObject rs = roomState(state, room(state, call));
            JsonArray list = new JsonArray();
            for (JsonElement element : rs.getAsJsonArray("queue")) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject queuedUser = State.userById(state, State.getInt(entry, "user_id"));
                list.add(obj("user_id", id(queuedUser), "avatar", State.getString(queuedUser, "avatar"),
                        "nickname", State.getString(queuedUser, "nickname"),
                        "created_at", State.getString(entry, "created_at"), "number", 0));
            }
            return obj("is_apply", queued(rs, id(user)) != null ? 1 : 0, "list", list);
        });

        // An admin puts a user on a seat: from the queue (way 0, the first free seat) or onto the
        // seat picked (抱人上麦).
        b.route("room/chat_audit_apply", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            JsonObject admin = admin(call, room, rs);
            JsonObject target = State.userById(state, call.intParam("user_id", 0));
            if (target == null || !hasId(online(room), id(target))) {
                throw new Backend.Refusal(305, "该用户不在房间内");
            }
            int way = call.intParam("way", 0);
            JsonObject seat = null;
            if (way == 0) {
                for (JsonElement element : seats(rs)) {
                    JsonObject each = element.getAsJsonObject();
                    if (State.getInt(each, "user_id") == 0 && State.getInt(each, "is_wheat_lock") == 0) {
                        seat = each;
                        break;
                    }
                }
                if (seat == null) throw new Backend.Refusal(305, "麦已满");
            } else {
                seat = seat(rs, way);
                if (State.getInt(seat, "is_wheat_lock") == 1) throw new Backend.Refusal(305, "该麦位已被锁");
                if (State.getInt(seat, "user_id") > 0) throw new Backend.Refusal(305, "该麦位已有人");
            }
            leaveSeat(rs, id(target));
            if (leaveQueue(rs, id(target))) queueChanged(state, room, rs);
            seat.addProperty("user_id", id(target));
            syncSeats(room, rs);
            log(rs, admin, "将 " + name(target) + " 抱上" + State.getInt(seat, "wheat") + "号麦");
            return obj("wheat", State.getInt(seat, "wheat"));
        });

        b.route("room/down_mike", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            JsonObject admin = admin(call, room, rs);
            JsonObject target = State.userById(state, call.intParam("user_id", 0));
            if (target == null || !leaveSeat(rs, id(target))) throw new Backend.Refusal(305, "该用户不在麦上");
            syncSeats(room, rs);
            log(rs, admin, "将 " + name(target) + " 抱下麦");
            return obj();
        });

        b.route("room/set_wheat_down_time", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            admin(call, room, rs);
            JsonObject times;
            try {
                times = JsonParser.parseString(call.param("wheat_str")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Backend.Refusal(305, "参数错误");
            }
            for (Map.Entry<String, JsonElement> entry : times.entrySet()) {
                long seconds = entry.getValue().getAsLong();
                if (seconds <= 0) throw new Backend.Refusal(305, "请选择倒计时时间");
                seat(rs, Integer.parseInt(entry.getKey())).addProperty("down_time", now() + seconds);
            }
            return obj();
        });

        b.route("room/cancel_wheat_down_time", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            admin(call, room, rs);
            seat(rs, call.intParam("mic", -1)).remove("down_time");
            return obj();
        });

        b.route("room/lock_mike", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            JsonObject admin = admin(call, room, rs);
            JsonObject seat = seat(rs, call.intParam("way", -1));
            boolean lock = "1".equals(call.param("type"));
            seat.addProperty("is_wheat_lock", lock ? 1 : 0);
            if (lock) seat.addProperty("user_id", 0);
            syncSeats(room, rs);
            log(rs, admin, (lock ? "锁定了" : "解锁了") + State.getInt(seat, "wheat") + "号麦");
            return obj();
        });

        b.route("room/chat_barley", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            JsonObject admin = admin(call, room, rs);
            JsonObject seat = seat(rs, call.intParam("way", -1));
            int status = State.getInt(seat, "is_wheat_fashen") == 1 ? 0 : 1;
            seat.addProperty("is_wheat_fashen", status);
            log(rs, admin, (status == 0 ? "关闭了" : "开启了") + State.getInt(seat, "wheat") + "号麦的麦克风");
            return obj("wheat", State.getInt(seat, "wheat"), "status", status);
        });

        // Gift statistics: way 9 the whole room, 0 the host, otherwise one seat.
        b.route("room/mike_status", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            admin(call, room, rs);
            int on = "1".equals(call.param("type")) ? 1 : 0;
            for (JsonObject target : charmTargets(rs, call.intParam("way", -1))) {
                target.addProperty("is_charm_status", on);
                target.addProperty("charm", 0);
            }
            if (call.intParam("way", -1) == 9) rs.addProperty("charm_status", on);
            return obj();
        });

        b.route("room/clear_mike", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            admin(call, room, rs);
            for (JsonObject target : charmTargets(rs, call.intParam("way", -1))) {
                target.addProperty("charm", 0);
            }
            return obj();
        });

        b.route("room/manager_operate", call -> {
            JsonObject user = call.user();
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            if (id(room, "user_id") != id(user)) throw new Backend.Refusal(305, "只有房主可以设置主持");
            JsonObject target = State.userById(state, call.intParam("user_id", 0));
            if (target == null || id(target) == id(user)) throw new Backend.Refusal(305, "不能对该用户操作");
            JsonArray managers = rs.getAsJsonArray("managers");
            boolean wasManager = hasId(managers, id(target));
            if (wasManager) removeId(managers, id(target));
            else addId(managers, id(target));
            log(rs, user, (wasManager ? "取消了 " : "将 ") + name(target) + (wasManager ? " 的主持" : " 设为主持"));
            return obj("is_manager", wasManager ? 0 : 1);
        });

        b.route("room/kick_out_room", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            JsonObject admin = admin(call, room, rs);
            JsonObject target = State.userById(state, call.intParam("user_id", 0));
            int time = call.intParam("time", 0);
            if (time < 1 || time > KICK_SECONDS.length) throw new Backend.Refusal(305, "请选择踢出时间");
            if (call.param("reason").trim().isEmpty() && call.param("screenshot").isEmpty()) {
                throw new Backend.Refusal(305, "请填写踢出原因或上传截图证明");
            }
            if (target == null || id(target) == id(admin) || role(room, rs, id(target)) >= role(room, rs, id(admin))) {
                throw new Backend.Refusal(305, "不能踢出该用户");
            }
            long expire = now() + KICK_SECONDS[time - 1];
            JsonArray kickouts = rs.getAsJsonArray("kickouts");
            kickouts.add(obj("id", State.nextId(state, "kickout"), "user_id", id(target), "operator_id", id(admin),
                    "reason", call.param("reason"), "screenshot", call.param("screenshot"),
                    "expire", expire, "expire_time", format(expire), "created_at", LocalDateTime.now(Backend.clock).format(TIME)));
            leaveRoom(state, room, id(target));
            log(rs, admin, "将 " + name(target) + " 踢出房间" + KICK_NAMES[time - 1]);
            return obj();
        });

        // ---- the room's own settings

        b.route("room/update", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            JsonObject admin = admin(call, room, rs);
            if (call.params.containsKey("name")) {
                String name = call.param("name").trim();
                if (name.isEmpty()) throw new Backend.Refusal(305, "请输入房间名称");
                if (name.length() > 20) throw new Backend.Refusal(305, "房间名称不能超过20个字");
            }
            if (call.params.containsKey("pwd") && !call.param("pwd").isEmpty() && !call.param("pwd").matches("\\d{4}")) {
                throw new Backend.Refusal(305, "请输入4位数密码");
            }
            if (call.param("note").length() > 300) throw new Backend.Refusal(305, "公告不能超过300个字");
            if (call.params.containsKey("wheat_type")) {
                int wheatType = "0".equals(call.param("wheat_type")) ? 0 : 1;
                rs.addProperty("wheat_type", wheatType);
                log(rs, admin, wheatType == 0 ? "开启了自由上下麦" : "关闭了自由上下麦");
            }
            if (call.params.containsKey("name")) room.addProperty("room_name", call.param("name").trim());
            if (call.params.containsKey("channel_id")) {
                JsonObject channel = State.find(state, "channels", "id", call.param("channel_id"));
                room.addProperty("channel_id", call.intParam("channel_id", 0));
                if (channel != null) room.addProperty("label", State.getString(channel, "name"));
            }
            for (String key : new String[]{"cover_url", "note", "pwd", "backimg_url"}) {
                if (call.params.containsKey(key)) room.addProperty(key, call.param(key));
            }
            if (call.params.containsKey("name")) log(rs, admin, "修改了房间信息");
            return obj();
        });

        b.route("room/close_screen", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            JsonObject admin = admin(call, room, rs);
            int closed = "1".equals(call.param("type")) ? 1 : 0;
            rs.addProperty("is_close_screen", closed);
            log(rs, admin, closed == 1 ? "关闭了公屏" : "开启了公屏");
            return obj();
        });

        // ---- room management: admins, bans, rewards, income, operation log

        b.route("room/manager_list", call -> {
            call.user();
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            JsonArray all = new JsonArray();
            for (JsonElement element : rs.getAsJsonArray("managers")) {
                JsonObject user = State.userById(state, element.getAsInt());
                if (user != null) all.add(listedUser(room, rs, user));
            }
            return page(all, 1);
        });

        b.route("room/kickout_log", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            admin(call, room, rs);
            JsonArray all = new JsonArray();
            for (JsonElement element : rs.getAsJsonArray("kickouts")) {
                JsonObject kick = element.getAsJsonObject();
                if (kick.get("expire").getAsLong() <= now()) continue;
                JsonObject user = State.userById(state, State.getInt(kick, "user_id"));
                all.add(obj("id", State.getInt(kick, "id"), "out_user_id", id(user), "out_avatar", State.getString(user, "avatar"),
                        "out_nickname", name(user), "expire_time", State.getString(kick, "expire_time")));
            }
            return page(all, call.intParam("page", 1));
        });

        b.route("room/remove_kickout", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            JsonObject admin = admin(call, room, rs);
            JsonArray kickouts = rs.getAsJsonArray("kickouts");
            for (int i = 0; i < kickouts.size(); i++) {
                JsonObject kick = kickouts.get(i).getAsJsonObject();
                if (State.getInt(kick, "id") != call.intParam("id", 0)) continue;
                kickouts.remove(i);
                log(rs, admin, "解除了 " + name(State.userById(state, State.getInt(kick, "user_id"))) + " 的封禁");
                return obj();
            }
            throw new Backend.Refusal(305, "该记录不存在");
        });

        // Rewards are the gifts given in the room: from_user_id, to_user_id, gift_name, icon,
        // price, number, total (coins) and time (epoch seconds).
        b.route("room/reward_log", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            admin(call, room, rs);
            JsonArray all = new JsonArray();
            for (JsonObject reward : newestFirst(rs.getAsJsonArray("rewards"))) {
                all.add(obj("icon", State.getString(reward, "icon"),
                        "give_nickname", name(State.userById(state, State.getInt(reward, "from_user_id"))),
                        "collect_nickname", name(State.userById(state, State.getInt(reward, "to_user_id"))),
                        "gift_name", State.getString(reward, "gift_name"), "price", State.getInt(reward, "price"),
                        "number", State.getInt(reward, "number"), "created_at", format(reward.get("time").getAsLong())));
            }
            return page(all, call.intParam("page", 1));
        });

        // The room's income: the rewards' coins by day (newest first), and a day's by hour.
        b.route("room/income", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            admin(call, room, rs);
            Map<String, Long> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            long total = 0;
            for (JsonElement element : rs.getAsJsonArray("rewards")) {
                JsonObject reward = element.getAsJsonObject();
                long coins = reward.get("total").getAsLong();
                days.merge(format(reward.get("time").getAsLong()).substring(0, 10), coins, Long::sum);
                total += coins;
            }
            JsonArray all = new JsonArray();
            days.forEach((day, coins) -> all.add(obj("day", day, "total", String.valueOf(coins))));
            JsonObject answer = page(all, call.intParam("page", 1));
            answer.addProperty("total", String.valueOf(total));
            return answer;
        });

        b.route("room/income_day", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            admin(call, room, rs);
            Map<String, Long> hours = new java.util.TreeMap<>();
            for (JsonElement element : rs.getAsJsonArray("rewards")) {
                JsonObject reward = element.getAsJsonObject();
                String time = format(reward.get("time").getAsLong());
                if (!time.startsWith(call.param("day"))) continue;
                hours.merge(time.substring(11, 13) + ":00", reward.get("total").getAsLong(), Long::sum);
            }
            JsonArray list = new JsonArray();
            hours.forEach((hour, coins) -> list.add(obj("day", call.param("day"), "hour", hour, "total", String.valueOf(coins))));
            return obj("list", list);
        });

        b.route("room/operate_log", call -> {
            JsonObject room = room(state, call);
            JsonObject rs = roomState(state, room);
            admin(call, room, rs);
            JsonArray all = new JsonArray();
            JsonArray logs = rs.getAsJsonArray("logs");
            for (int i = logs.size() - 1; i >= 0; i--) all.add(logs.get(i));
            return page(all, call.intParam("page", 1));
        });

        // ---- user card

        b.route("user/look_card", call -> {
            JsonObject me = call.user();
            JsonObject user = State.userById(state, call.intParam("user_id", 0));
            if (user == null) throw new Backend.Refusal(305, "用户不存在");
            int fans = 0;
            boolean following = false;
            if (state.has("follows")) {
                for (Map.Entry<String, JsonElement> entry : state.getAsJsonObject("follows").entrySet()) {
                    if (!hasId(entry.getValue().getAsJsonArray(), id(user))) continue;
                    fans++;
                    if (entry.getKey().equals(String.valueOf(id(me)))) following = true;
                }
            }
            return obj("user_id", id(user), "number", 0, "lh", 0, "avatar", State.getString(user, "avatar"),
                    "nickname", name(user), "fan_count", fans, "age", State.getInt(user, "age"), "sex", State.getInt(user, "sex"),
                    "medal_url", "", "noble_img", "", "is_follow", following ? 1 : 0);
        });

        // ---- music library: the catalogue "music", each user's library "user_music"

        b.route("music/user_music", call -> {
            JsonArray mine = library(state, id(call.user()));
            JsonArray list = new JsonArray();
            for (JsonElement song : State.list(state, "music")) {
                if (hasId(mine, State.getInt(song.getAsJsonObject(), "id"))) list.add(song(song.getAsJsonObject(), 1));
            }
            return list;
        });

        b.route("music/music_list", call -> {
            JsonArray mine = library(state, id(call.user()));
            String name = call.param("name").trim();
            JsonArray list = new JsonArray();
            for (JsonElement song : State.list(state, "music")) {
                JsonObject each = song.getAsJsonObject();
                if (!State.getString(each, "name").contains(name)) continue;
                list.add(song(each, hasId(mine, State.getInt(each, "id")) ? 1 : 0));
            }
            return list;
        });

        // Adds the song to the user's library, or takes it out; the last one stays.
        b.route("music/modify_music", call -> {
            JsonArray mine = library(state, id(call.user()));
            int musicId = call.intParam("music_id", 0);
            if (State.find(state, "music", "id", String.valueOf(musicId)) == null) throw new Backend.Refusal(305, "歌曲不存在");
            if (!hasId(mine, musicId)) {
                mine.add(musicId);
                return obj("status", 1);
            }
            if (mine.size() == 1) throw new Backend.Refusal(305, "至少要保留一首歌");
            removeId(mine, musicId);
            return obj("status", 0);
        });

        // The owner dissolves a guild room (关闭房间): it leaves the lists and everyone is out.
        b.route("room/sociaty_close", call -> {
            JsonObject user = call.user();
            JsonObject room = room(state, call);
            if (id(room, "user_id") != id(user)) throw new Backend.Refusal(305, "只有房主可以关闭房间");
            for (JsonElement element : online(room).deepCopy()) leaveRoom(state, room, element.getAsInt());
            room.addProperty("closed", 1);
            V2TIMManager.getInstance().restDestroyGroup(State.getString(state.getAsJsonObject("im_config"), "prefix") + id(room, "room_id"));
            return obj();
        });
    }

    private static JsonObject listedUser(JsonObject room, JsonObject rs, JsonObject user) {
        return obj("user_id", id(user), "number", 0, "avatar", State.getString(user, "avatar"),
                "nickname", name(user), "sex", State.getInt(user, "sex"),
                "medal_url", "", "is_manager", role(room, rs, id(user)), "wheat", seatOf(rs, id(user)));
    }

    private static java.util.List<JsonObject> newestFirst(JsonArray items) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement element : items) list.add(0, element.getAsJsonObject());
        return list;
    }

    private static JsonArray library(JsonObject state, int userId) {
        if (!state.has("user_music")) state.add("user_music", new JsonObject());
        JsonObject all = state.getAsJsonObject("user_music");
        if (!all.has(String.valueOf(userId))) all.add(String.valueOf(userId), new JsonArray());
        return all.getAsJsonArray(String.valueOf(userId));
    }

    private static JsonObject song(JsonObject song, int status) {
        return obj("id", State.getInt(song, "id"), "name", State.getString(song, "name"), "url", State.getString(song, "url"), "status", status);
    }

    // ---- lookups

    private static JsonObject room(JsonObject state, Backend.Call call) {
        JsonObject room = State.find(state, "rooms", "room_id", call.param("room_id"));
        if (room == null || State.getInt(room, "closed") == 1) throw new Backend.Refusal(305, "房间不存在");
        return room;
    }

    /**
     * The user enters the room (room/join_room, and room/create_room for a new room), leaving any
     * other room first: one room at a time. Answers CreateRoomModel.
     */
    static JsonObject enter(JsonObject state, JsonObject room, int userId) {
        for (JsonElement other : State.list(state, "rooms")) {
            if (other != room && hasId(online(other.getAsJsonObject()), userId)) leaveRoom(state, other.getAsJsonObject(), userId);
        }
        addId(online(room), userId);
        return obj("room_id", String.valueOf(id(room, "room_id")), "agora_token", agoraToken(room, userId),
                "backimg_url", State.getString(room, "backimg_url"));
    }

    /** Ids of the users in the room. */
    private static JsonArray online(JsonObject room) {
        if (!room.has("online")) room.add("online", new JsonArray());
        return room.getAsJsonArray("online");
    }

    /** The user is out of the room: off its seat, out of its queue and its online list; the room hears of it. */
    private static void leaveRoom(JsonObject state, JsonObject room, int userId) {
        JsonObject rs = roomState(state, room);
        int wheat = seatOf(rs, userId);
        removeId(online(room), userId);
        leaveSeat(rs, userId);
        boolean queued = leaveQueue(rs, userId);
        syncSeats(room, rs);
        tell(state, room, obj("opt", "EXIT_ROOM", "fromUserInfo", obj("user_id", userId,
                "nickname", name(State.userById(state, userId)), "wheat", wheat)));
        if (queued) queueChanged(state, room, rs);
    }

    /** Tells the room how many wait in its mic queue (its apps show "N人排队"). */
    private static void queueChanged(JsonObject state, JsonObject room, JsonObject rs) {
        tell(state, room, obj("opt", "APPLY_ROOM_COUNT", "content", String.valueOf(rs.getAsJsonArray("queue").size())));
    }

    /** Tells the rooms the user is in that the user's profile changed. */
    static void profileChanged(JsonObject state, int userId) {
        for (JsonElement room : State.list(state, "rooms")) {
            if (hasId(online(room.getAsJsonObject()), userId)) {
                tell(state, room.getAsJsonObject(), obj("opt", "USER_INFO_UPDATE", "content", String.valueOf(userId)));
            }
        }
    }

    /** A server push into the room's IM group: a text message from the IM admin account (REST send_group_msg). */
    static void tell(JsonObject state, JsonObject room, JsonObject message) {
        JsonObject im = state.getAsJsonObject("im_config");
        V2TIMManager.getInstance().restSendGroupTextMessage(State.getString(im, "identifier"),
                State.getString(im, "prefix") + id(room, "room_id"), message.toString());
    }

    /** The room's "wheat_users" (the home lists' seat avatars): the seated users in seat order. */
    private static void syncSeats(JsonObject room, JsonObject rs) {
        JsonArray seated = new JsonArray();
        for (JsonElement seat : seats(rs)) {
            if (State.getInt(seat.getAsJsonObject(), "user_id") > 0) seated.add(State.getInt(seat.getAsJsonObject(), "user_id"));
        }
        room.add("wheat_users", seated);
    }

    private static JsonArray collected(JsonObject state, int userId) {
        if (!state.has("room_collects")) state.add("room_collects", new JsonObject());
        JsonObject all = state.getAsJsonObject("room_collects");
        if (!all.has(String.valueOf(userId))) all.add(String.valueOf(userId), new JsonArray());
        return all.getAsJsonArray(String.valueOf(userId));
    }

    /**
     * The room's inside state, made on first use for a room without one (a new room, or one seeded
     * by the home lists: its "wheat_users" sit on seats 1, 2, ...); free seats by default.
     */
    static JsonObject roomState(JsonObject state, JsonObject room) {
        if (!state.has("room_states")) state.add("room_states", new JsonObject());
        JsonObject all = state.getAsJsonObject("room_states");
        String key = String.valueOf(id(room, "room_id"));
        if (!all.has(key)) {
            JsonArray seats = new JsonArray();
            JsonArray seated = room.has("wheat_users") ? room.getAsJsonArray("wheat_users") : new JsonArray();
            for (int i = 0; i < seated.size() && i < SEATS; i++) seats.add(obj("wheat", i + 1, "user_id", seated.get(i)));
            all.add(key, obj("managers", new JsonArray(), "wheat_type", 0, "is_close_screen", 0, "charm_status", 0,
                    "host", obj("charm", 0, "is_charm_status", 0), "seats", seats, "queue", new JsonArray(),
                    "kickouts", new JsonArray(), "logs", new JsonArray(), "rewards", new JsonArray()));
        }
        return all.getAsJsonObject(key);
    }

    /** The 8 seats in order; the seed lists only the seats that differ from an open empty seat. */
    private static JsonArray seats(JsonObject rs) {
        JsonArray given = rs.getAsJsonArray("seats");
        if (given.size() == SEATS && State.getInt(given.get(SEATS - 1).getAsJsonObject(), "wheat") == SEATS) return given;
        JsonArray seats = new JsonArray();
        for (int wheat = 1; wheat <= SEATS; wheat++) {
            JsonObject seat = obj("wheat", wheat, "user_id", 0, "is_wheat_lock", 0, "is_wheat_fashen", 1, "charm", 0, "is_charm_status", 0);
            for (JsonElement element : given) {
                if (State.getInt(element.getAsJsonObject(), "wheat") != wheat) continue;
                for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                    seat.add(entry.getKey(), entry.getValue());
                }
            }
            seats.add(seat);
        }
        rs.add("seats", seats);
        return seats;
    }

    private static JsonObject seat(JsonObject rs, int wheat) {
        if (wheat < 1 || wheat > SEATS) throw new Backend.Refusal(305, "麦位不存在");
        return seats(rs).get(wheat - 1).getAsJsonObject();
    }

    private static int seatOf(JsonObject rs, int userId) {
        for (JsonElement element : seats(rs)) {
            if (State.getInt(element.getAsJsonObject(), "user_id") == userId) return State.getInt(element.getAsJsonObject(), "wheat");
        }
        return 0;
    }

    private static boolean leaveSeat(JsonObject rs, int userId) {
        int wheat = seatOf(rs, userId);
        if (wheat == 0) return false;
        seat(rs, wheat).addProperty("user_id", 0);
        return true;
    }

    private static JsonObject queued(JsonObject rs, int userId) {
        for (JsonElement element : rs.getAsJsonArray("queue")) {
            if (State.getInt(element.getAsJsonObject(), "user_id") == userId) return element.getAsJsonObject();
        }
        return null;
    }

    private static boolean leaveQueue(JsonObject rs, int userId) {
        JsonObject entry = queued(rs, userId);
        return entry != null && rs.getAsJsonArray("queue").remove(entry);
    }

    private static java.util.List<JsonObject> charmTargets(JsonObject rs, int way) {
        java.util.List<JsonObject> targets = new java.util.ArrayList<>();
        if (way == 9 || way == 0) targets.add(rs.getAsJsonObject("host"));
        if (way == 9) {
            for (JsonElement element : seats(rs)) targets.add(element.getAsJsonObject());
        } else if (way != 0) {
            targets.add(seat(rs, way));
        }
        return targets;
    }

    /** 2 owner, 1 admin (主持), 0 user. */
    private static int role(JsonObject room, JsonObject rs, int userId) {
        if (id(room, "user_id") == userId) return 2;
        return hasId(rs.getAsJsonArray("managers"), userId) ? 1 : 0;
    }

    /** The caller, who must be the owner or an admin of the room. */
    private static JsonObject admin(Backend.Call call, JsonObject room, JsonObject rs) {
        JsonObject user = call.user();
        if (role(room, rs, id(user)) == 0) throw new Backend.Refusal(305, "您没有权限进行此操作");
        return user;
    }

    private static JsonObject activeKick(JsonObject rs, int userId) {
        for (JsonElement element : rs.getAsJsonArray("kickouts")) {
            JsonObject kick = element.getAsJsonObject();
            if (State.getInt(kick, "user_id") == userId && kick.get("expire").getAsLong() > now()) return kick;
        }
        return null;
    }

    /** A room user as the app's RoomDetailModel.UserInfoBean. */
    private static JsonObject userInfo(JsonObject state, JsonObject room, JsonObject rs, JsonObject user) {
        return obj("user_id", id(user), "nickname", State.getString(user, "nickname"), "avatar", State.getString(user, "avatar"),
                "manager", role(room, rs, id(user)), "wheat", seatOf(rs, id(user)), "noble_id", 0,
                "seat_url", "", "join_url", "", "zuojia_url", "", "medal_url", "", "noble_img", "",
                "sex", State.getInt(user, "sex"), "age", State.getInt(user, "age"));
    }

    private static void log(JsonObject rs, JsonObject operator, String what) {
        rs.getAsJsonArray("logs").add(obj("user_id", id(operator),
                "content", "<font color=\"#8886FF\">" + name(operator) + "</font> " + what,
                "created_at", LocalDateTime.now(Backend.clock).format(TIME)));
    }

    private static JsonObject page(JsonArray all, int page) {
        int size = 20;
        int last = Math.max(1, (all.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) list.add(all.get(i));
        return obj("pageinfo", obj("current", page, "last", last), "list", list);
    }

    /**
     * Unlike an Agora RTC token, which is built and signed from the project's app certificate,
     * channel, uid and expiry, this one is only "rtc_", the room id, "_" and the user id, with no
     * signature or expiry.
     */
    private static String agoraToken(JsonObject room, int userId) {
        return "rtc_" + id(room, "room_id") + "_" + userId;
    }

    private static int id(JsonObject user) {
        return id(user, "user_id");
    }

    private static int id(JsonObject object, String key) {
        return State.getInt(object, key);
    }

    private static String name(JsonObject user) {
        return State.getString(user, "nickname");
    }

    private static boolean hasId(JsonArray ids, int id) {
        for (JsonElement element : ids) if (element.getAsInt() == id) return true;
        return false;
    }

    private static void addId(JsonArray ids, int id) {
        if (!hasId(ids, id)) ids.add(id);
    }

    private static void removeId(JsonArray ids, int id) {
        for (int i = ids.size() - 1; i >= 0; i--) if (ids.get(i).getAsInt() == id) ids.remove(i);
    }

    private static long now() {
        return Backend.clock.millis() / 1000;
    }

    private static String format(long epochSeconds) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochSecond(epochSeconds), java.time.ZoneId.systemDefault()).format(TIME);
    }

    private static String stars(int n) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) out.append('*');
        return out.toString();
    }
}
