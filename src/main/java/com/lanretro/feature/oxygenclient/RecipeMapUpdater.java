/*
 * Runnable that hands an already fetched node map straight to the client's recipe processor, with
 * no bound-state check or locking.
 */
package com.lanretro.feature.oxygenclient;

import java.util.Map;

final class RecipeMapUpdater implements Runnable {
    final OxygenClient client;
    final Map map;

    RecipeMapUpdater(OxygenClient client, Map map) {
        this.client = client;
        this.map = map;
    }

    @Override
    public final void run() {
    	client.oxygenStore.processRecipes(map);
    }
}
