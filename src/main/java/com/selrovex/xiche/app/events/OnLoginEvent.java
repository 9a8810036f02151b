package com.selrovex.xiche.app.events;

import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

/**
 * Wraps the login result exactly as passed in, including null.
 */
public class OnLoginEvent {
    private UserLoginJson userLoginJson;
    public OnLoginEvent(UserLoginJson userLoginJson){
        this.userLoginJson=userLoginJson;
    }
}
