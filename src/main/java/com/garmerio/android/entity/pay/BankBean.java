// A bank card of the user, or a bank of the bank list (id = bank id).
package com.garmerio.android.entity.pay;

/**
 * 银行卡
 */
public class BankBean {

    /**
     * Every field is a String with a plain setter: no check is made, null is accepted, and each
     * setter only replaces the stored value.
     */
    private String id;
    /**
     * Kept apart from id; the bean does not record whether it holds a user's card or a bank-list
     * row, so the caller must know which id to use.
     */
    private String bankId;
    private String bankName;
    private String holderName;
    private String bankAddress;
    private String cardNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

}
