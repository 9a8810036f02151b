/*
 * Immutable carrier of a payment outcome, posted to event subscribers as a code and a message that
 * are set once at construction.
 */
package com.selrovex.xiche.app.event;

/**
 * Result of a payment: code 0 means paid.
 */
public class WxPayEvent {
    private final int code;
    private final String message;

    public WxPayEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
