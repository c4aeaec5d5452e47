/*
 * Declares update and reset callbacks for a shell component to implement.
 */
package com.lanretro.mobilesecurity.ui.home;

public interface ShellCallback {
    void onUpdate();

    void onReset();
}
