// One block of the index data (category says which block: banner, entries …) and the splash image.
package com.garmerio.android.entity.home;

import java.util.List;

/**
 * 首页数据块: category, its items (list) and an image (splash).
 */
public class Entity_Banner {

    private String category;
    private String imgUrl;
    private List<Entity_BannerItem> list;

    public String getCategory() {
        return category;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<Entity_BannerItem> getList() {
        return list;
    }

}
