/*
 * Serializable record for one backup file: its name, hash, size, item id and a selection flag.
 */
package com.lanretro.feature.backup;

import java.io.Serializable;

public class BackupFileInfo
  implements Serializable
{
  String mFileName = "";
  String mFileHash = "";
  long mFileSize = 0L;
  long mFileServiceItemId = 0L;
  boolean mSelected = false;
  
  BackupFileInfo() {}
}
