package com.lanretro.nlt.internal.productinstance

import android.content.Context
import com.google.gson.Gson
import com.lanretro.product.core.data.DataFile
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * Holds the image resources found within the local data files, together with the screen scale
 * factor of the user's device.
 */
internal class ImageResource(
    private val context: Context,
    private val dataFiles: List<DataFile>
) {
    /**
     * Returns the image resources available from the data files, as a map of image name to its
     * [ImageIndex].
     */
    private val imageResMap: Map<String, ImageIndex> by lazy {
        val map = mutableMapOf<String, ImageIndex>()

        // Each data file's entries go into one shared map, so a later data file replaces an
        // earlier one's entry for the same image name. Data files without an images.json file are
        // skipped.
        dataFiles.forEach {
            val imagesJson = it.getFile("images.json")
            if (imagesJson.exists() && imagesJson.isFile) {
                InputStreamReader(FileInputStream(imagesJson)).use { reader ->
                    // Load the image map from the reader.
                    val gson = Gson()
                    // The anonymous TypeToken subclass keeps the generic Map<String, String> type
                    // at runtime, which Gson needs to build the map with String values.
                    val typeToken = object : com.google.gson.reflect.TypeToken<Map<String, String>>() {}
                    val type = typeToken.getType()
                    val stringMap: Map<String, String> =
                        gson.fromJson(reader, type)

                    // Map each image name to its qualifiers under the root URL of the data file.
                    val url = it.rootUrl.substringBefore("/resource.zip")
                    // If the root URL does not contain "/resource.zip", substringBefore keeps the
                    // whole URL as the base.
                    stringMap.forEach { entry ->
                        map[entry.key] = ImageIndex(url, entry.key, entry.value)
                    }
                }
            }
        }

        // Return the map of image resources.
        return@lazy map
    }

    /**
     * Returns the screen scale factor of the application. This returns a value between 1 and 4,
     * based on the density of the current display.
     *  - 1x: (0 - 239 DPI)
     *  - 2x: (240 - 479 DPI)
     *  - 3x: (480 - 639 DPI)
     *  - 4x: (640+ DPI)
     */
    private val screenScaleFactor: Int by lazy {
        val displayMetrics = context.resources.displayMetrics
        val dpi = displayMetrics.densityDpi
        // Ranges are inclusive at the low end. For example, 420 DPI gives 2 and 480 DPI gives 3.
        val scaleFactor = if (dpi in 0..239) {
            1
        } else if (240 <= dpi && dpi < 480) {
            2
        } else if (480 <= dpi && dpi < 640) {
            3
        } else {
            4
        }
        return@lazy scaleFactor
    }

    internal class ImageIndex(val rootUrl: String, val imageName: String, val qualifierString: String) {

        /**
         * Returns the qualifiers listed in [qualifierString], separated by semicolons.
         */
        private val qualifiers: List<String> by lazy {
            // An empty qualifierString still yields one entry, an empty string.
            qualifierString.split(";")
        }

        /**
         * find() matches anywhere in the qualifier, so "res/images_3x" parses as 3.
         */
        private val qualifierRegex by lazy { Regex("images_(\\d+)x") }

        /**
         * Returns the qualifier which best matches the specified screen scale factor: the one with
         * the largest scale factor that does not exceed the screen scale factor. If there is none,
         * the one with the smallest scale factor is returned. If no qualifiers exist, this returns
         * an empty string.
         */
        fun selectQualifier(screenScaleFactor: Int): String {
            // If no qualifiers exist, return.
            if (qualifiers.isEmpty()) {
                return ""
            }

            // If one qualifier exists, return the first available option.
            if (qualifiers.size == 1) {
                return qualifiers[0]
            }

            // Sort the qualifiers by ascending scale factor.
            val sortedQualifiers = qualifiers.sortedWith { s0, s1 ->
                val scale0 = parseScaleFactor(s0)
                val scale1 = parseScaleFactor(s1)
                scale0.compareTo(scale1)
            }

            // Staying at 0 when every qualifier is above the screen scale selects the smallest
            // one. For example, ["images_2x", "images_4x"] at screen scale 1 gives "images_2x".
            var smallestSortedIndex = 0
            // Because the list is ascending, the last index that passes is the largest scale not
            // above the screen scale. For example, 1x, 2x, 4x at scale 3 gives 2x.
            sortedQualifiers.forEachIndexed { index, qual ->
                val scaleFactor = parseScaleFactor(qual)
                // Keep the last qualifier whose scale factor does not exceed the screen scale factor.
                if (scaleFactor == screenScaleFactor) {
                    smallestSortedIndex = index
                } else if (scaleFactor <= screenScaleFactor) {
                    smallestSortedIndex = index
                }
            }

            return sortedQualifiers[smallestSortedIndex]
        }

        private fun parseScaleFactor(qualifier: String): Int {
            // Parse the scale factor, returning it.
            try {
                val matchResult = qualifierRegex.find(qualifier)
                // A qualifier without a scale counts as 1x. A scale too large for Int throws and
                // counts as 0, so it sorts first.
                return matchResult?.groupValues?.get(1)?.toInt() ?: 1 // default to scale factor 1
            } catch (exception: NumberFormatException) {
                return 0
            }
        }

        /**
         * Equality covers all three fields, matching hashCode, so equal indexes hash alike.
         */
        override fun equals(other: Any?): Boolean {
            return other is ImageIndex &&
                rootUrl == other.rootUrl &&
                imageName == other.imageName &&
                qualifierString == other.qualifierString
        }

        override fun hashCode(): Int {
            var result = rootUrl.hashCode()
            result = 31 * result + imageName.hashCode()
            result = 31 * result + qualifierString.hashCode()
            return result
        }

        override fun toString(): String {
            return "ImageIndex(" +
                "rootUrl=$rootUrl, " +
                "imageName=$imageName, " +
                "qualifierString=$qualifierString" +
                ")"
        }
    }

    /**
     * The URL of the image resource [name] in the size that suits the screen, or null when no data
     * file has it.
     */
    operator fun get(name: String): String? = imageResMap[name]?.let {
        "${it.rootUrl}/${it.selectQualifier(screenScaleFactor)}/${it.imageName}"
    }

    companion object
}
