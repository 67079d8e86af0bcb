// One gift banner or entrance banner to show (gift, sender, count, background), filled with chained setters.
package com.garmerio.android.view;

/**
 * Plain holder of one gift event; each setter returns this, so a model is filled in one chain,
 * such as new GiftModel().setGiftId(id).setGiftCount(3).
 */
public class GiftModel {

    /**
     * Together with sendUserId, decides in GiftControl whether a new gift merges into a banner
     * already on screen.
     */
    private String giftId;
    private String giftName;
    /**
     * Stored as given with no check; GiftControl counts a value of 0 or less as one gift.
     */
    private int giftCount;
    private String giftPic;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;
    private String brief;
    private String bgUrl;
    private long sendGiftTime;
    private boolean currentStart;

    public String getGiftId() {
        return giftId;
    }

    public GiftModel setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public String getGiftName() {
        return giftName;
    }

    public GiftModel setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public GiftModel setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public GiftModel setGiftPic(String giftPic) {
        this.giftPic = giftPic;
        return this;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    /**
     * A null sender id on two gifts counts as the same sender, because GiftControl compares with
     * TextUtils.equals.
     */
    public GiftModel setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
        return this;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public GiftModel setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
        return this;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public GiftModel setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
        return this;
    }

    public String getBrief() {
        return brief;
    }

    public GiftModel setBrief(String brief) {
        this.brief = brief;
        return this;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public GiftModel setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
        return this;
    }

    public long getSendGiftTime() {
        return sendGiftTime;
    }

    /**
     * Stored as given; this model does not check or convert the time.
     */
    public GiftModel setSendGiftTime(long sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
        return this;
    }

    public boolean isCurrentStart() {
        return currentStart;
    }

    public GiftModel setCurrentStart(boolean currentStart) {
        this.currentStart = currentStart;
        return this;
    }
}
