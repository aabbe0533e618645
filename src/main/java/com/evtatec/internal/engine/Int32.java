/*
 * Holds a signed 32-bit value; set keeps only the low 32 bits, so 2^32 + 5 is stored as 5.
 */
package com.evtatec.internal.engine;

/**
 * A signed 32-bit value.
 */
public class Int32 extends Value
{
  private int value;

  public final int get()
  {
    return value;
  }

  public final void set(long value)
  {
    this.value = (int)value;
  }
}
