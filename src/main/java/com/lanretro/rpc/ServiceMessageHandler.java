package com.lanretro.rpc;

import android.os.Handler;
import android.os.Message;

import com.lanretro.symlog.SymLogger;

/**
 * Runs on the service's main thread. It checks the sender before any API is dispatched.
 */
final class ServiceMessageHandler implements Handler.Callback {

    final RpcService service;

    ServiceMessageHandler(RpcService service) {
        this.service = service;
    }

    /**
     * Handles IPC requests from the client. Here we verify the client identity and match
     * the message to the api. The actual response will be sent back from the {@link
     * PendingResponse}.
     *
     * @param msg the IPC request message.
     * @return true to indicate the message has been handled.
     */
    @Override
    public final boolean handleMessage(Message msg) {

        // Resolved from the PendingIntent carried in the message, not from the binder caller's
        // uid.
        String pkgName = RpcMessage.getSenderPackage(msg);

        SymLogger.debug(RpcService.TAG, "handleMessage: what=" + msg.what
                + " senderPackageName=" + pkgName);

        if (msg.what != RpcMessage.REQUEST) {
            return true;
        }

        // Built on the first request rather than in onCreate, because it calls the subclass's
        // getTrustedPublicKeys.
        if (service.mTrustor == null) {
            //build trustor if this is the first time called
            service.mTrustor = new Trustor(service.getApplicationContext(),
                    service.getTrustedPublicKeys(), service.shouldTrustSelf());
        }

        if (!service.mTrustor.isTrusted(pkgName)) {
            SymLogger.warn(RpcService.TAG, "handleMessage: not trusted " + pkgName);
            // An untrusted sender gets NOT_TRUSTED and is never added to the pending list.
            RpcMessage.sendResponse(msg, RpcService.NOT_TRUSTED, null, true);
        } else {
            service.callApi(msg);
        }

        return true;
    }
}
