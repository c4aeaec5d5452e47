package com.lanretro.android.lifecycle;

/**
 * One action to ask of a reporter element: the action's name, the message key it goes under, and
 * the element's name and package on the MAF CE bus.
 */
class ReporterRequest {
    final String action;
    final String actionKey;
    final String elementName;
    final String elementPackage;

    ReporterRequest(String action, String actionKey, String elementName, String elementPackage) {
        this.action = action;
        this.actionKey = actionKey;
        this.elementName = elementName;
        this.elementPackage = elementPackage;
    }
}
