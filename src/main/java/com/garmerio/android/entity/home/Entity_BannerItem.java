// One banner / entry of a home or find page block (XBanner item).
package com.garmerio.android.entity.home;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * Banner: image, name and a link (linkType industry | html | personIndex, linkValue the target).
 */
public class Entity_BannerItem extends SimpleBannerInfo {

    private String id;
    private String name;
    private String imgUrl;
    private String linkType;
    private String linkValue;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    @Override
    public Object getXBannerUrl() {
        return imgUrl;
    }
}
