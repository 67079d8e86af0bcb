// Stand-in for Spanny (com.binaryfork.spanny), which Maven Central doesn't serve: a
// SpannableStringBuilder that appends text together with the spans to put over it.
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class Spanny extends SpannableStringBuilder {

    private int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text == null ? "" : text);
    }

    /** Appends text (null appends nothing) and puts each span over exactly that text. */
    public Spanny append(CharSequence text, Object... spans) {
        if (text == null) text = "";
        int start = length();
        super.append(text);
        if (spans != null) {
            for (Object span : spans) {
                if (span != null) setSpan(span, start, length(), flag);
            }
        }
        return this;
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text == null ? "" : text);
        return this;
    }

    /** The flag used for the spans of later appends (default SPAN_EXCLUSIVE_EXCLUSIVE). */
    public void setFlag(int flag) {
        this.flag = flag;
    }
}
