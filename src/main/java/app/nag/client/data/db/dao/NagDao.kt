package app.nag.client.data.db.dao

import androidx.lifecycle.LiveData

/**
 * The NAG client's store of dashboard sections (NagDatabase's table `sections`). Written from its
 * callers (com.pritario.nagclient); NagDaoImpl runs it.
 */
interface NagDao {
    /** The stored sections of these ids, again whenever the table changes. */
    fun observeSections(ids: List<String>): LiveData<List<SectionEntity>>

    /** Stores the sections, replacing those of the same ids. */
    fun insertAll(sections: List<SectionEntity>)

    fun deleteAll()
}
