/*
 * Bundles an analysis result flag and a reputation number with one AnalyzingUi.
 */
package com.lanretro.feature.linkguard.internal.ui;

final class AnalyzingUiState {
    boolean analyzeResult;
    int reputation;
    final AnalyzingUi ui;

    AnalyzingUiState(AnalyzingUi ui) {
        this.ui = ui;
    }
}
