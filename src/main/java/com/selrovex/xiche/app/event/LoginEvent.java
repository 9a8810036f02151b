/*
 * Wraps a UserLoginJson given at construction in a private field with no accessor.
 */
package com.selrovex.xiche.app.event;

import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

public class LoginEvent {
    private UserLoginJson userLoginJson;
    public LoginEvent(UserLoginJson userLoginJson){
        this.userLoginJson=userLoginJson;
    }
}
