/*
 * Lets the user pick one of three options and stores the pick as an integer under "playSetting" in
 * the "PlaySetting" preferences store. initData reads the stored value and marks the matching row
 * with a checkbox drawable and the selected state. click writes the code of the tapped row and
 * moves the selected state to it. Both methods use the same codes: 0 for tv_AllUse, 1 for tv_Wifi
 * and 2 for tv_Close.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

public class Activity_PlaySetting extends BaseActivity implements OnToolBarListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.tv_AllUse)
    TextView tv_AllUse;

    @BindView(R.id.tv_Wifi)
    TextView tv_Wifi;

    @BindView(R.id.tv_Close)
    TextView tv_Close;


    public static void open(Context activity) {
        Intent intent = new Intent(activity, Activity_PlaySetting.class);
        activity.startActivity(intent);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_playsetting;
    }


    @Override
    public void initData() {
        SPUtils spUtils = SPUtils.getInstance("PlaySetting");
        // A missing entry reads as 0, so the first visit shows tv_AllUse as chosen; a stored value
        // outside 0 to 2 leaves all three rows unmarked.
        int netType = spUtils.getInt("playSetting", 0);
        switch (netType) {
            case 0:
                // The drawable is sized from its own dimensions and placed at the end of the row.
                tv_AllUse.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.seal_ic_checkbox_full, null), null);
                tv_AllUse.setSelected(true);
                break;
            case 1:
                tv_Wifi.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.seal_ic_checkbox_full, null), null);
                tv_Wifi.setSelected(true);
                break;
            case 2:
                tv_Close.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.seal_ic_checkbox_full, null), null);
                tv_Close.setSelected(true);
                break;
            default:
                break;

        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRight) {

    }

    @OnClick({R.id.tv_AllUse, R.id.tv_Close, R.id.tv_Wifi})
    public void click(View view) {
        // The drawable is cleared on all three rows before any selection, so after the first tap
        // no row keeps the checkbox image from initData and the choice shows through the selected
        // state alone. Example: with 1 stored, tapping tv_Close removes tv_Wifi's image and
        // selection, selects tv_Close and writes 2.
        tv_AllUse.setCompoundDrawables(null, null, null, null);
        tv_Wifi.setCompoundDrawables(null, null, null, null);
        tv_Close.setCompoundDrawables(null, null, null, null);
        switch (view.getId()) {
            case R.id.tv_AllUse:
                tv_AllUse.setSelected(true);
                tv_Wifi.setSelected(false);
                tv_Close.setSelected(false);
                SPUtils.getInstance("PlaySetting").put("playSetting", 0);
                break;
            case R.id.tv_Close:
                tv_AllUse.setSelected(false);
                tv_Wifi.setSelected(false);
                tv_Close.setSelected(true);
                SPUtils.getInstance("PlaySetting").put("playSetting", 2);
                break;
            case R.id.tv_Wifi:
                tv_AllUse.setSelected(false);
                tv_Wifi.setSelected(true);
                tv_Close.setSelected(false);
                SPUtils.getInstance("PlaySetting").put("playSetting", 1);
                break;
            default:
                break;
        }
    }
}
