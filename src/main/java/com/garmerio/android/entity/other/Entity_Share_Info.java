/*
 * Holds share details for one item: source and share ids, title, description, type, image and a
 * delete flag. Each field has a plain setter and getter with no checks. The String fields stay
 * null, and is_delete stays 0, until their setters run.
 */
package com.garmerio.android.entity.other;

public class Entity_Share_Info {

    private String sourceId;
    private String shareTitle;
    private String shareId;
    private String shareDesc;
    /**
     * A free-form String; this class places no limit on which values it may hold.
     */
    private String type;
    private String shareImg;
    /**
     * Stored as an int rather than a boolean, and this class gives its values no meaning.
     */
    private int is_delete;

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareId() {
        return shareId;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getType() {
        return type;
    }

    public String getShareImg() {
        return shareImg;
    }

    public int getIs_delete() {
        return is_delete;
    }
}
