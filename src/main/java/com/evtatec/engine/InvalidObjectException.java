package com.evtatec.engine;

/**
 * Thrown when an object is not valid for the call, for example one of another engine.
 */
public class InvalidObjectException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  /**
   * The factory reflection relies on constructors that stay public.
   */
  public InvalidObjectException()
  {
  }

  /**
   * ExceptionFactory builds this through its public String constructor, so keep it public.
   */
  public InvalidObjectException(String message)
  {
    super(message);
  }
}
