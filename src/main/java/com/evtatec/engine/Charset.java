package com.evtatec.engine;

import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.VO_ENGINE_T;
import com.evtatec.internal.engine.voString;

import java.nio.charset.StandardCharsets;

/**
 * A character encoding known to the engine, given to the byte[] overloads of the API.
 */
public final class Charset extends EngineObject
{
  /**
   * Creates the charset of the given name, such as "UTF-8" or "ISO-8859-1".
   *
   * @throws IllegalArgumentException if the engine knows no charset of that name
   */
  public static final Charset create(Engine engine, String name)
    throws NullPointerException, IllegalStateException, IllegalArgumentException, LimitExceededException
  {
    if (engine == null)
      throw new NullPointerException("invalid engine: null is not allowed");
    if (name == null)
      throw new NullPointerException("invalid name: null is not allowed");
    // The name is encoded as US-ASCII, and non-ASCII characters become '?'.
    byte[] bytes = name.getBytes(StandardCharsets.US_ASCII);
    voString initializer = new voString();
    // An empty name still gets a one-byte array, so element [0] exists to point at. byteCount
    // stays 0, so the native side sees no characters.
    initializer.bytes.set(Int8.newArray(bytes.length == 0 ? new byte[1] : bytes)[0]);
    initializer.byteCount.set(bytes.length);
    return new Charset(engine, Library.createObject(engine.getNativeReference(), VO_ENGINE_T.VO_Charset.getValue(), new Pointer(initializer)));
  }

  /**
   * Package-private: callers go through create.
   */
  Charset(Engine engine, long nativeReference) throws NullPointerException, IllegalArgumentException
  {
    super(engine, nativeReference);
  }
}
