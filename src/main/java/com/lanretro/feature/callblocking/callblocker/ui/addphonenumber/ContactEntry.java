package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

/**
 * A contact's number in the contacts page's cache; hidden while the search leaves it out.
 * Written from BlockFromContactsFragment.
 */
class ContactEntry {
    final String number;
    final String name;
    boolean hidden;

    ContactEntry(String number, String name) {
        this.number = number;
        this.name = name;
    }

    boolean isHidden() {
        return hidden;
    }
}
