package com.evtatec.internal.engine;

/**
 * A handle or a size, kept as a long.
 */
public class OpaquePointer extends Value
{
  private long value;

  public final long get()
  {
    return value;
  }

  /**
   * Stored whole, with no truncation, so it holds 64-bit handles and sizes.
   */
  public final void set(long value)
  {
    this.value = value;
  }
}
