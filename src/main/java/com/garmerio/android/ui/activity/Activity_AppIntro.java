package com.garmerio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.ui.fragment.ImageFragment;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;

public class Activity_AppIntro extends BaseActivity implements OnToolBarListener {
    
    
    private ViewPager viewPager;
    
    
    public static void open(Context context) {
        context.startActivity(new Intent(context, Activity_AppIntro.class));
    }
    
    
    @Override
    public void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        Fragment fragment1 = ImageFragment.newInstancce(R.mipmap.page1, false);
        Fragment fragment2 = ImageFragment.newInstancce(R.mipmap.page2, false);
        // Only the third and last page passes true to ImageFragment.
        Fragment fragment3 = ImageFragment.newInstancce(R.mipmap.page3, true);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        
        // This id comes from the im module's R class, not the app's, so activity_app_intro must
        // contain a view with it.
        viewPager = findViewById(com.garmerio.android.im.R.id.viewpager);
        
        // The three fragments are built once above and returned by index, so getCount and getItem
        // always agree.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            
            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }
    
    @Override
    public void bindEvent() {
        super.bindEvent();
    }
    
    @Override
    public int getContentViewId() {
        return R.layout.activity_app_intro;
    }
    
    @Override
    public void onLeftEvent(View v) {
        finish();
    }
    
    @Override
    public void onRightEvent(View v, boolean gone) {
    
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
