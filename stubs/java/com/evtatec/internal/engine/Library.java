/*
 * Stand-in for the native engine, which cannot be had here. These are the native entry points the
 * product calls; the engine behind them (objects, properties, resources, recognition, matching,
 * segmenting, tagging, storage) is the plain Java code beside this file. Each entry point checks
 * the engine and objects it is given; a failing interface function records its error on the engine
 * and returns the sentinel the invoker checks, after which getError raises it.
 */
package com.evtatec.internal.engine;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.internal.text.VO_TEXT_T;

import java.nio.charset.StandardCharsets;

public final class Library
{
  private Library()
  {
  }

  public static synchronized long createEngine()
  {
    return NativeEngine.create().handle;
  }

  public static synchronized void destroyEngine(long engine)
  {
    NativeEngine.destroy(engine);
  }

  public static synchronized void releaseObject(long engine, long object)
  {
    NativeEngine.get(engine).release(object);
  }

  public static long createObject(long engine, int type)
  {
    return createObject(engine, type, Pointer.NULL);
  }

  /**
   * Creates an object of a concrete type, from the initializer structure the pointer reaches.
   */
  public static synchronized long createObject(long engine, int type, Pointer initializer)
  {
    NativeEngine e = NativeEngine.get(engine);
    try
    {
      NativeTypes.Factory factory = NativeTypes.factory(type);
      if (factory == null)
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid type: objects of type " + type + " cannot be created");
      for (TypeSafeEnum limited : new TypeSafeEnum[] { VO_TEXT_T.VO_Resource, VO_TEXT_T.VO_HandwritingContext })
        if (NativeTypes.isCompatible(type, limited.getValue()) && e.count(limited.getValue()) >= e.userLimit(limited.getValue()))
          throw new NativeError(VO_ENGINE_ERR.VO_LIMIT_EXCEEDED, "user limit exceeded: " + e.userLimit(limited.getValue()) + " objects of type " + limited.getValue());
      return e.add(factory.create(e, type, initializer.get())).handle;
    }
    catch (NativeError error)
    {
      throw ExceptionFactory.create(error.code, error.getMessage());
    }
  }

  public static synchronized void getProperty(long engine, long object, int property, Pointer value)
  {
    try
    {
      NativeData.write(value.get(), NativeProperties.get(live(engine, object), property));
    }
    catch (NativeError error)
    {
      throw ExceptionFactory.create(error.code, error.getMessage());
    }
  }

  /**
   * Sets a property; Pointer.NULL resets it to its default.
   */
  public static synchronized void setProperty(long engine, long object, int property, Pointer value)
  {
    try
    {
      NativeProperties.set(live(engine, object), property, value.get() == null ? null : NativeData.read(value.get()));
    }
    catch (NativeError error)
    {
      throw ExceptionFactory.create(error.code, error.getMessage());
    }
  }

  /**
   * Reads a type property: the user limit or the user count of the type.
   */
  public static synchronized void getTypeProperty(long engine, int type, int property, Pointer value)
  {
    NativeEngine e = NativeEngine.get(engine);
    try
    {
      limited(type);
      if (property == VO_ENGINEOBJECT_TPROP.VO_USER_OBJ_LIMIT.getValue())
        NativeData.write(value.get(), e.userLimit(type));
      else if (property == VO_ENGINEOBJECT_TPROP.VO_USER_OBJ_COUNT.getValue())
        NativeData.write(value.get(), e.count(type));
      else
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid type property: " + property);
    }
    catch (NativeError error)
    {
      throw ExceptionFactory.create(error.code, error.getMessage());
    }
  }

  /**
   * Sets the user limit of a type; Pointer.NULL resets it to 128. The user count is read-only.
   */
  public static synchronized void setTypeProperty(long engine, int type, int property, Pointer value)
  {
    NativeEngine e = NativeEngine.get(engine);
    try
    {
      limited(type);
      if (property == VO_ENGINEOBJECT_TPROP.VO_USER_OBJ_COUNT.getValue())
        throw new NativeError(VO_ENGINE_ERR.VO_READ_ONLY_PROPERTY, "invalid type property: the user count is read-only");
      if (property != VO_ENGINEOBJECT_TPROP.VO_USER_OBJ_LIMIT.getValue())
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid type property: " + property);
      if (value.get() == null)
        e.userLimits.remove(type);
      else
        e.userLimits.put(type, ((Number)NativeData.read(value.get())).longValue());
    }
    catch (NativeError error)
    {
      throw ExceptionFactory.create(error.code, error.getMessage());
    }
  }

  /**
   * The handle of an interface of an object.
   */
  public static synchronized long getInterface(long engine, long object, int iface)
  {
    checkImplements(engine, object, iface);
    return iface;
  }

  /**
   * The handle of an interface; the target given to each call must implement it.
   */
  public static synchronized long getInterface(long engine, int iface)
  {
    NativeEngine.get(engine);
    return iface;
  }

  public static synchronized void checkImplements(long engine, long object, int iface)
  {
    if (!NativeTypes.implementsInterface(live(engine, object).type, iface))
      throw ExceptionFactory.create(VO_ENGINE_ERR.VO_INVALID_OPERATION.getValue(), "invalid object: it does not implement interface " + iface);
  }

  public static synchronized boolean invokeBooleanInterfaceFunction(long engine, long iface, int slot, ParameterList params)
  {
    Object result = invoke(engine, iface, slot, params);
    return result != null && (Boolean)result;
  }

  public static synchronized int invokeIntInterfaceFunction(long engine, long iface, int slot, ParameterList params)
  {
    Object result = invoke(engine, iface, slot, params);
    return result == null ? -1 : ((Number)result).intValue();
  }

  public static synchronized float invokeFloatInterfaceFunction(long engine, long iface, int slot, ParameterList params)
  {
    Object result = invoke(engine, iface, slot, params);
    return result == null ? -1f : ((Number)result).floatValue();
  }

  public static synchronized long invokePointerInterfaceFunction(long engine, long iface, int slot, ParameterList params)
  {
    Object result = invoke(engine, iface, slot, params);
    return result == null ? 0L : ((Number)result).longValue();
  }

  /**
   * Raises the error the last interface function recorded on the engine, and clears it.
   */
  public static void getError(long engine)
  {
    getError(engine, true);
  }

  /**
   * Raises the error the last interface function recorded on the engine, and clears it; with no
   * error recorded, throws IllegalStateException if required, else returns.
   */
  public static synchronized void getError(long engine, boolean required)
  {
    NativeEngine e = NativeEngine.get(engine);
    int code = e.errorCode;
    if (code != VO_ENGINE_ERR.VO_NO_ERROR.getValue())
    {
      e.errorCode = VO_ENGINE_ERR.VO_NO_ERROR.getValue();
      throw ExceptionFactory.create(code, e.errorMessage);
    }
    if (required)
      throw new IllegalStateException("invalid state: the engine reported a failure without an error");
  }

  /**
   * @throws InvalidObjectException if object does not belong to engine
   */
  public static synchronized int getType(long engine, long object)
  {
    try
    {
      return NativeEngine.get(engine).object(object).type;
    }
    catch (NativeError error)
    {
      throw ExceptionFactory.create(error.code, error.getMessage());
    }
  }

  public static synchronized boolean isCompatible(long engine, int type, int base)
  {
    NativeEngine.get(engine);
    return NativeTypes.isCompatible(type, base);
  }

  /**
   * @throws IllegalStateException if object or its engine has been disposed
   * @throws InvalidObjectException if other belongs to another engine or has been disposed
   */
  public static void checkEngine(EngineObject object, EngineObject other) throws IllegalStateException, InvalidObjectException
  {
    object.getNativeReference();
    checkEngine(object.getEngine(), other);
  }

  /**
   * @throws IllegalStateException if engine has been disposed
   * @throws InvalidObjectException if object does not belong to engine or has been disposed
   */
  public static void checkEngine(Engine engine, EngineObject object) throws IllegalStateException, InvalidObjectException
  {
    engine.getNativeReference();
    if (engine != object.getEngine())
      throw new InvalidObjectException("invalid object: it belongs to another engine");
    try
    {
      object.getNativeReference();
    }
    catch (IllegalStateException e)
    {
      throw new InvalidObjectException("invalid object: it has been disposed");
    }
  }

  /**
   * Loads the object stored in the file at path and answers its handle.
   */
  public static synchronized long load(long engine, voString path)
  {
    NativeEngine e = NativeEngine.get(engine);
    try
    {
      return e.add(NativeStorage.load(e, new String(NativeData.bytes(path), StandardCharsets.UTF_8))).handle;
    }
    catch (NativeError error)
    {
      throw ExceptionFactory.create(error.code, error.getMessage());
    }
  }

  /**
   * Stores the object in the file at path.
   */
  public static synchronized void store(long engine, long object, voString path)
  {
    try
    {
      NativeStorage.store(live(engine, object), new String(NativeData.bytes(path), StandardCharsets.UTF_8));
    }
    catch (NativeError error)
    {
      throw ExceptionFactory.create(error.code, error.getMessage());
    }
  }

  private static Object invoke(long engine, long iface, int slot, ParameterList params)
  {
    NativeEngine e = NativeEngine.get(engine);
    e.errorCode = VO_ENGINE_ERR.VO_NO_ERROR.getValue();
    try
    {
      NativeObject target = e.object(NativeData.handle(params, 1));
      if (!NativeTypes.implementsInterface(target.type, (int)iface))
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OPERATION, "invalid object: it does not implement interface " + iface);
      NativeFunction function = NativeTypes.function(target.type, (int)iface, slot);
      if (function == null)
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OPERATION, "invalid operation: function " + slot + " of interface " + iface + " is not available on type " + target.type);
      return function.call(e, target, params);
    }
    catch (NativeError error)
    {
      e.errorCode = error.code;
      e.errorMessage = error.getMessage();
      return null;
    }
  }

  private static NativeObject live(long engine, long object)
  {
    NativeObject o = NativeEngine.get(engine).objects.get(object);
    if (o == null)
      throw new IllegalStateException("invalid object: it has been disposed or belongs to another engine");
    return o;
  }

  private static void limited(int type)
  {
    if (type != VO_TEXT_T.VO_Resource.getValue() && type != VO_TEXT_T.VO_HandwritingContext.getValue())
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid type: " + type + " has no user limit");
  }
}
