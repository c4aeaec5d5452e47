package app.core.scanner.api

import com.lanretro.starmobile.protobuf.`PartnerService$GreywareBehavior$Behavior` as Behavior
import com.lanretro.feature.appadvisor.BehaviorUtils as AdvisorBehaviors

/**
 * The greyware behaviors app security counts as privacy risks: access to personal data and to
 * the device's state (the app advisor's groups).
 */
object PrivacyBehaviors {
    fun getBehaviorSet(): Set<Behavior> = AdvisorBehaviors.getPersonalAndDeviceBehaviors().toSet()

    /** The privacy behaviors among an app's behaviors. */
    fun getPrivacyBehaviors(behaviors: Set<Behavior>): MutableList<Behavior> =
            behaviors.filterTo(ArrayList()) { it in getBehaviorSet() }
}

/**
 * Groups of greyware behaviors for app security's report: the unusual ones are every behavior
 * that is not about ads (privacy and system changes).
 */
object BehaviorUtils {
    fun getAllUnusualBehaviors(): Set<Behavior> =
            PrivacyBehaviors.getBehaviorSet() + AdvisorBehaviors.getSystemChangeBehaviors()

    /** The behaviors' ids as the threat scanner stores them (descId: the enum name). */
    fun getBehaviorIds(behaviors: Iterable<Behavior>): List<String> = behaviors.map { it.valueDescriptor.name }

    /** Whether any of an app's behaviors makes it risky. */
    fun containsRiskyBehavior(behaviors: List<Behavior>): Boolean = behaviors.any { it in getAllUnusualBehaviors() }
}
