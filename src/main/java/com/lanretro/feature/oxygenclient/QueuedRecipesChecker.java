/*
 * Runnable that, once the client is bound, fetches the recipe queue nodes and passes them to the
 * recipe processor; it does nothing while machineWrapper is null.
 */
package com.lanretro.feature.oxygenclient;

import com.lanretro.oxygen.DataNode;
import com.lanretro.symlog.SymLogger;

import java.util.Map;

final class QueuedRecipesChecker implements Runnable {
    final OxygenClient client;

    QueuedRecipesChecker(OxygenClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        Map<String, DataNode> nodes;
        synchronized (client) {
        	if (client.machineWrapper == null) {
        		return;
        	}
            // The pattern string has no comma, so split yields a single pattern. The fetch is held
            // under the client lock, but processing runs outside it.
            nodes = client.machineWrapper.getNodes("/(1|25)/Recipes/Queue/(.*)".split(","));
        }
        SymLogger.debug("OxygenClient", "Check queued recipes.");
        client.oxygenStore.processRecipes(nodes);
    }
}
