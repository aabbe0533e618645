package com.evtatec.engine;

/**
 * Thrown when an object must be compiled before this call.
 */
public class NotCompiledException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public NotCompiledException()
  {
  }

  /**
   * ExceptionFactory creates this through the public String constructor; keep it public.
   */
  public NotCompiledException(String message)
  {
    super(message);
  }
}
