/*
 * Builds a string map of facts from three sources: an RPC call to getLifecycleData answered in
 * onResponse, a SystemInfoTask given this object as its callback, and product info collected in
 * the constructor. Each source is merged with putMissingKeys, so the first source to deliver a key
 * keeps it, and is then counted. The third completion calls onCollected, which is empty here and
 * overridden by TaskExecutor. The no-argument constructor makes a plain map used for merging and
 * by the compare-and-remove helpers.
 */
package com.lanretro.android.lifecycle;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanretro.rpc.RpcClient;
import com.lanretro.rpc.ResponseCallback;
import com.lanretro.symlog.SymLogger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/*package*/ class Facts extends HashMap<String, String> implements DataCallback, ResponseCallback {
    /**
     * Counts finished sources; onCollected fires only when it reaches exactly 3, so later
     * completions do not repeat it.
     */
    private int mFactSourceCounter;
    private Context mContext = null;

    /**
     * Starts no collection, so maps built with it never count sources.
     */
    Facts() {

    }

    Facts(Context context) {
        mContext = context;

        LifecycleRpc.getInstance()
                .bindRpcService(mContext)
                .connect(this, "getLifecycleData");

        new SystemInfoTask(mContext, this).execute();
        // Product info is merged and counted before the constructor returns, while the other two
        // sources are counted in their callbacks.
        Map<String, String> productInfoFacts = new ProductInfoCollector(mContext).collect();
        Facts productAndOSInfo = new Facts();

        productAndOSInfo.putAll(productInfoFacts);
        putMissingKeys(productAndOSInfo);
        countSourceCompletion();
    }

    /**
     * Counts a finished fact source. Once all three sources are done, {@code onCollected()} is called.
     */
    private void countSourceCompletion() {
        mFactSourceCounter++;
        if (mFactSourceCounter == 3) {
            SymLogger.debug("Facts", "Facts collection completed " + this.toString());
            onCollected();
        }
    }

    /**
     * Drops own keys whose value equals the new non-null value: this {a=1, b=2} with new {a=1,
     * b=3} becomes {b=2}.
     */
    void removeKeysWithEqualValues(@Nullable Facts newFacts) {
        if (newFacts == null) {
            return;
        }
        for (Entry<String, String> fact : newFacts.entrySet()) {
            String key = fact.getKey();
            String value = this.get(key);
            if (fact.getValue() != null) {
                if (fact.getValue().equals(value)) {
                    this.remove(key);
                }
            }
        }
    }

    /**
     * Drops own keys whose value differs from the new non-null value; the same inputs leave {a=1},
     * and new keys absent here change nothing.
     */
    void removeKeysWithDifferentValues(@Nullable Facts newFacts) {
        if (newFacts == null) {
            return;
        }
        for (Entry<String, String> fact : newFacts.entrySet()) {
            String key = fact.getKey();
            String value = this.get(key);
            if (fact.getValue() != null && !fact.getValue().equals(value)) {
                this.remove(key);
            }
        }
    }

    /**
     * Removes every shared key whatever its values, through the key-set view.
     */
    void removeKeysWithAnyValue(@Nullable Facts newFacts) {
        if (newFacts != null) {
            this.keySet().removeAll(newFacts.keySet());
        }
    }

    /**
     * Writes each non-null new value that is missing or different here: {a=1} with new {a=2, b=3}
     * becomes {a=2, b=3}; null new values are never written.
     */
    void putKeysWithDifferentValue(@Nullable Facts newFacts) {
        if (newFacts == null) {
            return;
        }
        for (Entry<String, String> fact : newFacts.entrySet()) {
            String key = fact.getKey();
            String valueFromNewFacts = fact.getValue();
            String value = this.get(key);
            if (valueFromNewFacts != null && !valueFromNewFacts.equals(value)) {
                this.put(key, fact.getValue());
            }
        }
    }

    /**
     * Adds only absent keys, null values included; a key already present stays, even if its value
     * is null.
     */
    void putMissingKeys(@Nullable Facts newFacts) {
        if (newFacts == null) {
            return;
        }
        for (Entry<String, String> fact : newFacts.entrySet()) {
            String key = fact.getKey();
            if (!this.containsKey(key)) {
                this.put(key, fact.getValue());
            }
        }
    }

    /*
        Called once the facts from all sources have been collected.
     */
    void onCollected(){}

    /*
        Adds the received data as missing keys and counts this source as done.
     */
    @Override
    public void onDataReceived(Map<String, String> values) {
        Facts rpcFacts = new Facts();
        rpcFacts.putAll(values);
        putMissingKeys(rpcFacts);
        countSourceCompletion();
    }

    @Override
    public void onResponse(int code, @Nullable com.google.gson.JsonElement data, boolean permanent) {
        SymLogger.debug("Facts", "onResponse: code=" + code
                + " data=" + data + " done=" + permanent);
        RpcClient rpcClient = LifecycleRpc.getInstance().bindRpcService(mContext);
        // Any error, empty payload or non-final response disconnects; the last response counts
        // the RPC source as done without its facts.
        if (code != 0 || data == null || data.getAsJsonObject().entrySet().isEmpty() || !permanent) {
            rpcClient.disconnect();
            if (permanent) {
                countSourceCompletion();
            }
        } else {
            // Gson turns the JSON object into a string map, with the target type taken from
            // FactsTypeToken.
            final java.lang.reflect.Type type = new FactsTypeToken(this).getType();
            final Map<String, String> newFacts = new com.google.gson.Gson().fromJson(data, type);
            applyFacts(newFacts);
            Facts rpcFacts = new Facts();
            System.out.println( "facts are: " + newFacts);
            rpcFacts.putAll(newFacts);
            putMissingKeys(rpcFacts);
            countSourceCompletion();
            rpcClient.disconnect();
        }
    }

    /**
     * @param newFacts A map of new facts received over RPC.
     */
    private static void applyFacts(@NonNull Map<String, String> newFacts) {
        for (Entry<String, String> entry : newFacts.entrySet()) {
            FactWriter.addStringFact(newFacts, entry.getKey(), entry.getValue());
        }
    }
}
