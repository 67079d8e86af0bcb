/*
 * Pager adapter for a post's media, where each Entity_Banner becomes either a JzvdStd video page
 * or an image page. instantiateItem inflates and adds the page and returns the View itself as the
 * page key, which isViewFromObject compares against. setPrimaryItem starts playback when a video
 * page becomes current. The owner forwards lifecycle events to onResume, onPause and onDestroy,
 * which touch the player only once a video page has been built.
 */
package com.garmerio.android.adapter.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.garmerio.android.R;
import com.garmerio.android.entity.find.Entity_Banner;
import com.garmerio.android.ui.dialog.PicActionFragment;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.glide.MyAsyncTask;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class Adapter_DynamicPicVideo extends PagerAdapter {

    protected List<Entity_Banner> banners;
    protected Context context;
    protected LayoutInflater mLayoutInflater;
    /**
     * Holds the last video page built and is overwritten by each new one; the lifecycle methods
     * use it only as a sign that a player exists.
     */
    public JzvdStd jzvdStd;

    public Adapter_DynamicPicVideo(Context context, List<Entity_Banner> banners) {
        this.context = context;
        this.banners = banners;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        return view.equals(object);
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        final Entity_Banner entity_banner = banners.get(position);
        View itemView;
        if (entity_banner.isVideo()) {
            itemView = mLayoutInflater.inflate(R.layout.adapter_dynamic_video, container, false);
            jzvdStd=(JzvdStd) itemView;
            jzvdStd.fullscreenButton.setVisibility(View.GONE);
            jzvdStd.setUp(entity_banner.getXBannerUrl(),"");

            new MyAsyncTask(jzvdStd.posterImageView).execute(entity_banner.getXBannerUrl());
        } else {
            itemView = mLayoutInflater.inflate(R.layout.adapter_dynamic_pic, container, false);
            ImageView picView = itemView.findViewById(R.id.iv_PicBg);
            GlideUtil.setImgByUrlNoScale(picView, entity_banner.getXBannerUrl());
            picView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press assumes context is an AppCompatActivity, so any other Context
                    // fails the cast. Returning false leaves the long click unconsumed.
                    AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                    PicActionFragment.Companion.newInstance(entity_banner.getXBannerUrl()).show(appCompatActivity.getSupportFragmentManager(), "PicActionFragment");
                    return false;
                }
            });

        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NotNull final ViewGroup container, final int position, @NotNull final Object object) {
        container.removeView((View) object);
    }

    private Object mPrimaryItem;

    @Override
    public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager may call this many times for the same page, so mPrimaryItem keeps a video from
        // restarting on every call; it starts again only after another page has been primary.
        if (object != mPrimaryItem) {
            mPrimaryItem = object;
            if (object instanceof JzvdStd) {
                ((JzvdStd) object).startVideo();
            }
        }
    }




    public void onResume() {
        if (jzvdStd == null) {
            return;
        }
        // These are static Jzvd calls, so jzvdStd is only checked for null and is never passed in.
        Jzvd.goOnPlayOnResume();
    }

    public void onPause() {
        if (jzvdStd == null) {
            return;
        }
        Jzvd.goOnPlayOnPause();
    }

    public void onDestroy() {
        if (jzvdStd == null) {
            return;
        }
        Jzvd.releaseAllVideos();
    }


}
