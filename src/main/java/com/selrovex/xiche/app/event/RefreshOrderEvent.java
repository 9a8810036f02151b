package com.selrovex.xiche.app.event;

/**
 * Event bus check of the splash screen.
 */
public class RefreshOrderEvent {
}
