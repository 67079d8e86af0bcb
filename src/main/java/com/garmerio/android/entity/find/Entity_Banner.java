/*
 * Carousel item for XBanner: the URL passed to the constructor is what getXBannerUrl hands the
 * banner, and it has no setter, so it cannot change afterwards.
 */
package com.garmerio.android.entity.find;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class Entity_Banner extends SimpleBannerInfo {
    private String url;
    public Entity_Banner(String url){
        this.url=url;
    }

    @Override
    public String getXBannerUrl() {
        return url;
    }

    /**
     * Defaults to false, so isVideo reports false until setVideo(true) is called.
     */
    protected boolean isVideo;

    public void setVideo(boolean video) {
        isVideo = video;
    }

    @Override
    public boolean isVideo(){
        return isVideo;
    }

    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
