package com.evtatec.engine;

import com.evtatec.internal.engine.Library;

/**
 * The recognition engine: every engine object belongs to one engine, and objects of two engines
 * cannot be used together.
 */
public final class Engine
{
  /**
   * A value of 0 marks a disposed engine, and getNativeReference refuses it.
   */
  private long nativeReference;

  private Engine(long nativeReference)
  {
    this.nativeReference = nativeReference;
  }

  /**
   * Creates a new engine.
   *
   * @throws OutOfMemoryException if the engine cannot be created
   */
  public static final Engine create() throws OutOfMemoryException
  {
    return new Engine(Library.createEngine());
  }

  /**
   * Returns the handle of the native engine.
   *
   * @throws IllegalStateException if the engine has been disposed
   */
  public final long getNativeReference() throws IllegalStateException
  {
    if (nativeReference == 0)
      throw new IllegalStateException("invalid engine: it has been disposed");
    return nativeReference;
  }

  /**
   * Releases the engine and every object it holds; later calls throw IllegalStateException.
   */
  public final void dispose()
  {
    // Only the first call destroys the native engine. Zeroing the handle afterwards makes later
    // calls do nothing.
    if (nativeReference != 0)
    {
      Library.destroyEngine(nativeReference);
      nativeReference = 0;
    }
  }

  public final boolean isDisposed()
  {
    return nativeReference == 0;
  }
}
