/*
 * Wraps the native alphabet interface of an engine object: it counts symbols, fetches one symbol
 * by index and looks up the index of a symbol string. Each method checks its Java arguments and
 * resolves the interface pointer with Library.getInterface from the engine and target native
 * references. It then fills a ParameterList subclass whose fields mirror the native arguments and
 * invokes one function by its index. Symbol text crosses the boundary as a voString holding bytes
 * and a byte count, read back in two calls: the first learns the size, the second fills a buffer
 * of that size.
 */
package com.evtatec.internal.text;

import com.evtatec.engine.Charset;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.voString;

import java.io.UnsupportedEncodingException;

public final class IAlphabetInvoker
{
  /**
   * Interface id handed to Library.getInterface; the three constants below are function indices
   * within that interface.
   */
  private static final int IFACE = VO_TEXT_I.VO_IAlphabet.getValue();
  private static final int GET_SYMBOL_COUNT = 0;
  private static final int GET_SYMBOL_AT = 1;
  private static final int FIND_SYMBOL = 2;


  /**
   * Returns the native count as is; only the value -1 is treated as failure and passed to
   * Library.getError, so a count of 0 is an ordinary result.
   */
  public final int getSymbolCount(EngineObject target)
      throws NullPointerException,
             IllegalStateException,
             InvalidOperationException
  {
    /*
     * check null arguments
     */
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    /*
     * get the address of the function
     */
    long engine = target.getEngine().getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(engine, ptarget, IFACE);
    /*
     * set the parameters
     */
    GetSymbolCountParameters params = new GetSymbolCountParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    /*
     * call the function
     */
    int result = Library.invokeIntInterfaceFunction(engine, iface, GET_SYMBOL_COUNT, params);
    if (result == -1)
    {
      /*
       * get the error
       */
      Library.getError(engine);
    }
    return result;
  }

  /**
   * Fetches symbol number index as a Java String, decoding the returned bytes as UTF-8; the
   * charset slot of the parameters is left unset here.
   */
  public final String getSymbolAt(EngineObject target, int index)
      throws NullPointerException,
             IllegalStateException,
             InvalidOperationException,
             IndexOutOfBoundsException
  {
    /*
     * check null and invalid arguments
     */
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    // Only the lower bound is checked in Java; an index past the last symbol is left to the native
    // call. For example, -1 throws before any native work is done.
    if (index < 0)
    {
      throw new IndexOutOfBoundsException("invalid index: must be >= 0");
    }
    /*
     * get the address of the function
     */
    long engine = target.getEngine().getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(engine, ptarget, IFACE);
    /*
     * set the parameters
     */
    GetSymbolAtParameters params = new GetSymbolAtParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    params.index.set(index);
    /*
     * first call: fetch the byte count
     */
    voString string = new voString();
    string.byteCount.set(0);
    params.string.set(string);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_SYMBOL_AT, params))
    {
      /*
       * get the error
       */
      Library.getError(engine);
    }
    /*
     * second call: fetch the data
     */
    int len = (int)(string.byteCount.get());
    Int8[] bytes = Int8.newArray(len);
    string.bytes.set(bytes[0]);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_SYMBOL_AT, params))
    {
      /*
       * get the error
       */
      Library.getError(engine);
    }
    try
    {
      return new String(Int8.toByteArray(bytes), "UTF-8");
    }
    catch (UnsupportedEncodingException exception)
    {
      // UTF-8 support is required of every Java platform, so this branch is not expected to run.
      throw new AssertionError("unreachable code");
    }
  }

  /**
   * Same two-call fetch as the String overload, but the native side receives the charset reference
   * and the raw bytes are returned undecoded.
   */
  public final byte[] getSymbolAt(EngineObject target, int index, Charset charset)
      throws IllegalStateException,
             NullPointerException,
             InvalidObjectException,
             IndexOutOfBoundsException,
             InvalidOperationException
  {
    /*
     * check null and invalid arguments
     */
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if (charset == null)
    {
      throw new NullPointerException("invalid charset: null is not allowed");
    }
    if (index < 0)
    {
      throw new IndexOutOfBoundsException("invalid index: must be >= 0");
    }
    /*
     * check the engine of the objects
     */
    Library.checkEngine(target, charset);
    /*
     * get the address of the function
     */
    long engine = target.getEngine().getNativeReference();
    long ptarget = target.getNativeReference();
    long pcharset = charset.getNativeReference();
    long iface = Library.getInterface(engine, ptarget, IFACE);
    /*
     * set the parameters
     */
    GetSymbolAtParameters params = new GetSymbolAtParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    params.index.set(index);
    params.charset.set(pcharset);
    /*
     * first call: fetch the byte count
     */
    voString string = new voString();
    string.byteCount.set(0);
    params.string.set(string);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_SYMBOL_AT, params))
    {
      /*
       * get the error
       */
      Library.getError(engine);
    }
    /*
     * second call: fetch the data
     */
    int len = (int)(string.byteCount.get());
    Int8[] bytes = Int8.newArray(len);
    string.bytes.set(bytes[0]);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_SYMBOL_AT, params))
    {
      /*
       * get the error
       */
      Library.getError(engine);
    }
    /*
     * Return the byte array
     */
    return Int8.toByteArray(bytes);
  }

  /**
   * Encodes symbol as UTF-8 and asks the native side for its index; a result of -1 goes to the
   * two-argument form of Library.getError with false, unlike the other methods here.
   */
  public final int findSymbol(EngineObject target, String symbol)
  {
    /*
     * check null arguments
     */
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if (symbol == null)
    {
      throw new NullPointerException("invalid symbol: null is not allowed");
    }
    /*
     * get the address of the function
     */
    long engine = target.getEngine().getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(engine, ptarget, IFACE);
    /*
     * construct the voString
     */
    voString string = new voString();
    try
    {
      byte[] bytes = symbol.getBytes("UTF-8");
      Int8[] int8s = Int8.newArray(bytes);
      string.bytes.set(int8s[0]);
      // byteCount is the encoded length, not the character count: for "é" it is 2, while
      // symbol.length() is 1.
      string.byteCount.set(bytes.length);
    }
    catch (UnsupportedEncodingException exception)
    {
      throw new AssertionError("Non conforming JVM");
    }
    /*
     * set the parameters
     */
    FindSymbolParameters params = new FindSymbolParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    // The charset slot is set to 0 while the bytes built above are UTF-8.
    params.charset.set(0);
    params.string.set(string);
    /*
     * call the function
     */
    int result = Library.invokeIntInterfaceFunction(engine, iface, FIND_SYMBOL, params);
    if (result == -1)
    {
      /*
       * get the error
       */
      Library.getError(engine, false);
    }
    return result;
  }

  /**
   * Argument lists for the native calls; each field is constructed with its list as owner, in
   * declaration order, and the methods above set them by name.
   */
  private final static class GetSymbolCountParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }

  private final static class GetSymbolAtParameters extends ParameterList
  {
    final OpaquePointer engine  = new OpaquePointer(this);
    final OpaquePointer target  = new OpaquePointer(this);
    /**
     * Negative indexes never reach this unsigned slot, because both getSymbolAt overloads reject
     * them first.
     */
    final UInt32        index   = new UInt32       (this);
    final OpaquePointer charset = new OpaquePointer(this);
    final Pointer       string  = new Pointer      (this);
  }

  private final static class FindSymbolParameters extends ParameterList
  {
    final OpaquePointer engine  = new OpaquePointer(this);
    final OpaquePointer target  = new OpaquePointer(this);
    final OpaquePointer charset = new OpaquePointer(this);
    final Pointer       string  = new Pointer      (this);
  }

}
