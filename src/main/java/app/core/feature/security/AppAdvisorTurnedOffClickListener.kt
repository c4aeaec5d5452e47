package app.core.feature.security

import androidx.fragment.app.Fragment

/**
 * The app advisor card's settings button while the advisor is turned off: opens the settings of app
 * security, where it is turned on.
 */
class AppAdvisorTurnedOffClickListener(fragment: Fragment) : AppAdvisorSettingsClickListener(fragment)
