// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.model.UIConversation), which Maven Central doesn't serve: a
// conversation as a row of the conversation list (title and portrait from the user-info cache, summary of the
// latest message from its provider, unread count, time).
package io.rong.imkit.model;

import android.net.Uri;
import android.text.Spannable;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class UIConversation {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private Uri iconUrl;
    private Spannable content;
    private MessageContent messageContent;
    private int unreadCount;
    private long time;
    private String senderId;
    private int latestMessageId;

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public void setConversationTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Uri iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Spannable getConversationContent() {
        return content;
    }

    public void setConversationContent(Spannable content) {
        this.content = content;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(MessageContent messageContent) {
        this.messageContent = messageContent;
    }

    public int getUnReadMessageCount() {
        return unreadCount;
    }

    public void setUnReadMessageCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getUIConversationTime() {
        return time;
    }

    public void setUIConversationTime(long time) {
        this.time = time;
    }

    public String getConversationSenderId() {
        return senderId;
    }

    public void setConversationSenderId(String senderId) {
        this.senderId = senderId;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }
}
