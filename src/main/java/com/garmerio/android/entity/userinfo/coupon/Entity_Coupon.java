// The coupon entity exists as com.garmerio.android.entity.dynamic.Entity_Coupon (all the fields the coupon list
// reads), so this name only extends it.
package com.garmerio.android.entity.userinfo.coupon;

public class Entity_Coupon extends com.garmerio.android.entity.dynamic.Entity_Coupon {
}
