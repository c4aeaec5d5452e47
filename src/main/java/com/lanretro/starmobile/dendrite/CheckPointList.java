/*
 * List of resource check points tied to a RootDetector. Each of its two entries is built with this
 * list, whose detector field holds the RootDetector passed in.
 */
package com.lanretro.starmobile.dendrite;

import java.util.ArrayList;

@SuppressWarnings("serial")
final class CheckPointList extends ArrayList<ResourceCheckPoint> {
    final RootDetector detector;

    CheckPointList(RootDetector outter) {
        super();
        detector = outter;
        add(new ManagerResRawCheckPoint(this));
        add(new ManagerAssetsCheckPoint(this));
    }
}
