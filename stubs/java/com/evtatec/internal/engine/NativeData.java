/*
 * Stand-in for the native engine, which cannot be had here: reading and writing the parameters and
 * buffers the product hands over, as a C function reads its arguments.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.text.voInputRange;
import com.evtatec.internal.text.voInputRangeElement;

import java.nio.charset.StandardCharsets;
import java.util.List;

final class NativeData
{
  private NativeData()
  {
  }

  static long handle(ParameterList params, int index)
  {
    return ((OpaquePointer)params.member(index)).get();
  }

  /**
   * The object whose handle is at index of params, or null for a zero handle.
   */
  static NativeObject object(NativeEngine engine, ParameterList params, int index)
  {
    long handle = handle(params, index);
    return handle == 0 ? null : engine.object(handle);
  }

  static Value pointed(ParameterList params, int index)
  {
    return ((Pointer)params.member(index)).get();
  }

  /**
   * The bytes of a voString.
   */
  static byte[] bytes(voString string)
  {
    int count = (int)string.byteCount.get();
    byte[] bytes = new byte[count];
    Value first = string.bytes.get();
    if (count > 0)
    {
      Value[] array = first.array();
      for (int i = 0; i < count; ++i)
        bytes[i] = ((Int8)array[first.index() + i]).get();
    }
    return bytes;
  }

  /**
   * The text of a voString, decoded with the charset whose handle is at charsetIndex of params
   * (UTF-8 when there is none).
   */
  static String text(NativeEngine engine, ParameterList params, int charsetIndex, voString string)
  {
    return new String(bytes(string), charset(engine, params, charsetIndex));
  }

  static java.nio.charset.Charset charset(NativeEngine engine, ParameterList params, int charsetIndex)
  {
    NativeObject charset = charsetIndex < 0 ? null : object(engine, params, charsetIndex);
    if (charset == null)
      return StandardCharsets.UTF_8;
    if (!(charset instanceof NativeCharset))
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OBJECT, "invalid charset");
    return ((NativeCharset)charset).charset;
  }

  /**
   * Two-pass write: with a zero byte count and no buffer only the size needed is written, else the
   * buffer is filled.
   */
  static void write(voString string, byte[] bytes)
  {
    Value first = string.bytes.get();
    if (first == null || string.byteCount.get() == 0)
    {
      string.byteCount.set(bytes.length);
      return;
    }
    if (string.byteCount.get() < bytes.length)
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid buffer: too small");
    Value[] array = first.array();
    for (int i = 0; i < bytes.length; ++i)
      ((Int8)array[first.index() + i]).set(bytes[i]);
    string.byteCount.set(bytes.length);
  }

  /**
   * Two-pass write of an input range in unit 0, each element {first component, first item, last
   * component, last item}: with a zero count and no buffer only the element count is written, else
   * the buffer is filled.
   */
  static void write(voInputRange out, List<int[]> range)
  {
    Value first = out.elements.get();
    if (first != null && out.count.get() != 0)
    {
      if (out.count.get() < range.size())
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid buffer: " + out.count.get() + " elements is less than " + range.size());
      for (int i = 0; i < range.size(); ++i)
      {
        voInputRangeElement element = (voInputRangeElement)first.array()[first.index() + i];
        int[] r = range.get(i);
        element.first.unitIndex.set(0);
        element.first.componentIndex.set(r[0]);
        element.first.itemIndex.set(r[1]);
        element.last.unitIndex.set(0);
        element.last.componentIndex.set(r[2]);
        element.last.itemIndex.set(r[3]);
      }
    }
    out.count.set(range.size());
  }

  /**
   * Writes a number into the holder the product handed over.
   */
  static void write(Value holder, Object value)
  {
    if (holder instanceof Float32)
      ((Float32)holder).set(((Number)value).floatValue());
    else if (holder instanceof voString)
      write((voString)holder, (byte[])value);
    else if (holder instanceof UInt8)
      ((UInt8)holder).set(((Number)value).longValue());
    else if (holder instanceof UInt32)
      ((UInt32)holder).set(((Number)value).longValue());
    else if (holder instanceof Int32)
      ((Int32)holder).set(((Number)value).longValue());
    else if (holder instanceof Int16)
      ((Int16)holder).set(((Number)value).longValue());
    else if (holder instanceof Int8)
      ((Int8)holder).set(((Number)value).longValue());
    else if (holder instanceof OpaquePointer)
      ((OpaquePointer)holder).set(((Number)value).longValue());
    else
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid value holder");
  }

  /**
   * Reads the value a holder carries: a Long, a Float or the bytes of a voString.
   */
  static Object read(Value holder)
  {
    if (holder instanceof Float32)
      return ((Float32)holder).get();
    if (holder instanceof voString)
      return bytes((voString)holder);
    if (holder instanceof UInt8)
      return (long)((UInt8)holder).get();
    if (holder instanceof UInt32)
      return ((UInt32)holder).get();
    if (holder instanceof Int32)
      return (long)((Int32)holder).get();
    if (holder instanceof Int16)
      return (long)((Int16)holder).get();
    if (holder instanceof Int8)
      return (long)((Int8)holder).get();
    if (holder instanceof OpaquePointer)
      return ((OpaquePointer)holder).get();
    throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid value holder");
  }
}
