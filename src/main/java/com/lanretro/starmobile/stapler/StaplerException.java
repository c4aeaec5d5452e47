/*
 * Checked exception that carries an integer error code along with a message or cause; the three
 * constructors without a code set it to 2, and the other three store the code they are given.
 */
package com.lanretro.starmobile.stapler;

public class StaplerException extends Exception
{
  /**
   * Set once at construction and read through getErrorCode.
   */
  private final int errorCode;

  public StaplerException(String paramString)
  {
    super(paramString);
    this.errorCode = 2;
  }

  public StaplerException(String paramString, int paramInt)
  {
    super(paramString);
    this.errorCode = paramInt;
  }

  public StaplerException(String paramString, Throwable paramThrowable)
  {
    super(paramString, paramThrowable);
    this.errorCode = 2;
  }

  public StaplerException(String paramString, Throwable paramThrowable, int paramInt)
  {
    super(paramString, paramThrowable);
    this.errorCode = paramInt;
  }

  public StaplerException(Throwable paramThrowable)
  {
    super(paramThrowable);
    this.errorCode = 2;
  }

  public StaplerException(Throwable paramThrowable, int paramInt)
  {
    super(paramThrowable);
    this.errorCode = paramInt;
  }

  public int getErrorCode()
  {
    return this.errorCode;
  }
}
