/*
 * Stand-in for the native engine, which cannot be had here: an iterator over a list of items
 * computed when it is made.
 */
package com.evtatec.internal.engine;

import java.util.List;

class NativeIterator<T> extends NativeObject
{
  final List<T> items;
  int position;

  NativeIterator(NativeEngine engine, TypeSafeEnum type, List<T> items)
  {
    super(engine, type.getValue());
    this.items = items;
  }

  /**
   * The current item.
   *
   * @throws NativeError VO_NO_SUCH_ELEMENT when the iterator is at its end
   */
  final T current()
  {
    if (position >= items.size())
      throw new NativeError(VO_ENGINE_ERR.VO_NO_SUCH_ELEMENT, "invalid iterator: it is at its end");
    return items.get(position);
  }
}
