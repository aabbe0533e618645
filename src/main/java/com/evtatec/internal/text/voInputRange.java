package com.evtatec.internal.text;

import com.evtatec.internal.engine.Structure;

/**
 * Range given as elements plus a count held in an OpaquePointer field.
 */
public final class voInputRange extends Structure {

  /**
   * Pointer to the elements composing the range.
   */
  public final Pointer elements =  new Pointer(this);

  /**
   * Number of elements in the range.
   */
  public final OpaquePointer count =  new OpaquePointer(this);


}
