package com.selrovex.xiche.app.event;

/**
 * 添加优惠券事件
 */
public class CouponAddedEvent {
}
