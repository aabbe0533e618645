package com.evtatec.internal.engine;

/**
 * Base of the value holders and structures handed to the native engine. An element made by one of
 * the newArray methods knows its array and its index, so that a pointer to element 0 reaches the
 * whole buffer.
 */
public abstract class Value
{
  /**
   * Set only by link; null for a value made alone.
   */
  private Value[] array;
  private int index;

  /**
   * The array this element belongs to, or a one-element array holding only this value.
   */
  public final Value[] array()
  {
    // A lone value gets a fresh one-element array on every call.
    return array == null ? new Value[] { this } : array;
  }

  /**
   * The index of this element within its array, 0 for a value made alone.
   */
  public final int index()
  {
    return index;
  }

  /**
   * Overwrites each element's array and index, so an element linked again forgets its earlier
   * array.
   */
  static <T extends Value> T[] link(T[] elements)
  {
    for (int i = 0; i < elements.length; ++i)
    {
      ((Value)elements[i]).array = elements;
      ((Value)elements[i]).index = i;
    }
    return elements;
  }
}
