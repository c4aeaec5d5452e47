package lib.nag.client.internal.core

import app.core.nag.client.internal.NagResponse
import app.nag.client.data.db.dao.SectionEntity

/**
 * The sections of a dashboard answer (data.dashboard.data: section id to its status and data), as
 * the NAG client stores them; null when the answer holds no dashboard. Written from its caller
 * (com.pritario.nagclient.internal.nag.NagClient).
 */
fun NagResponse.toSectionEntities(): List<SectionEntity>? =
    json.getAsJsonObject("data")?.getAsJsonObject("dashboard")?.getAsJsonObject("data")
        ?.entrySet()?.map { (id, section) -> SectionEntity(id, section.toString()) }
