package com.lanretro.javascriptbridge.ctworkaround;

import android.net.http.SslError;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The check opens a network connection, so it runs as an AsyncTask off the main thread. The result
 * is delivered back on the main thread.
 */
public class CertificateTransparencyWorkaround extends AsyncTask<SslError, Void, Boolean>
{
    private static final String TAG = "JSB_CTW";

    private final Listener mListener;

    public interface Listener
    {
        void onComplete(boolean shouldProcessWithIgnoringCTError);
    }

    public CertificateTransparencyWorkaround(Listener listener)
    {
        mListener = listener;
    }

    @Override
    protected Boolean doInBackground(SslError... params)
    {
        // Exactly one SslError is expected; calling execute() with no argument throws
        // ArrayIndexOutOfBoundsException.
        return shouldProceedOnCtIssue(params[0]);
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        // onPostExecute runs on the main thread, so the listener can act on the WebView directly.
        mListener.onComplete(result);
    }

    /**
     * Should the WebViewClient proceed even if there is a Certificate Transparency failure.
     *
     * @param error SSL error from the onReceivedEvent.
     * @return True is the Android System trusts the certificate chain of the hosted url. Only then, the web view
     *                can proceed with ignoring CT error. This is generally true if the chain is derived from
     *                Certificate Authorities trusted by the System.
     */
    private boolean shouldProceedOnCtIssue(@NonNull SslError error)
    {
        SymLogger.debug(TAG, "CertificateTransparencyWorkaround:shouldProceedOnCtIssue(): url = " + error.getUrl() +
                " error code = " + error.getPrimaryError());

        // Only SSL_INVALID on a WebView the detector flags is retried. Every other error gives
        // false, so the caller keeps its normal handling.
        if (error.getPrimaryError() == SslError.SSL_INVALID &&
            WebViewCTProblemDetector.currentWebViewHasCTProblem())
        {
            try
            {
                URL url = new URL(error.getUrl());
                // A plain URL connection validates the chain against the system trust store.
                // Reaching this point means that validation accepted the certificate.
                InputStream inputStream = url.openStream();
                if (inputStream != null)
                {
                    try
                    {
                        inputStream.close();
                    }
                    catch (IOException ignored)
                    {
                        // The connection already succeeded; a failed close doesn't change the result.
                    }
                    return true;
                }
                else
                {
                    return true;
                }
            }
            catch (IOException ex)
            {
                SymLogger.error(TAG, "CertificateTransparencyWorkaround:shouldProceedOnCtIssue(): caught IOException " + ex.getMessage());
                // Any connection or certificate failure gives false.
                return false;
            }
        }
        else
        {
            SymLogger.debug(TAG, "CertificateTransparencyWorkaround:shouldProceedOnCtIssue(): current WebView " +
                    "version has no Certificate Transparency Issue");
            return false;
        }
    }
}
