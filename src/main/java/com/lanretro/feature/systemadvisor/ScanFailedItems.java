/*
 * Builds the scan-failed screen's contents from a collection of risks. For each known risk type,
 * status 0 adds that type's issue string and status 2 adds its warning string, both read from the
 * fragment's resources. The results are frozen into unmodifiable lists, along with two flags that
 * ScanFailedAdapter uses to choose its layout.
 */
package com.lanretro.feature.systemadvisor;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

final class ScanFailedItems {
    final List<String> issues;
    final List<String> warnings;
    /**
     * Based on the input count, not on the lists: risks whose statuses add no string still make
     * this false.
     */
    final boolean empty;
    /**
     * True when every risk passed in produced a warning. It is also true for an empty collection,
     * which is why the adapter tests empty first.
     */
    final boolean allWarnings;

    final SystemAdvisorScanFailedFragment fragment;

    ScanFailedItems(SystemAdvisorScanFailedFragment fragment, Collection<Risk> risks) {
        this.fragment = fragment;
        final List<String> issues = new ArrayList<>();
        final List<String> warnings = new ArrayList<>();

        // status 0 goes to the issues, status 2 (scan failure) to the warnings
        for (Risk risk : risks) {
            // The type cases are not in numeric order, which changes nothing because each risk
            // matches one case. Statuses other than 0 and 2 add no string.
            switch (risk.getType()) {
                case 2:
                    if (risk.getStatus() == 0) {
                        issues.add(fragment.getString(StringIds.firewallIssue));
                    } else if (risk.getStatus() == 2){
                        warnings.add(fragment.getString(StringIds.firewallWarning));
                    }
                    break;

                case 4:
                    // Only type 4 handles status 3 on its own, logging it as unsupported instead
                    // of adding a row.
                    if (risk.getStatus() == 3) {
                        SymLogger.debug("SystemAdvisorScanFailedFragment", "Touch id safety is not supported");
                    } else if (risk.getStatus() == 0) {
                        issues.add(fragment.getString(StringIds.touchIdIssue));
                    } else if (risk.getStatus() == 2){
                        warnings.add(fragment.getString(StringIds.touchIdWarning));
                    }
                    break;

                case 0:
                    if (risk.getStatus() == 0) {
                        issues.add(fragment.getString(StringIds.sslCertificateIssue));
                    } else if (risk.getStatus() == 2){
                        warnings.add(fragment.getString(StringIds.sslCertificateWarning));
                    }
                    break;

                case 1:
                    if (risk.getStatus() == 0) {
                        issues.add(fragment.getString(StringIds.fileIssue));
                    } else if (risk.getStatus() == 2){
                        warnings.add(fragment.getString(StringIds.fileWarning));
                    }
                    break;

                case 6:
                    if (risk.getStatus() == 0) {
                        issues.add(fragment.getString(StringIds.wpsIssue));
                    } else if (risk.getStatus() == 2){
                        warnings.add(fragment.getString(StringIds.wpsWarning));
                    }
                    break;

                case 3:
                    if (risk.getStatus() == 0) {
                        issues.add(fragment.getString(StringIds.firmwareIssue));
                    } else if (risk.getStatus() == 2){
                        warnings.add(fragment.getString(StringIds.firmwareWarning));
                    }
                    break;

                case 5:
                    if (risk.getStatus() == 0) {
                        issues.add(fragment.getString(StringIds.bootloaderIssue));
                    } else if (risk.getStatus() == 2){
                        warnings.add(fragment.getString(StringIds.bootloaderWarning));
                    }
                    break;
                default:
                    // An unknown type is logged and adds no row, but it still counts toward
                    // risks.size(), so allWarnings becomes false.
                    SymLogger.error("SystemAdvisorScanFailedFragment", "unknown risk type " + Integer.toString(risk.getType()));
                    break;
            }
        }

        this.issues = Collections.unmodifiableList(issues);
        this.warnings = Collections.unmodifiableList(warnings);
        this.empty = risks.isEmpty();
        // For example, 3 risks giving 3 warnings make this true; 3 risks giving 2 warnings and 1
        // issue make it false, and the adapter then lists the rows plus its button.
        this.allWarnings = warnings.size() == risks.size();
    }
}
