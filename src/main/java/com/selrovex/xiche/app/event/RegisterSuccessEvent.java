package com.selrovex.xiche.app.event;

/**
 * A new account was registered; carries its mobile and password for the automatic login.
 */
public class RegisterSuccessEvent {
    private final String phone;
    private final String password;

    public RegisterSuccessEvent(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
