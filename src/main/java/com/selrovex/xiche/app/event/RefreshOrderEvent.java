package com.selrovex.xiche.app.event;

/**
 * 刷新订单事件
 */
public class RefreshOrderEvent {
}
