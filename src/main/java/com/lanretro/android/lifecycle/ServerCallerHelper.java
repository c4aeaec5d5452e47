/*
 * Builds the HTTP headers and request parameters for one lifecycle server call. The constructor
 * fills both maps from the platform release, the app's package name and version name, fixed engine
 * values, the SC value saved from the last server reply, and the event name. IdentifierLoader
 * later adds MID and UID to params and calls the stored ReadyCallback, and addFacts merges
 * collected facts in. ServerRequest reads the headers through the caller.
 */
package com.lanretro.android.lifecycle;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanretro.symlog.SymLogger;

import java.util.HashMap;
import java.util.Map;

final class ServerCallerHelper {
    
    // request headers
    private Map<String, String> headers = new HashMap<>();
    
    // request params
    Map<String, String> params = new HashMap<>();
    
    // Event name
    private final String eventName;
    
    /**
     * Read by IdentifierLoader to initialise the device UUID.
     */
    final Context context;
    
    private final LifecycleStore store;
    
    ReadyCallback callback;
    
    // Populate Request headers and parameters
    ServerCallerHelper(Context context, String event, ReadyCallback callback) {
        
        this.context = context;
        eventName = event;
        this.callback = callback;
        
        // Used here only to read the SC value saved from the last reply.
        store = new LifecycleStore(this.context);
        
        //request headers
        String userAgent = "Android/" + Build.VERSION.RELEASE + " " + getProductDescription() + "/"
            + getProductIteration() + " com.lanretro.lifecycle/15";
        // Example with release "9" and version "2.1": "Android/9 <package name>/2.1
        // com.lanretro.lifecycle/15"; if the package lookup fails, both middle parts become the
        // text "null".
        headers.put("User-Agent", userAgent);
        headers.put("Connection", "Close");
        
        //Request parameters
        params.put("OPID", "11");
        params.put("HBVER", "4.91");
        params.put("UAENVD", "Android");
        params.put("UAENVI", Build.VERSION.RELEASE);
        // If the package lookup fails, these two values are null and the map holds null entries.
        params.put("UAPRDD", getProductDescription());
        params.put("UAPRDI", getProductIteration());
        params.put("UAENGD", "com.lanretro.lifecycle");
        params.put("UAENGI", "15");
        // Add SCValue to request parameters if present from previous server reponse
        if (getSc() != null && !getSc().isEmpty())
            params.put("SC", getSc());
        
        // Add event to request parameters
        if (eventName != null && !eventName.isEmpty())
            params.put("EVT", eventName);
    }
    
    /**
     * Get the headers for the requests.
     *
     * @return Headers
     */
    final Map<String, String> getHeaders() {
        // Returns the live map, so changes made by callers affect later requests.
        return headers;
    }
    
    /**
     * Get the parameters for the requests.
     *
     * @return Parameters
     */
    
    final Map<String, String> getParams() {
        return params;
    }
    
    /**
     * Get SC parameter value from server output stored locally
     *
     * @return SC value
     */
    final String getSc() {
        // Opens and reads the database on every call; the constructor calls this twice when an SC
        // value is present.
        OutputParameters parameters = store.getOutputParameters();
        return parameters.getSc();
    }
    
    final void addFacts(Facts facts) {
        // Fact keys overwrite any parameter that has the same name.
        params.putAll(facts);
    }
    
    private String getProductDescription() {
        String prdDescription = null;
        
        try {
            final PackageManager manager = context.getPackageManager();
            final PackageInfo packageInfo;
            packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            prdDescription = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.error("ServerCallerHelper", "Product description not found");
        }
        return prdDescription;
    }
    
    private String getProductIteration() {
        
        String prdIteration = null;
        
        try {
            final PackageManager manager = context.getPackageManager();
            final PackageInfo packageInfo;
            
            packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            prdIteration = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.error("ServerCallerHelper", "Product iteration not found");
        }
        
        return prdIteration;
    }
    
}
