/*
 * Maps a Volley error to a user-facing message, taken from app resources or, for some server
 * replies, from the reply body. getMessage picks a category in a fixed order, and only server
 * errors go through handleServerError, which reads the HTTP status and body.
 */
package com.bravatro.ershoujie.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.ErshoujieApplication;

import java.util.Map;

public class VolleyErrorHelper  {

    /**
     * Returns appropriate message which is to be displayed to the user
     * against the specified error object.
     */
    public static String getMessage(Object error) {
        // Timeout is tested first so it gets its own message; in Volley, NoConnectionError is a
        // NetworkError subclass, so both land in the no-internet branch.
        if (error instanceof TimeoutError) {
            return ErshoujieApplication.getContext().getResources().getString(R.string.toast_network_timeout);
        }
        else if (isServerProblem(error)) {
            return handleServerError(error);
        }
        else if (isNetworkProblem(error)) {
            return ErshoujieApplication.getContext().getResources().getString(R.string.no_internet);
        }
        return ErshoujieApplication.getContext().getResources().getString(R.string.generic_error);
    }

    /**
     * Determines whether the error is related to network
     */
    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }
    /**
     * Determines whether the error is related to server
     */
    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }
    /**
     * Handles the server error, tries to determine whether to show a stock message or to
     * show a message retrieved from the server.
     */
    private static String handleServerError(Object err) {
        // The cast holds because isServerProblem admits only ServerError or AuthFailureError, both
        // of which are VolleyError types.
        VolleyError error = (VolleyError) err;

        String message;
        NetworkResponse  response =  error.networkResponse;
        if (response != null) {
            switch (response.statusCode) {
                // For 404, 422 and 401 the body is read as a flat JSON string map; for example
                // {"error":"bad token"} yields "bad token", while a body without that key, or one
                // that fails to parse, falls back to the exception message.
                case 404:
                case 422:
                case 401:
                    try {
                        // The bytes are decoded with the platform default charset.
                        Map<String, String> result = new Gson().fromJson(new String(response.data),
                                new TypeToken<Map<String, String>>() {}.getType());
                        if (result != null && result.containsKey("error")) {
                            message = result.get("error");
                        }else {
                            message = error.getMessage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = error.getMessage();
                    }
                    break;
                // Any other status gets the generic server-down text, and an error with no
                // response gets the generic error text.
                default:
                    message = ErshoujieApplication.getContext().getResources().getString(R.string.generic_server_down);
                    break;
            }
        }  else {
            message = ErshoujieApplication.getContext().getResources().getString(R.string.generic_error);
        }
        return message;
    }

}
