/*
 * Holds one service order seen from both buyer and seller: each party's id, nickname, phone,
 * avatar and show text, plus pricing, payment, refund and time fields, nearly all as Strings. It
 * can travel two ways: through Java serialization, or through an Android Parcel. In the Parcel
 * path, writeToParcel writes the fields in a fixed sequence, the Parcel constructor reads them
 * back in that same sequence, and CREATOR calls that constructor. Keeping that sequence matched is
 * the one rule the class holds; otherwise each getter and setter just reads or replaces its field.
 */
package com.garmerio.android.entity.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Both Serializable and Parcelable are implemented, so any new field must also be added to
 * writeToParcel and to the Parcel constructor. If it is not, the field survives Java serialization
 * but comes back null or 0 after parceling.
 */
public class Entity_Order implements Serializable , Parcelable {

    /**
     * The refund reason and type are held as free text; nothing here checks them against a fixed
     * set.
     */
    private String applyRefundReason;
    private String applyRefundType;
    /**
     * All the money fields (balanceDeduction, couponMoney, platformMoney, realPay, refundMoney,
     * skillPrice, tempPayMoney, totalPrice) are Strings, so sums need parsing first. No relation
     * between them is enforced; for example, totalPrice is not recomputed when skillPrice or
     * skillNum change.
     */
    private String balanceDeduction;
    private String buyerHeadPortrait;
    private String buyerId;
    private String buyerNickName;
    private String buyerPhone;
    /**
     * Each side has its own id, nickname, phone, avatar, show text and RongyunId. The buyer fields
     * start at buyerHeadPortrait and the seller fields at sellerHeadPortrait.
     */
    private String buyerRongyunId;
    private String buyerShow;
    private String cityName;
    private String couponMoney;
    /**
     * createTime and create_time are two separate fields, each with its own accessors and its own
     * slot in the Parcel. Filling one leaves the other null.
     */
    private String createTime;
    private String create_time;
    private String id;
    private String industryLeafId;
    private String industryLeafName;
    private String industryLeafPic;
    /**
     * is_delete is a String here, while Entity_Room keeps a field of the same name as an int.
     */
    private String is_delete;
    private String message;
    private String orderNum;
    /**
     * orderStatus and payStatus are Strings, and their values are not constrained in this class.
     */
    private String orderStatus;
    private String outTradeNum;
    private String payStatus;
    private String payTime;
    private String payWay;
    private String platformMoney;
    private String realPay;
    private String refundMoney;
    private String remark;
    private String reserveTime;
    private String sellerHeadPortrait;
    private String sellerId;
    private String sellerNickName;
    private String sellerPhone;
    private String sellerRongyunId;
    private String sellerShow;
    private String skillId;
    /**
     * skillNum is one of only two int fields. It defaults to 0 and is parceled with writeInt
     * rather than writeString.
     */
    private int skillNum;
    private String skillPrice;
    private String skillUnit;
    private String tempPayMoney;
    private String totalPrice;
    private String tradeNum;
    private String update_time;
    /**
     * userCouponId is the other int field and also defaults to 0, so a 0 here cannot be told apart
     * from a value that was never set.
     */
    private int userCouponId;

    public String getApplyRefundReason() {
        return applyRefundReason;
    }

    public void setApplyRefundReason(String applyRefundReason) {
        this.applyRefundReason = applyRefundReason;
    }

    public String getApplyRefundType() {
        return applyRefundType;
    }

    public void setApplyRefundType(String applyRefundType) {
        this.applyRefundType = applyRefundType;
    }

    public String getBalanceDeduction() {
        return balanceDeduction;
    }

    public void setBalanceDeduction(String balanceDeduction) {
        this.balanceDeduction = balanceDeduction;
    }

    public String getBuyerHeadPortrait() {
        return buyerHeadPortrait;
    }

    public void setBuyerHeadPortrait(String buyerHeadPortrait) {
        this.buyerHeadPortrait = buyerHeadPortrait;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerNickName() {
        return buyerNickName;
    }

    public void setBuyerNickName(String buyerNickName) {
        this.buyerNickName = buyerNickName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getBuyerRongyunId() {
        return buyerRongyunId;
    }

    public void setBuyerRongyunId(String buyerRongyunId) {
        this.buyerRongyunId = buyerRongyunId;
    }

    public String getBuyerShow() {
        return buyerShow;
    }

    public void setBuyerShow(String buyerShow) {
        this.buyerShow = buyerShow;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * This accessor returns the snake_case field, not createTime, so callers must use the one
     * whose field was actually filled.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustryLeafId() {
        return industryLeafId;
    }

    public void setIndustryLeafId(String industryLeafId) {
        this.industryLeafId = industryLeafId;
    }

    public String getIndustryLeafName() {
        return industryLeafName;
    }

    public void setIndustryLeafName(String industryLeafName) {
        this.industryLeafName = industryLeafName;
    }

    public String getIndustryLeafPic() {
        return industryLeafPic;
    }

    public void setIndustryLeafPic(String industryLeafPic) {
        this.industryLeafPic = industryLeafPic;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOutTradeNum() {
        return outTradeNum;
    }

    public void setOutTradeNum(String outTradeNum) {
        this.outTradeNum = outTradeNum;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPlatformMoney() {
        return platformMoney;
    }

    public void setPlatformMoney(String platformMoney) {
        this.platformMoney = platformMoney;
    }

    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public String getSellerHeadPortrait() {
        return sellerHeadPortrait;
    }

    public void setSellerHeadPortrait(String sellerHeadPortrait) {
        this.sellerHeadPortrait = sellerHeadPortrait;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerNickName() {
        return sellerNickName;
    }

    public void setSellerNickName(String sellerNickName) {
        this.sellerNickName = sellerNickName;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    public String getSellerRongyunId() {
        return sellerRongyunId;
    }

    public void setSellerRongyunId(String sellerRongyunId) {
        this.sellerRongyunId = sellerRongyunId;
    }

    public String getSellerShow() {
        return sellerShow;
    }

    public void setSellerShow(String sellerShow) {
        this.sellerShow = sellerShow;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public int getSkillNum() {
        return skillNum;
    }

    public void setSkillNum(int skillNum) {
        this.skillNum = skillNum;
    }

    public String getSkillPrice() {
        return skillPrice;
    }

    public void setSkillPrice(String skillPrice) {
        this.skillPrice = skillPrice;
    }

    public String getSkillUnit() {
        return skillUnit;
    }

    public void setSkillUnit(String skillUnit) {
        this.skillUnit = skillUnit;
    }

    public String getTempPayMoney() {
        return tempPayMoney;
    }

    public void setTempPayMoney(String tempPayMoney) {
        this.tempPayMoney = tempPayMoney;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }



    /**
     * Writes all 45 fields in declaration order: 43 with writeString, and skillNum and
     * userCouponId with writeInt. The flags argument is not used. The Parcel constructor must read
     * the values in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.applyRefundReason);
        dest.writeString(this.applyRefundType);
        dest.writeString(this.balanceDeduction);
        dest.writeString(this.buyerHeadPortrait);
        dest.writeString(this.buyerId);
        dest.writeString(this.buyerNickName);
        dest.writeString(this.buyerPhone);
        dest.writeString(this.buyerRongyunId);
        dest.writeString(this.buyerShow);
        dest.writeString(this.cityName);
        dest.writeString(this.couponMoney);
        dest.writeString(this.createTime);
        dest.writeString(this.create_time);
        dest.writeString(this.id);
        dest.writeString(this.industryLeafId);
        dest.writeString(this.industryLeafName);
        dest.writeString(this.industryLeafPic);
        dest.writeString(this.is_delete);
        dest.writeString(this.message);
        dest.writeString(this.orderNum);
        dest.writeString(this.orderStatus);
        dest.writeString(this.outTradeNum);
        dest.writeString(this.payStatus);
        dest.writeString(this.payTime);
        dest.writeString(this.payWay);
        dest.writeString(this.platformMoney);
        dest.writeString(this.realPay);
        dest.writeString(this.refundMoney);
        dest.writeString(this.remark);
        dest.writeString(this.reserveTime);
        dest.writeString(this.sellerHeadPortrait);
        dest.writeString(this.sellerId);
        dest.writeString(this.sellerNickName);
        dest.writeString(this.sellerPhone);
        dest.writeString(this.sellerRongyunId);
        dest.writeString(this.sellerShow);
        dest.writeString(this.skillId);
        // Suppose a new String were written right here, after skillNum, but never read back. Then
        // skillPrice would receive the new value, skillUnit would receive skillPrice's value, and
        // every later String would shift by one slot. The final readInt for userCouponId would
        // then land on the slot written for update_time.
        dest.writeInt(this.skillNum);
        dest.writeString(this.skillPrice);
        dest.writeString(this.skillUnit);
        dest.writeString(this.tempPayMoney);
        dest.writeString(this.totalPrice);
        dest.writeString(this.tradeNum);
        dest.writeString(this.update_time);
        dest.writeInt(this.userCouponId);
    }

    /**
     * The no-argument constructor leaves every String null and both ints at 0, until setters fill
     * them.
     */
    public Entity_Order() {
    }

    /**
     * Reads the 45 values back in the same order writeToParcel wrote them. The two readInt calls
     * must stay at the same positions as the two writeInt calls. The constructor is protected, so
     * code outside the package and its subclasses must go through CREATOR.
     */
    protected Entity_Order(Parcel in) {
        this.applyRefundReason = in.readString();
        this.applyRefundType = in.readString();
        this.balanceDeduction = in.readString();
        this.buyerHeadPortrait = in.readString();
        this.buyerId = in.readString();
        this.buyerNickName = in.readString();
        this.buyerPhone = in.readString();
        this.buyerRongyunId = in.readString();
        this.buyerShow = in.readString();
        this.cityName = in.readString();
        this.couponMoney = in.readString();
        this.createTime = in.readString();
        this.create_time = in.readString();
        this.id = in.readString();
        this.industryLeafId = in.readString();
        this.industryLeafName = in.readString();
        this.industryLeafPic = in.readString();
        this.is_delete = in.readString();
        this.message = in.readString();
        this.orderNum = in.readString();
        this.orderStatus = in.readString();
        this.outTradeNum = in.readString();
        this.payStatus = in.readString();
        this.payTime = in.readString();
        this.payWay = in.readString();
        this.platformMoney = in.readString();
        this.realPay = in.readString();
        this.refundMoney = in.readString();
        this.remark = in.readString();
        this.reserveTime = in.readString();
        this.sellerHeadPortrait = in.readString();
        this.sellerId = in.readString();
        this.sellerNickName = in.readString();
        this.sellerPhone = in.readString();
        this.sellerRongyunId = in.readString();
        this.sellerShow = in.readString();
        this.skillId = in.readString();
        // skillNum is read with readInt between skillId and skillPrice, mirroring the write.
        // Moving this line misaligns every field after it.
        this.skillNum = in.readInt();
        this.skillPrice = in.readString();
        this.skillUnit = in.readString();
        this.tempPayMoney = in.readString();
        this.totalPrice = in.readString();
        this.tradeNum = in.readString();
        this.update_time = in.readString();
        // userCouponId is the last value written, so it must be the last value read.
        this.userCouponId = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling an Entity_Order,
     * so it must keep that name and stay static final.
     */
    public static final Parcelable.Creator<Entity_Order> CREATOR = new Parcelable.Creator<Entity_Order>() {
        @Override
        public Entity_Order createFromParcel(Parcel source) {
            // Passes the Parcel straight to the reading constructor, which consumes the values in
            // the order writeToParcel produced them.
            return new Entity_Order(source);
        }

        @Override
        public Entity_Order[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for use when a
            // typed array of orders is unparceled.
            return new Entity_Order[size];
        }
    };


    /**
     * Returns 0 because no field is a file descriptor; a nonzero flag is only needed when such
     * content is written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
