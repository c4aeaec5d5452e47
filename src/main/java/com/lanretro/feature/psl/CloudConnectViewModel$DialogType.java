/*
 * Dialog kinds the view model can show; each constant is one shared instance whose fields carry
 * its dialog's data.
 */
package com.lanretro.feature.psl;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;

enum CloudConnectViewModel$DialogType {
    NONE,
    NETWORK_ERROR,
    HTTP_ERROR,
    FORM_SUBMISSION,
    SSL_ERROR;

    String mFailingUrl;
    int mHttpErrorCode;
    Message mSendForm;
    Message mNoSendForm;
    SslErrorHandler mSslHandler;
    SslError mSslError;
}
