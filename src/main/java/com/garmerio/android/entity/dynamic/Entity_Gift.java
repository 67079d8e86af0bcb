// A gift of the reward panels (dynamics, live and voice rooms, backpack).
package com.garmerio.android.entity.dynamic;

import com.google.gson.annotations.SerializedName;

/**
 * 礼物. Server fields: id, giftId (backpack items), name, money (price), ingUrl (image), levelLimit. The panels also keep UI state on
 * it: empty (filler cell), unableType (0 usable, 1 needs the fan club, 2 level too low), hint, bag, fans.
 */
public class Entity_Gift {

    private String id;
    private String giftId;
    private String name;
    private String money;
    @SerializedName(value = "ingUrl", alternate = {"imgUrl"})
    private String ingUrl;
    private String levelLimit;
    private boolean empty;
    private int unableType;
    private String hint;
    private boolean bag;
    private boolean fans;

    public String getId() {
        return id;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getIngUrl() {
        return ingUrl;
    }

    public String getLevelLimit() {
        return levelLimit;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public int getUnableType() {
        return unableType;
    }

    public void setUnableType(int unableType) {
        this.unableType = unableType;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isBag() {
        return bag;
    }

    public void setBag(boolean bag) {
        this.bag = bag;
    }

    public boolean isFans() {
        return fans;
    }

    public void setFans(boolean fans) {
        this.fans = fans;
    }

}
