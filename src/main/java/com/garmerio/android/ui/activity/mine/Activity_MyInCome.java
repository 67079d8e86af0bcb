/*
 * Income screen for one kind of balance, with a withdrawal form. open passes a type and an amount
 * as extras. initData creates the two dialogs, reads the extras, enables the withdraw button only
 * while the amount field has text, and sets the title, label and tip text for the type. Tapping
 * the button sends the typed amount and the type to the server through OkGoUtil. The response then
 * decides which dialog or message to show.
 */
package com.garmerio.android.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.mine.order.Entity_OrderList;
import com.garmerio.android.ui.dialog.ToAuthDialog;
import com.garmerio.android.ui.dialog.WithDrawDialog;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_withDraw;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

public class Activity_MyInCome extends BaseActivity implements OnToolBarListener {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.tvMoney)
    EditText tvMoney;
    @BindView(R.id.tv_ToRecharge)
    TextView tv_ToRecharge;
    @BindView(R.id.tv_type)
    TextView tv_type;
    private String type;
    private String money;
    private WithDrawDialog withDrawDialog;
    private ToAuthDialog toAuthDialog;

    /**
     * type should be "money", "integral" or "coin"; any other non-null value leaves the default
     * toolbar title and texts in place.
     */
    public static void open(Context context, String type, String money) {
        Intent intent = new Intent(context, Activity_MyInCome.class);
        intent.putExtra("type", type);
        intent.putExtra("money",money);
        context.startActivity(intent);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_my_income;
    }

    @Override
    public void initData() {

        // Both dialogs are built once here and reused for every response, so they exist before any
        // request can finish.
        withDrawDialog = new WithDrawDialog(this, this);
        toAuthDialog = new ToAuthDialog(this, this);
        type = getIntent().getStringExtra("type");
        money = getIntent().getStringExtra("money");
        tvMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The withdraw button is enabled only while the field holds at least one
                // character; the text is not checked to be a number.
                tv_ToRecharge.setEnabled(editable.toString().length() > 0);
            }
        });
        // A switch on a String calls its hashCode, so a missing type extra would throw a
        // NullPointerException here.
        switch (type) {
            case "money":
                myToolBar.setTitle("鱼乐币");
                tv_type.setText("鱼乐币");
                tip.setText("鱼乐币是是由各种鱼乐币服务获得收入的总称");
                break;
            case "integral":
                tv_type.setText("星动值");
                myToolBar.setTitle("星动值");
                tip.setText("星动值是是由各种鱼乐币服务获得收入的总称");
                break;
            case "coin":
                tv_type.setText("魅力值");
                myToolBar.setTitle("魅力值");
                tip.setText("魅力值是是由各种鱼乐币服务获得收入的总称");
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
    public void onLeftEvent(View v) {
        finish();
    }

    @Override
    public void onRightEvent(View v, boolean isDoubleClick) {

    }

    @OnClick({R.id.tv_ToRecharge})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_ToRecharge:
                //提现
                withDraw(tvMoney.getText().toString());
                break;
        }
    }


    private void withDraw(String amount) {
        Request_withDraw request_withDraw = new Request_withDraw(type, amount);
        OkGoUtil.getInstance().sendRequest(Entity_OrderList.class, request_withDraw, new OnNetResponseListener<Entity_OrderList>() {
            @Override
            public void onResponseSucess(boolean isSuccess, int event, String description, Entity_OrderList info) {
                // Event code 19 is checked first, so it shows the auth dialog even when isSuccess
                // is true. Otherwise, success shows the withdraw dialog and failure shows the
                // server's description.
                if (event == 19) {
                    toAuthDialog.show();
                } else if (isSuccess) {
                    withDrawDialog.show();
                } else {
                    Toa(description);
                }

            }

            @Override
            public void onResponseFail(int event, String description) {
                // Transport failures show a fixed message and discard the description.
                ToastUtils.show("获取数据失败");
            }
        });
    }


}
