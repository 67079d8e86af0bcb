// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary, MZCretin), which Maven
// Central doesn't serve. setContent shows the text; when it runs longer than the collapsed line
// limit, it is cut there and ends with "...全文", and a tap on that link shows the whole text with
// "收起" to fold it again. Taps outside the links are left to the parent (e.g. a list row's click).
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "...";
    private static final String EXPAND_TEXT = "全文";
    private static final String CONTRACT_TEXT = "收起";

    private int limitLines = 4;
    private int linkColor = Color.parseColor("#FF6297CE");
    private String content = "";
    private boolean expanded;
    private int laidOutWidth = -1;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows content, folded to the line limit when it is longer. A null content shows nothing. */
    public void setContent(String content) {
        this.content = content == null ? "" : content;
        this.expanded = false;
        render();
    }

    public String getContent() {
        return content;
    }

    public void setLimitLines(int limitLines) {
        this.limitLines = Math.max(1, limitLines);
        render();
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (contentWidth() != laidOutWidth) {
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private int contentWidth() {
        return getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
    }

    private void render() {
        int width = contentWidth();
        laidOutWidth = width;
        if (width <= 0) {
            // Not measured yet: show the whole text; onSizeChanged folds it once the width is known.
            setText(content);
            return;
        }
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= limitLines) {
            setText(content);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (expanded) {
            text.append(content).append(' ');
            appendLink(text, CONTRACT_TEXT, false);
        } else {
            // Cut the last shown line so that "...全文" still fits on it.
            int lastLine = limitLines - 1;
            int lineStart = layout.getLineStart(lastLine);
            int lineEnd = layout.getLineEnd(lastLine);
            float room = width - paint.measureText(ELLIPSIS + EXPAND_TEXT) - paint.measureText("  ");
            int cut = lineEnd;
            while (cut > lineStart && (content.charAt(cut - 1) == '\n'
                    || paint.measureText(content, lineStart, cut) > room)) {
                cut--;
            }
            text.append(content, 0, cut).append(ELLIPSIS);
            appendLink(text, EXPAND_TEXT, true);
        }
        setText(text);
    }

    private void appendLink(SpannableStringBuilder text, String label, final boolean expand) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = expand;
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Handles taps on the 全文 / 收起 links; any other touch goes to the normal handling. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        Layout layout = getLayout();
        int action = event.getActionMasked();
        if (text instanceof Spanned && layout != null
                && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = layout.getLineForVertical(y);
            if (x >= layout.getLineLeft(line) && x <= layout.getLineRight(line)) {
                int offset = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] links = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
                if (links.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(this);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
