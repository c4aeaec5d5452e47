/*
 * BackupException subtype for a failure to create the backup file; the constructors forward their
 * arguments to the parent unchanged.
 */
package com.lanretro.feature.backup;

class BackupFileCreationFailedException
  extends BackupException
{
  private static final long serialVersionUID = 1L;
  
  BackupFileCreationFailedException() {}
  
  BackupFileCreationFailedException(BackupResponse<?> response, Throwable cause)
  {
    super(response, cause);
  }
  
  BackupFileCreationFailedException(Throwable cause)
  {
    super(cause);
  }
}
