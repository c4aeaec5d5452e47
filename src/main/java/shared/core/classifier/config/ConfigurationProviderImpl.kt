package shared.core.classifier.config

import com.lanretro.symlog.Logger
import com.pritario.staplerclassifiers.config.ConfigurationManager
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Reads the entries of the configuration [ConfigurationManager] holds at the moment of the call.
 * Written from its caller (BaseClassifier.initialize).
 */
class ConfigurationProviderImpl(private val configurationManager: ConfigurationManager) : ConfigurationProvider {

    override fun <T> load(key: String, deserializer: DeserializationStrategy<T>): T? {
        val entry = configurationManager.currentConfiguration.configuration[key] ?: return null
        return try {
            Json { ignoreUnknownKeys = true }.decodeFromJsonElement(deserializer, entry)
        } catch (e: SerializationException) {
            Logger.log(6, TAG, "Configuration $key does not decode", e)
            null
        } catch (e: IllegalArgumentException) {
            Logger.log(6, TAG, "Configuration $key does not decode", e)
            null
        }
    }

    companion object {
        private const val TAG = "ConfigurationProvider"
    }
}
