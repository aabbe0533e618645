package com.evtatec.engine;

/**
 * Thrown when an object that cannot be stored is given where storing is needed.
 */
public class UnsupportedSerializationException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public UnsupportedSerializationException()
  {
  }

  /**
   * ExceptionFactory builds this reflectively; the public String constructor must stay.
   */
  public UnsupportedSerializationException(String message)
  {
    super(message);
  }
}
