/*
 * Stand-in for the native engine, which cannot be had here: a charset object, converting with the
 * JDK's charset of the same name.
 */
package com.evtatec.internal.engine;

final class NativeCharset extends NativeObject
{
  final java.nio.charset.Charset charset;

  NativeCharset(NativeEngine engine, int type, Value initializer)
  {
    super(engine, type);
    String name = new String(NativeData.bytes((voString)initializer), java.nio.charset.StandardCharsets.US_ASCII);
    try
    {
      charset = java.nio.charset.Charset.forName(name);
    }
    catch (RuntimeException e)
    {
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid charset: unknown name " + name);
    }
  }
}
