package com.evtatec.internal.engine;

/**
 * A 32-bit floating point value.
 */
public class Float32 extends Value
{
  private float value;

  public final float get()
  {
    return value;
  }

  public final void set(float value)
  {
    this.value = value;
  }

  /**
   * Makes a buffer holding a copy of values.
   */
  public static final Float32[] newArray(float[] values)
  {
    Float32[] array = new Float32[values.length];
    for (int i = 0; i < values.length; ++i)
    {
      array[i] = new Float32();
      array[i].value = values[i];
    }
    return link(array);
  }
}
