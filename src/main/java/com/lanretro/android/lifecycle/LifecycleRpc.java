package com.lanretro.android.lifecycle;

import android.content.Context;
import android.content.Intent;

import com.lanretro.rpc.RpcClient;
import com.lanretro.rpc.RpcClientBuilder;

/**
 * Eagerly created singleton; the RPC client itself is built on demand by bindRpcService.
 */
public final class LifecycleRpc {
    
    // singleton instance
    private static LifecycleRpc instance = new LifecycleRpc();
    
    /**
     * get the single instance of RPC service object
     *
     * @return instance of RPC service
     */
    static LifecycleRpc getInstance() {
        return instance;
    }

    // Builds an RPC client for the lifecycle API service of this package
    static RpcClient bindRpcService(Context context) {
        RpcClientBuilder builder = new RpcClientBuilder(context);
        // Setting the package limits binding to an RPC service inside this application.
        Intent bindIntent = new Intent("rpc.intent.action.RPC_SERVICE_BIND");
        bindIntent.addCategory("rpc.intent.category.lifecycle." + "API");
        bindIntent.setPackage(context.getPackageName());
        return builder.setIntent(bindIntent).build();
    }
}
