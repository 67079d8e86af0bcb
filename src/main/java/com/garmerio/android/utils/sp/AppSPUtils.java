/*
 * Keeps app-wide key/value data in the SharedPreferences file named "app" through one lazily
 * created instance. The banner list is stored as a single JSON string under AD_IMAGE_LIST and
 * parsed back into an array when read.
 */
package com.garmerio.android.utils.sp;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.garmerio.android.entity.home.Entity_Banner;
import com.garmerio.android.utils.gson.GsonUtil;

import java.util.Arrays;
import java.util.List;

/**
 * APP专用的SP存储类
 */
public class AppSPUtils {
    
    /**
     * Set on the first getInstance call and reused after that.
     */
    public static AppSPUtils appSPUtils;
    
    private SPUtils spUtils;
    
    private AppSPUtils() {
        spUtils = SPUtils.getInstance("app");
    }
    
    public static AppSPUtils getInstance() {
        if (appSPUtils == null) {
            appSPUtils = new AppSPUtils();
        }
        return appSPUtils;
    }
    
    public void delete() {
        // Clears every key in the "app" file, not only the banner list.
        spUtils.clear();
    }
    
    // 广告列表
    public static final String AD_IMAGE_LIST = "ad_image_list";
    
    /*
     * 保存广告列表
     */
    public void saveBannerList(List<Entity_Banner> imgs) {
        spUtils.put(AD_IMAGE_LIST, new Gson().toJson(imgs));
    }
    
    /*
     * 获取广告列表
     */
    public List<Entity_Banner> getBannerList() {
        // A missing key reads as "", so the parse step is skipped and null is returned.
        String bannerJStr = spUtils.getString(AD_IMAGE_LIST, "");
        if (!TextUtils.isEmpty(bannerJStr)) {
            // A null result or a zero-length array also ends in null, so callers cannot tell an
            // empty saved list from a missing one.
            Entity_Banner[] banners = GsonUtil.getInstance().jsonToObj(bannerJStr, Entity_Banner[].class);
            if (banners != null && banners.length > 0) {
                // Arrays.asList gives a fixed-size list backed by the array, so add and remove are
                // not supported.
                return Arrays.asList(banners);
            }
        }
        return null;
    }
    
}
