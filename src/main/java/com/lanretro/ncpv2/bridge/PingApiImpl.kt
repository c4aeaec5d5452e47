/*
 * Turns a JSON string of ping entries into a name-to-value map and hands it to PingEngine.
 * logPing(parameters) parses on the calling thread and returns SUCCESS as soon as the map is
 * non-empty. The insert itself is posted to the main looper, so SUCCESS does not confirm the
 * insert. The callback variant runs the same logPing on an IO coroutine in the injected scope and
 * hands its JSON to the callback.
 */
package com.lanretro.ncpv2.bridge

import android.os.Handler
import android.os.Looper
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.lanretro.symlog.Logger
import com.lanretro.ping.PingEngine
import kotlinx.coroutines.Dispatchers

open class PingApiImpl(
    private val mPing: PingEngine,
    private val coroutineScope: CoroutineScope
) : PingApi {

    companion object {
        private const val TAG = "PingApiImpl"
    }

    override fun logPing(parameters: String): String {
        val pingData = parsePingData(parameters)

        // An empty array and a parse failure both yield an empty map, so both end in FAIL with "no
        // ping data".
        return if (pingData.isNotEmpty()) {
            android.os.Handler(Looper.getMainLooper()).post {
                sendPingWrapper(pingData)
            }
            BridgeResponse.SUCCESS.asJson()
        } else {
            BridgeResponse.FAIL.withMessage("no ping data").asJson()
        }
    }

    // Expects a JSON array of objects, each with string "name" and "value" entries.
    fun parsePingData(parameters: String): Map<String, String> {
        val data = mutableMapOf<String, String>()
        try {
            // A top-level value that is not an array makes jsonArray throw
            // IllegalArgumentException, which is caught below.
            val array = json.parseToJsonElement(parameters).jsonArray
            array.forEach {
                // Duplicate names keep the last value, e.g.
                // [{"name":"a","value":"1"},{"name":"a","value":"2"}] gives {a=2}. A non-string
                // primitive is kept as its text, e.g. 5 becomes "5".
                data[it.jsonObject.getValue("name").jsonPrimitive.content] =
                    it.jsonObject.getValue("value").jsonPrimitive.content
            }
        } catch (e: NoSuchElementException) {
            Logger.log(Log.ERROR, TAG, "missing expected element 'name' or 'value' for $parameters", e)
            // Any failure discards entries already collected and returns an empty map rather than
            // partial data.
            return emptyMap<String, String>()
        } catch (e: IllegalArgumentException) {
            Logger.log(Log.ERROR, TAG, "element is not expected primitive type for $parameters", e)
            return emptyMap<String, String>()
        }
        return data
    }

    fun sendPingWrapper(pingData: Map<String, String>?) {
        if (pingData == null) {
            Logger.warn(TAG, "Null ping data")
            return
        }
        Logger.debug(TAG, pingData.toString())
        // Passes a HashMap copy, so later changes to the caller's map do not reach the engine.
        mPing.insertPingData(HashMap(pingData), false)
    }

    override fun logPing(parameters: String, callback: BridgeCallback) {
        // Moves parsing off the caller's thread. The insert is still posted to the main looper by
        // logPing.
        coroutineScope.launch(Dispatchers.IO) {
            callback.onResult(logPing(parameters))
        }
    }
}
