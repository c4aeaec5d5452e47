package com.pritario.staplerclassifiers.networkdetections.contentmanipulation

import m.d.c0.d_2

/**
 * A single shared instance, so every caller reuses the same no-op d_2 block.
 */
object ContentManipulationTaskCheckContentManipulationJsonPayload1 : Function1<d_2, Unit> {
    // Receiver block that changes no settings.
    override fun invoke(receiver: d_2) {
    }
}
