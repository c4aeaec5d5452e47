/*
 * Contract for an option group: its display labels, its title and a fixed integer code.
 */
package com.lanretro.feature.callblocking.options;

public interface OptionSource {

    String[] getLabels();
    String getTitle();
    int getCode();

}
