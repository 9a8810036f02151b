package com.selrovex.xiche.app.events;

/**
 * 刷新订单事件
 */
public class RefreshOrderEvent {
}
