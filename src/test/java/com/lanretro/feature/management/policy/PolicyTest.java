package com.lanretro.feature.management.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;

import com.lanretro.maf.ce.MAFCEActionObserver;
import com.lanretro.maf.ce.MAFCEElementAddress;
import com.lanretro.maf.ce.MAFCEMessage;
import com.lanretro.maf.ce.MAFCENode;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.mobilesecurity.ce.MAFCENode_publicNorton_main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/**
 * The command page's setPolicy action, answered by the settings element on the MAF bus (the
 * private node that adds it is out of the build: here the built public node carries it): a policy
 * locks web protection in the state it gives and sets the scan schedule; an invalid or unreadable
 * policy changes nothing and names the setting that failed; an action without a name is
 * interrupted.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();
    private MAFCENode node;
    private MAFCEElementAddress settings;

    @Before
    public void setUp() throws InterruptedException {
        ((NmsApp) app).onEulaAccepted();
        ServiceController<MAFCENode_publicNorton_main> controller =
                Robolectric.buildService(MAFCENode_publicNorton_main.class);
        node = controller.get();
        ComponentName self = new ComponentName(app, MAFCENode_publicNorton_main.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setClassName(app.getPackageName(), self.getClassName()), self, new Binder() {
                    @Override
                    public IInterface queryLocalInterface(String descriptor) {
                        return node.onBind(null).queryLocalInterface(descriptor);
                    }
                });
        controller.create();
        node.addElement(new SettingsElement());
        assertTrue(node.commitElements());
        List<MAFCEElementAddress> found = new ArrayList<>();
        for (int i = 0; i < 500 && found.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (node.isRunning()) {
                found = node.findElements(MAFCENode.createAttributes("Settings", "1"));
            } else {
                Thread.sleep(10);
            }
        }
        settings = found.get(0);
    }

    /** Takes the action on the settings element and returns its answer ("interrupted" if none). */
    private String take(String action, String policy) throws InterruptedException {
        MAFCEMessage message = new MAFCEMessage();
        if (action != null) {
            message.put("maf.settings.action", action);
        }
        message.put("maf.settings.policy", policy);
        answers.clear();
        assertTrue(node.takeAction(message, null, settings, new MAFCEActionObserver() {
            @Override
            public void onMAFCEActionComplete(MAFCENode node, MAFCEMessage answer) {
                answers.add(answer.get("code") + (answer.containsKey("data") ? " " + answer.get("data") : ""));
            }

            @Override
            public void onMAFCEActionInterruptStop(MAFCENode node) {
                answers.add("interrupted");
            }
        }));
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return answers.get(0);
    }

    private static String setting(String locked, String data) {
        return "{\"attributes\":{\"locked\":\"" + locked + "\"},\"data\":" + data + "}";
    }

    @Test
    public void aPolicyLocksWebProtectionAndSetsTheScanSchedule() throws Exception {
        String policy = "{\"settings\":{\"maf.settings.webprotection\":" + setting("1", "{\"enabled\":\"0\"}")
                + ",\"maf.settings.antimalware.scan.schedule\":" + setting("0", "{\"schedule\":\"2\"}") + "}}";
        assertEquals("0", take("setPolicy", policy));

        SharedPreferences web = app.getSharedPreferences("anti_phishing_pref", Context.MODE_PRIVATE);
        assertFalse(web.getBoolean("protection_switchable", true));
        assertFalse(web.getBoolean("user_set_webprotection", true));
        SharedPreferences scan = app.getSharedPreferences("psl.settings.scan", Context.MODE_PRIVATE);
        assertEquals(7, scan.getInt("scan_schedule", -1));
        assertTrue(scan.getBoolean("scan_schedule.editable", false));

        // a schedule given as a JSON number reaches the settings as the same number
        assertEquals("0", take("setPolicy", "{\"settings\":{\"maf.settings.antimalware.scan.schedule\":"
                + setting("0", "{\"schedule\":3}") + "}}"));
        assertEquals(30, scan.getInt("scan_schedule", -1));
    }

    @Test
    public void anInvalidPolicyChangesNothingAndNamesTheFailedSetting() throws Exception {
        String policy = "{\"settings\":{\"maf.settings.webprotection\":" + setting("1", "{\"enabled\":\"1\"}")
                + ",\"maf.settings.antimalware.scan.sdcard\":" + setting("1", "{\"enabled\":\"2\"}") + "}}";
        assertEquals("1001 {\"firstFailedSetting\":\"maf.settings.antimalware.scan.sdcard\"}",
                take("setPolicy", policy));
        assertFalse(app.getSharedPreferences("anti_phishing_pref", Context.MODE_PRIVATE).contains("protection_switchable"));

        // a setting without its lock attribute, and a policy that is no JSON
        assertEquals("1001 {\"firstFailedSetting\":\"maf.settings.webprotection\"}",
                take("setPolicy", "{\"settings\":{\"maf.settings.webprotection\":{\"data\":{\"enabled\":\"1\"}}}}"));
        assertEquals("1001 {\"firstFailedSetting\":\"\"}", take("setPolicy", "{settings"));
        assertEquals("interrupted", take(null, "{}"));
    }
}
