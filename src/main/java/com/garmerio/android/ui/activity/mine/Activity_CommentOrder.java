/*
 * Shows one order taken from the launching intent and lets the user rate it, write a comment,
 * toggle the anonymity button and message the seller. open puts the order into the intent as a
 * Serializable, and initData reads it back and fills the views. A tap on commit sends the order
 * id, rating, text and anonymity flag in one request. After a successful submission the screen
 * posts an event with code 105, sets RESULT_OK and closes.
 */
package com.garmerio.android.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.entity.mine.order.Entity_Order;
import com.garmerio.android.ui.im.IMManager;
import com.garmerio.android.utils.ArithmeticUtils;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_commentOrder;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class Activity_CommentOrder extends BaseActivity implements OnToolBarListener {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.tv_NickName)
    TextView tv_NickName;
    @BindView(R.id.tv_OrderStatus)
    TextView tv_OrderStatus;
    @BindView(R.id.riv_SkillHead)
    RoundedImageView riv_SkillHead;
    @BindView(R.id.tv_SkillName)
    TextView tv_SkillName;
    @BindView(R.id.tv_Prive)
    TextView tv_Prive;
    @BindView(R.id.iv_HeadPic)
    ImageView iv_HeadPic;
    @BindView(R.id.tv_Total)
    TextView tv_Total;
    @BindView(R.id.tv_NiMing)
    TextView tv_NiMing;
    @BindView(R.id.et_Content)
    EditText et_Content;
    @BindView(R.id.rb_PayValue)
    RatingBar rb_PayValue;

    /**
     * Read from the intent in initData. It is null if the extra is absent, and then initOrder
     * leaves every view as the layout set it.
     */
    protected Entity_Order entity_order;

    /**
     * Starts the screen for one order; the cast means the passed object must be Serializable, or
     * it throws ClassCastException at runtime.
     */
    public static void open(Context context, Entity_Order entity_order) {
        Intent intent = new Intent(context, Activity_CommentOrder.class);
        intent.putExtra("entity_order", (Serializable) entity_order);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_comment_order;
    }

    @Override
    public void initData() {
        // The anonymity button starts selected; click flips it and commentReq reads it when
        // building the request.
        tv_NiMing.setSelected(true);
        entity_order = (Entity_Order) getIntent().getSerializableExtra("entity_order");
        initOrder();
    }

    @OnClick({R.id.tv_CommitOrder, R.id.tv_NiMing, R.id.tv_contact_user})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_CommitOrder:
                // The comment text is sent as typed, including an empty string.
                commentReq(et_Content.getText().toString());
                break;
            case R.id.tv_NiMing:
                tv_NiMing.setSelected(!tv_NiMing.isSelected());
                break;
            case R.id.tv_contact_user:
                //跟卖家聊天
                IMManager.startPrivateChat(this, entity_order.getSellerRongyunId(), entity_order.getSellerNickName(), entity_order.getSkillId());
                break;
        }
    }

    private void initOrder() {
        if (entity_order != null) {
            String orderStatus = entity_order.getOrderStatus();
            GlideUtil.setImgByUrl(riv_SkillHead, entity_order.getIndustryLeafPic());
            GlideUtil.setImgByUrl(iv_HeadPic, entity_order.getSellerHeadPortrait());
            tv_NickName.setText(entity_order.getSellerNickName() + "  >");
            tv_SkillName.setText(entity_order.getIndustryLeafName());
            // The label is price, unit, " x" and the count run through ArithmeticUtils.mul with
            // "1" and 0. For example, price "20" and unit "/h" give "20/h x" followed by that
            // result.
            tv_Prive.setText(entity_order.getSkillPrice() + entity_order.getSkillUnit() + " x" + ArithmeticUtils.mul(entity_order.getSkillNum(), "1", 0));
            // The total is price and count passed to ArithmeticUtils.mul with 2 as its last
            // argument.
            tv_Total.setText(ArithmeticUtils.mul(entity_order.getSkillPrice(), entity_order.getSkillNum(), 2));
            //订单状态
            if (orderStatus == null) {
                // A null status clears the label, because switching on a null String would throw
                // NullPointerException.
                tv_OrderStatus.setText("");
            } else {
                // Maps each known status code to its label; a code not listed here leaves the text
                // as it was.
                switch (orderStatus) {
                    case "completed":
                        tv_OrderStatus.setText("已完成");
                        break;
                    case "sevaluate":
                        tv_OrderStatus.setText("待评价");
                        break;
                    case "toServer":
                        tv_OrderStatus.setText("待服务");
                        break;
                    case "paying":
                        tv_OrderStatus.setText("待付款");
                        break;
                    case "canceled":
                        tv_OrderStatus.setText("已取消");
                        break;
                    case "toReceive":
                        tv_OrderStatus.setText("待接单");
                        break;
                }
            }
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Registers this activity for the toolbar's left and right taps; only the left one acts,
        // closing the screen.
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRight) {

    }

    /**
     * 提交订单评价
     */
    private void commentReq(String content) {
        // The float rating is appended to an empty string, so 4 stars sends "4.0" and 3.5 stars
        // sends "3.5".
        Request_commentOrder request = new Request_commentOrder(entity_order.getId(), rb_PayValue.getRating() + "");
        request.content = content;
        // Selected maps to "0" and unselected to "1", so the default selected state sends "0".
        request.isAnonym = tv_NiMing.isSelected() ? "0" : "1";
        // The response body is typed as Object because only the success flag and the message are
        // used.
        OkGoUtil.getInstance().sendRequest(Object.class, request, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
                // Every failure shows the same fixed toast; the error code and message are not
                // displayed.
                Toa("获取数据失败");
            }

            @Override
            public void onResponseSucess(boolean isSuccess, int code, String Msg, Object obj) {
                // The server message is toasted whether or not isSuccess is true. Only on success
                // does the screen post the event, set its result and close.
                Toa(Msg);
                if (isSuccess) {
                    //评论成功
                    EventBus.getDefault().post(new EventBusCode(105));
                    // RESULT_OK with an empty intent tells a caller that started this screen for a
                    // result that the comment was accepted.
                    Activity_CommentOrder.this.setResult(RESULT_OK, new Intent());
                    finish();
                }
            }
        });
    }
}
