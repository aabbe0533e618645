/*
 * Stand-in for the native engine, which cannot be had here: a failure of a native function. Library
 * records its code and message on the engine and returns the sentinel the invoker checks.
 */
package com.evtatec.internal.engine;

final class NativeError extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  final int code;

  NativeError(TypeSafeEnum code, String message)
  {
    super(message);
    this.code = code.getValue();
  }
}
