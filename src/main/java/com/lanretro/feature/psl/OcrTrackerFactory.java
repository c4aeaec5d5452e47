/*
 * Factory for the vision MultiProcessor that returns a new OcrTextBlockTracker for each detected
 * block, ignoring the block itself; every tracker reaches the same fragment.
 */
package com.lanretro.feature.psl;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.text.TextBlock;

final class OcrTrackerFactory implements MultiProcessor.Factory<TextBlock> {
    final OcrScanFragment fragment;

    OcrTrackerFactory(OcrScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Tracker<TextBlock> create(TextBlock block) {
        return new OcrTextBlockTracker(this);
    }
}
