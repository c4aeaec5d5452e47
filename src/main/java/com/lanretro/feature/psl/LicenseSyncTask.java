/*
 * Fetches a license response from the response source on a background thread. It then wraps the
 * response in a ServerResponse and delivers it on the main thread in onPostExecute.
 */
package com.lanretro.feature.psl;

import android.os.AsyncTask;

import com.lanretro.drm.malt.protocol.Response;

final class LicenseSyncTask extends AsyncTask {

  private final CompletionListener cl;
  private final ResponseSource s;

  LicenseSyncTask(ResponseSource s, final CompletionListener cl) {
    this.cl = cl;
    this.s = s;
  }

  @Override protected final Object doInBackground(Object[] params) {
    return s.fetchResponse();
  }

  @Override protected final void onPostExecute(Object obj) {
    Response res = (Response) obj;

    ServerResponse sr = new ServerResponse(res);
    // Save the PMV key for silent upgrade
    if (sr.isSuccess()) {
      // The key is saved only for a successful response, and before the listener is notified.
      ServiceLocator.getInstance().createSilentUpgrade().savePmvKey();
    }
    cl.onCompleted(sr);
  }
}
