/*
 * Exposes the lifecycle facts of PSLFactsApiService as the RPC method 'getLifecycleData'. The
 * client request is ignored; the map from getLifecycleFacts is converted to a JSON tree with Gson
 * and handed to the response handler with 0 and true.
 */
package com.lanretro.feature.psl;

import android.support.annotation.NonNull;

import com.lanretro.rpc.ApiMethod;
import com.lanretro.rpc.ResponseHandler;

class PSLFactsApiService$ApiHandler {
    final PSLFactsApiService service;

    PSLFactsApiService$ApiHandler(PSLFactsApiService service) {
        this.service = service;
    }

    @ApiMethod(
            apiName = "getLifecycleData"
    )
    public void getLifecycleData(@NonNull com.google.gson.JsonArray clientRequest,
            @NonNull ResponseHandler responseHandler) {
        responseHandler.handleResponse(0,
                (new com.google.gson.Gson()).toJsonTree(service.getLifecycleFacts()),
                true);
    }
}
