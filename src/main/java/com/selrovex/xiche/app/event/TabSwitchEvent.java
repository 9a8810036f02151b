package com.selrovex.xiche.app.event;

/**
 * Asks the main screen to show the tab at the index.
 */
public class TabSwitchEvent {
    private final int index;

    public TabSwitchEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
