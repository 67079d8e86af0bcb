/*
 * Shows a swipeable preview of a user's head portrait, authentication image and authentication
 * video, taken from a serialized user entity passed in the intent. open packs that entity and a
 * starting index; initData turns the non-empty media strings into an ordered list of banner items,
 * hands it to the adapter and selects the starting page. Page selection keeps an "n/total" counter
 * current. Lifecycle calls and back presses are forwarded to the adapter so its video player can
 * follow the screen.
 */
package com.garmerio.android.ui.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.Adapter_DynamicPicVideo;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.entity.find.Entity_Banner;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入图片视频预览界面
 */
public class Activity_DynamicPicVideo extends BaseActivity implements OnToolBarListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tv_Page)
    TextView tv_Page;

    Adapter_DynamicPicVideo adapterDynamicPicVideo;

    Entity_UserCenter entityUserCenter;

    /**
     * num is a zero-based index into the filtered list, not a fixed slot: with an empty head
     * portrait, num 1 selects the video rather than the authentication image.
     */
    public static void open(Context context, Entity_UserCenter entityUserCenter, int num) {
        Intent intent = new Intent(context, Activity_DynamicPicVideo.class);
        intent.putExtra("entityUserCenter", entityUserCenter);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    @Override
    protected boolean statusBarTvColorIsBlack() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dynamic_picvideo;
    }

    @Override
    public void initData() {
        // Requires the entity put by open; if the extra is absent the cast yields null and the
        // first getter below throws NullPointerException.
        entityUserCenter = (Entity_UserCenter) getIntent().getSerializableExtra("entityUserCenter");
        // Order of additions fixes page indexes: portrait, then image, then video.
        // TextUtils.isEmpty treats null and "" alike, so either one skips that item.
        List<Entity_Banner> list = new ArrayList<>();

        String headPortrait = entityUserCenter.getHeadPortrait();
        if (!TextUtils.isEmpty(headPortrait)) {
            Entity_Banner entity_banner = new Entity_Banner(headPortrait);
            entity_banner.setVideo(false);
            list.add(entity_banner);
        }

        String imageAuthentication = entityUserCenter.getImageAuthentication();
        if (!TextUtils.isEmpty(imageAuthentication)) {
            Entity_Banner entity_banner = new Entity_Banner(imageAuthentication);
            entity_banner.setVideo(false);
            list.add(entity_banner);
        }

        String videoAuthentication = entityUserCenter.getVideoAuthentication();
        if (!TextUtils.isEmpty(videoAuthentication)) {
            Entity_Banner entity_banner = new Entity_Banner(videoAuthentication);
            // The authentication video is the only item flagged as a video.
            entity_banner.setVideo(true);
            list.add(entity_banner);
        }

        adapterDynamicPicVideo = new Adapter_DynamicPicVideo(this, list);
        viewPager.setAdapter(adapterDynamicPicVideo);
        int num = getIntent().getIntExtra("num", 0);
        // Shows a one-based position, so num 0 with three items reads "1/3". num is not clamped,
        // so num 4 with three items prints "5/3" while ViewPager clamps its own selection to the
        // last page; an empty list prints "1/0".
        tv_Page.setText((num + 1) + "/" + adapterDynamicPicVideo.getCount());
        viewPager.setCurrentItem(num);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        viewPager.addOnPageChangeListener(this);
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean hasFunction) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Assumes initData already created the adapter; a null adapter here throws.
        adapterDynamicPicVideo.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapterDynamicPicVideo.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapterDynamicPicVideo.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress is consulted only once the adapter holds a player; when it reports the
        // press as handled, for example by leaving full screen, the activity stays open.
        if (adapterDynamicPicVideo.jzvdStd != null && Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, hence the +1 to match the counter set in initData.
        tv_Page.setText((position + 1) + "/" + adapterDynamicPicVideo.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
