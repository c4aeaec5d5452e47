/*
 * When run, passes the given security token fetcher to syncConfig on the account manager created
 * for the stored context.
 */
package com.lanretro.feature.backup;

import android.content.Context;

final class TokenFetchTask implements Runnable {

    private final Context context;
    private final SecurityTokenFetcher fetcher;

    TokenFetchTask(final SecurityTokenFetcher fetcher, final Context context) {
        this.fetcher = fetcher;
        this.context = context;
    }

    @Override
    public final void run() {
        BackupFactory.getInstance();
        BackupFactory.createAccountManager(this.context).syncConfig(this.fetcher);
    }
}
