package app.nag.client.data.db.dao

/**
 * One dashboard section as the NAG client keeps it (table `sections` of NagDatabase: column `id`,
 * and `value`, the section's JSON as the dashboard server sent it). Written from its callers
 * (com.pritario.nagclient).
 */
data class SectionEntity(val id: String, val sectionData: String)
