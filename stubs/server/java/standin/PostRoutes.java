package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Part of the stand-in backend: the routes of posts: posts with their topics, likes,
 * comments and replies. Seed: "topics", "posts", "comments". The followed feed and the posts' follow
 * marks read "follows", and blocked users' posts are left out by "blacklists" ({user id: [user
 * ids]}, MessageRoutes' follow and block routes); the CP cards and profiles are HomeRoutes' cp/list
 * and MeRoutes' user/info and user/homepage.
 */
final class PostRoutes {

    private static final int PAGE = 10;

    private PostRoutes() {
    }

    static void register(Backend b) {
        JsonObject state = b.state;

        b.route("dynamic/new_dynamic", call -> page(state, call, post -> true));
        b.route("dynamic/follow_dynamic", call -> {
            JsonArray follows = ids(state, "follows", call.user());
            return page(state, call, post -> follows.contains(post.get("user_id")));
        });
        b.route("dynamic/user_dynamic", call -> {
            int userId = call.intParam("user_id", State.getInt(call.user(), "user_id"));
            return page(state, call, post -> State.getInt(post, "user_id") == userId);
        });
        b.route("dynamic/topic_dynamic", call -> {
            JsonObject topic = topic(state, call.param("topic_id"));
            if (call.intParam("page", 1) == 1) topic.addProperty("views", State.getInt(topic, "views") + 1);
            return page(state, call, post -> State.getInt(post, "topic_id") == State.getInt(topic, "id"));
        });

        b.route("dynamic/dynamic_content", call -> post(state, call.user(), find(state, "posts", call.param("dynamic_id"), "动态不存在")));

        b.route("dynamic/get_topic", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement each : State.list(state, "topics")) {
                JsonObject topic = each.getAsJsonObject().deepCopy();
                int number = 0;
                for (JsonElement post : State.list(state, "posts")) {
                    if (State.getInt(post.getAsJsonObject(), "topic_id") == State.getInt(topic, "id")) number++;
                }
                topic.addProperty("number", number);
                list.add(topic);
            }
            return list;
        });

        b.route("dynamic/create_dynamic", call -> {
            JsonObject user = call.user();
            String words = call.param("words").trim();
            if (words.length() > 300) throw new Backend.Refusal(305, "内容不能超过300字");
            JsonObject post = obj("id", nextId(state, "posts"), "user_id", State.getInt(user, "user_id"),
                    "created_at", now(), "words", words, "likes", new JsonArray());
            if (!call.param("topic_id").isEmpty()) post.addProperty("topic_id", State.getInt(topic(state, call.param("topic_id")), "id"));
            if (!call.param("img").isEmpty()) {
                post.add("img", Backend.arr(Arrays.asList(call.param("img").split(","))));
            } else if (!call.param("video").isEmpty()) {
                post.addProperty("video", call.param("video"));
                post.addProperty("video_image", call.param("video_image"));
            } else if (!call.param("radio").isEmpty()) {
                post.addProperty("radio", call.param("radio"));
                post.addProperty("radio_s", call.intParam("radio_s", 0));
            } else if (words.isEmpty()) {
                throw new Backend.Refusal(305, "请填写要发布的内容");
            }
            State.list(state, "posts").add(post);
            return obj("id", State.getInt(post, "id"));
        });

        b.route("dynamic/del_dynamic", call -> {
            JsonObject post = find(state, "posts", call.param("dynamic_id"), "动态不存在");
            if (State.getInt(post, "user_id") != State.getInt(call.user(), "user_id")) {
                throw new Backend.Refusal(305, "只能删除自己的动态");
            }
            State.list(state, "posts").remove(post);
            for (Iterator<JsonElement> it = State.list(state, "comments").iterator(); it.hasNext(); ) {
                if (State.getInt(it.next().getAsJsonObject(), "dynamic_id") == State.getInt(post, "id")) it.remove();
            }
            return obj();
        });

        b.route("dynamic/dynamic_fabulous", call -> {
            JsonObject post = find(state, "posts", call.param("dynamic_id"), "动态不存在");
            return obj("fabulous", toggle(likes(post), call.user()));
        });

        b.route("comment/comment_list_one", call -> {
            JsonObject user = call.user();
            JsonObject post = find(state, "posts", call.param("dynamic_id"), "动态不存在");
            List<JsonObject> top = comments(state, c -> State.getInt(c, "dynamic_id") == State.getInt(post, "id")
                    && State.getInt(c, "parent") == 0);
            int page = Math.max(1, call.intParam("page", 1));
            JsonArray list = new JsonArray();
            for (JsonObject comment : slice(top, page)) {
                List<JsonObject> replies = replies(state, comment, new ArrayList<>());
                JsonObject shown = comment(state, user, comment);
                JsonArray children = new JsonArray();
                for (JsonObject reply : replies.subList(0, Math.min(2, replies.size()))) children.add(comment(state, user, reply));
                shown.add("children", children);
                shown.addProperty("count", replies.size() > 2 ? 1 : 0);
                list.add(shown);
            }
            return obj("pageinfo", pageinfo(page, top.size()), "list", list);
        });

        b.route("comment/comment_list_two", call -> {
            JsonObject user = call.user();
            JsonObject comment = find(state, "comments", call.param("id"), "评论不存在");
            List<JsonObject> rest = replies(state, comment, Arrays.asList(call.param("ids").split(",")));
            int page = Math.max(1, call.intParam("page", 1));
            JsonArray list = new JsonArray();
            for (JsonObject reply : slice(rest, page)) list.add(comment(state, user, reply));
            return obj("pageinfo", pageinfo(page, rest.size()), "list", list);
        });

        b.route("comment/comment", call -> {
            JsonObject user = call.user();
            JsonObject post = find(state, "posts", call.param("dynamic_id"), "动态不存在");
            String text = call.required("text", "请输入内容").trim();
            int parent = 0;
            if (!call.param("id").isEmpty()) {
                parent = State.getInt(find(state, "comments", call.param("id"), "评论不存在"), "id");
            }
            int replied = call.intParam("commented_id", 0);
            if (replied > 0 && State.userById(state, replied) == null) throw new Backend.Refusal(305, "用户不存在");
            JsonObject comment = obj("id", nextId(state, "comments"), "dynamic_id", State.getInt(post, "id"),
                    "user_id", State.getInt(user, "user_id"), "parent", parent, "commented_id", replied,
                    "text", text, "created_at", now(), "likes", new JsonArray());
            State.list(state, "comments").add(comment);
            return obj("id", State.getInt(comment, "id"));
        });

        b.route("comment/comment_fabulous", call -> {
            JsonObject comment = find(state, "comments", call.param("id"), "评论不存在");
            return obj("fabulous", toggle(likes(comment), call.user()));
        });
    }

    /** A page of posts, newest first, leaving out those of blocked users. */
    private static JsonObject page(JsonObject state, Backend.Call call, Predicate<JsonObject> which) {
        JsonObject user = call.user();
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement each : State.list(state, "posts")) {
            JsonObject post = each.getAsJsonObject();
            JsonObject author = State.userById(state, State.getInt(post, "user_id"));
            if (which.test(post) && !blocked(state, user, author)) posts.add(0, post);
        }
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (JsonObject post : slice(posts, page)) list.add(post(state, user, post));
        return obj("pageinfo", pageinfo(page, posts.size()), "list", list);
    }

    /** A post as DynamicDetailModel reads it, seen by the given user. */
    private static JsonObject post(JsonObject state, JsonObject user, JsonObject post) {
        JsonObject author = State.userById(state, State.getInt(post, "user_id"));
        JsonObject shown = obj("id", post.get("id"), "user_id", post.get("user_id"),
                "avatar", State.getString(author, "avatar"), "nickname", State.getString(author, "nickname"),
                "sex", State.getInt(author, "sex"), "created_at", post.get("created_at"),
                "followe", ids(state, "follows", user).contains(post.get("user_id")) ? 1 : 0,
                "words", State.getString(post, "words"));
        for (String key : new String[]{"img", "video", "video_image", "radio", "radio_s"}) {
            if (post.has(key)) shown.add(key, post.get(key));
        }
        if (State.getInt(post, "topic_id") > 0) shown.addProperty("title", State.getString(topic(state, post.get("topic_id").getAsString()), "title"));
        List<JsonObject> all = comments(state, c -> State.getInt(c, "dynamic_id") == State.getInt(post, "id"));
        JsonArray preview = new JsonArray();
        for (JsonObject comment : all) {
            if (State.getInt(comment, "parent") == 0 && preview.size() < 2) {
                preview.add(obj("nickname", State.getString(State.userById(state, State.getInt(comment, "user_id")), "nickname"),
                        "text", comment.get("text")));
            }
        }
        shown.add("comment", preview);
        shown.addProperty("comment_number", all.size());
        shown.addProperty("fabulous", likes(post).size());
        shown.addProperty("dynamic_fabulous", likes(post).contains(user.get("user_id")) ? 1 : 0);
        return shown;
    }

    /** A comment or reply as CommentListModel.ListBean reads it. */
    private static JsonObject comment(JsonObject state, JsonObject user, JsonObject comment) {
        JsonObject author = State.userById(state, State.getInt(comment, "user_id"));
        JsonObject replied = State.userById(state, State.getInt(comment, "commented_id"));
        return obj("id", comment.get("id"), "user_id", comment.get("user_id"),
                "avatar", State.getString(author, "avatar"), "nickname", State.getString(author, "nickname"),
                "text", comment.get("text"), "created_at", comment.get("created_at"),
                "fabulous", likes(comment).size(), "comment_fabulous", likes(comment).contains(user.get("user_id")) ? 1 : 0,
                "usid", replied == null ? 0 : State.getInt(replied, "user_id"),
                "usname", replied == null ? "" : State.getString(replied, "nickname"),
                "count", 0, "children", new JsonArray());
    }

    private static List<JsonObject> slice(List<JsonObject> items, int page) {
        int from = Math.min(items.size(), (page - 1) * PAGE);
        return items.subList(from, Math.min(items.size(), from + PAGE));
    }

    private static JsonObject pageinfo(int page, int count) {
        return obj("current", page, "last", Math.max(1, (count + PAGE - 1) / PAGE));
    }

    private static List<JsonObject> comments(JsonObject state, Predicate<JsonObject> which) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : State.list(state, "comments")) {
            if (which.test(each.getAsJsonObject())) found.add(each.getAsJsonObject());
        }
        return found;
    }

    /** The replies under a top-level comment, oldest first, less those whose ids are given. */
    private static List<JsonObject> replies(JsonObject state, JsonObject comment, List<String> except) {
        return comments(state, c -> State.getInt(c, "parent") == State.getInt(comment, "id")
                && !except.contains(c.get("id").getAsString()));
    }

    private static JsonObject find(JsonObject state, String list, String id, String missing) {
        JsonObject item = id.isEmpty() ? null : State.find(state, list, "id", id);
        if (item == null) throw new Backend.Refusal(305, missing);
        return item;
    }

    private static JsonObject topic(JsonObject state, String id) {
        return find(state, "topics", id, "话题不存在");
    }

    /** The user ids a user has under this key ("follows", "blacklists"); empty when there are none. */
    private static JsonArray ids(JsonObject state, String key, JsonObject user) {
        String id = user.get("user_id").getAsString();
        JsonObject all = state.has(key) ? state.getAsJsonObject(key) : new JsonObject();
        return all.has(id) ? all.getAsJsonArray(id) : new JsonArray();
    }

    /** Either user blocked the other: they no longer see each other. */
    static boolean blocked(JsonObject state, JsonObject user, JsonObject other) {
        return ids(state, "blacklists", user).contains(other.get("user_id"))
                || ids(state, "blacklists", other).contains(user.get("user_id"));
    }

    private static JsonArray likes(JsonObject item) {
        if (!item.has("likes")) item.add("likes", new JsonArray());
        return item.getAsJsonArray("likes");
    }

    /** Adds the user's id to the set or takes it out; 1 when it is in afterwards. */
    private static int toggle(JsonArray set, JsonObject user) {
        JsonPrimitive id = user.get("user_id").getAsJsonPrimitive();
        if (set.remove(id)) return 0;
        set.add(id);
        return 1;
    }

    /** One more than the highest id in the list (the seed numbers its own). */
    private static int nextId(JsonObject state, String list) {
        int max = 0;
        for (JsonElement each : State.list(state, list)) max = Math.max(max, State.getInt(each.getAsJsonObject(), "id"));
        return max + 1;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Backend.clock.millis()));
    }
}
