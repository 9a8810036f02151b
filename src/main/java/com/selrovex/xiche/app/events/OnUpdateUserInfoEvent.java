package com.selrovex.xiche.app.events;

/**
 * 用户信息更新事件
 */
public class OnUpdateUserInfoEvent {
}
