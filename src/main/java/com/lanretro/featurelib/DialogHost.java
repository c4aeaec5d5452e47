/*
 * Operations a popup's parent fragment provides to its child content, used by MainUIPopupFragment.
 */
package com.lanretro.featurelib;

public interface DialogHost {
    void dismissPopup();

    void setShown(boolean value);

    void setCancelable(boolean cancelable);
}
