package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

/**
 * One message of the SMS log: its sender, date and type (written from BlockFromSmsLogFragment).
 */
class SmsEntry {
    private final String number;
    private final String date;
    private final String type;

    SmsEntry(String number, String date, String type) {
        this.number = number;
        this.date = date;
        this.type = type;
    }

    String getNumber() {
        return number;
    }

    String getDate() {
        return date;
    }

    String getType() {
        return type;
    }
}
