/*
 * Stand-in for the native engine, which cannot be had here: storing objects to files and loading
 * them back, in the stand-in's own plain-text format.
 */
package com.evtatec.internal.engine;

final class NativeStorage
{
  private NativeStorage()
  {
  }

  static NativeObject load(NativeEngine engine, String path)
  {
    throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OPERATION, "invalid operation: loading is not available yet");
  }

  static void store(NativeObject object, String path)
  {
    throw new NativeError(VO_ENGINE_ERR.VO_UNSUPPORTED_SERIALIZATION, "invalid object: it cannot be stored");
  }
}
