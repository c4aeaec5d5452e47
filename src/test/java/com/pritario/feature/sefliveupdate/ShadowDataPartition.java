package com.pritario.feature.sefliveupdate;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * The data partition a phone has, where LiveUpdate unpacks what it downloads; Robolectric's
 * Environment.getDataDirectory() names a /data that does not exist here: a folder that exists,
 * with 400 MB free.
 */
@Implements(Environment.class)
public class ShadowDataPartition extends ShadowEnvironment {
    @Implementation
    protected static File getDataDirectory() {
        File data = new File(System.getProperty("java.io.tmpdir"));
        ShadowStatFs.registerStats(data, 100000, 100000, 100000);
        return data;
    }
}
