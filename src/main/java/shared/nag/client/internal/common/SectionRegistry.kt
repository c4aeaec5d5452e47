package shared.nag.client.internal.common

/**
 * The dashboard sections that callers watch (NagRepository's observers), each with the callers
 * that hold it, for the life of the process. Written from its callers (com.pritario.nagclient).
 */
object SectionRegistry {

    class Section(val sectionId: String) {
        val callerIds: MutableSet<String> = LinkedHashSet()
    }

    val sections: MutableList<Section> = ArrayList()
}
