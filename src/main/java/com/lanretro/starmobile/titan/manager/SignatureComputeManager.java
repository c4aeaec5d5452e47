/*
 * Holds what signature computation needs: a handler that runs the jobs, the dispatcher it reports
 * results to, and a temp file in the given directory for native parsing.
 */
package com.lanretro.starmobile.titan.manager;

import com.lanretro.starmobile.titan.HostAppInfo;
import com.lanretro.starmobile.titan.QueryHandler;

import java.io.File;

public final class SignatureComputeManager {
    /**
     * Parsed from the string "1", so it is 1; copied into each cached signature's formatVersion.
     */
    static final int formatVersion = Integer.parseInt("1");
    public HostAppInfo dispatcher;
    /**
     * Created during field initialization, before tempFile is assigned; the handler reads tempFile
     * only when a job arrives.
     */
    public QueryHandler handler = new SignatureComputeManager$SignatureHandler(this);
    final File tempFile;

    public SignatureComputeManager(File directory) {
        this.tempFile = new File(directory, "TempFile.tmp");
    }
}
