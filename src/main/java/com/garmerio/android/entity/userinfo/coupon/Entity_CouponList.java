/*
 * Holds one page of coupons: the paging fields come from Entity_PageInfo, and records keeps the
 * page's Entity_Coupon items exactly as given.
 */
package com.garmerio.android.entity.userinfo.coupon;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

public class Entity_CouponList extends Entity_PageInfo {

    protected List<Entity_Coupon> records;

    public List<Entity_Coupon> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_Coupon> records) {
        this.records = records;
    }
}
