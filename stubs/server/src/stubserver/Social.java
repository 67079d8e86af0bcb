// Stand-in server: profiles (userCenter/myInfo), follows and fans, visitors and browsing history, the blacklist and
// the follow tab's lists (getRecommendUserList, getFocusUserPage). Follows and blocks start from seed.json "social".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Social {

    /** One directed relation (a follow, a visit or a block) and when it was last made. */
    static final class Link {
        final String from;
        final String to;
        final String time;
        /** A visit the visitor cleared from their history; the visited user still sees it. */
        boolean cleared;

        Link(String from, String to) {
            this.from = from;
            this.to = to;
            this.time = now();
        }
    }

    final List<Link> follows = new ArrayList<>();
    final List<Link> visits = new ArrayList<>();
    final List<Link> blocks = new ArrayList<>();
    Dynamics dynamics;
    private final StubServer server;

    Social(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed.getAsJsonObject("social");
        for (JsonElement pair : seed.getAsJsonArray("follows")) {
            follows.add(new Link(pair.getAsJsonArray().get(0).getAsString(), pair.getAsJsonArray().get(1).getAsString()));
        }
        for (String id : server.account.users.keySet()) {
            counts(id);
        }
        server.route("userCenter/myInfo", this::myInfo);
        // My own record, as my profile page reads it, carries its share page too.
        server.routeWhen("userCenter/getUserCenterInfo", request -> true, request -> {
            JsonObject own = server.account.user(request).deepCopy();
            own.add("shareUrl", profile(Account.id(own), null).get("shareUrl"));
            return own;
        });
        server.route("userCenter/focusUser", request -> {
            String me = Account.id(server.account.user(request));
            String other = other(request, "outUserId");
            if (me.equals(other)) {
                throw new StubServer.ApiError(1, "不能关注自己哦");
            }
            follow(me, other);
            return new StubServer.Reply("关注成功", null);
        });
        server.route("userCenter/cancelFocus", request -> {
            String me = Account.id(server.account.user(request));
            String other = other(request, "outUserId");
            follows.remove(find(follows, me, other));
            counts(me);
            counts(other);
            return new StubServer.Reply("已取消关注", null);
        });
        server.route("userCenter/getUserFocusList", request -> {
            String me = Account.id(server.account.user(request));
            List<JsonObject> records = new ArrayList<>();
            for (Link link : links(follows, me, null)) {
                records.add(fan(link, link.to));
            }
            return StubServer.page(records, request);
        });
        server.route("userCenter/getUserFansList", request -> {
            String me = Account.id(server.account.user(request));
            List<JsonObject> records = new ArrayList<>();
            for (Link link : links(follows, null, me)) {
                records.add(fan(link, link.from));
            }
            return StubServer.page(records, request);
        });
        server.route("userCenter/browsePageData", request -> {
            String me = Account.id(server.account.user(request));
            boolean visitors = "1".equals(request.param("type"));
            List<JsonObject> records = new ArrayList<>();
            for (Link link : visitors ? links(visits, null, me) : history(me)) {
                String other = visitors ? link.from : link.to;
                JsonObject user = server.account.users.get(other);
                JsonObject visitor = new JsonObject();
                visitor.addProperty("authorId", other);
                visitor.addProperty("userId", other);
                visitor.add("userHeadPortrait", user.get("headPortrait"));
                visitor.add("userNickName", user.get("nickName"));
                visitor.add("userAreaName", user.get("areaName"));
                visitor.add("userMemberLevel", user.get("memberLevel"));
                visitor.add("userPersonalSignature", user.get("personalSignature"));
                visitor.addProperty("isFoucus", find(follows, me, other) != null);
                visitor.addProperty("create_time", link.time);
                records.add(visitor);
            }
            return StubServer.page(records, request);
        });
        server.route("userCenter/delBrowse", request -> {
            String me = Account.id(server.account.user(request));
            for (Link visit : history(me)) {
                visit.cleared = true;
            }
            counts(me);
            return new StubServer.Reply("已清空", null);
        });
        server.route("userBacklist/addBack", request -> {
            String me = Account.id(server.account.user(request));
            String other = other(request, "backUserId");
            if (me.equals(other)) {
                throw new StubServer.ApiError(1, "不能拉黑自己");
            }
            if (find(blocks, me, other) == null) {
                blocks.add(0, new Link(me, other));
            }
            return new StubServer.Reply("已拉黑", null);
        });
        server.route("userBacklist/delBack", request -> {
            String me = Account.id(server.account.user(request));
            Link block = find(blocks, me, other(request, "backUserId"));
            if (block == null) {
                throw new StubServer.ApiError(1, "该用户不在黑名单中");
            }
            blocks.remove(block);
            return new StubServer.Reply("已解除黑名单", null);
        });
        server.route("userBacklist/backList", request -> {
            String me = Account.id(server.account.user(request));
            List<JsonObject> records = new ArrayList<>();
            for (Link link : links(blocks, me, null)) {
                JsonObject user = server.account.users.get(link.to);
                JsonObject blocked = new JsonObject();
                blocked.addProperty("backUserId", link.to);
                blocked.add("backUserName", user.get("nickName"));
                blocked.add("backUserImage", user.get("headPortrait"));
                records.add(blocked);
            }
            return StubServer.page(records, request);
        });
        server.route("getRecommendUserList", request -> {
            String me = Account.id(server.account.user(request));
            List<JsonObject> records = new ArrayList<>();
            for (String id : server.account.users.keySet()) {
                if (!id.equals(me) && find(follows, me, id) == null) {
                    records.add(profile(id, me));
                }
            }
            return StubServer.page(records, request).getAsJsonArray("records");
        });
        server.route("getFocusUserPage", request -> {
            String me = Account.id(server.account.user(request));
            List<JsonObject> records = new ArrayList<>();
            for (Link link : links(follows, me, null)) {
                records.add(profile(link.to, me));
            }
            return StubServer.page(records, request);
        });
    }

    /** myInfo: the basic profile (which records the caller's visit), or the user's dynamics, pictures or skills. */
    private Object myInfo(StubServer.Request request) throws StubServer.ApiError {
        String id = other(request, "outUserId");
        String me = request.param("token") == null ? null : Account.id(server.account.user(request));
        switch (String.valueOf(request.param("type"))) {
            case "community":
                return StubServer.page(dynamics.of(id, me, false), request);
            case "album":
                return StubServer.page(dynamics.of(id, me, true), request);
            case "skill":
                // Skills are kept by the skills area of the server; a user without any has an empty list.
                return new JsonArray();
            default:
                if (me != null && !me.equals(id)) {
                    visits.remove(find(visits, me, id));
                    visits.add(0, new Link(me, id));
                    counts(me);
                    counts(id);
                }
                return profile(id, me);
        }
    }

    /** A user's public record as another user (or nobody) sees it. */
    JsonObject profile(String id, String viewer) {
        JsonObject profile = server.account.users.get(id).deepCopy();
        // The phone and the balances are the user's own.
        profile.keySet().removeIf(name -> name.equals("phone") || name.startsWith("current"));
        profile.addProperty("isFocus", viewer != null && find(follows, viewer, id) != null);
        profile.addProperty("communityCount", String.valueOf(dynamics.of(id, viewer, false).size()));
        profile.addProperty("shareUrl", dynamics.shareUrl(profile.get("nickName").getAsString(),
                profile.get("personalSignature") == null ? "" : profile.get("personalSignature").getAsString(),
                profile.get("headPortrait").getAsString()));
        return profile;
    }

    private JsonObject fan(Link link, String other) {
        JsonObject user = server.account.users.get(other);
        JsonObject fan = new JsonObject();
        fan.addProperty("userId", link.from);
        fan.addProperty("authorId", link.to);
        fan.add("headPortrait", user.get("headPortrait"));
        fan.add("userNickName", user.get("nickName"));
        fan.add("userAreaName", user.get("areaName"));
        fan.add("userMemberLevel", user.get("memberLevel"));
        fan.add("userPersonalSignature", user.get("personalSignature"));
        fan.addProperty("create_time", link.time);
        return fan;
    }

    /** Keeps the counts that the user centre's record shows in step with the relations. */
    private void counts(String id) {
        JsonObject user = server.account.users.get(id);
        if (!user.has("isLiving")) {
            // Not live: the app shows the live badge only for 0.
            user.addProperty("isLiving", "1");
        }
        user.addProperty("focusCount", String.valueOf(links(follows, id, null).size()));
        user.addProperty("fansCount", String.valueOf(links(follows, null, id).size()));
        user.addProperty("browseCount", String.valueOf(history(id).size()));
        user.addProperty("visitedCount", String.valueOf(links(visits, null, id).size()));
    }

    private List<Link> history(String id) {
        List<Link> history = links(visits, id, null);
        history.removeIf(visit -> visit.cleared);
        return history;
    }

    private String other(StubServer.Request request, String name) throws StubServer.ApiError {
        String id = request.param(name);
        if (id == null || !server.account.users.containsKey(id)) {
            throw new StubServer.ApiError(1, "用户不存在");
        }
        return id;
    }

    /** from follows to (also what a room's follow-threshold red packet does). */
    void follow(String from, String to) {
        if (find(follows, from, to) == null) {
            follows.add(0, new Link(from, to));
        }
        counts(from);
        counts(to);
    }

    boolean follows(String from, String to) {
        return find(follows, from, to) != null;
    }

    int fans(String id) {
        int fans = 0;
        for (Link link : follows) {
            fans += link.to.equals(id) ? 1 : 0;
        }
        return fans;
    }

    static Link find(List<Link> links, String from, String to) {
        for (Link link : links) {
            if (link.from.equals(from) && link.to.equals(to)) {
                return link;
            }
        }
        return null;
    }

    /** The relations from and/or to a user, newest first (a null end matches any). */
    static List<Link> links(List<Link> links, String from, String to) {
        List<Link> found = new ArrayList<>();
        for (Link link : links) {
            if ((from == null || link.from.equals(from)) && (to == null || link.to.equals(to))) {
                found.add(link);
            }
        }
        return found;
    }


    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
