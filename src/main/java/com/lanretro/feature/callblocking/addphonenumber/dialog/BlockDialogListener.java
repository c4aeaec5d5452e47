/*
 * Callback for the block dialog's buttons: which is 0 for block and 1 for cancel.
 */
package com.lanretro.feature.callblocking.addphonenumber.dialog;

public interface BlockDialogListener {

    void onDialogAction(int which,boolean isRemoveFromContact);

}
