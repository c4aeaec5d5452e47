/*
 * Checked exception that carries an integer error code along with its message and cause. The three
 * constructors without an errorCode argument store 2, the other three store the code passed in,
 * and getErrorCode returns the stored code unchanged.
 */
package com.lanretro.starmobile.stapler;

public class StaplerException extends Exception
{
  private final int errorCode;

  public StaplerException(String message)
  {
    super(message);
    this.errorCode = 2;
  }

  public StaplerException(String message, int errorCode)
  {
    super(message);
    this.errorCode = errorCode;
  }

  public StaplerException(String message, Throwable cause)
  {
    super(message, cause);
    this.errorCode = 2;
  }

  public StaplerException(String message, Throwable cause, int errorCode)
  {
    super(message, cause);
    this.errorCode = errorCode;
  }

  public StaplerException(Throwable cause)
  {
    super(cause);
    this.errorCode = 2;
  }

  public StaplerException(Throwable cause, int errorCode)
  {
    super(cause);
    this.errorCode = errorCode;
  }

  public int getErrorCode()
  {
    return this.errorCode;
  }
}
