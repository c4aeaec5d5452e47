package lib.nag.client.internal.core

import android.content.Context
import app.core.nag.client.internal.NagResponse
import com.google.gson.JsonParser
import com.pritario.nagclient.NagRepository.DashboardSection
import shared.nag.client.internal.common.SectionRegistry

/**
 * The NAG client's state: the bind parameters (psn, lcid, token type) and the session the server
 * gave for them, and the sections synced since; the watched sections are in SectionRegistry.
 * Written from its callers (com.pritario.nagclient).
 */
class NagStateStorage(context: Context) {

    class SpocInfo(val entity: String, val channel: String)

    private val prefs = context.getSharedPreferences("nag_client_state", Context.MODE_PRIVATE)

    val psn: String
        get() = prefs.getString(PSN, "")!!

    val lcid: String
        get() = prefs.getString(LCID, "")!!

    /** The SPOC channel of the current session. */
    val spoc: SpocInfo?
        get() = currentSession()?.spoc?.let {
            SpocInfo(it.get("entityId").asString, it.get("channel").asString)
        }

    fun currentSession(): NagResponse? =
        prefs.getString(SESSION, null)?.let { NagResponse(JsonParser().parse(it).asJsonObject) }

    fun isBoundTo(psn: String, lcid: String, tokenType: String): Boolean =
        prefs.getString(PSN, null) == psn && prefs.getString(LCID, null) == lcid &&
            prefs.getString(TOKEN_TYPE, null) == tokenType

    fun saveBindParams(psn: String, lcid: String, tokenType: String, session: NagResponse) {
        prefs.edit().putString(PSN, psn).putString(LCID, lcid).putString(TOKEN_TYPE, tokenType)
            .putString(SESSION, session.json.toString()).apply()
    }

    fun saveSyncedSections(sectionIds: List<String>) {
        prefs.edit().putStringSet(SYNCED, syncedSections() + sectionIds).apply()
    }

    private fun syncedSections(): Set<String> = prefs.getStringSet(SYNCED, emptySet())!!

    /**
     * Adds the caller to each section's holders; the sections not synced in this session are
     * returned, to be synced now.
     */
    fun registerSections(callerId: String, sectionIds: List<String>): List<String> {
        for (id in sectionIds) {
            val section = SectionRegistry.sections.firstOrNull { it.sectionId == id }
                ?: SectionRegistry.Section(id).also { SectionRegistry.sections.add(it) }
            section.callerIds.add(callerId)
        }
        val synced = syncedSections()
        return sectionIds.filter { it !in synced }
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        private const val PSN = "psn"
        private const val LCID = "lcid"
        private const val TOKEN_TYPE = "token_type"
        private const val SESSION = "session"
        private const val SYNCED = "synced_sections"

        /**
         * The sections every sync asks for: the subscription's licensing state and the sections
         * callers watch, so that the sync after a bind brings the sections watched before it.
         */
        val DEFAULT_SECTIONS: List<DashboardSection>
            get() = listOf(DashboardSection.LICENSING) + DashboardSection.values()
                .filter { section -> SectionRegistry.sections.any { it.sectionId == section.id } }
    }
}
