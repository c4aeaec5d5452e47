package com.pritario.appsdk

/**
 * An activity that times the user's visits to the screens it hosts. Fragments call these through a
 * safe cast, so a host that is not a TimedActivity skips them.
 */
interface TimedActivity {
    fun startTimer() {
    }

    fun stopTimer() {
    }

    fun pauseTimer() {
    }

    fun resumeTimer() {
    }

    fun restartTimer() {
    }

    fun enterPermissionSetup() {
    }

    fun enterDashboard() {
    }
}
