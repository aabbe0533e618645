package com.evtatec.engine;

import com.evtatec.internal.engine.Library;

/**
 * Base of the objects held by an engine. Once disposed, an object refuses every call with
 * IllegalStateException.
 */
public abstract class EngineObject implements IEngineObject
{
  private final Engine engine;
  private long nativeReference;

  protected EngineObject(Engine engine, long nativeReference) throws NullPointerException, IllegalArgumentException
  {
    if (engine == null)
      throw new NullPointerException("invalid engine: null is not allowed");
    if (nativeReference == 0)
      throw new IllegalArgumentException("invalid native reference: 0 is not allowed");
    this.engine = engine;
    this.nativeReference = nativeReference;
  }

  public final Engine getEngine()
  {
    return engine;
  }

  /**
   * Returns the handle of the native object.
   *
   * @throws IllegalStateException if the object or its engine has been disposed
   */
  public final long getNativeReference() throws IllegalStateException
  {
    checkDisposed();
    return nativeReference;
  }

  /**
   * Releases the native object; later calls throw IllegalStateException.
   */
  public void dispose()
  {
    if (nativeReference != 0)
    {
      if (!engine.isDisposed())
        Library.releaseObject(engine.getNativeReference(), nativeReference);
      nativeReference = 0;
    }
  }

  /**
   * @throws IllegalStateException if the object or its engine has been disposed
   */
  protected final void checkDisposed() throws IllegalStateException
  {
    if (nativeReference == 0)
      throw new IllegalStateException("invalid object: it has been disposed");
    engine.getNativeReference();
  }
}
