/*
 * Declares the engine's error codes as TypeSafeEnum constants numbered by their declaration order.
 */
package com.evtatec.internal.engine;

/**
 * Error codes of the engine; ExceptionFactory raises each one as its exception class.
 */
public final class VO_ENGINE_ERR extends TypeSafeEnum
{
  /**
   * Fixed at 0; every later constant is one more than the one before, so VO_INVALID_STATE is 1 and
   * VO_UNSUPPORTED_SERIALIZATION is 14.
   */
  public static final VO_ENGINE_ERR VO_NO_ERROR = new VO_ENGINE_ERR(0);
  /**
   * Inserting or moving a constant renumbers every one after it, and these numbers must stay equal
   * to the native codes.
   */
  public static final VO_ENGINE_ERR VO_INVALID_STATE = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_INVALID_ARGUMENT = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_INVALID_OBJECT = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_INVALID_OPERATION = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_NULL_POINTER = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_INDEX_OUT_OF_BOUNDS = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_NO_SUCH_ELEMENT = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_LIMIT_EXCEEDED = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_OUT_OF_MEMORY = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_MODIFICATION_ACCESS_DENIED = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_CANCELED = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_READ_ONLY_PROPERTY = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_NOT_COMPILED = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_UNSUPPORTED_SERIALIZATION = new VO_ENGINE_ERR();

  private VO_ENGINE_ERR()
  {
  }

  private VO_ENGINE_ERR(int value)
  {
    super(value);
  }

  private static final long serialVersionUID = 1L;
}
