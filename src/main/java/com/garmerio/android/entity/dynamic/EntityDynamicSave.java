// The draft of a dynamic being published, kept as Gson JSON in SP.
package com.garmerio.android.entity.dynamic;

import com.baidu.mapapi.model.LatLng;
import com.luck.picture.lib.entity.LocalMedia;
import java.util.List;

/**
 * 动态草稿: text, address/position, topic and either the pictures or the video.
 */
public class EntityDynamicSave {

    /**
     * The draft text as typed; null until setContent is called, as with every field here except
     * video, which starts false.
     */
    private String content;
    /**
     * No setter links video with videoMedia or pictures: setting one leaves the others unchanged,
     * so a draft can hold both kinds of media at once.
     */
    private boolean video;
    private String address;
    /**
     * Set independently of address, so either one may be null while the other is filled.
     */
    private LatLng latLng;
    private Entity_Topic topic;
    private LocalMedia videoMedia;
    private List<LocalMedia> pictures;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public Entity_Topic getTopic() {
        return topic;
    }

    public void setTopic(Entity_Topic topic) {
        this.topic = topic;
    }

    public LocalMedia getVideoMedia() {
        return videoMedia;
    }

    public void setVideoMedia(LocalMedia videoMedia) {
        this.videoMedia = videoMedia;
    }

    public List<LocalMedia> getPictures() {
        return pictures;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list also show in the
     * draft.
     */
    public void setPictures(List<LocalMedia> pictures) {
        this.pictures = pictures;
    }

}
