package com.evtatec.internal.engine;

/**
 * A signed 8-bit value, mostly used as an element of a byte buffer.
 */
public class Int8 extends Value
{
  private byte value;

  public final byte get()
  {
    return value;
  }

  /**
   * Keeps the low 8 bits: 200 becomes -56.
   */
  public final void set(long value)
  {
    this.value = (byte)value;
  }

  /**
   * Makes a buffer of length zeroed elements.
   */
  public static final Int8[] newArray(int length)
  {
    // Every element is created and then linked, so element 0 reaches the whole buffer; length 0
    // gives an empty array.
    Int8[] array = new Int8[length];
    for (int i = 0; i < length; ++i)
      array[i] = new Int8();
    return link(array);
  }

  /**
   * Makes a buffer holding a copy of bytes.
   */
  public static final Int8[] newArray(byte[] bytes)
  {
    // The buffer holds a copy, so later changes to bytes do not reach it.
    Int8[] array = newArray(bytes.length);
    for (int i = 0; i < bytes.length; ++i)
      array[i].value = bytes[i];
    return array;
  }

  /**
   * Reads a buffer back into a byte array.
   */
  public static final byte[] toByteArray(Int8[] array)
  {
    byte[] bytes = new byte[array.length];
    for (int i = 0; i < array.length; ++i)
      bytes[i] = array[i].value;
    return bytes;
  }
}
