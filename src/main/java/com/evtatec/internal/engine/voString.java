package com.evtatec.internal.engine;

/**
 * A string as the native engine sees it: a byte buffer and its length in bytes.
 */
public final class voString extends Structure
{
  /**
   * Pointer to the first byte of the buffer.
   */
  public final Pointer bytes = new Pointer(this);

  /**
   * Number of bytes in the buffer.
   */
  public final OpaquePointer byteCount = new OpaquePointer(this);
}
