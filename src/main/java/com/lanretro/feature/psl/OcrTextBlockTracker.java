/*
 * Logs each text block the vision detector newly reports and passes it to handleTextBlock on the
 * fragment held by the factory that created this tracker.
 */
package com.lanretro.feature.psl;

import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.text.TextBlock;
import com.lanretro.symlog.SymLogger;

final class OcrTextBlockTracker extends Tracker<TextBlock> {

    final OcrTrackerFactory factory;

    OcrTextBlockTracker(OcrTrackerFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onNewItem(int id, TextBlock block) {
        SymLogger.debug("OcrScanFragment", "New text block detected. ");
        factory.fragment.handleTextBlock(block);
    }
}
