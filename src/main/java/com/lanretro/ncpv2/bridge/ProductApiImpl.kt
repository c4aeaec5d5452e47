/*
 * Routes JSON string requests from a bridge to a product property provider, a secure storage or a
 * UI launcher, and returns a JSON string for each. Read calls take a JSON array of names and
 * return a Response whose map pairs each name with its value. setSecureProperty and launchUi take
 * JSON objects. performOperation, loadUrl and loadJavascript always answer not supported. Each
 * callback overload runs its synchronous twin and passes the string to onResult on the calling
 * thread.
 */
package com.lanretro.ncpv2.bridge

import android.content.Context
import com.lanretro.ncpv2.Ncp
import com.lanretro.ncpv2.NcpImpl
import com.lanretro.ncpv2.ProductPropertyProvider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ProductApiImpl(
    private val secureStorage: SecureStorageApi,
    private val context: Context
) : ProductApi {

    @Serializable
    data class SetSecurePropertyArgs(
        val name: String,
        val value: String
    )

    @Serializable
    data class LaunchUiArgs(
        val uiName: String,
        val paramList: Array<Map<String, String>>
    )

    /**
     * getProperties calls this once per name, so three names mean three blocking waits in a row on
     * the caller's thread.
     */
    private fun getPropertyLiteral(
        propertyName: String,
        productPropertyProvider: ProductPropertyProvider,
        context: Context
    ): String {
        // Blocks until the provider hands the property value to its callback
        return runBlocking {
            getProductPropertyLiteral(propertyName, productPropertyProvider, context)
        }
    }

    /**
     * A missing uiName becomes an empty string, but a missing paramList throws at the !!, and so
     * does any paramList entry that is not a JSON object.
     */
    private fun parseLaunchUiParameters(parameters: String): LaunchUiArgs {
        val jsonObj = json.parseToJsonElement(parameters).jsonObject
        val uiName = jsonObj["uiName"]?.jsonPrimitive?.content ?: ""
        val paramList = arrayListOf<Map<String, String>>()
        jsonObj["paramList"]!!.jsonArray.forEach {
            val obj = mutableMapOf<String, String>()
            for (key in it.jsonObject.keys) {
                // Primitives keep their bare content, while nested values keep their JSON text, so
                // {"k":1,"n":{"x":2}} gives k to 1 and n to {"x":2}.
                obj[key] = it.jsonObject.getValue(key).let { v -> (v as? JsonPrimitive)?.content ?: v.toString() }
            }
            paramList.add(obj.toMap())
        }
        return LaunchUiArgs(uiName, paramList.toTypedArray())
    }

    override fun performOperation(parameters: String): String {
        return BridgeResponse.FAIL_NOT_SUPPORTED.asJson()
    }

    override fun getProperties(parameters: String): String {
        // The provider comes from NcpImpl here, but launchUi reads Ncp.ncp.provider, so one call
        // can succeed while the other fails. When it is null, the reply is a CommonResponse with
        // code 666 rather than a Response.
        val productPropertyProvider = NcpImpl.provider ?: return json.encodeToString(
            CommonResponse.serializer(),
            CommonResponse(666, "No property provider available")
        )

        // The parameters must be a JSON array of strings such as ["a","b"], or decoding throws; a
        // repeated name ends up as one map entry.
        val names = json.decodeFromString(ListSerializer(String.serializer()), parameters)
        val map = mutableMapOf<String, JsonPrimitive>()
        for (name in names) {
            map[name] = JsonPrimitive(getPropertyLiteral(name, productPropertyProvider, context))
        }
        return json.encodeToString(
            ProductApi.Response.serializer(),
            ProductApi.Response(0, null, map)
        )
    }

    override fun launchUi(parameters: String): String {
        val productProvider = Ncp.ncp.provider

        return productProvider?.let {

            val args = parseLaunchUiParameters(parameters)
            // The provider result's message is returned as it stands, not wrapped in a Response.
            it.launchUi(args.uiName, args.paramList).message
        } ?: BridgeResponse.FAIL_NOT_SUPPORTED.asJson()
    }

    override fun getSecureProperties(parameters: String): String {
        val names = json.decodeFromString(ListSerializer(String.serializer()), parameters)
        val map = mutableMapOf<String, JsonPrimitive>()
        // Only the pairs that storage returns are reported, so a name it leaves out is absent from
        // the map rather than null.
        for ((name, value) in secureStorage.getSecureProperties(names)) {
            map[name] = JsonPrimitive(value)
        }
        return json.encodeToString(
            ProductApi.Response.serializer(),
            ProductApi.Response(0, null, map)
        )
    }

    override fun setSecureProperty(parameters: String): String {
        val args = json.decodeFromString(SetSecurePropertyArgs.serializer(), parameters)
        val result = secureStorage.setSecureProperty(args.name, args.value)
        return json.encodeToString(
            ProductApi.Response.serializer(),
            ProductApi.Response(0, null, mapOf(args.name to JsonPrimitive(result)))
        )
    }

    override fun loadUrl(parameters: String): String {
        return BridgeResponse.FAIL_NOT_SUPPORTED.asJson()
    }

    override fun loadJavascript(parameters: String): String {
        return BridgeResponse.FAIL_NOT_SUPPORTED.asJson()
    }

    /**
     * These overloads call back before returning, so any exception from the synchronous method
     * reaches the caller and onResult is never invoked.
     */
    override fun getProperties(parameters: String, callback: BridgeCallback) {
        callback.onResult(getProperties(parameters))
    }

    override fun loadJavascript(parameters: String, callback: BridgeCallback) {
        callback.onResult(loadJavascript(parameters))
    }

    override fun loadUrl(parameters: String, callback: BridgeCallback) {
        callback.onResult(loadUrl(parameters))
    }

    override fun performOperation(parameters: String, callback: BridgeCallback) {
        callback.onResult(performOperation(parameters))
    }

    override fun launchUi(parameters: String, callback: BridgeCallback) {
        callback.onResult(launchUi(parameters))
    }

    override fun getSecureProperties(parameters: String, callback: BridgeCallback) {
        callback.onResult(getSecureProperties(parameters))
    }

    override fun setSecureProperty(parameters: String, callback: BridgeCallback) {
        callback.onResult(setSecureProperty(parameters))
    }

}
