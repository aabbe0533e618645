package com.evtatec.engine;

/**
 * Thrown when the object cannot be changed, for example while it is attached or compiled.
 */
public class ModificationAccessDeniedException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public ModificationAccessDeniedException()
  {
  }

  /**
   * ExceptionFactory builds this reflectively, so the String constructor must stay public.
   */
  public ModificationAccessDeniedException(String message)
  {
    super(message);
  }
}
