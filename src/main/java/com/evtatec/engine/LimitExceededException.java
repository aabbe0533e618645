package com.evtatec.engine;

/**
 * Thrown when a limit of the engine, such as a user limit, is exceeded.
 */
public class LimitExceededException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public LimitExceededException()
  {
  }

  /**
   * ExceptionFactory creates this reflectively through the public String constructor.
   */
  public LimitExceededException(String message)
  {
    super(message);
  }
}
