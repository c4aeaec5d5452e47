/*
 * Registers content manipulation detection with the classifier base, claiming jobs with the
 * network and security tags and supplying a task keyed by content_manipulation.
 */
package com.pritario.staplerclassifiers.networkdetections.contentmanipulation

import com.pritario.staplerclassifiers.BaseClassifier
import e.g.w.c.e.ContentManipulationTask
import e.m.q.p.Job
import e.m.q.p.Task

class ContentManipulationClassifier : BaseClassifier() {

    override fun name(): String = NAME

    override fun version(): Int = VERSION

    override val configurationKey: String
        get() = "content_manipulation"

    override fun claim(job: Job) = super.claim(job, "network", "security")

    /**
     * Builds a fresh task on each read; fails with a NullPointerException if mContext or
     * mConfigurationProvider is still null.
     */
    override val task: Task
        get() = ContentManipulationTask(
            mContext!!,
            mConfigurationProvider!!,
            configurationKey
        )

    companion object {
        const val NAME = "NortonContentManipulation"
        const val VERSION = 0
    }
}
