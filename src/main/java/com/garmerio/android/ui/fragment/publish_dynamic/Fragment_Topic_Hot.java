/*
 * Lists topics page by page, either the hot list or the other list chosen by a flag at creation,
 * and reports a tapped topic to an optional listener. Pull-to-refresh or the initial autoRefresh
 * leads PageUtil to call onPageLoadData, which sends a topic request and passes the records back
 * to PageUtil, ending the refresh on failure. The listener receives the same flag, so a host
 * showing both lists can tell which one the tap came from.
 */
package com.garmerio.android.ui.fragment.publish_dynamic;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.publishDynamic.Adapter_SelectTopic;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.dynamic.Entity_Topic;
import com.garmerio.android.entity.dynamic.Entity_TopicList;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_topicInfoPageData;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;

public class Fragment_Topic_Hot extends BaseFragment implements OnItemClickListener , OnPageUtilListener {
    @BindView(R.id.rv_SelectTopic)
    RecyclerView rv_SelectTopic;

    @BindView(R.id.mrv_Topic)
    MySmartRefreshLayout mrv_Topic;

    Adapter_SelectTopic adapterSelectTopic;
    PageUtil pageUtil;
    /**
     * Read from the arguments in initData and sent with every request; true when the argument is
     * missing.
     */
    boolean isHotList;

    public static Fragment_Topic_Hot getInstance(boolean isHotList) {
        Fragment_Topic_Hot fragment_topic = new Fragment_Topic_Hot();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHotList", isHotList);
        fragment_topic.setArguments(bundle);
        return fragment_topic;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_hot_new;
    }

    @Override
    public void initData() {
        isHotList = getArguments().getBoolean("isHotList", true);
        // The adapter and PageUtil must exist before bindEvent, which registers listeners on both.
        initRecyclerData();
        mrv_Topic.autoRefresh();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        adapterSelectTopic.setOnItemClickListener(this);
        pageUtil.setOnPageUtilListener(this);
    }

    private void initRecyclerData() {
        rv_SelectTopic.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterSelectTopic = new Adapter_SelectTopic(new ArrayList<>());
        rv_SelectTopic.setAdapter(adapterSelectTopic);
        pageUtil = new PageUtil<>(getContext(), adapterSelectTopic, rv_SelectTopic, mrv_Topic);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored when no listener has been set.
        if (onTopicSelectListener != null) {
            onTopicSelectListener.onToppicSelect(isHotList, adapterSelectTopic.getItem(position));
        }
    }

    private void topicInfoReq() {
        // The page number is read from PageUtil rather than taken from the onPageLoadData
        // argument.
        OkGoUtil.getInstance().sendRequest(Entity_TopicList.class, new Request_topicInfoPageData(isHotList, pageUtil.getPage()), new OnNetResponseListener<Entity_TopicList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_TopicList data) {
                // Failure or a null body only stops the refresh indicator; transport errors below
                // also show a toast.
                if (isSucess && data != null) {
                    pageUtil.setData(data.getRecords(), data);
                } else {
                    pageUtil.completeRefresh();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                ToastUtils.show("获取数据失败");
                pageUtil.completeRefresh();
            }
        });
    }

    /**
     * Implemented by the host to receive the selected topic along with the list it came from.
     */
    public interface OnTopicSelectListener {
        void onToppicSelect(boolean isHotList, Entity_Topic entity_topic);
    }

    protected OnTopicSelectListener onTopicSelectListener;

    public OnTopicSelectListener getOnTopicSelectListener() {
        return onTopicSelectListener;
    }

    /**
     * May be set at any time, since it is read on each tap.
     */
    public void setOnTopicSelectListener(OnTopicSelectListener onTopicSelectListener) {
        this.onTopicSelectListener = onTopicSelectListener;
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page) {
        topicInfoReq();
    }


}
