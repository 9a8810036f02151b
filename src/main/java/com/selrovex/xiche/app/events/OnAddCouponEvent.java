package com.selrovex.xiche.app.events;

/**
 * 添加优惠券事件
 */
public class OnAddCouponEvent {
}
