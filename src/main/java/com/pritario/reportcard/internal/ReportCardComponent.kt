/*
 * Hand-written injector: Builder collects a ReportCardModule, build() insists on one, and inject()
 * gives an EventDatabaseImpl the module's WorkManager.
 */
package com.pritario.reportcard.internal

/**
 * Injects the report card's dependencies from a [ReportCardModule].
 */
class ReportCardComponent private constructor(private val module: ReportCardModule) {

    fun inject(eventDatabase: EventDatabaseImpl) {
        eventDatabase.workManager = module.workManager()
    }

    class Builder {
        private var module: ReportCardModule? = null

        fun module(module: ReportCardModule): Builder = apply { this.module = module }

        /**
         * Calling build() before module() throws IllegalArgumentException with the given message.
         */
        fun build(): ReportCardComponent = ReportCardComponent(requireNotNull(module) { "ReportCardModule must be set" })
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
