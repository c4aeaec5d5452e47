/*
 * Holds one text field that starts empty; perform resets it to the empty string rather than to
 * null.
 */
package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;

public class TextHolder implements Callback {
    /** Text */
    public String text = "";

    @Override
    public final void perform() {
        text = "";
    }
}
