/*
 * Holds one shared, empty default list that callers can modify.
 */
package com.lanretro.starmobile.dendrite;

import java.util.ArrayList;
import java.util.List;

/**
 * Default list configurations.
 */
public interface ListConstants {
    List<String> defaultList = new ArrayList<String>() {
    };
}
