/*
 * Wraps Volley request building: each public method builds one request for a URL with an optional
 * body and callbacks, then adds it to the injected RequestQueue, which sends it and later calls
 * either the listener or the error listener. The private request subclasses fix the HTTP method
 * and supply headers, either a bearer Authorization header built from the given token (plus an
 * optional username header) or a form-encoded content type with key/value parameters. requestQueue
 * is injected, so it must be set before any method is called, or the lateinit access throws.
 */
package com.fensabex.app.service.network

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.fensabex.app.service.Logger
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class ApiRequester {

    /**
     * Shared queue that every method hands its request to; it owns dispatching and callback
     * delivery.
     */
    @Inject
    lateinit var requestQueue: RequestQueue

    @Inject
    lateinit var logger: Logger

    /**
     * The request is sent with the DELETE method fixed by BearerStringRequest, and the raw
     * response body reaches the listener as a String.
     */
    fun getStringWithAuth(
        url: String,
        idToken: String,
        listener: Response.Listener<String>?,
        errorListener: Response.ErrorListener?
    ) {
        val request = BearerStringRequest(url, listener, errorListener, idToken)
        requestQueue.add(request)
    }

    /**
     * Sends a GET with a bearer token and, when username is non-null, a username header; the
     * listener gets the parsed JSON object.
     */
    fun getJsonWithAuth(
        url: String,
        idToken: String,
        username: String?,
        listener: Response.Listener<JSONObject>? = null,
        errorListener: Response.ErrorListener? = null,
        body: JSONObject? = null
    ) {
        val request =
            BearerJsonRequest(url, body, listener, errorListener, idToken, username)
        requestQueue.add(request)
    }

    /**
     * Plain GET with no Authorization header; Volley parses the response as a JSON array.
     */
    fun getJsonArray(
        url: String,
        listener: Response.Listener<JSONArray>? = null,
        errorListener: Response.ErrorListener? = null,
        array: JSONArray? = null
    ) {
        val request = JsonArrayRequest(Request.Method.GET, url, array, listener, errorListener)
        requestQueue.add(request)
    }

    fun getJsonObject(
        url: String,
        listener: Response.Listener<JSONObject>? = null,
        errorListener: Response.ErrorListener? = null,
        body: JSONObject? = null
    ) {
        val request = JsonObjectRequest(Request.Method.GET, url, body, listener, errorListener)
        requestQueue.add(request)
    }

    /**
     * POSTs the body as JSON with a bearer token; postJson below is the same call without any
     * Authorization header.
     */
    fun postJsonWithAuth(
        url: String,
        body: JSONObject?,
        idToken: String,
        listener: Response.Listener<JSONObject>?,
        errorListener: Response.ErrorListener?
    ) {
        val request = BearerJsonObjectRequest(url, body, listener, errorListener, idToken)
        requestQueue.add(request)
    }

    fun postJson(
        url: String,
        body: JSONObject?,
        listener: Response.Listener<JSONObject>?,
        errorListener: Response.ErrorListener?
    ) {
        val request = JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener)
        requestQueue.add(request)
    }

    /**
     * Sends the pairs as a form-encoded POST body, and the listener receives the raw response
     * string.
     */
    fun postFormEncoded(
        url: String,
        requestParams: List<Pair<String, String>>,
        listener: Response.Listener<String>?,
        errorListener: Response.ErrorListener?
    ) {
        val request = FormEncodedRequest(url, listener, errorListener, requestParams)
        requestQueue.add(request)
    }

    private class BearerStringRequest(
        url: String, listener: Response.Listener<String>?,
        errorListener: Response.ErrorListener?,
        private val token: String
    ) : StringRequest(Method.DELETE, url, listener, errorListener) {

        /**
         * Builds a fresh map on each call, so only the Authorization header is returned and
         * nothing from the superclass headers is merged in.
         */
        override fun getHeaders(): MutableMap<String, String> {
            val headers = HashMap<String, String>()
            // A token "abc" produces the header value "Bearer abc".
            headers["Authorization"] = "Bearer $token"
            return headers
        }
    }

    private class BearerJsonRequest(
        url: String,
        body: JSONObject?,
        listener: Response.Listener<JSONObject>?,
        errorListener: Response.ErrorListener?,
        private val token: String,
        private val username: String?
    ) : JsonObjectRequest(Method.GET, url, body, listener, errorListener) {
        override fun getHeaders(): MutableMap<String, String> {
            val headers = HashMap<String, String>()
            headers["Authorization"] = "Bearer $token"
            // When username is null, the header is left out entirely rather than sent empty.
            if (username != null) {
                headers["username"] = username
            }
            return headers
        }
    }

    /**
     * POST counterpart of BearerJsonRequest, without the username header.
     */
    private class BearerJsonObjectRequest(
        url: String,
        body: JSONObject?,
        listener: Response.Listener<JSONObject>?,
        errorListener: Response.ErrorListener?,
        private val token: String
    ) : JsonObjectRequest(Method.POST, url, body, listener, errorListener) {

        override fun getHeaders(): MutableMap<String, String> {
            val headers = HashMap<String, String>()
            headers["Authorization"] = "Bearer $token"
            return headers
        }
    }

    private class FormEncodedRequest(
        url: String,
        listener: Response.Listener<String>?,
        errorListener: Response.ErrorListener?,
        private val requestParams: List<Pair<String, String>>
    ) : StringRequest(Method.POST, url, listener, errorListener) {
        /**
         * Replaces the default header map with just the form content type.
         */
        override fun getHeaders(): MutableMap<String, String> {
            val headers = HashMap<String, String>()
            headers["Content-Type"] = "application/x-www-form-urlencoded"
            return headers
        }

        override fun getParams(): MutableMap<String, String> {
            val params = HashMap<String, String>()
            // toMap inserts the pairs in list order, so with duplicate keys the last value wins;
            // for example, [(a,1),(a,2)] sends a=2.
            requestParams.toMap(params)
            return params
        }
    }

}
