package com.lanretro.starmobile.dendrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Dendrite's OS tamper check (program A's device checks): a snapshot of the monitored system
 * directories, then any added, changed or removed file is reported, until the OS itself changes.
 */
@RunWith(RobolectricTestRunner.class)
public class OsTamperCheckTest {
    private Application app;
    private File system;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        system = new File(app.getFilesDir(), "system");
        write("bin/sh", "#!");
        write("lib/libc.so", "elf");
    }

    @After
    public void tearDown() {
        if (BehaviorGroups.dbHelper != null) {
            BehaviorGroups.dbHelper.close();
            BehaviorGroups.dbHelper = null;
        }
    }

    private File write(String path, String text) throws IOException {
        File file = new File(system, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    /** The configuration server's payload: ostamper_info (7) with one monitor_dirs (2). */
    private byte[] payload(String dir) throws IOException {
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        CodedOutputStream c = CodedOutputStream.newInstance(info);
        c.writeString(2, dir);
        c.flush();
        ByteArrayOutputStream outer = new ByteArrayOutputStream();
        CodedOutputStream o = CodedOutputStream.newInstance(outer);
        o.writeBytes(7, ByteString.copyFrom(info.toByteArray()));
        o.flush();
        return outer.toByteArray();
    }

    private ResultLevel run(OsTamperChecker checker) {
        checker.reset();
        checker.runCheck();
        return checker.result.getLevel();
    }

    @Test
    public void aChangedSystemFileIsReported() throws Exception {
        OsTamperChecker checker = new OsTamperChecker(app, new OsTamperSnapshotStore(app));
        checker.write(payload(system.getPath()));
        assertEquals("first run: the snapshot", ResultLevel.SAFE, run(checker));
        assertEquals(ResultLevel.SAFE, run(checker));

        File sh = write("bin/sh", "#!/evil");
        write("xbin/su", "root");
        assertEquals(ResultLevel.UNSAFE, run(checker));
        DendriteComponent found = (DendriteComponent) checker.evidence;
        assertEquals(List.of(sh.getPath()), found.get(2));
        assertEquals(List.of(new File(system, "xbin/su").getPath()), found.get(1));

        // an OS update takes a new snapshot: what it changed is no tampering
        ShadowBuild.setVersionRelease("99");
        assertEquals(ResultLevel.SAFE, run(checker));
    }

    @Test
    public void withNothingToWatchTheResultIsUnknown() throws Exception {
        OsTamperChecker checker = new OsTamperChecker(app, new OsTamperSnapshotStore(app));
        checker.write(payload(new File(system, "absent").getPath()));
        assertEquals(ResultLevel.UNKNOWN, run(checker));
        assertTrue(checker.result.getMessage().contains("unclear"));
    }
}
