// The paged topic list of Fragment_Topic_Hot (hot or new topics to attach to a post).
package com.garmerio.android.adapter.publishDynamic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.dynamic.Entity_Topic;

import java.util.List;

/**
 * One row per topic, shown as "# title" like the chosen topic on the publish screen.
 */
public class Adapter_SelectTopic extends BaseQuickAdapter<Entity_Topic, BaseViewHolder> {

    public Adapter_SelectTopic(List<Entity_Topic> data) {
        super(R.layout.adapter_select_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Topic item) {
        helper.setText(R.id.tv_TopicTitle, "# " + item.getTitle());
    }
}
