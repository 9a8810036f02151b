package com.selrovex.xiche.app.event;

/**
 * 用户信息更新事件
 */
public class CouponRefreshEvent {
}
