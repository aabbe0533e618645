/*
 * Keeps one shared map from engine error codes to exception classes and builds an exception for a
 * code by calling that class's public String constructor reflectively. The static block registers
 * the engine's codes, and register can add more; registering a code again replaces its class. The
 * map is read and written only under the class lock.
 */
package com.evtatec.internal.engine;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.ModificationAccessDeniedException;
import com.evtatec.engine.NotCompiledException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.engine.ReadOnlyPropertyException;
import com.evtatec.engine.UnsupportedSerializationException;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Maps the engine's error codes to the exception classes they are raised as. The engine's own
 * codes are registered here; the text codes by ServiceInitializer.
 */
public final class ExceptionFactory
{
  private static final Map<Integer, Class<?>> CLASSES = new HashMap<Integer, Class<?>>();

  static
  {
    // Codes with a matching JDK exception map to it, so callers can catch the standard types.
    register(VO_ENGINE_ERR.VO_INVALID_STATE.getValue(), IllegalStateException.class);
    register(VO_ENGINE_ERR.VO_INVALID_ARGUMENT.getValue(), IllegalArgumentException.class);
    register(VO_ENGINE_ERR.VO_INVALID_OBJECT.getValue(), InvalidObjectException.class);
    register(VO_ENGINE_ERR.VO_INVALID_OPERATION.getValue(), InvalidOperationException.class);
    register(VO_ENGINE_ERR.VO_NULL_POINTER.getValue(), NullPointerException.class);
    register(VO_ENGINE_ERR.VO_INDEX_OUT_OF_BOUNDS.getValue(), IndexOutOfBoundsException.class);
    register(VO_ENGINE_ERR.VO_NO_SUCH_ELEMENT.getValue(), NoSuchElementException.class);
    register(VO_ENGINE_ERR.VO_LIMIT_EXCEEDED.getValue(), LimitExceededException.class);
    register(VO_ENGINE_ERR.VO_OUT_OF_MEMORY.getValue(), OutOfMemoryException.class);
    register(VO_ENGINE_ERR.VO_MODIFICATION_ACCESS_DENIED.getValue(), ModificationAccessDeniedException.class);
    register(VO_ENGINE_ERR.VO_CANCELED.getValue(), CanceledException.class);
    register(VO_ENGINE_ERR.VO_READ_ONLY_PROPERTY.getValue(), ReadOnlyPropertyException.class);
    register(VO_ENGINE_ERR.VO_NOT_COMPILED.getValue(), NotCompiledException.class);
    register(VO_ENGINE_ERR.VO_UNSUPPORTED_SERIALIZATION.getValue(), UnsupportedSerializationException.class);
  }

  private ExceptionFactory()
  {
  }

  public static synchronized void register(int code, Class<?> cls)
  {
    CLASSES.put(code, cls);
  }

  /**
   * The exception registered for code, with message; an unknown code gives a RuntimeException.
   */
  public static RuntimeException create(int code, String message)
  {
    Class<?> cls;
    synchronized (ExceptionFactory.class)
    {
      // Only the lookup is locked; the exception is built outside the lock.
      cls = CLASSES.get(code);
    }
    // An unregistered code still yields an exception: code 42 with message "bad" gives a
    // RuntimeException "error 42: bad".
    if (cls == null)
      return new RuntimeException("error " + code + ": " + message);
    try
    {
      // A registered class needs a public String constructor and must extend RuntimeException; if
      // the constructor is missing, a RuntimeException carrying the reflective error as its cause
      // is returned instead.
      return (RuntimeException)cls.getConstructor(String.class).newInstance(message);
    }
    catch (ReflectiveOperationException e)
    {
      return new RuntimeException("error " + code + ": " + message, e);
    }
  }
}
