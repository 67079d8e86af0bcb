// Stand-in server: the IM service's side of the RongCloud stand-in (io.rong.imlib.IMStore in the app). It issues and
// checks IM tokens, keeps every user's inbox in memory, relays what one user sends to the other side of the
// conversation, keeps the pictures users send (im/upload, served under /files/), and lets the server's own events
// (room messages, system notices) reach a user the same way.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Im {

    private final Map<String, String> userByToken = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> inbox = new HashMap<>();
    private long nextId = 1;

    Im(StubServer server) {
        server.route("im/connect", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", userOf(request.param("token")));
            return data;
        });
        server.route("im/send", request -> {
            String from = userOf(request.param("token"));
            String type = request.param("conversationType");
            String target = request.param("targetId");
            if (type == null || target == null || request.param("objectName") == null) {
                throw new StubServer.ApiError(1, "消息不完整");
            }
            // The receiver sees a private message in the conversation with the sender.
            String receiverSide = "PRIVATE".equals(type) ? from : target;
            return deliver(target, type, receiverSide, from, request.param("objectName"), request.param("content"));
        });
        server.route("im/upload", request -> {
            String user = userOf(request.param("token"));
            byte[] bytes;
            try {
                bytes = java.util.Base64.getDecoder().decode(String.valueOf(request.param("data")));
            } catch (IllegalArgumentException e) {
                throw new StubServer.ApiError(1, "文件不完整");
            }
            String path = "/files/im-" + user + "-" + UUID.randomUUID().toString().replace("-", "").substring(0, 8)
                    + "-" + String.valueOf(request.param("name")).replaceAll("[^A-Za-z0-9._-]", "");
            server.files.put(path, bytes);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", server.url() + path);
            return data;
        });
        server.route("im/poll", request -> {
            String user = userOf(request.param("token"));
            long since = Long.parseLong(request.param("since") == null ? "0" : request.param("since"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> message : inbox.getOrDefault(user, new ArrayList<>())) {
                if ((Long) message.get("id") > since) {
                    out.add(message);
                }
            }
            return out;
        });
    }

    /** A new IM token for the user (given out with the account's session). */
    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        userByToken.put(token, userId);
        return token;
    }

    private synchronized String userOf(String token) throws StubServer.ApiError {
        String user = token == null ? null : userByToken.get(token);
        if (user == null) {
            throw new StubServer.ApiError(31004, "IM token 无效");
        }
        return user;
    }

    /** Puts a message into the user's inbox: in the conversation (type, targetId), sent by senderId. */
    public synchronized Map<String, Object> deliver(String userId, String type, String targetId, String senderId,
                                                    String objectName, String content) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", nextId++);
        message.put("conversationType", type);
        message.put("targetId", targetId);
        message.put("senderUserId", senderId);
        message.put("objectName", objectName);
        message.put("content", content);
        message.put("sentTime", System.currentTimeMillis());
        inbox.computeIfAbsent(userId, k -> new ArrayList<>()).add(message);
        return message;
    }
}
