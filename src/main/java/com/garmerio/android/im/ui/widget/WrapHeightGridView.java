package com.garmerio.android.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 支持ScrollView嵌套时GridView正常显示
 */
public class WrapHeightGridView extends GridView {
    
    public WrapHeightGridView(Context context) {
        super(context);
    }
    
    public WrapHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public WrapHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec's size bits. With
        // AT_MOST the grid measures every row, so its height wraps its content inside a
        // ScrollView.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
