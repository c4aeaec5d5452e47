package stapler.classifiers.configuration.loading

/** Reads resources of the app's class path. */
class DefaultResourceLoader : ResourceLoader {
    override fun load(name: String): String? =
        DefaultResourceLoader::class.java.getResourceAsStream(name)?.use { it.bufferedReader().readText() }
}
