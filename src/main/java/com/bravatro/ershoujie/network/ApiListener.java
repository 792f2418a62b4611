/*
 * Volley listener for BaseRequestData whose onResponse does nothing, so any response given to it
 * is dropped.
 */
package com.bravatro.ershoujie.network;

import com.android.volley.Response;
import com.bravatro.ershoujie.type.BaseRequestData;

public class ApiListener<T> implements Response.Listener<BaseRequestData> {
    @Override
    public void onResponse(BaseRequestData response) {

    }
}
