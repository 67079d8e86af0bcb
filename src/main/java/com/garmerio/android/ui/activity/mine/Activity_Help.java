/*
 * Help screen with a list of help entries and a check-update row. initData fills the urls map with
 * a page title for each entry number from 1 to 7, and puts the app version into the update row's
 * text. click then routes each tap. The update row asks Bugly's Beta to check for an upgrade.
 * Entry 1 opens the feedback screen. Entries 2 to 7 open WebActivity with a URL from Urls.helpUrl
 * and the matching title from the map. The toolbar's left button closes the screen.
 */
package com.garmerio.android.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.tencent.bugly.beta.Beta;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.config.Urls;
import com.garmerio.android.common.util.Go2Utils;
import com.garmerio.android.ui.activity.WebActivity;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.HashMap;

public class Activity_Help extends BaseActivity implements OnToolBarListener {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.tv_check_update)
    TextView tv_check_update;

    /**
     * Starts the screen from any Context with no extras, since everything it shows is set up in
     * initData.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, Activity_Help.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.mine_help_layout;
    }

    @Override
    public void initData() {
        // The urls field is declared below this method, but its initializer runs at construction,
        // before initData, so the map already exists here. Its keys are strings so that they match
        // the string lookup in click.
        urls.put("1", "产品反馈");
        urls.put("2", "用户指南");
        urls.put("3", "社区规则");
        urls.put("4", "用户协议");
        urls.put("5", "大神协议");
        urls.put("6", "隐私政策");
        urls.put("7", "APP评价");
        String versionName = AppUtils.getAppVersionName();
        tv_check_update.setText("检查更新(" + versionName + ")");
    }

    // page titles keyed by help entry number
    private HashMap<String, String> urls = new HashMap<>();

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onLeftEvent(View v) {
        finish();
    }


    @Override
    public void onRightEvent(View v, boolean isDoubleClick) {

    }

    @OnClick({R.id.tv_check_update, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6, R.id.ll_7})
    public void click(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_check_update:
                Beta.checkUpgrade();
                break;
            case R.id.ll_1:
                Activity_Feedback.open(this);
                break;
            default:
                // Entries 2 to 7 land here, and their number selects both the URL and the title.
                // For example, ll_4 gives type 4, so the bundle gets Urls.helpUrl(4) and the title
                // stored under "4".
                int type = 1;
                switch (v.getId()) {
                    case R.id.ll_1:
                        type = 1;
                        break;
                    case R.id.ll_2:
                        type = 2;
                        break;
                    case R.id.ll_3:
                        type = 3;
                        break;
                    case R.id.ll_4:
                        type = 4;
                        break;
                    case R.id.ll_5:
                        type = 5;
                        break;
                    case R.id.ll_6:
                        type = 6;
                        break;
                    case R.id.ll_7:
                        type = 7;
                        break;
                }
                bundle.putString("url", Urls.helpUrl(type));
                // Concatenating with an empty string turns the int into the map's String key, so 6
                // becomes "6".
                bundle.putString("title", urls.get(""+type));
                Go2Utils.go(this, WebActivity.class, bundle);
                break;
        }
    }
}
