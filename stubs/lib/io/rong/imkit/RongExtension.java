// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.RongExtension), which Maven Central doesn't serve: the input bar
// under a conversation, built in code: a "+" button that opens the panel of plugins from the registered extension
// modules, a text field and a send button.
package io.rong.imkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {

    /** Told the text when the send button is pressed with a non-blank text. */
    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText input;
    private final LinearLayout pluginPanel;
    private final HorizontalScrollView pluginScroll;
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private OnSendListener onSendListener;
    private final java.util.List<IPluginModule> shownPlugins = new java.util.ArrayList<>();

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF5F5F5);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(8), dp(6), dp(8), dp(6));

        TextView plus = new TextView(context);
        plus.setText("+");
        plus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        plus.setGravity(Gravity.CENTER);
        plus.setContentDescription("更多");
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pluginScroll.getVisibility() == VISIBLE) {
                    hideMoreActionLayout();
                } else {
                    showMoreActionLayout();
                }
            }
        });
        bar.addView(plus, new LayoutParams(dp(40), dp(40)));

        input = new EditText(context);
        input.setHint("输入消息");
        input.setMaxLines(4);
        bar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView send = new TextView(context);
        send.setText("发送");
        send.setGravity(Gravity.CENTER);
        send.setTextColor(0xFF1E88E5);
        send.setPadding(dp(12), dp(8), dp(12), dp(8));
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                if (onSendListener != null) {
                    onSendListener.onSend(text);
                }
                input.setText("");
            }
        });
        bar.addView(send, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pluginScroll = new HorizontalScrollView(context);
        pluginPanel = new LinearLayout(context);
        pluginPanel.setOrientation(HORIZONTAL);
        pluginPanel.setPadding(dp(8), dp(8), dp(8), dp(8));
        pluginScroll.addView(pluginPanel);
        pluginScroll.setVisibility(GONE);
        addView(pluginScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The fragment plugins receive in onClick, and the conversation this bar sends to. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public void setOnSendListener(OnSendListener listener) {
        this.onSendListener = listener;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public EditText getInputEditText() {
        return input;
    }

    /** Fills the panel with the current modules' plugins for this conversation type and shows it. */
    public void showMoreActionLayout() {
        pluginPanel.removeAllViews();
        shownPlugins.clear();
        Context context = getContext();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            java.util.List<IPluginModule> plugins = module.getPluginModules(conversationType);
            if (plugins == null) {
                continue;
            }
            for (final IPluginModule plugin : plugins) {
                shownPlugins.add(plugin);
                LinearLayout item = new LinearLayout(context);
                item.setOrientation(VERTICAL);
                item.setGravity(Gravity.CENTER_HORIZONTAL);
                item.setPadding(dp(10), 0, dp(10), 0);
                ImageView icon = new ImageView(context);
                Drawable drawable = plugin.obtainDrawable(context);
                icon.setImageDrawable(drawable);
                item.addView(icon, new LayoutParams(dp(48), dp(48)));
                TextView title = new TextView(context);
                title.setText(plugin.obtainTitle(context));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                item.addView(title);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugin.onClick(fragment, RongExtension.this);
                    }
                });
                pluginPanel.addView(item);
            }
        }
        pluginScroll.setVisibility(VISIBLE);
    }

    /** Hands a result that the conversation screen received to the panel's plugins. */
    public void onActivityPluginResult(int requestCode, int resultCode, android.content.Intent data) {
        for (IPluginModule plugin : shownPlugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void hideMoreActionLayout() {
        pluginScroll.setVisibility(GONE);
    }
}
