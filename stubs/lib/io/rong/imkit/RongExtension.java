// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.RongExtension), which Maven Central doesn't serve: the input bar
// under a conversation, built in code: a "+" button that opens the panel of plugins from the registered extension
// modules, a text field and a send button, and a 语音 switch to a 按住 说话 button that records a voice message
// (MediaRecorder, AAC) while it is held.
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

    /** Told the recording (a file) and its length in seconds when the 按住 说话 button is let go. */
    public interface OnVoiceListener {
        void onVoice(android.net.Uri file, int seconds);
    }

    private final EditText input;
    private final LinearLayout pluginPanel;
    private final HorizontalScrollView pluginScroll;
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private OnSendListener onSendListener;
    private OnVoiceListener onVoiceListener;
    private android.media.MediaRecorder recorder;
    private java.io.File recording;
    private long recordingSince;
    private final java.util.List<IPluginModule> shownPlugins = new java.util.ArrayList<>();

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF5F5F5);

        // The bar has no emoticon button or emoticon board, unlike IMKit's input bar.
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

        final TextView voice = new TextView(context);
        voice.setText("语音");
        voice.setGravity(Gravity.CENTER);
        bar.addView(voice, new LayoutParams(dp(40), dp(40)));

        input = new EditText(context);
        input.setHint("输入消息");
        input.setMaxLines(4);
        bar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        final TextView talk = new TextView(context);
        talk.setText("按住 说话");
        talk.setGravity(Gravity.CENTER);
        talk.setPadding(dp(8), dp(10), dp(8), dp(10));
        talk.setBackgroundColor(0xFFFFFFFF);
        talk.setVisibility(GONE);
        talk.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    talk.setText(startRecording() ? "松开 发送" : "无法录音");
                } else if (event.getAction() == android.view.MotionEvent.ACTION_UP
                        || event.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
                    // Recording has no length limit and cannot be cancelled by sliding up. IMKit's
                    // voice input, unlike this, stops at a maximum length and cancels on an upward
                    // slide. A hold shorter than a second is dropped here without any message.
                    stopRecording(event.getAction() == android.view.MotionEvent.ACTION_UP);
                    talk.setText("按住 说话");
                }
                return true;
            }
        });
        bar.addView(talk, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        voice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toVoice = talk.getVisibility() != VISIBLE;
                talk.setVisibility(toVoice ? VISIBLE : GONE);
                input.setVisibility(toVoice ? GONE : VISIBLE);
                voice.setText(toVoice ? "键盘" : "语音");
            }
        });

        TextView send = new TextView(context);
        send.setText("发送");
        send.setGravity(Gravity.CENTER);
        send.setTextColor(0xFF1E88E5);
        send.setPadding(dp(12), dp(8), dp(12), dp(8));
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send only hands the text to the listener and clears the field. Nothing goes
                // through the IM client here, unlike IMKit, whose conversation screen sends a text
                // message itself.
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

    public void setOnVoiceListener(OnVoiceListener listener) {
        this.onVoiceListener = listener;
    }

    private boolean startRecording() {
        recording = new java.io.File(getContext().getCacheDir(), "voice-" + System.currentTimeMillis() + ".aac");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(recording)) {
            recorder = new android.media.MediaRecorder();
            recorder.setAudioSource(android.media.MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(android.media.MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(android.media.MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(out.getFD());
            recorder.prepare();
            recorder.start();
            recordingSince = android.os.SystemClock.elapsedRealtime();
            return true;
        } catch (java.io.IOException | RuntimeException e) {
            // No microphone or no permission: nothing is recorded.
            recorder = null;
            return false;
        }
    }

    /** Stops the recording; sends it when let go after at least a second. */
    private void stopRecording(boolean send) {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // Stopped at once: nothing was recorded.
            send = false;
        }
        recorder.release();
        recorder = null;
        int seconds = (int) ((android.os.SystemClock.elapsedRealtime() - recordingSince) / 1000);
        if (send && seconds >= 1 && onVoiceListener != null) {
            onVoiceListener.onVoice(android.net.Uri.fromFile(recording), seconds);
        } else if (!recording.delete()) {
            recording.deleteOnExit();
        }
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
        // Every plugin of the last shown panel gets every result, with its requestCode unchanged.
        // IMKit, unlike this, encodes the plugin's index in the request code and passes the result
        // only to that plugin, with the index stripped.
        for (IPluginModule plugin : shownPlugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void hideMoreActionLayout() {
        pluginScroll.setVisibility(GONE);
    }
}
