// Stand-in server: accounts, SMS codes and sessions (user/login, user/register, user/sendSMS2, user/changepassWord,
// user/logout) and the user centre's own record (userCenter/getUserCenterInfo). No SMS is sent: each code it issues
// is printed in the server's log, where a user reads it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class Account {

    /** Every account's record as the app reads it (Entity_UserCenter's fields), by userId. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwordMd5 = new HashMap<>();
    private final Map<String, String> userByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final StubServer server;
    private long nextUserId = 10001;
    /** The newest code sent, as its log line shows it. */
    public volatile String lastSmsCode;

    Account(StubServer server) {
        this.server = server;
        for (JsonElement seeded : server.seed.getAsJsonArray("users")) {
            JsonObject user = seeded.getAsJsonObject().deepCopy();
            String password = user.remove("password").getAsString();
            String id = user.get("userId").getAsString();
            // The IM user id, which the app's user-info provider matches against the userId.
            user.addProperty("rongyunId", id);
            users.put(id, user);
            passwordMd5.put(id, md5(password));
            nextUserId = Math.max(nextUserId, Long.parseLong(id) + 1);
        }
        server.route("user/sendSMS2", request -> {
            String phone = phone(request);
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(phone, code);
            lastSmsCode = code;
            System.out.println("[stub-server] SMS code for " + phone + ": " + code);
            return new StubServer.Reply("验证码已发送", null);
        });
        server.route("user/login", request -> {
            JsonObject user = byPhone(phone(request));
            if (user == null) {
                throw new StubServer.ApiError(1, "该手机号未注册");
            }
            if (!passwordMd5.get(id(user)).equalsIgnoreCase(String.valueOf(request.param("password")))) {
                throw new StubServer.ApiError(1, "密码错误");
            }
            return new StubServer.Reply("登录成功", session(user));
        });
        server.route("user/register", request -> {
            String phone = phone(request);
            String password = request.param("password");
            checkCode(phone, request.param("verificationCode"));
            JsonObject user = byPhone(phone);
            if (password == null) {
                // Without a password this is the SMS-code login: the account is made on first use.
                return new StubServer.Reply("登录成功", session(user != null ? user : create(phone, null)));
            }
            if (user != null) {
                throw new StubServer.ApiError(1, "该手机号已注册");
            }
            if (password.length() < 6) {
                throw new StubServer.ApiError(1, "密码至少6位");
            }
            return new StubServer.Reply("注册成功，请登录", create(phone, password));
        });
        server.route("user/changepassWord", request -> {
            String phone = phone(request);
            JsonObject user = byPhone(phone);
            if (user == null) {
                throw new StubServer.ApiError(1, "该手机号未注册");
            }
            String password = request.param("password");
            if (password == null || password.length() < 6) {
                throw new StubServer.ApiError(1, "密码至少6位");
            }
            checkCode(phone, request.param("verificationCode"));
            passwordMd5.put(id(user), md5(password));
            return new StubServer.Reply("密码修改成功", user);
        });
        server.route("user/logout", request -> {
            userByToken.remove(String.valueOf(request.param("token")));
            return new StubServer.Reply("已退出登录", null);
        });
        server.route("userCenter/getUserCenterInfo", request -> user(request));
    }

    /** The user whose session the request's token is; an unknown or missing token ends the session (code 2). */
    public JsonObject user(StubServer.Request request) throws StubServer.ApiError {
        String id = request.param("token") == null ? null : userByToken.get(request.param("token"));
        if (id == null) {
            throw new StubServer.ApiError(2, "登录已失效，请重新登录");
        }
        return users.get(id);
    }

    /** A new session for the user: the record with a fresh token and an IM token, as login answers. */
    public JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        userByToken.put(token, id(user));
        JsonObject session = user.deepCopy();
        session.addProperty("token", token);
        session.addProperty("rongyunToken", server.im.issueToken(id(user)));
        session.addProperty("rongyunId", id(user));
        return session;
    }

    public JsonObject byPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (phone.equals(user.get("phone").getAsString())) {
                return user;
            }
        }
        return null;
    }

    static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    private JsonObject create(String phone, String password) {
        JsonObject user = new JsonObject();
        String id = String.valueOf(nextUserId++);
        user.addProperty("userId", id);
        user.addProperty("rongyunId", id);
        user.addProperty("phone", phone);
        user.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
        user.addProperty("headPortrait", "${host}/files/avatar.png");
        user.addProperty("memberLevel", "0");
        user.addProperty("currentMoney", "0");
        user.addProperty("currentCoin", "0");
        user.addProperty("currentIntegral", "0");
        user.addProperty("currentMoney1", "0");
        user.addProperty("currentCoin1", "0");
        user.addProperty("currentIntegral1", "0");
        user.addProperty("isAuthCertificate", "1");
        // The profile's text fields start empty.
        for (String field : new String[]{"age", "areaName", "hobby", "profession", "school"}) {
            user.addProperty(field, "");
        }
        users.put(id, user);
        passwordMd5.put(id, password == null ? "" : md5(password));
        return user;
    }

    void checkCode(String phone, String code) throws StubServer.ApiError {
        if (code == null || code.isEmpty()) {
            throw new StubServer.ApiError(1, "请输入验证码");
        }
        if (!code.equals(smsCodes.get(phone))) {
            throw new StubServer.ApiError(1, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private static String phone(StubServer.Request request) throws StubServer.ApiError {
        String phone = request.param("phone");
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            throw new StubServer.ApiError(1, "请输入正确的手机号");
        }
        return phone.trim();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
