package com.lanretro.maf.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;

import com.lanretro.mobilesecurity.ce.MAFCENode_publicNorton_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The MAF content engine's bus, which remote management's commands travel on: a Node (the
 * manifest's MAFCENode_publicNorton_main) finds the Nodes of its bus among the installed services,
 * binds to them (itself) and becomes stable; an Action taken on an Element is answered through the
 * Node, and an Action the Element refuses ends in an interruption.
 */
@RunWith(RobolectricTestRunner.class)
public class MAFCENodeTest {
    private final List<String> events = new ArrayList<>();

    /** An Element that completes "say" actions with an echo and interrupts the others. */
    private class EchoElement implements MAFCEElement {
        @Override
        public MAFCEAttributes onElementAdded(MAFCENode node) {
            return MAFCENode.createAttributes("Echo", 1);
        }

        @Override
        public void onElementRemoved(MAFCENode node, boolean removed) {
        }

        @Override
        public void onBusStabilized(MAFCENode node) {
            events.add("element stable");
        }

        @Override
        public void onMessage(MAFCENode node, MAFCEMessage message, MAFCEElementAddress source,
                              MAFCEElementAddress target) {
        }

        @Override
        public void onAction(MAFCENode node, MAFCEMessage message, MAFCEElementAddress source,
                             MAFCEElementAddress target, MAFCEActionAddress action) {
            if (message.containsKey("say")) {
                MAFCEMessage answer = new MAFCEMessage();
                answer.put("echo", message.get("say") + " from " + target.get("maf.ce.name"));
                node.completeAction(action, answer);
            } else {
                node.interruptAction(action);
            }
        }
    }

    private class Observer extends MAFCEActionObserver {
        @Override
        public void onMAFCEActionComplete(MAFCENode node, MAFCEMessage message) {
            events.add("complete " + message.get("echo"));
        }

        @Override
        public void onMAFCEActionInterruptStop(MAFCENode node) {
            events.add("stopped");
        }
    }

    @Test
    public void nodeBecomesStableAndAnswersActions() {
        Application app = RuntimeEnvironment.getApplication();
        MAFCEMonitor.getInstance().registerListener(new MAFCEObserver() {
            @Override
            public void onMAFCEBusStable(MAFCENode node) {
                events.add("bus stable");
            }
        }, MAFCENode_publicNorton_main.class);
        ServiceController<MAFCENode_publicNorton_main> controller =
                Robolectric.buildService(MAFCENode_publicNorton_main.class);
        MAFCENode node = controller.get();
        // the node binds to each Node of its bus it finds among the installed services: here itself
        ComponentName self = new ComponentName(app, MAFCENode_publicNorton_main.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setClassName(app.getPackageName(), self.getClassName()), self, new Binder() {
                    @Override
                    public IInterface queryLocalInterface(String descriptor) {
                        return node.onBind(null).queryLocalInterface(descriptor);
                    }
                });
        controller.create();
        node.addElement(new EchoElement());
        assertTrue(node.commitElements());
        waitFor(() -> events.contains("element stable"));
        assertTrue(events.contains("bus stable"));
        assertTrue(node.isRunning());
        events.clear();
        assertEquals(app.getPackageName(), node.getAttributes().get("maf.ce.package"));

        List<MAFCEElementAddress> found = node.findElements(MAFCENode.createAttributes("Echo", 1));
        assertEquals(1, found.size());
        assertEquals("publicNorton", found.get(0).get("maf.ce.bus"));
        assertTrue(node.findElements(MAFCENode.createAttributes("Other", 1)).isEmpty());

        MAFCEMessage say = new MAFCEMessage();
        say.put("say", "hello");
        assertTrue(node.takeAction(say, null, found.get(0), new Observer()));
        waitFor(() -> !events.isEmpty());
        assertEquals("complete hello from Echo", events.get(0));

        assertTrue(node.takeAction(new MAFCEMessage(), null, found.get(0), new Observer()));
        waitFor(() -> events.size() > 1);
        assertEquals("stopped", events.get(1));
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
