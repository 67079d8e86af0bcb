// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc), which Maven Central doesn't serve: a custom message relayed
// through the room. No room server exists here, so none arrive.
package com.qiniu.droid.rtc;

public class QNCustomMessage {
    private final String msgId;
    private final String userId;
    private final String content;

    public QNCustomMessage(String msgId, String userId, String content) {
        this.msgId = msgId;
        this.userId = userId;
        this.content = content;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }
}
