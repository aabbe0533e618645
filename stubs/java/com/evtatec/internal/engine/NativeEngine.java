/*
 * Stand-in for the native engine, which cannot be had here: one engine, its object table, its
 * type properties and its last error.
 */
package com.evtatec.internal.engine;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class NativeEngine
{
  private static final AtomicLong HANDLES = new AtomicLong();
  private static final Map<Long, NativeEngine> ENGINES = new HashMap<Long, NativeEngine>();

  final long handle = HANDLES.incrementAndGet();
  final Map<Long, NativeObject> objects = new LinkedHashMap<Long, NativeObject>();
  final Map<Integer, Long> userLimits = new HashMap<Integer, Long>();
  int errorCode;
  String errorMessage;

  static synchronized NativeEngine create()
  {
    NativeEngine engine = new NativeEngine();
    ENGINES.put(engine.handle, engine);
    return engine;
  }

  static synchronized NativeEngine get(long handle)
  {
    NativeEngine engine = ENGINES.get(handle);
    if (engine == null)
      throw new IllegalStateException("invalid engine: it has been disposed");
    return engine;
  }

  static synchronized void destroy(long handle)
  {
    get(handle);
    ENGINES.remove(handle);
  }

  /**
   * Adds object to the table and gives it its handle.
   */
  <T extends NativeObject> T add(T object)
  {
    object.handle = HANDLES.incrementAndGet();
    objects.put(object.handle, object);
    return object;
  }

  /**
   * The live object of the given handle.
   *
   * @throws NativeError VO_INVALID_OBJECT when the handle names no live object of this engine
   */
  NativeObject object(long handle)
  {
    NativeObject object = objects.get(handle);
    if (object == null)
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OBJECT, "invalid object: unknown, released or of another engine");
    return object;
  }

  /**
   * Releases an object: it leaves the table and every object it was attached to.
   */
  void release(long handle)
  {
    NativeObject object = objects.remove(handle);
    if (object == null)
      throw new IllegalStateException("invalid object: it has been disposed");
    for (NativeObject other : objects.values())
    {
      other.attached.remove(object);
      if (other.source == object)
        other.source = null;
    }
  }

  /**
   * The number of live objects whose type is type or derives from it.
   */
  long count(int type)
  {
    long count = 0;
    for (NativeObject object : objects.values())
      if (NativeTypes.isCompatible(object.type, type))
        ++count;
    return count;
  }

  long userLimit(int type)
  {
    Long limit = userLimits.get(type);
    return limit == null ? 128 : limit;
  }

  /**
   * Reports progress to the IProgress given at index of params, if any.
   *
   * @throws NativeError VO_CANCELED when the progress answers that the call is canceled
   */
  static void progress(ParameterList params, int index, float done, float total)
  {
    Value value = ((Pointer)params.member(index)).get();
    if (value != null && !((voProgress)value).progress.update(done, total))
      throw new NativeError(VO_ENGINE_ERR.VO_CANCELED, "canceled");
  }
}
