/*
 * Callback that receives an opened ApkFile and returns a result of any type the caller chooses;
 * readApkPath closes the archive once it returns.
 */
package com.lanretro.starmobile.ncw.collector.apk;

public interface ApkCallback<Result> {
    Result handle(ApkFile apk);
}
