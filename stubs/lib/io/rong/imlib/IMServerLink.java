// Stand-in for RongCloud IMLib 2.x (io.rong.imlib), which Maven Central doesn't serve: the link between IMStore and
// the IM service, played by the app's stand-in server (the system property "garmerio.server" names it; without it the
// store stays local to this process). connect checks the token there, sent messages are relayed there, and a poller
// brings the messages that others (or the server itself) sent to the signed-in user into the store. Pictures are
// and recordings are uploaded to the service before their message goes out.
package io.rong.imlib;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

final class IMServerLink {

    private final String base;
    private final String token;
    private volatile boolean running = true;

    private IMServerLink(String base, String token) {
        this.base = base;
        this.token = token;
    }

    /** Connects to the configured IM service; returns null when none is configured. */
    static IMServerLink open(String token) {
        String base = System.getProperty("garmerio.server");
        return base == null || base.isEmpty() ? null : new IMServerLink(base, token);
    }

    /** The user id the service gives the token, or null when it refuses it or can't be reached. */
    String userId() {
        try {
            JSONObject reply = post("im/connect", "token", token);
            return reply.optInt("code", -1) == 0 ? reply.getJSONObject("data").getString("userId") : null;
        } catch (Exception e) {
            return null;
        }
    }

    void send(final Message message) {
        final MessageContent content = message.getContent();
        if (content == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (content instanceof ImageMessage) {
                        Uri url = upload(((ImageMessage) content).getRemoteUri());
                        ((ImageMessage) content).setRemoteUri(url);
                    } else if (content instanceof VoiceMessage) {
                        ((VoiceMessage) content).setUri(upload(((VoiceMessage) content).getUri()));
                    }
                    post("im/send", "token", token, "conversationType", message.getConversationType().name(),
                            "targetId", message.getTargetId(), "objectName", message.getObjectName(),
                            "content", new String(content.encode(), StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                    // The message stays in the sender's store; the service didn't take it.
                }
            }
        }, "im-send").start();
    }

    /** A file on this device (picture, recording) goes to the service first; returns the service's address for it. */
    private Uri upload(Uri uri) throws IOException, org.json.JSONException {
        if (uri == null || "http".equals(uri.getScheme()) || "https".equals(uri.getScheme()) || RongIMClient.appContext == null) {
            return uri;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = RongIMClient.appContext.getContentResolver().openInputStream(uri)) {
            byte[] buf = new byte[8192];
            int n;
            while (in != null && (n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
        }
        JSONObject reply = post("im/upload", "token", token, "name", uri.getLastPathSegment(),
                "data", android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.NO_WRAP));
        return Uri.parse(reply.getJSONObject("data").getString("url"));
    }

    /** Polls the service for the user's new messages until stopped, handing each to the store. */
    void startPolling(final IMStore store, final String userId) {
        Thread poller = new Thread(new Runnable() {
            @Override
            public void run() {
                long since = store.polledUpTo(userId);
                while (running) {
                    try {
                        JSONObject reply = post("im/poll", "token", token, "since", String.valueOf(since));
                        JSONArray messages = reply.optJSONArray("data");
                        for (int i = 0; messages != null && i < messages.length() && running; i++) {
                            JSONObject m = messages.getJSONObject(i);
                            since = Math.max(since, m.getLong("id"));
                            store.setPolledUpTo(userId, since);
                            MessageContent content = store.decode(m.getString("objectName"),
                                    m.optString("content", "").getBytes(StandardCharsets.UTF_8));
                            if (content != null) {
                                store.receive(Conversation.ConversationType.valueOf(m.getString("conversationType")),
                                        m.getString("targetId"), m.getString("senderUserId"), content,
                                        m.getLong("sentTime"));
                            }
                        }
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException stop) {
                            return;
                        }
                    }
                }
            }
        }, "im-poll");
        poller.setDaemon(true);
        poller.start();
    }

    void close() {
        running = false;
    }

    private JSONObject post(String path, String... keyValues) throws IOException, org.json.JSONException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] == null) {
                continue;
            }
            form.append(form.length() == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
            return new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }
}
