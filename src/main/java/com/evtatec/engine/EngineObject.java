package com.evtatec.engine;

import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.voString;
import com.evtatec.internal.text.ServiceInitializer;

import java.nio.charset.StandardCharsets;

/**
 * Base of the objects held by an engine. Once disposed, an object refuses every call with
 * IllegalStateException.
 */
public abstract class EngineObject implements IEngineObject
{
  private final Engine engine;
  /**
   * A value of 0 means disposed. The constructor refuses 0, so a live object never holds it.
   */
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

  /**
   * Loads the object stored in the file at path, such as a resource stored with store(path) or an
   * alphabet knowledge resource file.
   *
   * @throws NullPointerException if engine or path is null
   * @throws IllegalStateException if the engine has been disposed
   * @throws IllegalArgumentException if path is empty, or the file cannot be read or holds no object
   */
  public static EngineObject load(Engine engine, String path)
    throws NullPointerException, IllegalStateException, IllegalArgumentException
  {
    if (engine == null)
      throw new NullPointerException("invalid engine: null is not allowed");
    // the stored objects are text resources, whose classes ServiceInitializer registers
    ServiceInitializer.initialize();
    // Arguments are evaluated left to right, so a disposed engine is reported before a null or
    // empty path.
    long handle = Library.load(engine.getNativeReference(), toVoString(path));
    // The Java class comes from the type the engine reports for the handle. An unregistered type
    // throws IllegalArgumentException.
    return EngineObjectFactory.create(engine, handle);
  }

  /**
   * Stores this object in the file at path; an archive stores all its attached resources at once.
   *
   * @throws NullPointerException if path is null
   * @throws IllegalStateException if the object or its engine has been disposed
   * @throws IllegalArgumentException if path is empty or the file cannot be written
   * @throws UnsupportedSerializationException if this object cannot be stored
   */
  public final void store(String path)
    throws NullPointerException, IllegalStateException, IllegalArgumentException, UnsupportedSerializationException
  {
    // Checks run in this order: engine disposed, object disposed, then path null or empty.
    Library.store(engine.getNativeReference(), getNativeReference(), toVoString(path));
  }

  /**
   * This still works after dispose, unlike getNativeReference.
   */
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
      // A disposed engine already released this object, and its getNativeReference would throw, so
      // only the handle is cleared.
      if (!engine.isDisposed())
        Library.releaseObject(engine.getNativeReference(), nativeReference);
      nativeReference = 0;
    }
  }

  /**
   * The path as a voString of UTF-8 bytes.
   */
  private static voString toVoString(String path) throws NullPointerException, IllegalArgumentException
  {
    if (path == null)
      throw new NullPointerException("invalid path: null is not allowed");
    if (path.length() == 0)
      throw new IllegalArgumentException("invalid path: empty string is not allowed");
    // byteCount is in bytes, not chars: "é" is 1 char but 2 UTF-8 bytes.
    byte[] bytes = path.getBytes(StandardCharsets.UTF_8);
    voString string = new voString();
    // The path is non-empty, so bytes has an element [0].
    string.bytes.set(Int8.newArray(bytes)[0]);
    string.byteCount.set(bytes.length);
    return string;
  }

  /**
   * @throws IllegalStateException if the object or its engine has been disposed
   */
  protected final void checkDisposed() throws IllegalStateException
  {
    if (nativeReference == 0)
      throw new IllegalStateException("invalid object: it has been disposed");
    // An object is refused once its engine is disposed, even though its own handle is still
    // nonzero.
    engine.getNativeReference();
  }
}
