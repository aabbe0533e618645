package com.evtatec.engine;

/**
 * Thrown when the call is not allowed on the object in its current state.
 */
public class InvalidOperationException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public InvalidOperationException()
  {
  }

  public InvalidOperationException(String message)
  {
    super(message);
  }
}
