// The real-name application. Request_balance already posts realName to user/applyauth ("实名认证申请"), so this extends
// it with the ID-card number and the bank card.
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 实名认证申请: realName (inherited), idCard, bankAddress, cardNumber
 */
public class Request_applyauth extends Request_balance {
    @RequestParam
    public String idCard; //身份证号
    @RequestParam
    public String bankAddress; //开户银行
    @RequestParam
    public String cardNumber; //银行卡号

    public Request_applyauth(String realName, String idCard) {
        super(realName);
        this.idCard = idCard;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
