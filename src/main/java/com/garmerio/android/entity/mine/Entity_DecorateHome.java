/*
 * Bundles three lists: banners, Entity_DecorateMap entries and Entity_DecorateType classes. Each
 * list is null until set and is stored without copying.
 */
package com.garmerio.android.entity.mine;

import java.util.List;

/**
 * Unlike several neighbouring holders, this class does not implement Serializable, so it cannot go
 * through Java serialization as it stands.
 */
public class Entity_DecorateHome {

    private List<Entity_DecorateBanner> bannerList;
    private List<Entity_DecorateMap> list;
    private List<Entity_DecorateType> classList;

    public List<Entity_DecorateBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Entity_DecorateBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<Entity_DecorateMap> getList() {
        return list;
    }

    public void setList(List<Entity_DecorateMap> list) {
        this.list = list;
    }

    public List<Entity_DecorateType> getClassList() {
        return classList;
    }

    public void setClassList(List<Entity_DecorateType> classList) {
        this.classList = classList;
    }
}
