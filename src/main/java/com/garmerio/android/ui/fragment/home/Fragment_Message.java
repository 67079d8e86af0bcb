package com.garmerio.android.ui.fragment.home;

import android.view.View;

import butterknife.BindView;

import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.im.R;
import com.garmerio.android.ui.universe.im.MainConversationListFragment;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

/**
 * Message tab. It hosts the conversation list as a child fragment and ignores both toolbar events.
 */
public class Fragment_Message extends BaseFragment implements OnToolBarListener {
    public static Fragment_Message getInstance() {
        return new Fragment_Message();
    }

    @BindView(com.garmerio.android.R.id.myToolBar)
    MyToolBar myToolBar;

    @Override
    public void initData() {
        MainConversationListFragment fragment = new MainConversationListFragment();
        // R here is com.garmerio.android.im.R, so the container id comes from that module. The toolbar
        // and layout use the app's R. replace keeps one list even if initData runs again.
        // commitAllowingStateLoss lets the commit go through after state is saved.
        getChildFragmentManager().beginTransaction().replace(R.id.viewpager, fragment).commitAllowingStateLoss();
    }

    @Override
    public int getContentViewId() {
        return com.garmerio.android.R.layout.fragment_message;
    }

    @Override
    public void onLeftEvent(View view) {

    }

    @Override
    public void onRightEvent(View view, boolean isRight) {
    }
}
