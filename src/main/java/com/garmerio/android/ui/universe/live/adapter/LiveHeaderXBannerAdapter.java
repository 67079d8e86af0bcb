/*
 * Supplies XBanner's page-binding callback. Its body only checks that the model is a non-null
 * Entity_BannerItem and leaves the banner view as it is.
 */
package com.garmerio.android.ui.universe.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.stx.xhb.xbanner.XBannerAdapter;
import com.garmerio.android.entity.home.Entity_BannerItem;

public class LiveHeaderXBannerAdapter implements XBannerAdapter {
    @Override
    public void loadBanner(RelativeLayout banner, Object model, View view, int position) {
        if (model != null) {
            if (model instanceof Entity_BannerItem) {

            }
        }
    }
}
