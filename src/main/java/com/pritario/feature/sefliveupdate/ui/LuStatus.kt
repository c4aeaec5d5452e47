/*
 * The three live update states the progress screen switches on.
 */
package com.pritario.feature.sefliveupdate.ui

enum class LuStatus {
    UPDATING,
    FAILED,
    FINISHED
}
