/*
 * FileVisitor used by RootDetector's su directory walk. accept selects names equal to "su" in any
 * case, such as "SU", and visitFile only logs the name.
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.common.StarMobileLog;

import java.io.File;

final class SuFileListener implements FileVisitor {
    final RootDetector owner;

    SuFileListener(RootDetector owner) {
        this.owner = owner;
    }

    @Override
    public void visitFile(File file) {
        StarMobileLog.info("found %s", file.getName());
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.equalsIgnoreCase("su");
    }
}
