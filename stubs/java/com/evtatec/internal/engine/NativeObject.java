/*
 * Stand-in for the native engine, which cannot be had here: an object held by an engine, with its
 * properties, the objects attached to it, its source and its last result. The modules of the
 * stand-in extend it with the state of their own types.
 */
package com.evtatec.internal.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NativeObject
{
  final NativeEngine engine;
  final int type;
  long handle;
  final Map<Integer, Object> properties = new HashMap<Integer, Object>();
  final List<NativeObject> attached = new ArrayList<NativeObject>();
  NativeObject source;
  NativeObject result;

  NativeObject(NativeEngine engine, int type)
  {
    this.engine = engine;
    this.type = type;
  }

  final boolean is(TypeSafeEnum base)
  {
    return NativeTypes.isCompatible(type, base.getValue());
  }

  /**
   * The attached objects of the given type, in attach order.
   */
  final <T extends NativeObject> List<T> attached(Class<T> cls)
  {
    List<T> list = new ArrayList<T>();
    for (NativeObject object : attached)
      if (cls.isInstance(object))
        list.add(cls.cast(object));
    return list;
  }
}
