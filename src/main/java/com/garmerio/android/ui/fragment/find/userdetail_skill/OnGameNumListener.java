/*
 * Callback through which the skill fragments report their total dynamic and comment counts.
 */
package com.garmerio.android.ui.fragment.find.userdetail_skill;

public interface OnGameNumListener {
    void onDynamicNum(int num);
    void onCommentNum(int num);
}
