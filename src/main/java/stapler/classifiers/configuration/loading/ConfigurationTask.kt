package stapler.classifiers.configuration.loading

import android.content.Context
import com.lanretro.starmobile.stapler.RecordProcessor
import com.lanretro.starmobile.stapler.Request
import com.lanretro.starmobile.stapler.ScanAttributes
import com.lanretro.symlog.Logger
import com.pritario.staplerclassifiers.BaseTask
import com.pritario.staplerclassifiers.config.Configuration
import com.pritario.staplerclassifiers.config.ConfigurationClassifier
import com.pritario.staplerclassifiers.config.ConfigurationManager
import kotlinx.serialization.json.Json
import java.net.HttpURLConnection

/**
 * The Configuration classifier's task, written from its caller (ConfigurationClassifier.getTask):
 * it fetches the classifiers' configuration from [ConfigurationManager.configurationUrl] and, when
 * its version is newer than the one held, makes it the current configuration and keeps it in the
 * manager's "configuration" preferences, which the manager reads at its next start. Each job gets
 * a classification: status 0, or 8 when the fetch failed.
 */
class ConfigurationTask(private val context: Context) : RecordProcessor {

    override fun processRecords(records: List<Request>): List<ScanAttributes> {
        val status = if (update()) 0 else 8
        return records.map {
            BaseTask.JobClassification(ConfigurationClassifier.NAME, ConfigurationClassifier.VERSION, it.id)
                .apply { this.status = status }
        }
    }

    override fun processRecord(request: Request) {
    }

    private fun update(): Boolean {
        val manager = ConfigurationManager.getInstance(context)
        return try {
            val connection = manager.configurationUrl.openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            val json = try {
                if (connection.responseCode != 200) {
                    Logger.info(TAG, "Configuration server answered ${connection.responseCode}")
                    return false
                }
                connection.inputStream.bufferedReader().readText()
            } finally {
                connection.disconnect()
            }
            val configuration = Json { ignoreUnknownKeys = true }.decodeFromString(Configuration.serializer(), json)
            if (configuration.version > manager.currentConfiguration.version) {
                manager.currentConfiguration = configuration
                context.getSharedPreferences("configuration", Context.MODE_PRIVATE).edit()
                    .putString("configuration", json).apply()
            }
            true
        } catch (e: Exception) {
            Logger.log(6, TAG, "Failed to fetch the configuration", e)
            false
        }
    }

    companion object {
        private const val TAG = "ConfigurationTask"
        private const val TIMEOUT_MS = 10000
    }
}
