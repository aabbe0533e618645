/*
 * Lists the engine's object type ids.
 */
package com.evtatec.internal.engine;

/**
 * Object types of the engine itself.
 */
public final class VO_ENGINE_T extends TypeSafeEnum
{
  /**
   * Starts at 100 and the others follow in order, so VO_Charset is 101 and VO_StructuredInput 103.
   */
  public static final VO_ENGINE_T VO_EngineObject = new VO_ENGINE_T(100);
  public static final VO_ENGINE_T VO_Charset = new VO_ENGINE_T();
  public static final VO_ENGINE_T VO_Iterator = new VO_ENGINE_T();
  public static final VO_ENGINE_T VO_StructuredInput = new VO_ENGINE_T();

  private VO_ENGINE_T()
  {
  }

  private VO_ENGINE_T(int value)
  {
    super(value);
  }

  private static final long serialVersionUID = 1L;
}
