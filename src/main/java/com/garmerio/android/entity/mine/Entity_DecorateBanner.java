// A banner of the decoration home page (XBanner item).
package com.garmerio.android.entity.mine;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * 装扮首页 banner
 */
public class Entity_DecorateBanner extends SimpleBannerInfo {

    private String id;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public Object getXBannerUrl() {
        return imgUrl;
    }
}
