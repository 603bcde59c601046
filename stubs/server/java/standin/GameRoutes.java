package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in backend: the routes of the room games. "game_pools" holds each
 * game's price and the key_ids of "game_rewards" it draws from ("egg/mh", "gashapon_senior/nd"...);
 * draws are random, charge the price from "wallets" and credit the prizes' worth back; a prize marked
 * notice 1 won at the wheel or a gashapon is announced to every room (pool "name": what it was won
 * with). "game_plays" lists every play (history, luck rankings); "mora_games" the PKs;
 * "all_mora" the rounds of the all-server betting, one round running at a time.
 */
final class GameRoutes {

    private static final Random RANDOM = new Random();
    private static final String[] GESTURES = {"石头", "剪刀", "布"};
    private static final int ROUND_SECONDS = 60;
    private static final int RESULT_SECONDS = 5;
    private static final ScheduledExecutorService LATER = Executors.newSingleThreadScheduledExecutor(run -> {
        Thread thread = new Thread(run, "all-mora");
        thread.setDaemon(true);
        return thread;
    });

    private GameRoutes() {
    }

    static void register(Backend b) {
        JsonObject state = b.state;
        long now = now();
        for (JsonElement game : State.list(state, "mora_games")) {
            JsonObject each = game.getAsJsonObject();
            if (!each.has("end_time")) each.addProperty("end_time", now + State.getInt(each, "open_for"));
        }

        // Smash eggs and the wheel (egg/*), gashapon (gashapon/*, gashapon_senior/*).
        for (String game : new String[]{"egg", "gashapon", "gashapon_senior"}) {
            b.route(game + "/info", call -> {
                JsonObject user = call.user();
                JsonObject pool = pool(state, game, call.param("egg_tag"));
                JsonArray records = new JsonArray();
                for (JsonObject won : wins(state, game, call.param("egg_tag"), 0)) {
                    records.add(obj("nickname", State.getString(won, "nickname"), "reward_name", State.getString(won, "name"),
                            "number", State.getInt(won, "number")));
                }
                return obj("price", State.getString(pool, "price"), "rule", State.getString(pool, "rule"),
                        "user_coin", coin(state, user), "reward_list", rewards(state, pool), "lottery_record", records,
                        "jindu_status", 0, "bfb", "0%", "notice", 0, "lottery_count", 0);
            });
            b.route(game + "/start", call -> {
                JsonObject user = call.user();
                String tag = call.param("egg_tag");
                JsonObject pool = pool(state, game, tag);
                int num = call.intParam("num", 0);
                if (num != 1 && num != 10 && num != 100) throw new Backend.Refusal(305, "抽奖次数有误");
                int cost = Integer.parseInt(State.getString(pool, "price")) * num;
                JsonObject wallet = WalletRoutes.wallet(state, user);
                if (State.getInt(wallet, "coin") < cost) throw new Backend.Refusal(305, "余额不足");
                JsonArray choices = rewards(state, pool);
                Map<Integer, JsonObject> won = new LinkedHashMap<>();
                long out = 0;
                for (int i = 0; i < num; i++) {
                    JsonObject reward = draw(choices);
                    JsonObject row = won.computeIfAbsent(State.getInt(reward, "key_id"), k -> {
                        JsonObject copy = reward.deepCopy();
                        copy.addProperty("number", 0);
                        return copy;
                    });
                    row.addProperty("number", State.getInt(row, "number") + 1);
                    out += reward.get("price").getAsLong();
                }
                wallet.addProperty("coin", State.getInt(wallet, "coin") - cost + out);
                JsonArray list = new JsonArray();
                for (JsonObject row : won.values()) list.add(row);
                State.list(state, "game_plays").add(obj("game", game + "/" + tag, "user_id", State.getInt(user, "user_id"),
                        "cost", cost, "out", out, "rewards", list, "created_at", date()));
                String opt = noticeOpt(game, tag);
                for (JsonObject row : won.values()) {
                    if (opt == null || !"1".equals(call.param("notice")) || State.getInt(row, "notice") != 1) continue;
                    GiftRoutes.push(state, obj("opt", opt, "content", State.getString(pool, "name"),
                            "fromUserInfo", obj("user_id", State.getInt(user, "user_id"), "nickname", State.getString(user, "nickname"),
                                    "avatar", State.getString(user, "avatar")),
                            "lotteryInfo", obj("name", State.getString(row, "name"), "icon", State.getString(row, "icon"),
                                    "num", String.valueOf(State.getInt(row, "number")))).toString().replace("{base}", call.backend.url()));
                }
                return obj("reward_list", list, "total_out_coin", String.valueOf(out), "yinxiao_st", 0);
            });
            b.route(game + "/history", call -> {
                JsonObject user = call.user();
                String tag = call.param("egg_tag");
                pool(state, game, tag);
                long in = 0;
                long out = 0;
                JsonArray list = new JsonArray();
                for (JsonElement element : State.list(state, "game_plays")) {
                    JsonObject play = element.getAsJsonObject();
                    if (!State.getString(play, "game").equals(game + "/" + tag) || State.getInt(play, "user_id") != State.getInt(user, "user_id")) {
                        continue;
                    }
                    in += play.get("cost").getAsLong();
                    out += play.get("out").getAsLong();
                    for (JsonElement reward : play.getAsJsonArray("rewards")) {
                        JsonObject each = reward.getAsJsonObject();
                        list.add(obj("created_at", State.getString(play, "created_at"), "type", State.getInt(each, "reward_type"),
                                "reward_name", State.getString(each, "name"), "day", State.getInt(each, "day"), "number", State.getInt(each, "number")));
                    }
                }
                JsonArray newestFirst = new JsonArray();
                for (int i = list.size() - 1; i >= 0; i--) newestFirst.add(list.get(i));
                return obj("today_in_coin", String.valueOf(in), "today_out_coin", String.valueOf(out),
                        "today_per", in == 0 ? "0%" : (out * 100 / in) + "%", "list", newestFirst);
            });
            // The luck ranking: the dearest prizes won at this game, by anyone.
            b.route(game + "/luck_rank", call -> {
                call.user();
                pool(state, game, call.param("egg_tag"));
                JsonArray list = new JsonArray();
                for (JsonObject won : wins(state, game, call.param("egg_tag"), 1)) {
                    list.add(obj("icon", State.getString(won, "icon"), "nickname", State.getString(won, "nickname"),
                            "time", State.getString(won, "created_at"), "number", State.getInt(won, "number")));
                }
                return list;
            });
        }

        // A user stakes coins on a gesture (0 石头, 1 剪刀, 2 布); another takes it up.
        b.route("guessing/info", call -> {
            JsonObject config = state.getAsJsonObject("mora_config");
            return obj("coin", coin(state, call.user()), "rule", State.getString(config, "rule"),
                    "min_num", State.getInt(config, "min_num"), "max_num", State.getInt(config, "max_num"));
        });
        b.route("guessing/create", call -> {
            JsonObject user = call.user();
            JsonObject config = state.getAsJsonObject("mora_config");
            int num = call.intParam("num", 0);
            int type = call.intParam("type", -1);
            if (type < 0 || type > 2) throw new Backend.Refusal(305, "请选择手势");
            if (num < State.getInt(config, "min_num")) throw new Backend.Refusal(305, "低于最小数值");
            if (num > State.getInt(config, "max_num")) throw new Backend.Refusal(305, "高于最大数值");
            JsonObject wallet = WalletRoutes.wallet(state, user);
            if (State.getInt(wallet, "coin") < num) throw new Backend.Refusal(305, "余额不足");
            wallet.addProperty("coin", State.getInt(wallet, "coin") - num);
            String gameId = String.valueOf(State.list(state, "mora_games").size() + 1);
            State.list(state, "mora_games").add(obj("game_id", gameId, "user_id", State.getInt(user, "user_id"), "num", num,
                    "type", type, "room_id", call.param("room_id"), "end_time", now() + State.getInt(config, "open_for"),
                    "created_at", date()));
            return obj("game_id", gameId, "num", num, "nickname", State.getString(user, "nickname"));
        });
        b.route("guessing/list", call -> {
            call.user();
            expireMora(state);
            JsonArray open = new JsonArray();
            JsonArray games = State.list(state, "mora_games");
            for (int i = games.size() - 1; i >= 0; i--) {
                JsonObject game = games.get(i).getAsJsonObject();
                if (game.has("obj_user_id") || game.has("expired")) continue;
                JsonObject owner = State.userById(state, State.getInt(game, "user_id"));
                open.add(obj("game_id", State.getString(game, "game_id"), "user_id", State.getInt(game, "user_id"),
                        "avatar", State.getString(owner, "avatar"), "nickname", State.getString(owner, "nickname"),
                        "num", State.getInt(game, "num"), "end_time", game.get("end_time").getAsLong()));
            }
            return page(call, open);
        });
        b.route("guessing/detail", call -> {
            call.user();
            JsonObject game = openMora(state, call.param("game_id"));
            JsonObject owner = State.userById(state, State.getInt(game, "user_id"));
            return obj("avatar", State.getString(owner, "avatar"), "nickname", State.getString(owner, "nickname"),
                    "num", State.getInt(game, "num"));
        });
        b.route("guessing/participate", call -> {
            JsonObject user = call.user();
            JsonObject game = openMora(state, call.param("game_id"));
            if (State.getInt(game, "user_id") == State.getInt(user, "user_id")) throw new Backend.Refusal(305, "您不能和自己PK");
            int type = call.intParam("type", -1);
            if (type < 0 || type > 2) throw new Backend.Refusal(305, "请选择手势");
            int num = State.getInt(game, "num");
            JsonObject wallet = WalletRoutes.wallet(state, user);
            if (State.getInt(wallet, "coin") < num) throw new Backend.Refusal(305, "余额不足");
            int ownerType = State.getInt(game, "type");
            // 1: the one who started it wins, 2: the one who took it up, 0: a draw (stakes back).
            int winType = ownerType == type ? 0 : (type - ownerType + 3) % 3 == 1 ? 1 : 2;
            JsonObject ownerWallet = WalletRoutes.wallet(state, State.userById(state, State.getInt(game, "user_id")));
            wallet.addProperty("coin", State.getInt(wallet, "coin") - num + (winType == 2 ? 2 * num : winType == 0 ? num : 0));
            ownerWallet.addProperty("coin", State.getInt(ownerWallet, "coin") + (winType == 1 ? 2 * num : winType == 0 ? num : 0));
            game.addProperty("obj_user_id", State.getInt(user, "user_id"));
            game.addProperty("obj_type", type);
            game.addProperty("win_type", winType);
            game.addProperty("created_at", date());
            String readme = "你出了<font color='#F2DF9F'>" + GESTURES[type] + "</font>，对方出了<font color='#F2DF9F'>" + GESTURES[ownerType]
                    + "</font>，" + (winType == 2 ? "你赢了" + 2 * num + "金币" : winType == 0 ? "平局，金币原路返回" : "你输了" + num + "金币");
            return obj("info", obj("readme", readme, "win_type", winType), "obj_info", obj("type", ownerType), "user_info", obj("type", type));
        });
        b.route("guessing/record", call -> {
            int me = State.getInt(call.user(), "user_id");
            JsonArray list = new JsonArray();
            JsonArray games = State.list(state, "mora_games");
            for (int i = games.size() - 1; i >= 0; i--) {
                JsonObject game = games.get(i).getAsJsonObject();
                if (!game.has("obj_user_id") || (State.getInt(game, "user_id") != me && State.getInt(game, "obj_user_id") != me)) continue;
                JsonObject owner = State.userById(state, State.getInt(game, "user_id"));
                JsonObject other = State.userById(state, State.getInt(game, "obj_user_id"));
                list.add(obj("created_at", State.getString(game, "created_at"), "user_id", State.getInt(game, "user_id"),
                        "nickname", State.getString(owner, "nickname"), "avatar", State.getString(owner, "avatar"),
                        "obj_user_id", State.getInt(game, "obj_user_id"), "obj_nickname", State.getString(other, "nickname"),
                        "obj_avatar", State.getString(other, "avatar"), "num", State.getInt(game, "num"), "win_num", 2 * State.getInt(game, "num"),
                        "user_type", State.getInt(game, "type"), "obj_user_type", State.getInt(game, "obj_type"), "win_type", State.getInt(game, "win_type")));
            }
            return page(call, list);
        });

        // Rounds of betting on blue (1), a draw (0) or red (2); a round past its time is
        // settled with random hands when next asked for (its result pushed), and the next begins
        // a few seconds later (pushed as START).
        b.route("prophesy_guessing/info", call -> {
            JsonObject user = call.user();
            JsonObject config = state.getAsJsonObject("all_mora_config");
            JsonObject round = round(state);
            JsonObject mine = stakes(round, user);
            return obj("config_info", obj("status", State.getInt(config, "status"), "rule", State.getString(config, "rule"),
                    "min_num", State.getString(config, "min_num"), "max_num", State.getString(config, "max_num"), "fee", "0",
                    "type_img", "", "coin", coin(state, user)),
                    "info", totals(round).deepCopy(), "user_info", mine);
        });
        b.route("prophesy_guessing/participate", call -> {
            JsonObject user = call.user();
            JsonObject config = state.getAsJsonObject("all_mora_config");
            JsonObject round = round(state);
            if (State.getInt(totals(round), "status") != 0) throw new Backend.Refusal(305, "本期已停止押注");
            int num = call.intParam("num", 0);
            String side = call.param("stake_type");
            String key = side.equals("1") ? "blue_num" : side.equals("2") ? "red_num" : side.equals("0") ? "flat_num" : null;
            if (key == null) throw new Backend.Refusal(305, "请先选择胜方");
            if (num < State.getInt(config, "min_num") || num > State.getInt(config, "max_num")) throw new Backend.Refusal(305, "押注金额有误");
            JsonObject wallet = WalletRoutes.wallet(state, user);
            if (State.getInt(wallet, "coin") < num) throw new Backend.Refusal(305, "余额不足");
            wallet.addProperty("coin", State.getInt(wallet, "coin") - num);
            String id = State.getString(user, "user_id");
            JsonObject bets = round.getAsJsonObject("bets");
            if (!bets.has(id)) bets.add(id, obj("blue_num", 0, "red_num", 0, "flat_num", 0));
            JsonObject mine = bets.getAsJsonObject(id);
            mine.addProperty(key, State.getInt(mine, key) + num);
            JsonObject totals = totals(round);
            totals.addProperty(key, String.valueOf(State.getInt(totals, key) + num));
            totals.addProperty(key.replace("_num", "_count"), String.valueOf(bets.size()));
            return totals;
        });
        b.route("prophesy_guessing/openinfo", call -> {
            JsonObject user = call.user();
            round(state);
            JsonObject found = null;
            for (JsonElement element : State.list(state, "all_mora")) {
                if (State.getString(element.getAsJsonObject(), "stage").equals(call.param("stage"))) found = element.getAsJsonObject();
            }
            if (found == null || !found.has("win_type")) throw new Backend.Refusal(305, "本期尚未开奖");
            JsonObject totals = totals(found);
            return obj("stage_info", obj("blue_num", State.getInt(totals, "blue_num"), "red_num", State.getInt(totals, "red_num"),
                    "flat_num", State.getInt(totals, "flat_num"), "blue_type", State.getInt(found, "blue_type"),
                    "red_type", State.getInt(found, "red_type"), "win_type", State.getInt(found, "win_type")),
                    "user_info", stakes(found, user));
        });
        b.route("prophesy_guessing/record", call -> {
            JsonObject user = call.user();
            round(state);
            JsonArray list = new JsonArray();
            long in = 0;
            long got = 0;
            JsonArray rounds = State.list(state, "all_mora");
            for (int i = rounds.size() - 1; i >= 0; i--) {
                JsonObject round = rounds.get(i).getAsJsonObject();
                JsonObject mine = stakes(round, user);
                if (mine == null || !round.has("win_type")) continue;
                in += State.getInt(mine, "blue_num") + State.getInt(mine, "red_num") + State.getInt(mine, "flat_num");
                got += Long.parseLong(State.getString(mine, "num"));
                list.add(mine);
            }
            JsonObject page = page(call, list);
            page.addProperty("in_coin", String.valueOf(in));
            page.addProperty("coin_coin", String.valueOf(got));
            return page;
        });
        b.route("prophesy_guessing/stage_list", call -> {
            call.user();
            round(state);
            JsonArray list = new JsonArray();
            JsonArray rounds = State.list(state, "all_mora");
            for (int i = rounds.size() - 1; i >= 0; i--) {
                JsonObject round = rounds.get(i).getAsJsonObject();
                if (!round.has("win_type")) continue;
                JsonObject totals = totals(round);
                int bet = State.getInt(totals, "blue_num") + State.getInt(totals, "red_num") + State.getInt(totals, "flat_num");
                list.add(obj("stage", State.getInt(round, "stage"), "win_type", State.getInt(round, "win_type"),
                        "blue_num", State.getInt(totals, "blue_num"), "red_num", State.getInt(totals, "red_num"),
                        "flat_num", State.getInt(totals, "flat_num"), "open_time", State.getString(round, "open_time"),
                        "in_coin", bet, "out_coin", String.valueOf(State.getInt(round, "out_coin"))));
            }
            return obj("list", list);
        });
    }

    /** The server-wide notice of a game's prizes: the wheel (egg/sdcdj) and the gashapons have one. */
    private static String noticeOpt(String game, String tag) {
        if (game.equals("gashapon")) return "FULL_SERVICE_GASHAPON_NOTICE";
        if (game.equals("gashapon_senior")) return "FULL_SERVICE_GASHAPONSENIOR_NOTICE";
        return tag.equals("sdcdj") ? "FULL_SERVICE_ROTOR_NOTICE" : null;
    }

    private static JsonObject pool(JsonObject state, String game, String tag) {
        JsonObject pools = state.getAsJsonObject("game_pools");
        if (!pools.has(game + "/" + tag)) throw new Backend.Refusal(305, "游戏未开放");
        return pools.getAsJsonObject(game + "/" + tag);
    }

    private static JsonArray rewards(JsonObject state, JsonObject pool) {
        JsonArray list = new JsonArray();
        for (JsonElement id : pool.getAsJsonArray("rewards")) {
            list.add(State.find(state, "game_rewards", "key_id", id.getAsString()));
        }
        return list;
    }

    /** One reward at random, a dearer one less likely (weight 1/price). */
    private static JsonObject draw(JsonArray rewards) {
        double total = 0;
        for (JsonElement reward : rewards) total += 1.0 / reward.getAsJsonObject().get("price").getAsLong();
        double at = RANDOM.nextDouble() * total;
        for (JsonElement reward : rewards) {
            at -= 1.0 / reward.getAsJsonObject().get("price").getAsLong();
            if (at <= 0) return reward.getAsJsonObject();
        }
        return rewards.get(rewards.size() - 1).getAsJsonObject();
    }

    /** The prizes won at a game by anyone, newest first (order 0) or dearest first (order 1). */
    private static java.util.List<JsonObject> wins(JsonObject state, String game, String tag, int order) {
        java.util.List<JsonObject> wins = new java.util.ArrayList<>();
        for (JsonElement element : State.list(state, "game_plays")) {
            JsonObject play = element.getAsJsonObject();
            if (!State.getString(play, "game").equals(game + "/" + tag)) continue;
            String nickname = State.getString(State.userById(state, State.getInt(play, "user_id")), "nickname");
            for (JsonElement reward : play.getAsJsonArray("rewards")) {
                JsonObject won = reward.getAsJsonObject().deepCopy();
                won.addProperty("nickname", nickname);
                won.addProperty("created_at", State.getString(play, "created_at"));
                wins.add(0, won);
            }
        }
        if (order == 1) wins.sort((x, y) -> Long.compare(y.get("price").getAsLong(), x.get("price").getAsLong()));
        return wins.subList(0, Math.min(20, wins.size()));
    }

    private static JsonObject openMora(JsonObject state, String gameId) {
        expireMora(state);
        JsonObject game = State.find(state, "mora_games", "game_id", gameId);
        if (game == null || game.has("obj_user_id") || game.has("expired")) throw new Backend.Refusal(305, "该猜拳已结束");
        return game;
    }

    /** A PK nobody took up in time ends, and its stake goes back. */
    private static void expireMora(JsonObject state) {
        for (JsonElement element : State.list(state, "mora_games")) {
            JsonObject game = element.getAsJsonObject();
            if (game.has("obj_user_id") || game.has("expired") || game.get("end_time").getAsLong() > now()) continue;
            game.addProperty("expired", 1);
            JsonObject wallet = WalletRoutes.wallet(state, State.userById(state, State.getInt(game, "user_id")));
            wallet.addProperty("coin", State.getInt(wallet, "coin") + State.getInt(game, "num"));
        }
    }

    /**
     * The round now taking bets, or the last one while it shows its result: a round past its time
     * is settled first, and the next begins a few seconds later.
     */
    private static JsonObject round(JsonObject state) {
        JsonArray rounds = State.list(state, "all_mora");
        JsonObject last = rounds.size() == 0 ? null : rounds.get(rounds.size() - 1).getAsJsonObject();
        if (last != null && totals(last).get("time").getAsLong() > now()) return last;
        if (last != null && !last.has("next")) {
            settle(state, last);
            // The apps show the result a while before the START push brings them the next round.
            last.addProperty("next", now() + RESULT_SECONDS);
            String start = obj("opt", "FULL_SERVICE_PROPHESYGUESSING_START",
                    "stageInfo", obj("stage", String.valueOf(State.getInt(last, "stage") + 1))).toString();
            later(Backend.clock.millis() + RESULT_SECONDS * 1000L, () -> GiftRoutes.push(state, start));
        }
        if (last != null && last.get("next").getAsLong() > now()) return last;
        int stage = last == null ? 1 : State.getInt(last, "stage") + 1;
        JsonObject round = obj("stage", stage, "bets", new JsonObject(),
                "info", obj("stage", String.valueOf(stage), "status", 0, "red_num", "0", "blue_num", "0", "flat_num", "0",
                        "red_count", "0", "blue_count", "0", "flat_count", "0", "time", now() + ROUND_SECONDS));
        rounds.add(round);
        return round;
    }

    /** Runs the task once the backend's clock shows this time (epoch ms); the clock may be moved on meanwhile. */
    private static void later(long due, Runnable task) {
        long left = due - Backend.clock.millis();
        if (left <= 0) {
            task.run();
        } else {
            LATER.schedule(() -> later(due, task), Math.min(left, 100), TimeUnit.MILLISECONDS);
        }
    }

    /** Random hands (0 石头, 1 剪刀, 2 布); the winning side's stakes come back twice over. */
    private static void settle(JsonObject state, JsonObject round) {
        int blue = RANDOM.nextInt(3);
        int red = RANDOM.nextInt(3);
        int win = blue == red ? 0 : (red - blue + 3) % 3 == 1 ? 1 : 2;
        String key = win == 0 ? "flat_num" : win == 1 ? "blue_num" : "red_num";
        long out = 0;
        for (Map.Entry<String, JsonElement> bet : round.getAsJsonObject("bets").entrySet()) {
            int prize = 2 * State.getInt(bet.getValue().getAsJsonObject(), key);
            bet.getValue().getAsJsonObject().addProperty("num", String.valueOf(prize));
            JsonObject wallet = WalletRoutes.wallet(state, State.userById(state, Integer.parseInt(bet.getKey())));
            wallet.addProperty("coin", State.getInt(wallet, "coin") + prize);
            out += prize;
        }
        round.addProperty("blue_type", blue);
        round.addProperty("red_type", red);
        round.addProperty("win_type", win);
        round.addProperty("out_coin", out);
        round.addProperty("open_time", date());
        totals(round).addProperty("status", 2);
        GiftRoutes.push(state, obj("opt", "FULL_SERVICE_PROPHESYGUESSING_OPEN_END", "stageInfo", totals(round)).toString());
    }

    private static JsonObject totals(JsonObject round) {
        return round.getAsJsonObject("info");
    }

    /** The user's stakes in a round (with the stage, result and prize once settled), or null. */
    private static JsonObject stakes(JsonObject round, JsonObject user) {
        JsonObject bets = round.getAsJsonObject("bets");
        String id = State.getString(user, "user_id");
        if (!bets.has(id)) return null;
        JsonObject mine = bets.getAsJsonObject(id).deepCopy();
        mine.addProperty("stage", State.getInt(round, "stage"));
        mine.addProperty("win_type", State.getInt(round, "win_type"));
        mine.addProperty("open_time", 0);
        if (!mine.has("num")) mine.addProperty("num", "0");
        return mine;
    }

    private static long coin(JsonObject state, JsonObject user) {
        return State.getInt(WalletRoutes.wallet(state, user), "coin");
    }

    private static JsonObject page(Backend.Call call, JsonArray all) {
        int size = 10;
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
        return obj("pageinfo", obj("current", page, "last", Math.max(1, (all.size() + size - 1) / size)), "list", list);
    }

    private static long now() {
        return Backend.clock.millis() / 1000;
    }

    private static String date() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Backend.clock.millis()));
    }
}
