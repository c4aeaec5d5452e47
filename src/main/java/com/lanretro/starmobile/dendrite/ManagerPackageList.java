/*
 * Fixed list of four app package names kept with the RootDetector passed in; the constructor fills
 * it once.
 */
package com.lanretro.starmobile.dendrite;

import java.util.ArrayList;

@SuppressWarnings("serial")
final class ManagerPackageList extends ArrayList<String> {
    final RootDetector detector;

    ManagerPackageList(RootDetector outter) {
        super();
        detector = outter;
        add("com.topjohnwu.magisk");
        add("eu.chainfire.supersu");
        add("eu.chainfire.supersu.pro");
        add("eu.chainfire.suhide");
    }
}
