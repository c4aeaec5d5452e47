/*
 * Decodes a product instance string whose "payload" field holds Base64-encoded JSON and answers
 * path queries against that decoded payload. The constructor decides once whether the instance is
 * empty and sets up the payload reader. getString and getStringArray check that flag and return
 * null or an empty array when it is set. The lazy properties are built on these two getters.
 * Equality and hashing depend only on the original encoded string.
 */
package com.lanretro.nlt

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.lanretro.propertymanager.PropertyManager
import com.lanretro.util.JsonPathReader
import com.lanretro.symlog.Logger
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * This class parses a product instance.
 */
class ProductInstance internal constructor(val encodedPi : String?) {

    /**
     * Reader over the decoded payload JSON; every branch of init assigns it, using a reader over
     * "" when the instance is empty.
     */
    private lateinit var payloadJsonParser : JsonPathReader
    private var empty : Boolean = false

    init {
        empty = TextUtils.isEmpty(encodedPi)

        if (TextUtils.isEmpty(encodedPi)) {
            Logger.info("nlt", "ProductInstance::init, empty product instance")
            payloadJsonParser = JsonPathReader("")
            empty = true
        } else {
            try {
                // The outer string is itself JSON; only its "$.payload" value is used.
                val piJson = JsonPathReader(encodedPi!!).query("$.payload")
                piJson?.let { pi ->
                    val json = String(Base64.decode(pi, Base64.NO_PADDING or Base64.NO_WRAP), Charset.forName("UTF-8"))
                    Logger.debug("nlt", "ProductInstance::init, product instance json length = ${json.length}")
                    payloadJsonParser = JsonPathReader(json)
                    empty = false
                }
                // no payload: treat as an empty product instance
                if (piJson == null) {
                    payloadJsonParser = JsonPathReader("")
                    empty = true
                }
            } catch (e: UnsupportedEncodingException) {
                Logger.log(Log.ERROR, "nlt", "ProductInstance::init, failed to parse product instance", e)
                payloadJsonParser = JsonPathReader("")
                empty = true
            }
        }
    }

    /**
     * Computed on first access and then kept. Every "$[ENV]$" in each entry becomes the "cdn.env"
     * property, or "prod" when that is unset, so "a/$[ENV]$/b" becomes "a/prod/b".
     */
    val resourceUrls : List<String> by lazy {
        getStringArray("$.data.resources").toList().map {
            val env = PropertyManager.getProperty("cdn.env") ?: "prod"
            it.replace("$[ENV]$", env)
        }
    }

    val appConfigUrls : List<String> by lazy {
        getStringArray("$.data.appConfig").toList().map {
            val env = PropertyManager.getProperty("cdn.env") ?: "prod"
            it.replace("$[ENV]$", env)
        }
    }

    /**
     * Empty string rather than null when the path is missing or the instance is empty.
     */
    val psn : String by lazy {
        getString("$.data.Services.OLP.productSerialNumber") ?: ""
    }

    val connectToken : String by lazy {
        getString("$.data.Services.OLP.connectToken") ?: ""
    }

    /**
     * Returns null for an empty instance, and also when the query throws JsonParseException.
     */
    fun getString(key : String) : String? {
        try {
            if (!empty) {
                return payloadJsonParser.query(key)
            }
        } catch (e: JsonParseException) {
            Logger.log(Log.ERROR, "nlt", "ProductInstance::getString, failed to parse product instance", e)
        }
        return null
    }

    fun getStringArray(key : String) : Array<String> {
        try {
           if(!empty) {
               // Gson parses the query result as a JSON string array; a null parse result becomes
               // an empty array.
               return Gson().fromJson(payloadJsonParser.query(key), Array<String>::class.java)?:arrayOf()
           }
        } catch (e : JsonSyntaxException) {
            Logger.log(Log.ERROR, "nlt", "ProductInstance::getString, failed to parse product instance", e)
        }
        return arrayOf()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is ProductInstance) {
            false
        } else encodedPi == other.encodedPi
    }

    override fun hashCode(): Int {
        // Consistent with equals: a null encoded string hashes to 0.
        return encodedPi?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ProductInstance(encodedPi=$encodedPi)"
    }

    companion object
}
