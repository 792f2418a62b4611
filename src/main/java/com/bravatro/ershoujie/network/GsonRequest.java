/*
 * Volley request that turns the server's prefixed reply into a BaseRequestData subtype through
 * Gson. parseNetworkResponse decodes the body with the response charset, strips the digest prefix
 * through Protocol.parseResponse, normalizes the data field and deserializes into the class given
 * at construction. deliverResponse then toasts the server message for failures flagged for display
 * and always hands the object to the listener. Constructors differ in method, form parameters,
 * headers and error handling: the three-argument GET and four-argument POST forms toast a fixed
 * message on error, and the four-argument form with an int method ignores errors.
 */
package com.bravatro.ershoujie.network;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.type.BaseRequestData;
import com.bravatro.ershoujie.util.Loggy;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonRequest<T extends BaseRequestData> extends Request<T> {

    private final Gson mGson = new Gson();
    private final Class<T> mClazz;
    private final HashMap<String, String> mHeaders;
    private final Response.Listener<T> mListener;
    /**
     * Left null by constructors without a params argument, in which case getParams returns null.
     */
    private Map<String, String> mParams;

    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener) {
        // The default error listener uses the application context for its toast, since this
        // request holds no view or activity.
        super(Method.GET, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(ErshoujieApplication.getContext(), R.string.toast_network_error, Toast.LENGTH_SHORT).show();
            }
        });
        mClazz = clazz;
        mListener = listener;
        mHeaders = null;
    }

    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        mClazz = clazz;
        mListener = listener;
        mHeaders = null;
    }


    public GsonRequest(String url, HashMap<String, String> params, Class<T> clazz, Response.Listener<T> listener) {
        super(Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(ErshoujieApplication.getContext(), R.string.toast_refresh_list_failed, Toast.LENGTH_SHORT).show();
            }
        });
        mParams = params;
        mClazz = clazz;
        mListener = listener;
        mHeaders = null;
    }


    public GsonRequest(String url, HashMap<String, String> params, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mParams = params;
        mClazz = clazz;
        mListener = listener;
        mHeaders = null;
    }

    public GsonRequest(int httpMethod, String url, HashMap<String, String> params, Class<T> clazz,
                       HashMap<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(httpMethod, url, errorListener);
        mParams = params;
        mClazz = clazz;
        mHeaders = headers;
        mListener = listener;
    }

    public GsonRequest(int httpMethod, String url, Class<T> clazz, HashMap<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errlistener) {
        super(httpMethod, url, errlistener);
        mClazz = clazz;
        mHeaders = headers;
        mListener = listener;
    }

    public GsonRequest(int httpMethod, String url, Class<T> clazz, Response.Listener<T> listener) {
        super(httpMethod, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        mClazz = clazz;
        mHeaders = null;
        mListener = listener;
    }

    @Override
    public Map<String, String> getParams() {
        return mParams;
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Null headers fall back to Volley's default headers.
        return (mHeaders != null) ? mHeaders : super.getHeaders();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        String json = "";
        try {

            json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // Protocol.parseResponse drops the first 40 bytes before the JSON is parsed, so a
            // reply shorter than that fails before any JSON work.
            JSONObject resultObj = new JSONObject(Protocol.parseResponse(json));

            //use an empty data object when the data field is missing or an empty array
            if (!resultObj.has("data")) {
                resultObj.put("data", new JSONObject());
            }

            // Example: {"code":0,"data":[]} becomes {"code":0,"data":{}}, while a non-empty array
            // is left unchanged.
            if ((resultObj.optJSONArray("data") != null) && (resultObj.optJSONArray("data").length() == 0)) {
                resultObj.put("data", new JSONObject());
            }

            String resultStr = resultObj.toString();
            Loggy.d(resultStr);

            // Cache headers from the response are attached, so Volley's cache rules apply to the
            // parsed result.
            result = Response.success(
                    mGson.fromJson(resultStr, mClazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            // Logs the stripped body again; both caught failures become a ParseError delivered to
            // the error listener.
            Loggy.d(Protocol.parseResponse(json));
            e.printStackTrace();
            result = Response.error(new ParseError(e));
        }

        return result;
    }


    @Override
    protected void deliverResponse(T response) {

        // A failure code with msg_show 1 toasts the server message, but failures still reach the
        // listener, which must check getCode itself.
        if (response.getCode() != 0) {
            if (response.getMsg_show() == 1) {
                Toast.makeText(ErshoujieApplication.getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        mListener.onResponse(response);

    }
}
