/*
 * Follows the same pattern as the ARP spoofing classifier, but for content manipulation: it claims
 * jobs via the base check with "network" and "security", and builds a new ContentManipulationTask
 * on every getTask call.
 */
package com.pritario.staplerclassifiers.networkdetections.contentmanipulation

import com.pritario.staplerclassifiers.BaseClassifier
import com.lanretro.starmobile.stapler.RecordProcessor
import com.lanretro.starmobile.stapler.Request

class ContentManipulationClassifier : BaseClassifier() {

    override fun name(): String = NAME

    override fun version(): Int = VERSION

    override val configurationKey: String
        get() = "content_manipulation"

    override fun claim(job: Request) = super.claim(job, "network", "security")

    /**
     * The task is given configurationKey, so it uses the same key this classifier exposes; a
     * missing context or provider throws here.
     */
    override fun getTask(): RecordProcessor =
        ContentManipulationTask(
            mContext!!,
            mConfigurationProvider!!,
            configurationKey
        )

    companion object {
        const val NAME = "NortonContentManipulation"
        const val VERSION = 0
    }
}
