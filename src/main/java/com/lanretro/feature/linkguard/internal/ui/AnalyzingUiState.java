/*
 * Holds a flag, an integer and the AnalyzingUi they belong to.
 */
package com.lanretro.feature.linkguard.internal.ui;

final class AnalyzingUiState {
    boolean flag;
    int value;
    final AnalyzingUi ui;

    AnalyzingUiState(AnalyzingUi ui) {
        this.ui = ui;
    }
}
