/*
 * Holds a signed 16-bit value; set keeps only the low 16 bits, so 70000 is stored as 4464.
 */
package com.evtatec.internal.engine;

/**
 * A signed 16-bit value.
 */
public class Int16 extends Value
{
  private short value;

  public final short get()
  {
    return value;
  }

  public final void set(long value)
  {
    this.value = (short)value;
  }
}
