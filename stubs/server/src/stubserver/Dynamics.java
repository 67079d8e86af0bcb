// Stand-in server: dynamics (posts with pictures or a video) and the home feed (getCommunityData), topics, comments
// and replies, likes, gift rewards, and the Qiniu upload token and upload (the bytes are kept and served under
// /files/). Topics, gifts and the first posts come from seed.json "dynamics".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Dynamics {

    /** The Qiniu bucket's public address that the app prefixes to each uploaded key; served here under /files/. */
    static final String BUCKET = "http://files.example/";

    /** Each post: id, userId, showType, title, content, img, address, lat, lng, topicInfoId, create_time. */
    private final List<JsonObject> posts = new ArrayList<>();
    private final Map<String, List<Social.Link>> likes = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> comments = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> rewards = new LinkedHashMap<>();
    private final Map<String, JsonObject> topics = new LinkedHashMap<>();
    private final Map<String, JsonObject> gifts = new LinkedHashMap<>();
    private final Set<String> upTokens = new HashSet<>();
    private final StubServer server;
    private final Social social;
    private long nextId = 1;

    Dynamics(StubServer server, Social social) {
        this.server = server;
        this.social = social;
        social.dynamics = this;
        JsonObject seed = server.seed.getAsJsonObject("dynamics");
        for (JsonElement topic : seed.getAsJsonArray("topics")) {
            topics.put(topic.getAsJsonObject().get("id").getAsString(), topic.getAsJsonObject());
        }
        for (JsonElement gift : seed.getAsJsonArray("gifts")) {
            gifts.put(gift.getAsJsonObject().get("giftId").getAsString(), gift.getAsJsonObject());
        }
        for (JsonElement post : seed.getAsJsonArray("posts")) {
            add(post.getAsJsonObject().deepCopy());
        }
        server.route("getCommunityData", request -> {
            String me = viewer(request);
            String type = String.valueOf(request.param("type"));
            List<JsonObject> feed = new ArrayList<>();
            for (JsonObject post : posts) {
                boolean shown;
                if (type.equals("nearby")) {
                    shown = !text(post, "lat").isEmpty();
                } else if (type.equals("recommend")) {
                    shown = true;
                } else {
                    // The game, looks and talent tabs list the dynamics whose topic is of their type.
                    JsonObject topic = topics.get(text(post, "topicInfoId"));
                    shown = topic != null && type.equals(text(topic, "type"));
                }
                if (shown) {
                    // A card also shows its author's fans and first skill in the market (none: empty).
                    JsonObject item = view(post, me);
                    JsonObject skill = server.market.skillOf(text(post, "userId"));
                    item.addProperty("fansCount", String.valueOf(social.fans(text(post, "userId"))));
                    item.addProperty("skillName", skill == null ? "" : text(skill, "industryLeafName"));
                    item.addProperty("skillPriceDesc", skill == null ? "" : text(skill, "skillPrice") + text(skill, "skillUnit"));
                    feed.add(item);
                }
            }
            return StubServer.page(feed, request);
        });
        server.route("communityInfo/selectDetail", request -> view(post(request), viewer(request)));
        server.route("communityInfo/createCommunityInfo", request -> {
            JsonObject me = server.account.user(request);
            String content = request.param("content");
            if ((content == null || content.isEmpty()) && (request.param("title") == null || request.param("title").trim().isEmpty())) {
                throw new StubServer.ApiError(1, "请输入内容或选择图片");
            }
            JsonObject post = new JsonObject();
            post.addProperty("userId", Account.id(me));
            post.addProperty("showType", "1".equals(request.param("showType")) ? 1 : 2);
            post.addProperty("title", request.param("title"));
            post.addProperty("content", served(content));
            post.addProperty("img", served(request.param("img")));
            for (String name : new String[]{"address", "lat", "lng", "topicInfoId"}) {
                post.addProperty(name, request.param(name));
            }
            add(post);
            return new StubServer.Reply("发布成功", view(post, Account.id(me)));
        });
        server.route("communityInfo/deleteCommunityInfo", request -> {
            JsonObject post = post(request);
            if (!text(post, "userId").equals(Account.id(server.account.user(request)))) {
                throw new StubServer.ApiError(1, "只能删除自己的动态");
            }
            posts.remove(post);
            return new StubServer.Reply("删除成功!", null);
        });
        server.route("communityInfo/createCommentThumb", request -> {
            JsonObject user = server.account.user(request);
            String me = Account.id(user);
            JsonObject post = post(request);
            List<Social.Link> liked = likes.get(text(post, "id"));
            Social.Link mine = Social.find(liked, me, "");
            if (mine != null) {
                liked.remove(mine);
                return new StubServer.Reply("已取消点赞", null);
            }
            liked.add(0, new Social.Link(me, ""));
            tell(post, user, "thumb_receive", " 赞了你的动态");
            return new StubServer.Reply("点赞成功", null);
        });
        server.route("communityInfo/selectThumbList", request -> {
            List<JsonObject> records = new ArrayList<>();
            for (Social.Link like : likes.get(text(post(request), "id"))) {
                JsonObject item = author(like.from);
                item.addProperty("create_time", like.time);
                records.add(item);
            }
            return StubServer.page(records, request);
        });
        server.route("communityInfo/createComment", request -> {
            JsonObject me = server.account.user(request);
            JsonObject post = post(request);
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new StubServer.ApiError(1, "请输入评论内容");
            }
            JsonObject comment = author(Account.id(me));
            comment.addProperty("id", String.valueOf(nextId++));
            comment.addProperty("communityInfoId", text(post, "id"));
            comment.addProperty("content", content);
            comment.addProperty("create_time", Social.now());
            String parentId = request.param("communityCommentId");
            if (parentId == null || parentId.isEmpty()) {
                comment.add("communityCommentReplyList", new JsonArray());
                comments.get(text(post, "id")).add(0, comment);
                tell(post, me, "comment_receive", " 评论了你的动态：" + content);
                return new StubServer.Reply("评论成功", null);
            }
            // A reply answers a comment or another reply under it; it is listed under the comment.
            JsonObject parent = null;
            JsonObject addressee = null;
            for (JsonObject top : comments.get(text(post, "id"))) {
                if (text(top, "id").equals(parentId)) {
                    parent = top;
                    addressee = author(text(top, "userId"));
                }
                for (JsonElement reply : top.getAsJsonArray("communityCommentReplyList")) {
                    if (text(reply.getAsJsonObject(), "id").equals(parentId)) {
                        parent = top;
                        addressee = author(text(reply.getAsJsonObject(), "replyUserId"));
                    }
                }
            }
            if (parent == null) {
                throw new StubServer.ApiError(1, "评论不存在");
            }
            // A reply names the replier (replyUserId, replyNickName) and the one answered (userId, nickName).
            comment.add("replyUserId", comment.remove("userId"));
            comment.add("replyNickName", comment.remove("nickName"));
            comment.add("userId", addressee.get("userId"));
            comment.add("nickName", addressee.get("nickName"));
            parent.getAsJsonArray("communityCommentReplyList").add(comment);
            tell(post, me, "comment_receive", " 回复了你动态下的评论：" + content);
            return new StubServer.Reply("回复成功", null);
        });
        server.route("communityInfo/selectCommentList", request ->
                StubServer.page(comments.get(text(post(request), "id")), request));
        server.route("topicInfo/pageData", request -> {
            boolean hot = "true".equals(request.param("isHot"));
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject topic : topics.values()) {
                if (!hot || topic.get("hot").getAsBoolean()) {
                    records.add(0, topic);
                }
            }
            return StubServer.page(records, request);
        });
        server.route("rewardGift/giftList", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject gift : gifts.values()) {
                list.add(gift);
            }
            return list;
        });
        server.route("rewardGift/reward", request -> {
            JsonObject me = server.account.user(request);
            JsonObject post = post(request);
            JsonObject gift = gifts.get(String.valueOf(request.param("giftId")));
            if (gift == null) {
                throw new StubServer.ApiError(1, "礼物不存在");
            }
            long price = gift.get("money").getAsLong();
            long balance = me.get("currentMoney").getAsLong();
            if (balance < price) {
                throw new StubServer.ApiError(1, "余额不足，请先充值");
            }
            me.addProperty("currentMoney", String.valueOf(balance - price));
            JsonObject reward = author(Account.id(me));
            reward.add("userMemberLevel", reward.remove("memberLevel"));
            reward.add("giftName", gift.get("name"));
            reward.addProperty("create_time", Social.now());
            rewards.get(text(post, "id")).add(0, reward);
            tell(post, me, "gift_receive", " 打赏了你的动态");
            JsonObject answer = new JsonObject();
            answer.add("currentMoney", me.get("currentMoney"));
            answer.add("name", gift.get("name"));
            answer.add("imgUrl", gift.get("imgUrl"));
            answer.addProperty("rewardSerid", String.valueOf(nextId++));
            answer.addProperty("rewardSerSort", 1);
            return new StubServer.Reply("打赏成功", answer);
        });
        server.route("qiniu/webuptoken", request -> {
            server.account.user(request);
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "garmerio");
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            // Qiniu builds an upload token from three parts joined by colons: the access key, an
            // HMAC-SHA1 signature of the encoded put policy, and that policy. In this stub the
            // middle part is only an MD5 of a counter and the time, so it signs nothing. The token
            // is recognised solely because it is stored in upTokens.
            String token = "stub:" + Account.md5(String.valueOf(nextId++) + System.nanoTime()) + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            upTokens.add(token);
            JsonObject answer = new JsonObject();
            answer.addProperty("uptoken", token);
            return answer;
        });
        // The Qiniu SDK's form upload (its up host is this server): keeps the file under its key.
        server.route("/", request -> {
            Map<String, byte[]> parts = multipart(request);
            // The token is only looked up in upTokens, and its policy's deadline and scope are
            // never read. An issued token therefore keeps working past the hour, unlike on Qiniu,
            // which refuses an upload once the policy's deadline has passed.
            if (!parts.containsKey("token") || !upTokens.contains(new String(parts.get("token"), StandardCharsets.UTF_8))) {
                return new StubServer.Page("application/json", "{\"error\":\"bad token\"}", 401);
            }
            String key = new String(parts.get("key"), StandardCharsets.UTF_8);
            server.files.put("/files/" + key, parts.get("file"));
            JsonObject answer = new JsonObject();
            answer.addProperty("key", key);
            // Qiniu's reply gives its own etag of the content as hash. This stub instead gives an
            // MD5 hex digest derived from the file's text.
            answer.addProperty("hash", Account.md5(new String(parts.get("file"), StandardCharsets.ISO_8859_1)));
            return new StubServer.Page("application/json", answer.toString());
        });
        server.route("rewardGift/selectRewardList", request ->
                StubServer.page(rewards.get(text(post(request), "id")), request));
    }

    /** The author hears in the message centre's interactions of what another user did to the post. */
    private void tell(JsonObject post, JsonObject user, String type, String what) {
        if (!text(post, "userId").equals(Account.id(user))) {
            server.messages.notify(text(post, "userId"), "interactiverinfo", "community_" + post.get("showType").getAsInt() + "_" + type,
                    text(post, "id"), "互动消息", user.get("nickName").getAsString() + what);
        }
    }

    /** The named parts of a multipart/form-data body. */
    private static Map<String, byte[]> multipart(StubServer.Request request) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = String.valueOf(request.contentType);
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private void add(JsonObject post) {
        String id = String.valueOf(nextId++);
        post.addProperty("id", id);
        post.addProperty("create_time", Social.now());
        posts.add(0, post);
        likes.put(id, new ArrayList<>());
        comments.put(id, new ArrayList<>());
        rewards.put(id, new ArrayList<>());
    }

    /** A user's dynamics (only the picture ones for the album), as the viewer sees them. */
    List<JsonObject> of(String userId, String viewer, boolean pictures) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts) {
            if (text(post, "userId").equals(userId) && (!pictures || post.get("showType").getAsInt() == 2)) {
                found.add(view(post, viewer));
            }
        }
        return found;
    }

    /** A post with its author, topic, counts and the viewer's like and follow, as the feed and the detail read it. */
    private JsonObject view(JsonObject post, String viewer) {
        JsonObject view = post.deepCopy();
        String id = text(post, "id");
        for (Map.Entry<String, JsonElement> field : author(text(post, "userId")).entrySet()) {
            view.add(field.getKey(), field.getValue());
        }
        JsonObject topic = topics.get(text(post, "topicInfoId"));
        view.addProperty("topicName", topic == null ? null : text(topic, "title"));
        String[] pictures = text(post, "content").split(",");
        view.addProperty("majorImage", post.get("showType").getAsInt() == 1 ? text(post, "img") : pictures[0]);
        int commentNum = 0;
        for (JsonObject comment : comments.get(id)) {
            commentNum += 1 + comment.getAsJsonArray("communityCommentReplyList").size();
        }
        view.addProperty("thumbNum", String.valueOf(likes.get(id).size()));
        view.addProperty("commentNum", String.valueOf(commentNum));
        view.addProperty("rewardNum", String.valueOf(rewards.get(id).size()));
        view.addProperty("isThumb", viewer != null && Social.find(likes.get(id), viewer, "") != null);
        view.addProperty("isFocus", viewer != null && Social.find(social.follows, viewer, text(post, "userId")) != null);
        view.addProperty("shareUrl", shareUrl(text(post, "title"), text(view, "nickName"), view.get("majorImage").getAsString()));
        return view;
    }

    private JsonObject author(String userId) {
        JsonObject user = server.account.users.get(userId);
        JsonObject author = new JsonObject();
        author.addProperty("userId", userId);
        author.add("nickName", user.get("nickName"));
        author.add("headPortrait", user.get("headPortrait"));
        author.add("memberLevel", user.get("memberLevel"));
        return author;
    }

    /** The share page's address: the app reads the title, text and picture from its base64 "k" parameter. */
    String shareUrl(String title, String desc, String img) {
        JsonObject share = new JsonObject();
        share.addProperty("shareTitle", title);
        share.addProperty("shareDesc", desc);
        share.addProperty("shareImg", img.replace("${host}", server.url()));
        return "http://user-api.share-host.example//www/share?k="
                + Base64.getEncoder().encodeToString(share.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Uploaded files' bucket addresses become this server's own. */
    static String served(String urls) {
        return urls == null ? null : urls.replace(BUCKET, "${host}/files/");
    }

    private JsonObject post(StubServer.Request request) throws StubServer.ApiError {
        String id = String.valueOf(request.param("communityInfoId"));
        for (JsonObject post : posts) {
            if (text(post, "id").equals(id)) {
                return post;
            }
        }
        throw new StubServer.ApiError(1, "动态不存在或已删除");
    }

    /** The caller when a token comes with the request; the feed and details are open to anyone. */
    private String viewer(StubServer.Request request) throws StubServer.ApiError {
        return request.param("token") == null ? null : Account.id(server.account.user(request));
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
