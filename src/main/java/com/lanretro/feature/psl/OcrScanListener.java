package com.lanretro.feature.psl;

/**
 * Required for OCR Scan Fragment.
 *
 */
public interface OcrScanListener {

    /**
     * Callback for upon encountering an error.
     */
    void onError(OcrScanFragment$OcrError error);

    /**
     * Called when the user asks to restart scanning.
     */
    void onScanReset();

    /**
     * Lets the host decide whether recognized text is acceptable.
     */
    boolean isAcceptedText(String text);

}
