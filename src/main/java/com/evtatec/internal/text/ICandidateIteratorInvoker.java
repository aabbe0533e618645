/*
 * Reads properties of the current candidate of a native candidate iterator. These are its label
 * and source knowledge name as text, two scores and a spelling distortion ratio as floats, its
 * flags, its selected transliteration index, two derived native objects and a dump. Every method
 * takes the same path: check the target, resolve the interface with Library.getInterface from the
 * engine and target references, fill a small ParameterList, invoke one function index and test a
 * sentinel result before converting it. Text results use two calls on one voString, asking first
 * for the byte count and then for the bytes. Native pointers that come back are wrapped through
 * EngineObjectFactory with the target's own Engine.
 */
package com.evtatec.internal.text;

import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.IIteratorInvoker;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.TypeSafeBitFlags;
import com.evtatec.internal.engine.voString;
import com.evtatec.text.CandidateFlags;
import com.evtatec.text.CandidateIterator;
import com.evtatec.text.LinguisticKnowledge;
import com.evtatec.text.SegmentIterator;

import java.io.UnsupportedEncodingException;
import java.util.NoSuchElementException;

public final class ICandidateIteratorInvoker extends IIteratorInvoker
{
  /**
   * Interface id passed to Library.getInterface; the constants below select functions within it,
   * starting at index 3.
   */
  private static final int IFACE = VO_TEXT_I.VO_ICandidateIterator.getValue();

  private static final int GET_LABEL                                = 3;
  private static final int GET_NORMALIZED_RECOGNITION_SCORE         = 4;
  private static final int GET_SEGMENTS                             = 5;
  private static final int GET_RESEMBLANCE_SCORE                    = 6;
  private static final int GET_FLAGS                                = 7;
  private static final int GET_SPELLING_DISTORTION_RATIO            = 8;
  private static final int GET_SOURCE_LINGUISTIC_KNOWLEDGE          = 9;
  private static final int GET_SOURCE_LINGUISTIC_KNOWLEDGE_NAME     = 10;
  private static final int GET_SELECTED_TRANSLITERATION_CANDIDATE_INDEX = 11;
  private static final int GET_TRANSLITERATION_CANDIDATES = 12;
  private static final int DUMP = 13;

  /**
   * Returns the label decoded as UTF-8 with the charset slot unset; an empty label returns ""
   * after a single native call.
   */
  public final String getLabel(EngineObject target)
      throws NullPointerException,
             IllegalStateException,
             InvalidOperationException,
             NoSuchElementException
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
    GetStringParameters params = new GetStringParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    /*
     * first call: fetch the byte count
     */
    voString string = new voString();
    string.byteCount.set(0);
    params.string.set(string);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_LABEL, params))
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
    // A zero length ends the fetch after one call, so no buffer is built and the second call is
    // skipped.
    if (len == 0)
    {
      return "";
    }
    // params still holds the same voString, now with bytes pointing at a len-cell buffer; for
    // example, a reported length of 5 yields 5 Int8 cells for the second call to fill.
    Int8[] bytes = Int8.newArray(len);
    string.bytes.set(bytes[0]);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_LABEL, params))
    {
      /*
       * get the error
       */
      Library.getError(engine);
    }
    /*
     * decode the UTF-8 data
     */
    try
    {
      // UTF-8 support is required of every Java platform, so the catch below is not expected to
      // run.
      return new String(Int8.toByteArray(bytes), "UTF-8");
    }
    catch (UnsupportedEncodingException exception)
    {
      throw new AssertionError("unreachable code");
    }
  }

  /**
   * Charset variant of getLabel: the native side gets the charset reference and the bytes come
   * back undecoded, or as an empty array when the reported length is 0.
   */
  public final byte[] getLabel(EngineObject target, Charset charset)
      throws NullPointerException,
             IllegalStateException,
             InvalidObjectException,
             InvalidOperationException,
             NoSuchElementException
  {
    /*
     * check null arguments
     */
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if (charset == null)
    {
      throw new NullPointerException("invalid charset: null is not allowed");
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
    GetStringParameters params = new GetStringParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    params.charset.set(pcharset);
    /*
     * first call: fetch the byte count
     */
    voString string = new voString();
    string.byteCount.set(0);
    params.string.set(string);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_LABEL, params))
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
    if (len == 0)
    {
      return new byte[0];
    }
    Int8[] bytes = Int8.newArray(len);
    string.bytes.set(bytes[0]);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_LABEL, params))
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
   * Any negative float counts as failure and is passed to Library.getError, not only -1.0f; a
   * result of 0.0f or above is returned unchanged.
   */
  public final float getNormalizedRecognitionScore(EngineObject target)
      throws NullPointerException,
             IllegalStateException,
             InvalidOperationException,
             NoSuchElementException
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
    GetParameters params = new GetParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    /*
     * call the function
     */
    float result = Library.invokeFloatInterfaceFunction(engine, iface, GET_NORMALIZED_RECOGNITION_SCORE, params);
    if (result < 0.0f)
    {
      /*
       * get the error
       */
      Library.getError(engine);
    }
    return result;
  }

  /**
   * Wraps the returned pointer as a SegmentIterator tied to the target's Engine; a pointer of 0 is
   * first passed to Library.getError.
   */
  public final SegmentIterator getSegments(EngineObject target)
      throws NullPointerException,
             IllegalStateException,
             InvalidOperationException,
             NoSuchElementException,
             LimitExceededException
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
    Engine engine = target.getEngine();
    long   pengine = engine.getNativeReference();
    long   ptarget = target.getNativeReference();
    long   iface   = Library.getInterface(pengine, ptarget, IFACE);
    /*
     * set the parameters
     */
    GetParameters params = new GetParameters();
    params.engine.set(pengine);
    params.target.set(ptarget);
    /*
     * call the function
     */
    long result = Library.invokePointerInterfaceFunction(pengine, iface, GET_SEGMENTS, params);
    if (result == 0)
    {
      /*
       * get the error
       */
      Library.getError(pengine);
    }
    // Runs only when assertions are enabled, and checks that the native type of the pointer equals
    // the type id handed to the factory.
    assert(VO_TEXT_T.VO_SegmentIterator.getValue() == Library.getType(pengine, result));
    return (SegmentIterator)EngineObjectFactory.create(engine, VO_TEXT_T.VO_SegmentIterator.getValue(), result);
  }

  /**
   * Same sentinel rule as getNormalizedRecognitionScore: any result below 0.0f goes to
   * Library.getError.
   */
  public final float getResemblanceScore(EngineObject target)
      throws NullPointerException,
             IllegalStateException,
             InvalidOperationException,
             NoSuchElementException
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
    GetParameters params = new GetParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    /*
     * call the function
     */
    float result = Library.invokeFloatInterfaceFunction(engine, iface, GET_RESEMBLANCE_SCORE, params);
    if (result < 0.0f)
    {
      /*
       * get the error
       */
      Library.getError(engine);
    }
    return result;
  }

  public final CandidateFlags getFlags(EngineObject target)
      throws NullPointerException,
             IllegalStateException,
             InvalidOperationException,
             NoSuchElementException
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
    GetParameters params = new GetParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    /*
     * call the function
     */
    int result = Library.invokeIntInterfaceFunction(engine, iface, GET_FLAGS, params);
    // Any negative int counts as failure; for example, -1 goes to getError, while 5 is handed to
    // TypeSafeBitFlags.valueOf as the bits of a CandidateFlags.
    if (result < 0)
    {
      /*
       * get the error
       */
      Library.getError(engine);
    }
    return (CandidateFlags)TypeSafeBitFlags.valueOf(CandidateFlags.class, result);
  }

  public final float getSpellingDistortionRatio(EngineObject target)
      throws NullPointerException,
             IllegalStateException,
             InvalidOperationException,
             NoSuchElementException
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
    GetParameters params = new GetParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    /*
     * call the function
     */
    float result = Library.invokeFloatInterfaceFunction(engine, iface, GET_SPELLING_DISTORTION_RATIO, params);
    if (result < 0.0f)
    {
      /*
       * get the error
       */
      Library.getError(engine);
    }
    return result;
  }

  /**
   * Unlike getSegments, no type id is given to EngineObjectFactory.create and no type is asserted,
   * so the cast throws ClassCastException if the factory builds something that is not a
   * LinguisticKnowledge.
   */
  public final LinguisticKnowledge getSourceLinguisticKnowledge(EngineObject target)
      throws NullPointerException,
             IllegalStateException,
             InvalidOperationException,
             NoSuchElementException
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
    Engine engine = target.getEngine();
    long   pengine = engine.getNativeReference();
    long   ptarget = target.getNativeReference();
    long   iface   = Library.getInterface(pengine, ptarget, IFACE);
    /*
     * set the parameters
     */
    GetParameters params = new GetParameters();
    params.engine.set(pengine);
    params.target.set(ptarget);
    /*
     * call the function
     */
    long result = Library.invokePointerInterfaceFunction(pengine, iface, GET_SOURCE_LINGUISTIC_KNOWLEDGE, params);
    if (result == 0)
    {
      /*
       * get the error
       */
      Library.getError(pengine);
    }
    return (LinguisticKnowledge)EngineObjectFactory.create(engine, result);
  }

  /**
   * Same two-call UTF-8 fetch as getLabel, using the function for the name of the source
   * linguistic knowledge; a zero length returns "".
   */
  public final String getSourceLinguisticKnowledgeName(EngineObject target)
      throws NullPointerException,
             IllegalStateException,
             InvalidOperationException,
             NoSuchElementException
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
    GetStringParameters params = new GetStringParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    /*
     * first call: fetch the byte count
     */
    voString string = new voString();
    string.byteCount.set(0);
    params.string.set(string);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_SOURCE_LINGUISTIC_KNOWLEDGE_NAME, params))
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
    if (len == 0)
    {
      return "";
    }
    Int8[] bytes = Int8.newArray(len);
    string.bytes.set(bytes[0]);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_SOURCE_LINGUISTIC_KNOWLEDGE_NAME, params))
    {
      /*
       * get the error
       */
      Library.getError(engine);
    }
    /*
     * decode the UTF-8 data
     */
    try
    {
      return new String(Int8.toByteArray(bytes), "UTF-8");
    }
    catch (UnsupportedEncodingException exception)
    {
      throw new AssertionError("unreachable code");
    }
  }

  /**
   * Fetches the dump data of the target, or null when the dump fails or is empty.
   */
  public final byte[] dump(EngineObject target)
      throws NullPointerException,
             IllegalStateException,
             InvalidOperationException,
             NoSuchElementException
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
    DumpParameters params = new DumpParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    /*
     * first call: fetch the byte count
     */
    voString string = new voString();
    string.byteCount.set(0);
    params.string.set(string);
    // Unlike the other getters in this file, neither call here reports a failure through
    // Library.getError.
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, DUMP, params))
    {
      return null;
    }
    /*
     * second call: fetch the data
     */
    int len = (int)(string.byteCount.get());
    if (len == 0)
    {
      return null;
    }
    Int8[] bytes = Int8.newArray(len);
    string.bytes.set(bytes[0]);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, DUMP, params))
    {
      return null;
    }
    /*
     * Return the byte array
     */
    return Int8.toByteArray(bytes);
  }

  /**
   * Only -1 is passed to Library.getError; any other value, including other negatives, is returned
   * as the index.
   */
  public final int getSelectedTransliterationCandidateIndex(EngineObject target)
      throws NullPointerException,
             IllegalStateException,
             InvalidOperationException,
             NoSuchElementException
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
    GetParameters params = new GetParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    /*
     * call the function
     */
    int result = Library.invokeIntInterfaceFunction(engine, iface, GET_SELECTED_TRANSLITERATION_CANDIDATE_INDEX, params);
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
   * Same steps as getSegments, but the returned pointer is checked against and wrapped as a
   * CandidateIterator.
   */
  public final CandidateIterator getTransliterationCandidates(EngineObject target)
      throws NullPointerException,
             IllegalStateException,
             InvalidOperationException,
             NoSuchElementException,
             LimitExceededException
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
    Engine engine = target.getEngine();
    long   pengine = engine.getNativeReference();
    long   ptarget = target.getNativeReference();
    long   iface   = Library.getInterface(pengine, ptarget, IFACE);
    /*
     * set the parameters
     */
    GetParameters params = new GetParameters();
    params.engine.set(pengine);
    params.target.set(ptarget);
    /*
     * call the function
     */
    long result = Library.invokePointerInterfaceFunction(pengine, iface, GET_TRANSLITERATION_CANDIDATES, params);
    if (result == 0)
    {
      /*
       * get the error
       */
      Library.getError(pengine);
    }
    assert(VO_TEXT_T.VO_CandidateIterator.getValue() == Library.getType(pengine, result));
    return (CandidateIterator)EngineObjectFactory.create(engine, VO_TEXT_T.VO_CandidateIterator.getValue(), result);
  }

  /**
   * Arguments for the functions that take only the engine and the target.
   */
  private final static class GetParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }

  /**
   * Arguments for the text getters; the charset slot stays unset in the UTF-8 overloads and holds
   * the charset reference in the byte[] overload.
   */
  public final static class GetStringParameters extends ParameterList
  {
    final OpaquePointer engine  = new OpaquePointer(this);
    final OpaquePointer target  = new OpaquePointer(this);
    final OpaquePointer charset = new OpaquePointer(this);
    final Pointer       string  = new Pointer      (this);
  }

  /**
   * Same layout as GetStringParameters without the charset slot, since dump returns raw bytes with
   * no charset.
   */
  public final static class DumpParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final Pointer       string = new Pointer      (this);
  }

}
