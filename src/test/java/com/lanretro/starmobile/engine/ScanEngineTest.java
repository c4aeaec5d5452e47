package com.lanretro.starmobile.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.lanretro.starmobile.definitionsfiles.DefinitionsFileWriter;
import com.lanretro.starmobile.stapler.CacheEntry;
import com.lanretro.starmobile.stapler.StaplerException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The rules of the definitions the engine scans with: exclusions, their order, and which updates
 * it takes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanEngineTest {
    private Application app;
    private ScanEngine engine;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File dataDir = new File(app.getFilesDir(), "mse");
        dataDir.mkdirs();
        // the classifier starts the engine on the definitions bundled in the app
        MseClassifier classifier = new MseClassifier();
        classifier.initialize(app, dataDir);
        engine = classifier.engine;
    }

    @Test
    public void exclusionListedFirstKeepsAnAppFromBeingReported() throws Exception {
        update(2, DefinitionsFileWriter.packageName(1, "Allowed.Tool", "exclusion", "com.example.tool"),
                DefinitionsFileWriter.packageName(2, "Android.Spy", "Spyware", "com.example.tool"),
                DefinitionsFileWriter.packageName(3, "Android.Spy", "Spyware", "com.example.other"));

        assertEquals(Collections.emptyList(), scan("com.example.tool"));
        assertEquals(Arrays.asList("Android.Spy"), scan("com.example.other"));
    }

    @Test
    public void definitionFindsAppsByWhatTheirFilesHold() throws Exception {
        update(2, DefinitionsFileWriter.fileContent(7, "Android.Dropper", "Trojan", "assets/*.bin",
                "EVILCODE".getBytes("US-ASCII")));

        assertEquals(Arrays.asList("Android.Dropper"), scan("com.example.game", apk("assets/level.bin", "..EVILCODE..")));
        assertEquals(Collections.emptyList(), scan("com.example.other", apk("assets/level.bin", "harmless")));
    }

    @Test
    public void exclusionAfterAThreatDefinitionFailsTheScan() throws Exception {
        update(2, DefinitionsFileWriter.packageName(2, "Android.Spy", "Spyware", "com.example.other"),
                DefinitionsFileWriter.packageName(1, "Allowed.Tool", "exclusion", "com.example.tool"));
        try {
            scan("com.example.other");
            fail();
        } catch (StaplerException e) {
            assertEquals(2, e.getErrorCode());
        }
    }

    @Test
    public void updateThatIsNotNewerOrDoesNotLoadLeavesTheDefinitionsInUse() throws Exception {
        update(5, DefinitionsFileWriter.packageName(3, "Android.Spy", "Spyware", "com.example.other"));
        try {
            update(5, DefinitionsFileWriter.packageName(4, "Android.Adware", "Adware", "com.example.other"));
            fail();
        } catch (StaplerException e) {
            assertEquals(2, e.getErrorCode());
        }
        File broken = new File(app.getCacheDir(), "broken");
        broken.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(broken, "malwaredefs.bin"));
        out.write("not a definitions file".getBytes("US-ASCII"));
        out.close();
        try {
            engine.liveUpdate(definitionsEntry(6), broken);
            fail();
        } catch (StaplerException e) {
            assertEquals(4, e.getErrorCode());
        }

        assertEquals(5, engine.getLiveUpdatePackages().get(0).getTimestamp());
        assertEquals(Arrays.asList("Android.Spy"), scan("com.example.other"));
    }

    private void update(long version, byte[]... definitions) throws IOException, StaplerException {
        File dir = new File(app.getCacheDir(), "update" + System.nanoTime());
        DefinitionsFileWriter.write(new File(dir, "malwaredefs.bin"), version, definitions);
        engine.liveUpdate(definitionsEntry(version), dir);
    }

    /** An apk holding the one file. */
    private File apk(String fileName, String content) throws IOException {
        File apk = new File(app.getCacheDir(), System.nanoTime() + ".apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry(fileName));
        zip.write(content.getBytes("US-ASCII"));
        zip.close();
        return apk;
    }

    private CacheEntry definitionsEntry(long sequence) throws StaplerException {
        CacheEntry entry = engine.getLiveUpdatePackages().get(0);
        entry.setTimestamp(sequence);
        return entry;
    }

    /** The names of the threats found in an installed app. */
    private List<String> scan(String packageName) throws IOException, StaplerException {
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        new FileOutputStream(apk).close();
        return scan(packageName, apk);
    }

    private List<String> scan(String packageName, File apk) throws IOException, StaplerException {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.sourceDir = apk.getPath();
        Map<Integer, Object> target = new HashMap<Integer, Object>();
        target.put(1, apk.getPath());
        target.put(2, info);
        List<String> names = new ArrayList<String>();
        for (Map<Integer, Object> threat : engine.scan(target)) {
            names.add((String) threat.get(2));
        }
        return names;
    }
}
