package com.pritario.staplerclassifiers.networkdetections.contentmanipulation

import kotlinx.serialization.json.JsonBuilder

/**
 * A single shared instance, so every caller reuses the same no-op JsonBuilder block.
 */
object ContentManipulationTaskCheckContentManipulationJsonPayload1 : Function1<JsonBuilder, Unit> {
    // Receiver block that changes no settings.
    override fun invoke(receiver: JsonBuilder) {
    }
}
