/*
 * Writes a start line for each request, rebuilds its URL with three extra query parameters taken
 * from app resources and preferences, and sends that new request instead. For a 400 reply with a
 * body, the body is read from a cloned buffer and parsed as JSON. Its errors object then goes to
 * ErrorLogRepository along with the URL and token.
 */
package com.lorsaro.dispatcher.ApiClient

import android.util.Log
import com.lorsaro.dispatcher.ApiClient.ApiRepository.ErrorLogRepository
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.MyApplication
import com.lorsaro.dispatcher.R
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

// Interceptor that logs outgoing requests, appends the common query parameters and reports 400 errors.
class NetworkLogger : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body

        val connection = chain.connection()
        val protocol = (if (connection != null) connection.protocol() else Protocol.HTTP_1_1)
        var requestStart = "--> " + request.method + " " + request.url + " " + protocol
        if (body != null) {
            requestStart += " (" + body.contentLength() + "-byte body)"
        }
        Log.d(TAG, requestStart)

        // -- Start add all parameters in request

        val urlBuilder: HttpUrl.Builder = request.url.newBuilder()
        // Get new URL
        val appName: String =
            MyApplication.instance.resources.getString(R.string.app_name).filterNot { it.isWhitespace() }
        // addQueryParameter appends, so a URL that already has one of these names gets a second
        // copy. Whitespace is removed from the app name first, so "My App" becomes "MyApp".
        urlBuilder.addQueryParameter("appName", appName)
        urlBuilder.addQueryParameter("erpIDprm", AppPreference.getMyErpID(MyApplication.instance))
        urlBuilder.addQueryParameter("parentIDprm", AppPreference.getMyParentID(MyApplication.instance))

        //Build new request
        val builder: Request.Builder = request.newBuilder()

        val urlCopy = urlBuilder.build()
        val newRequest: Request = builder.url(urlCopy).build()

        //-- end add all parameters in request


        val response = chain.proceed(newRequest)

        when (response.code) {
            400 -> {
                val source = response.body!!.source()
                // The whole body is buffered and a clone is read, which leaves the original bytes
                // in the source so the caller can still read the response body.
                source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                val buffer = source.buffer

                // An unknown length of -1 also passes this test. The body must then parse as a
                // JSON object holding an "errors" object, or a JSONException escapes intercept.
                if (response.body!!.contentLength() != 0L) {

                    val clone = buffer.clone()
                    val sb = clone.readString(UTF8)
                    val responseModel400 = JSONObject(sb)

                    val urlDisp = newRequest.url
                    var requestToken = ""
                    // If there are several Authorization-Token headers, the last one wins. If
                    // there are none, an empty token is sent.
                    for (v in newRequest.headers.values("Authorization-Token")) {
                        requestToken = v
                    }

                    // Skipping the error-log endpoint stops a 400 from that call from starting
                    // another log request for itself.
                    if (!urlDisp.toString().contains("SupportCRM/mobileAppErrorLogs"))
                    {
                        // api request to save log in api
                        ErrorLogRepository().getInstance().getErrorLog(MyApplication.instance,requestToken,responseModel400.getJSONObject("errors").toString(),urlDisp.toString())

                    }

                }
            }

            200, 201 -> {
            }
            else -> {
            }
        }


        return response
    }

    private fun isMuted(url: String): Boolean {
        return url.contains("remote_config") || url.contains("fetch_form_data")
    }

    private fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Only the first 64 bytes are copied, and at most 16 code points of them are checked.
            // A control character that is not whitespace marks the body as binary.
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }

    }

    private fun bodyEncoded(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"]
        // For example, "gzip" counts as encoded, while a missing header or "identity" in any
        // letter case does not.
        return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
    }

    private val TAG = "Network"
    private val UTF8 = Charset.forName("UTF-8")
}
