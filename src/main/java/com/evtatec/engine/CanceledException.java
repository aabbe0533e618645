package com.evtatec.engine;

/**
 * Thrown when a long call is canceled through its IProgress.
 */
public class CanceledException extends RuntimeException
{
  /**
   * A fixed serialVersionUID keeps serialized instances readable across builds.
   */
  private static final long serialVersionUID = 1L;

  public CanceledException()
  {
  }

  public CanceledException(String message)
  {
    super(message);
  }
}
