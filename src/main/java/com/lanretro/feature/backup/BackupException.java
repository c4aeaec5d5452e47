/*
 * Checked exception for backup failures that can carry the BackupResponse received when the
 * failure happened. Only the response-and-cause constructor sets it; the other constructors leave
 * it null, so getResponse can return null.
 */
package com.lanretro.feature.backup;

class BackupException
  extends Exception
{
  private static final long serialVersionUID = 1L;
  private BackupResponse<?> mResponse;
  
  BackupException()
  {
    this.mResponse = null;
  }
  
  BackupException(BackupResponse<?> response, Throwable cause)
  {
    super(cause);
    this.mResponse = response;
  }
  
  public BackupException(String message)
  {
    super(message);
    this.mResponse = null;
  }
  
  BackupException(String message, Throwable cause)
  {
    super(message, cause);
    this.mResponse = null;
  }
  
  BackupException(Throwable cause)
  {
    super(cause);
    this.mResponse = null;
  }
  
  BackupResponse<?> getResponse()
  {
    return this.mResponse;
  }
}
