package com.evtatec.internal.engine;

/**
 * An unsigned 32-bit value, read as a long.
 */
public class UInt32 extends Value
{
  private long value;

  public final long get()
  {
    return value;
  }

  public final void set(long value)
  {
    // Masks to 32 bits so a negative value reads back positive: -1 becomes 4294967295.
    this.value = value & 0xFFFFFFFFL;
  }

  /**
   * Makes a buffer of length zeroed elements.
   */
  public static final UInt32[] newArray(int length)
  {
    UInt32[] array = new UInt32[length];
    for (int i = 0; i < length; ++i)
      array[i] = new UInt32();
    return link(array);
  }
}
