package stapler.classifiers.configuration.loading

/**
 * Reads a bundled resource's text by its class-path name, or null when there is none. Written
 * from its caller (ConfigurationManager, which reads the bundled configuration through it).
 */
interface ResourceLoader {
    fun load(name: String): String?
}
