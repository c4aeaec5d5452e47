/*
 * Holds three public strings and is Serializable; perform, from Callback, sets all three back to
 * null, their initial value.
 */
package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;

import java.io.Serializable;

public class StringRecord implements Callback, Serializable {
    /** The 1st string */
    public String first = null;

    /** The 2nd string */
    public String second = null;

    /** The 3rd string */
    public String third = null;

    @Override
    public final void perform() {
        first = null;
        second = null;
        third = null;
    }

}
