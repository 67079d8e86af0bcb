/*
 * Fills a user list with eleven default-constructed Entity_UserCenter items, first in a horizontal
 * row and, after the change button is tapped, in a vertical list with a different adapter.
 * initRecyclerData creates the LinearLayoutManager or switches its orientation, then picks the
 * adapter from that orientation.
 */
package com.garmerio.android.ui.fragment.publish_dynamic;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.adapter.home.Adapter_AttentionHorizontal;
import com.garmerio.android.adapter.home.Adapter_AttentionVertical;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.entity.Entity_UserCenter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Fragment_Topic_New extends BaseFragment {
    @BindView(R.id.ViewLine)
    View ViewLine;

    @BindView(R.id.rv_User)
    RecyclerView rv_User;

    /**
     * Only the adapter matching the current orientation is attached; the other field keeps
     * whatever was last built.
     */
    Adapter_AttentionHorizontal adapterAttentionHorizontal;
    Adapter_AttentionVertical adapterAttentionVertical;

    public static Fragment_Topic_New getInstance() {
        return new Fragment_Topic_New();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void initData() {
        initRecyclerData(LinearLayoutManager.HORIZONTAL);
    }

    private void initRecyclerData(int orientation) {
        // The manager is created on first use and only its orientation changed afterwards, so
        // repeated calls keep the same manager.
        if (rv_User.getLayoutManager() == null || ((LinearLayoutManager) rv_User.getLayoutManager()).getOrientation() != orientation) {
            if (rv_User.getLayoutManager() == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), orientation, false);
                rv_User.setLayoutManager(linearLayoutManager);
            } else {
                ((LinearLayoutManager) rv_User.getLayoutManager()).setOrientation(orientation);
            }
        }
        LinearLayoutManager linearLayout = (LinearLayoutManager) rv_User.getLayoutManager();
        // A fresh list is built on every call, so switching rebuilds the adapter with new items
        // rather than reusing the old ones.
        List<Entity_UserCenter> entity_userCenters = new ArrayList<>();
        entity_userCenters.add(new Entity_UserCenter());
        entity_userCenters.add(new Entity_UserCenter());
        entity_userCenters.add(new Entity_UserCenter());
        entity_userCenters.add(new Entity_UserCenter());
        entity_userCenters.add(new Entity_UserCenter());
        entity_userCenters.add(new Entity_UserCenter());
        entity_userCenters.add(new Entity_UserCenter());
        entity_userCenters.add(new Entity_UserCenter());
        entity_userCenters.add(new Entity_UserCenter());
        entity_userCenters.add(new Entity_UserCenter());
        entity_userCenters.add(new Entity_UserCenter());
        // LinearLayoutManager.HORIZONTAL is 0, so any other orientation gets the vertical adapter,
        // which also takes a Context.
        if (linearLayout.getOrientation() != 0) {
            adapterAttentionVertical = new Adapter_AttentionVertical(entity_userCenters, getContext());
            rv_User.setAdapter(adapterAttentionVertical);
        } else {
            adapterAttentionHorizontal = new Adapter_AttentionHorizontal(entity_userCenters);
            rv_User.setAdapter(adapterAttentionHorizontal);
        }
    }

    @OnClick(R.id.tv_Change)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_Change:
                // Switches to the vertical layout; repeat taps rebuild the vertical adapter with a
                // new list.
                initRecyclerData(LinearLayoutManager.VERTICAL);
                break;
        }
    }
}
