package com.evtatec.engine;

/**
 * Thrown when a property that can only be read is written.
 */
public class ReadOnlyPropertyException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public ReadOnlyPropertyException()
  {
  }

  /**
   * ExceptionFactory relies on this public String constructor to raise the error.
   */
  public ReadOnlyPropertyException(String message)
  {
    super(message);
  }
}
