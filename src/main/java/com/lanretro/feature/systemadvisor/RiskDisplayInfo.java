package com.lanretro.feature.systemadvisor;

/**
 * What the dashboard tile shows for a licence state and the risk counts: a disabled or hidden
 * feature shows its state, else high risks, then medium or low ones, then ignored ones, else
 * that the device is safe.
 */
final class RiskDisplayInfo {
    final int iconRes;
    final int messageRes;
    final int colorRes;

    RiskDisplayInfo(int featureStatus, int high, int medium, int low, int ignored) {
        if (featureStatus != 0) {
            iconRes = DrawableIds.mediumRiskIcon;
            messageRes = StringIds.entryDisabled;
            colorRes = ColorIds.scanFailedColor;
        } else if (high > 0) {
            iconRes = DrawableIds.highRiskIcon;
            messageRes = StringIds.entryHighRisks;
            colorRes = ColorIds.highRiskColor;
        } else if (medium > 0 || low > 0) {
            iconRes = DrawableIds.mediumRiskIcon;
            messageRes = StringIds.entryRisks;
            colorRes = ColorIds.mediumRiskColor;
        } else if (ignored > 0) {
            iconRes = DrawableIds.noRiskIcon;
            messageRes = StringIds.allRisksIgnoredHeader;
            colorRes = ColorIds.ignoredRisksColor;
        } else {
            iconRes = DrawableIds.noRiskIcon;
            messageRes = StringIds.noRiskHeader;
            colorRes = ColorIds.noRiskColor;
        }
    }
}
