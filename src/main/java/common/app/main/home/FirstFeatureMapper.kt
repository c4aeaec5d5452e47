package common.app.main.home

import androidx.arch.core.util.Function
import com.pritario.appsdk.Feature

/**
 * The first feature of a set, or null when the set is empty.
 */
object FirstFeatureMapper : Function<Set<Feature>, Feature?> {
    override fun apply(input: Set<Feature>): Feature? = input.firstOrNull()
}
