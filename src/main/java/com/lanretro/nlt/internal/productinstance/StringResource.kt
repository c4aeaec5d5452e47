/*
 * Builds one string table from the strings.json files in each data file, read from the default
 * directory, then the language directory, then the language-and-country directory. Later files
 * overwrite earlier keys. The table is built on the first get, with the locale of that moment.
 */
package com.lanretro.nlt.internal.productinstance

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanretro.product.core.data.DataFile
import java.io.InputStreamReader
import java.util.Locale

class StringResource(private val dataFiles: List<DataFile>) {
    companion object {
        const val KEY_VALUES = "values"
        const val KEY_VALUES_ = "values_"
        const val FILE_STRING_RESOURCES = "/strings.json"
    }

    private val stringResMap: Map<String, String> by lazy {
        buildMap {
            dataFiles.forEach { dataFile ->
                val currentLocale = Locale.getDefault()
                listOf(
                        KEY_VALUES + FILE_STRING_RESOURCES,
                        "${KEY_VALUES_}${currentLocale.language}$FILE_STRING_RESOURCES",
                        "${KEY_VALUES_}${currentLocale.language}_${currentLocale.country}$FILE_STRING_RESOURCES"
                ).map(dataFile::getFile)
                        .filter { it.exists() && it.isFile }
                        .map { file ->
                            InputStreamReader(file.inputStream()).use {
                                // The TypeToken subclass carries the generic Map<String, String>
                                // type that Gson needs to parse a JSON object of string values.
                                Gson().fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type)
                            }
                        }.forEach {
                            // putAll replaces existing keys, so a country file beats a language
                            // file, which beats the default, and later data files beat earlier
                            // ones.
                            putAll(it)
                        }
            }
        }
    }

    /** The text of the string resource [name], or "" when no data file has it. */
    operator fun get(name: String): String = stringResMap[name] ?: ""
}
