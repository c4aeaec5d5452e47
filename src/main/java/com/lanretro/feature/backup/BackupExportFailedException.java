/*
 * BackupException subtype for a failed export; each constructor passes its arguments to the
 * matching parent constructor.
 */
package com.lanretro.feature.backup;

class BackupExportFailedException
  extends BackupException
{
  private static final long serialVersionUID = 1L;
  
  BackupExportFailedException() {}
  
  BackupExportFailedException(BackupResponse<?> response, Throwable cause)
  {
    super(response, cause);
  }
  
  BackupExportFailedException(Throwable cause)
  {
    super(cause);
  }
}
