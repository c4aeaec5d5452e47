package com.app.licensing.internal.ocr

import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.text.TextBlock
import com.lanretro.nlt.internal.cloudconnect.OcrScanFragment

/**
 * Creates one tracker per detected text block; each hands a newly detected block to the scan
 * fragment's callback and, when the callback takes the text, frames the block on the overlay.
 */
class TextTrackerFactory<T : TextBlock>(private val fragment: OcrScanFragment) : MultiProcessor.Factory<T> {

    override fun create(item: T): Tracker<T> = object : Tracker<T>() {
        override fun onNewItem(id: Int, block: T) {
            if (fragment.callback?.onTextDetected(block.value) == true) {
                val previewSize = fragment.cameraSource?.previewSize
                fragment.cameraOverlay.apply {
                    previewWidth = previewSize?.width ?: 0
                    previewHeight = previewSize?.height ?: 0
                    borderBox = block.boundingBox
                    postInvalidate()
                }
            }
        }
    }
}
