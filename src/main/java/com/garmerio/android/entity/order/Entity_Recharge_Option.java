/*
 * Describes one recharge choice: title, image, code, description and remark text, payment and
 * received amounts as Strings, moneyType, and price and validityDay as ints. Each field has a
 * plain getter and setter with no validation, so nothing is computed from the amounts here.
 */
package com.garmerio.android.entity.order;

/**
 * Unlike Entity_Transaction_Record, this class is not Serializable. Unset Strings are null and
 * unset ints are 0.
 */
public class Entity_Recharge_Option {

    private String image;
    private String update_time;
    private String moneyType;
    private String code;
    private String create_time;
    private String createTime;
    private String remark;
    private String id;
    /**
     * receivedAmount and paymentAmount are separate Strings. Any difference between them, such as
     * paying "10" and receiving "12", is stored as given and never computed here.
     */
    private String receivedAmount;
    private String title;
    /**
     * validityDay is 0 when never set, so code reading it cannot tell an unset value from an
     * explicit 0.
     */
    private int validityDay;
    private String paymentAmount;
    private int is_delete;
    /**
     * price is an int while paymentAmount is a String; the two are independent, and neither setter
     * updates the other.
     */
    private int price;

    public void setImage(String image) {
        this.image = image;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReceivedAmount(String receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public String getImage() {
        return image;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getCode() {
        return code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getId() {
        return id;
    }

    public String getReceivedAmount() {
        return receivedAmount;
    }

    public String getTitle() {
        return title;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public int getIs_delete() {
        return is_delete;
    }


    /**描述*/
    private String description;

    /**
     * Returns the description field, which is declared after the earlier getters but behaves like
     * the other fields: null until setDescription is called.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getValidityDay() {
        return validityDay;
    }

    public void setValidityDay(int validityDay) {
        this.validityDay = validityDay;
    }
}
