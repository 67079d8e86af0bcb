// The 消息 tab's list, the message-centre entries (interactions, orders, official notices) above the IM
// conversations.
package com.garmerio.android.ui.universe.im;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.message.Adapter_Message;
import com.garmerio.android.entity.Entity_Message.Entity_MessageCenter;
import com.garmerio.android.ui.activity.message.Activity_HuDongMessage;
import com.garmerio.android.ui.activity.message.Activity_OfficeNoticeMessage;
import com.garmerio.android.ui.activity.message.Activity_OrderMessage;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * Private chats and system conversations, not aggregated. The three entries open the message
 * centre lists in their order.
 */
public class MainConversationListFragment extends ConversationListFragment implements OnItemClickListener {

    /**
     * Supplies a default conversation-list URI before the SDK fragment builds its view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A URI that is already set is kept; only a missing one is built here.
        if (getUri() == null) {
            // The URI has the scheme "rong", the app's package name as host, and the path
            // "conversationlist". It carries one query parameter per listed conversation type,
            // each set to "false".
            Uri uri = Uri.parse("rong://" + requireContext().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                    .build();
            setUri(uri);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The SDK builds its own list view first, which is then wrapped rather than replaced.
        // Everything the superclass wires up on that view stays in place.
        View conversations = super.onCreateView(inflater, container, savedInstanceState);

        // A vertical column with the header entries on top and the conversation list below.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        // The header is a separate RecyclerView with wrap-content height, so it takes only the
        // room its three rows need.
        RecyclerView header = new RecyclerView(inflater.getContext());
        header.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        List<Entity_MessageCenter> entries = new ArrayList<>();
        // The order of these entries fixes positions 0, 1 and 2, which onItemClick maps to
        // screens. Reordering the entries means changing the switch as well.
        entries.add(new Entity_MessageCenter("互动消息", "打赏、评论和点赞", R.mipmap.ic_message_true));
        entries.add(new Entity_MessageCenter("订单消息", "订单状态变化", R.mipmap.ic_message_true));
        entries.add(new Entity_MessageCenter("官方通知", "系统公告", R.mipmap.ic_message_true));
        // The fragment is the click listener, so taps on any header row arrive at onItemClick
        // below.
        Adapter_Message adapterMessage = new Adapter_Message(entries, inflater.getContext());
        adapterMessage.setOnItemClickListener(this);
        header.setAdapter(adapterMessage);

        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 gives the conversation list all the space left under the
        // header.
        root.addView(conversations, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Position is the row index in the header adapter. Only that adapter has this listener, so
        // conversation taps never reach here.
        switch (position) {
            case 0:
                Activity_HuDongMessage.open(requireContext());
                break;
            case 1:
                Activity_OrderMessage.open(requireContext());
                break;
            case 2:
                Activity_OfficeNoticeMessage.open(requireContext());
                break;
            // Any position beyond the three entries is ignored.
            default:
                break;
        }
    }
}
