package com.evtatec.internal.engine;

/**
 * An unsigned 8-bit value, read as a short.
 */
public class UInt8 extends Value
{
  private short value;

  public final short get()
  {
    return value;
  }

  public final void set(long value)
  {
    // Masks to 8 bits: -1 reads back 255, 256 reads back 0.
    this.value = (short)(value & 0xFF);
  }
}
