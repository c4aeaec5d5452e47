/*
 * Lookup table that gives the PERMISSION_DENIED, IO_EXCEPTION and NOT_SUPPORTED error constants
 * the case numbers 1, 2 and 3, indexed by ordinal; any other constant's slot keeps the default 0.
 */
package com.lanretro.feature.psl;

final class OcrErrorSwitchMap {
    // Maps OcrError ordinals to switch case indices.
    static final int[] $SwitchMap$com$symantec$feature$psl$OcrScanFragment$OcrError =
            new int[OcrScanFragment$OcrError.values().length];

    static {
        // Each store has its own try, so a constant missing at run time raises NoSuchFieldError,
        // which is skipped without losing the other entries.
        try {
            $SwitchMap$com$symantec$feature$psl$OcrScanFragment$OcrError[OcrScanFragment$OcrError
                    .PERMISSION_DENIED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$symantec$feature$psl$OcrScanFragment$OcrError[OcrScanFragment$OcrError
                    .IO_EXCEPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$symantec$feature$psl$OcrScanFragment$OcrError[OcrScanFragment$OcrError
                    .NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
