package shared.core.classifier.config

import kotlinx.serialization.DeserializationStrategy

/**
 * The Stapler classifiers' configuration by key (a classifier's or task's configuration key):
 * the entry decoded with the given deserializer, or null when there is none or it does not
 * decode. Written from its callers (com.pritario.staplerclassifiers' BaseClassifier and tasks).
 */
interface ConfigurationProvider {
    fun <T> load(key: String, deserializer: DeserializationStrategy<T>): T?
}
