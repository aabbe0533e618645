package com.evtatec.internal.engine;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the Java object of a native object, through the (Engine, long) constructor of the class
 * registered for its type.
 */
public final class EngineObjectFactory
{
  /**
   * Guarded by the class lock, which synchronized static methods also take.
   */
  private static final Map<Integer, Class<?>> CLASSES = new HashMap<Integer, Class<?>>();

  private EngineObjectFactory()
  {
  }

  public static synchronized void register(int type, Class<?> cls)
  {
    CLASSES.put(type, cls);
  }

  /**
   * Builds the object of the given handle, of the type the engine reports for it.
   */
  public static EngineObject create(Engine engine, long nativeReference)
  {
    return create(engine, Library.getType(engine.getNativeReference(), nativeReference), nativeReference);
  }

  public static EngineObject create(Engine engine, int type, long nativeReference)
  {
    Class<?> cls;
    // Only the lookup holds the lock; constructing the object runs outside it.
    synchronized (EngineObjectFactory.class)
    {
      cls = CLASSES.get(type);
    }
    // Classes register from their static initializers, so a class not yet initialized counts as
    // unregistered here.
    if (cls == null)
      throw new IllegalArgumentException("invalid type: no class is registered for type " + type);
    try
    {
      Constructor<?> constructor = cls.getDeclaredConstructor(Engine.class, long.class);
      // The constructors are package-private, so access must be forced.
      constructor.setAccessible(true);
      return (EngineObject)constructor.newInstance(engine, nativeReference);
    }
    catch (ReflectiveOperationException e)
    {
      // This also covers a class lacking an (Engine, long) constructor.
      throw new IllegalArgumentException("invalid class: " + cls.getName(), e);
    }
  }
}
