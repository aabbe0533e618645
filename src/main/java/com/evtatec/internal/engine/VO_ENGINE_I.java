/*
 * Lists the engine's interface ids, which the invokers read through getValue.
 */
package com.evtatec.internal.engine;

/**
 * Interfaces of the engine itself.
 */
public final class VO_ENGINE_I extends TypeSafeEnum
{
  /**
   * Starts at 150 and the rest follow by one, so VO_IRunnable is 152, VO_ICompilable 153 and
   * VO_IInputConsumer 155.
   */
  public static final VO_ENGINE_I VO_IIterator = new VO_ENGINE_I(150);
  public static final VO_ENGINE_I VO_IAttachTarget = new VO_ENGINE_I();
  public static final VO_ENGINE_I VO_IRunnable = new VO_ENGINE_I();
  public static final VO_ENGINE_I VO_ICompilable = new VO_ENGINE_I();
  public static final VO_ENGINE_I VO_IInput = new VO_ENGINE_I();
  public static final VO_ENGINE_I VO_IInputConsumer = new VO_ENGINE_I();
  public static final VO_ENGINE_I VO_IStructuredInput = new VO_ENGINE_I();

  private VO_ENGINE_I()
  {
  }

  private VO_ENGINE_I(int value)
  {
    super(value);
  }

  private static final long serialVersionUID = 1L;
}
