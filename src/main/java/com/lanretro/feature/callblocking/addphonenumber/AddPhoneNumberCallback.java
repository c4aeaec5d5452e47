/*
 * Lets a host activity reload its block list after contacts are blocked.
 */
package com.lanretro.feature.callblocking.addphonenumber;

public interface AddPhoneNumberCallback {

    void refreshBlockList();
}
