/*
 * Runs HTTP requests described by JSON strings from a bridge caller and returns each result as
 * JSON. Parameters are decoded into RequestInfo, turned into an OkHttp call by
 * buildHttpRequestCall, then run either synchronously or enqueued. buildResponseInfo converts the
 * response into ResponseInfo with Base64-encoded headers and body. If the options name a file, the
 * decoded body is also written there through StorageApiImpl. An IOException becomes a default
 * ResponseInfo serialized together with the exception.
 */
package com.lanretro.ncpv2.bridge

import android.content.Context
import kotlinx.serialization.Serializable
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class NetworkApiImpl(private val context: Context) : NetworkApi {

    @Serializable
    data class RequestInfo(
        val url: String,
        val options: RequestOption?
    )

    @Serializable
    data class RequestOption(
        val method: String = "GET",
        val contentType: String? = null,
        val headers: Map<String, String> = emptyMap(),
        val data: String? = null,
        val file: String? = null,
        val timeout: Long? = null
    )

    @Serializable
    data class ResponseInfo(
        override var status: Int = 0,
        var httpCode: Int = 200,
        var headers: HashMap<String, String?> = HashMap(),
        var data: String = "",
        override var nativeErrorCode: String? = null
    ) : BaseResponse

    private fun buildHttpRequestCall(requestInfo: RequestInfo): Call {
        val clientBuilder = OkHttpClient.Builder()
        val httpRequestBuilder = Request.Builder()
        // A missing options object, a null method and an empty method all fall back to "GET". Any
        // other value is passed on with its case unchanged; only the comparisons below use the
        // uppercased copy.
        val method: String = requestInfo.options?.method?.let { if (it.isEmpty()) "GET" else it } ?: "GET"

        httpRequestBuilder.url(requestInfo.url)

        val options = requestInfo.options
        if (options != null) {
            options.run {
                val contentType: String? = this.contentType
                val data: String? = this.data
                val upperMethod = method.uppercase()

                // A body is only attached for POST and PUT when both content type and data are present
                if (contentType.isNullOrEmpty() ||
                    data.isNullOrEmpty() ||
                    (upperMethod != "POST" && upperMethod != "PUT")) {
                    // POST and PUT without usable content get an empty body rather than null, so a
                    // POST with no data sends zero bytes. Every other method is sent without a
                    // body.
                    httpRequestBuilder.method(method,
                        if (upperMethod == "POST" || upperMethod == "PUT") RequestBody.create(null, ByteArray(0)) else null)
                } else {
                    // The data is Base64-decoded into raw bytes, so binary payloads can pass
                    // through the JSON parameters.
                    val requestBody = RequestBody.create(
                        MediaType.get(contentType),
                        data.fromBase64()
                    )
                    httpRequestBuilder.method(method, requestBody)
                }

                // Header values arrive Base64-encoded
                if (this.headers.isNotEmpty()) {
                    this.headers.forEach { entry ->
                        httpRequestBuilder.header(entry.key, entry.value.fromBase64().toString(Charsets.UTF_8))
                    }
                }

                // The timeout is in milliseconds and bounds the whole call. Without it, the client
                // default applies.
                this.timeout?.let {
                    clientBuilder.callTimeout(it, TimeUnit.MILLISECONDS)
                }
            }
        } else {
            httpRequestBuilder.method(method, null)
        }
        // Each request builds its own OkHttpClient, so a timeout set here affects only this call.
        return clientBuilder.build().newCall(httpRequestBuilder.build())
    }

    /**
     * A null response yields the defaults: status 0, httpCode 200, no headers and empty data.
     */
    private fun buildResponseInfo(response: Response?): ResponseInfo {
        val responseInfo = ResponseInfo()

        response?.run {
            responseInfo.httpCode = this.code()

            headers().names().forEach { headerName ->
                val headerValue: String? = this.header(headerName)
                headerValue?.run {
                    responseInfo.headers[headerName] = this.toByteArray(Charsets.UTF_8).toBase64()
                }
            }

            this.body()?.run {
                // The entire body is read into memory before it is encoded.
                responseInfo.data = this.bytes().toBase64()
            }
        }

        return responseInfo
    }

    private fun writeResponseToFileIfNecessary(requestInfo: RequestInfo, responseInfo: ResponseInfo) {

        // The file receives the decoded bytes, which are the raw response body, only when the
        // options carry a file path.
        requestInfo.options?.let {
            it.file?.let { filePath ->
                val storageApiImpl = StorageApiImpl(context)
                storageApiImpl.write(filePath, responseInfo.data.fromBase64())
            }
        }
    }

    override fun request(parameters: String): String {
        // Decoding happens outside the try, so malformed parameters throw instead of producing an
        // error JSON.
        val requestInfo: RequestInfo = json.decodeFromString(RequestInfo.serializer(), parameters)
        return try {
            // use closes the response once its body has been read and any file has been written.
            buildHttpRequestCall(requestInfo).execute().use { response ->
                val responseInfo = buildResponseInfo(response)
                writeResponseToFileIfNecessary(requestInfo, responseInfo)
                responseInfo.toJson()
            }
        } catch (e: IOException) {
            // The default ResponseInfo, with httpCode 200 and empty data, is serialized together
            // with the exception.
            val responseInfo = ResponseInfo()
            responseInfo.toJson(e)
        }
    }

    override fun request(parameters: String, callback: BridgeCallback) {
        val requestInfo: RequestInfo = json.decodeFromString(RequestInfo.serializer(), parameters)

        // enqueue runs the call on OkHttp's dispatcher threads, so callback.onResult is called off
        // the caller's thread.
        buildHttpRequestCall(requestInfo).enqueue(object: Callback {
            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    // Reading the body or writing the file can throw here; the catch ensures the
                    // callback still receives a result.
                    response.use {
                        val responseInfo = buildResponseInfo(response)
                        writeResponseToFileIfNecessary(requestInfo, responseInfo)
                        responseInfo.toJson()
                    }
                } catch (e: IOException) {
                    ResponseInfo().toJson(e)
                }
                callback.onResult(result)
            }

            // OkHttp calls this for connection failures, timeouts and cancellation, none of which
            // have a response to convert.
            override fun onFailure(call: Call, e: IOException) {
                val responseInfo = ResponseInfo()
                callback.onResult(responseInfo.toJson(e))
            }
        })
    }
}
