/*
 * Builds a paged balance-log query for userCenter/pageBalanceLog/. The constructor fixes id. The
 * page number and the three filter fields are set through setters before the entity is handed to
 * the request layer.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 明细
 */
public class Request_transactionlist extends IRequestEntity {

    /**
     * Page number. It stays 0 unless set_current is called, as does payType. expenditureType and
     * moneyType stay null until their setters run.
     */
    @RequestParam
    public int _current;
    @RequestParam
    public String expenditureType;
    @RequestParam
    public int payType;
    @RequestParam
    public String moneyType;
    @RequestParam
    public String id;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("userCenter/pageBalanceLog/");
    }

    /**
     * id is the only value the constructor takes and it has no setter, so querying another id
     * needs a new instance.
     */
    public Request_transactionlist(String id) {
        this.id = id;
    }

    public int get_current() {
        return _current;
    }

    public void set_current(int _current) {
        this._current = _current;
    }

    public String getExpenditureType() {
        return expenditureType;
    }

    public void setExpenditureType(String expenditureType) {
        this.expenditureType = expenditureType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }
}
