/*
 * Volley HTTP stack that forwards every request to a HurlStack. On API levels 16 to 19 that
 * HurlStack uses a TlsSocketFactory so TLS 1.2 can be used. If that factory can't be built, it
 * falls back to a default HurlStack.
 */
package com.lanretro.mynorton.internal.nag;

import android.os.Build;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

final class NagHttpStack extends BaseHttpStack {

  private final BaseHttpStack delegate;

  NagHttpStack() {
    BaseHttpStack baseStack;
    // API levels 16 to 19 do not enable TLS 1.2 on sockets by default, so only this range gets the
    // custom factory.
    if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 19) {
      try {
        SSLSocketFactory factory = new TlsSocketFactory();
        // A null URL rewriter leaves request URLs unchanged.
        baseStack  = new HurlStack(null, factory);
      } catch ( NoSuchAlgorithmException | KeyManagementException noAlgo) {
        // If the factory fails, construction still succeeds with a plain HurlStack instead of
        // throwing.
        Log.e("NagHttpStack", "Could not create new HurlStack for TLS v1.2", noAlgo);
        baseStack = new HurlStack();
      }
    } else {
      baseStack  = new HurlStack();
    }
    delegate = baseStack;
  }

  @Override
  public final HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
      throws IOException, AuthFailureError {
    return delegate.executeRequest(request, additionalHeaders);
  }
}
