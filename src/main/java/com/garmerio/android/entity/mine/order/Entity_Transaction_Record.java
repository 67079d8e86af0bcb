/*
 * Carries one transaction entry as plain fields, each with a setter and a getter, and does no
 * parsing, checking or conversion. Money and point values are kept as Strings exactly as supplied,
 * while sourceId and is_delete are ints and logType is a boolean. It implements Serializable, and
 * every field is a String, int or boolean, so an instance can be written through Java
 * serialization as a whole.
 */
package com.garmerio.android.entity.mine.order;

import java.io.Serializable;

/**
 * Fields left unset keep Java defaults: null for each String, 0 for sourceId and is_delete, and
 * false for logType.
 */
public class Entity_Transaction_Record implements Serializable {

    /**收支*/
    private boolean logType;
    private int sourceId;
    /**
     * Money and point amounts such as this one are Strings, so a value like "12.50" keeps its
     * exact text. Callers must parse them before doing arithmetic.
     */
    private String expenditureThirdMoney;
    /**
     * create_time and createTime are separate fields with separate accessors, and setting one
     * leaves the other unchanged.
     */
    private String create_time;
    private String expenditureMoney;
    private String currentIntegral;
    private String currentMoney;
    private String remark;
    private String expenditureOnlineIntegral;
    private String userId;
    private String incomeIntegral;
    /**
     * is_delete is a plain int with no range check, so any value passed to setIs_delete is kept as
     * given.
     */
    private int is_delete;
    private String incomeMoney;
    private String update_time;
    private String money;
    private String createTime;
    private String sourceType;
    private String id;
    private String sourceName;


    public void setLogType(boolean logType) {
        this.logType = logType;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setExpenditureThirdMoney(String expenditureThirdMoney) {
        this.expenditureThirdMoney = expenditureThirdMoney;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setExpenditureMoney(String expenditureMoney) {
        this.expenditureMoney = expenditureMoney;
    }

    public void setCurrentIntegral(String currentIntegral) {
        this.currentIntegral = currentIntegral;
    }

    public void setCurrentMoney(String currentMoney) {
        this.currentMoney = currentMoney;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setExpenditureOnlineIntegral(String expenditureOnlineIntegral) {
        this.expenditureOnlineIntegral = expenditureOnlineIntegral;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIncomeIntegral(String incomeIntegral) {
        this.incomeIntegral = incomeIntegral;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public void setIncomeMoney(String incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }


    /**
     * Uses the is prefix because logType is a boolean, following the JavaBeans getter convention.
     * Returns false if the field was never set.
     */
    public boolean isLogType() {
        return logType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getExpenditureThirdMoney() {
        return expenditureThirdMoney;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getExpenditureMoney() {
        return expenditureMoney;
    }

    public String getCurrentIntegral() {
        return currentIntegral;
    }

    public String getCurrentMoney() {
        return currentMoney;
    }

    public String getRemark() {
        return remark;
    }

    public String getExpenditureOnlineIntegral() {
        return expenditureOnlineIntegral;
    }

    public String getUserId() {
        return userId;
    }

    public String getIncomeIntegral() {
        return incomeIntegral;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public String getIncomeMoney() {
        return incomeMoney;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Reads only createTime; a value stored through setCreate_time comes back from getCreate_time
     * instead.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getId() {
        return id;
    }

    public String getSourceName() {
        return sourceName;
    }
}
