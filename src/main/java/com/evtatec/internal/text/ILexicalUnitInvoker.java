/*
 * Forwards regex definitions and vocabulary imports for a target engine object to native interface
 * functions. Each public method first rejects null and empty arguments and any frequency that is
 * not finite or lies outside -1.0 to 1.0. It then resolves the engine, target and interface
 * handles, fills the matching ParameterList subclass, and invokes the native function chosen by a
 * fixed index. String overloads encode text as UTF-8 and leave the charset slot unset, while
 * byte-array overloads pass the caller's bytes unchanged with a charset handle. A false native
 * result leads to a Library.getError call on the engine handle.
 */
package com.evtatec.internal.text;

import com.evtatec.engine.Charset;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.ModificationAccessDeniedException;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.voString;
import com.evtatec.text.RegexInvalidCharacterException;
import com.evtatec.text.RegexInvalidReferenceException;
import com.evtatec.text.RegexSubExpImbalanceException;
import com.evtatec.text.RegexTrailingEscapeException;
import com.evtatec.text.RegexUnmatchedOpenRefException;
import com.evtatec.text.RegexUnmatchedOpenSetException;
import com.evtatec.text.Vocabulary;

import java.io.UnsupportedEncodingException;

/**
 * @exclude 
 * 
 */
public final class ILexicalUnitInvoker
{
  /**
   * Interface id passed to Library.getInterface on every call; the handle it returns is what the
   * function indices below are dispatched against.
   */
  private static final int IFACE = VO_TEXT_I.VO_ILexicalUnit.getValue();

  /**
   * Function indices within that interface, each paired with one parameter class below: 0 with
   * DefineRegexParameters, 1 with DefineMainRegexParameters, 2 with ImportVocabularyParameters.
   */
  private static final int DEFINE_REGEX = 0;
  private static final int DEFINE_MAIN_REGEX = 1;
  private static final int IMPORT_VOCABULARY = 2;
  
  /**
   * Defines a named regex on target from Java strings. Both strings are sent as UTF-8 bytes, and
   * the charset slot of the parameter list is never set on this path.
   */
  public final void defineRegex(EngineObject target, String name, String regex, float frequency) throws IllegalStateException, NullPointerException, IllegalArgumentException, RegexInvalidCharacterException, RegexSubExpImbalanceException, RegexUnmatchedOpenSetException, RegexUnmatchedOpenRefException, RegexTrailingEscapeException, RegexInvalidReferenceException, ModificationAccessDeniedException, InvalidOperationException
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if (name == null)
    {
      throw new NullPointerException("invalid name: null is not allowed");
    }
    // length() counts UTF-16 chars, and any non-empty string yields at least one UTF-8 byte, so
    // this path never hands the native side an empty buffer.
    if (name.length() == 0)
    {
      throw new IllegalArgumentException("invalid name: empty string is not allowed");
    }
    if (regex == null)
    {
      throw new NullPointerException("invalid regular expression: null is not allowed");
    }
    if (regex.length() == 0)
    {
      throw new IllegalArgumentException("invalid regular expression: empty string is not allowed");
    }
    
    // NaN must be rejected explicitly, because every comparison with NaN is false and the range
    // test below would let it through.
    if (Float.isNaN(frequency))
    {
      throw new IllegalArgumentException("invalid frequency: NaN is not allowed");
    }
    // An infinity would also fail the range test; this check only gives it its own message.
    if (Float.isInfinite(frequency))
    {
      throw new IllegalArgumentException("invalid frequency: infinitely large magnitude is not allowed");
    }
    // Both bounds are inclusive: -1.0f and 1.0f pass, while 1.0001f or -2.0f are rejected.
    if (frequency < -1.0f || frequency > 1.0f)
    {
      throw new IllegalArgumentException("invalid frequency: must lie in the -1.0f ... 1.0f range");
    }
    
    // Handles are read only after every argument check, so invalid input never reaches the engine
    // or the interface lookup.
    final long engineHandle = target.getEngine().getNativeReference();
    final long objectHandle = target.getNativeReference();
    final long ifaceHandle = Library.getInterface(engineHandle, objectHandle, IFACE);
    
    final DefineRegexParameters parameters = new DefineRegexParameters();
    parameters.engine.set(engineHandle);
    parameters.target.set(objectHandle);
    
    final voString voName = new voString();
    final voString voRegex = new voString();
    
    try
    {
      // getBytes with a charset name declares UnsupportedEncodingException, but every Java
      // platform must support UTF-8, so the catch branch is not expected to run.
      final byte[] nameBytes = name.getBytes("UTF-8");
      // Only element 0 of the array returned by Int8.newArray is stored as the buffer pointer.
      // byteCount holds the length in bytes, not chars: for example, "é" gives 2 bytes although
      // its length() is 1.
      voName.bytes.set(Int8.newArray(nameBytes)[0]);
      voName.byteCount.set(nameBytes.length);
      
      final byte[] regexBytes = regex.getBytes("UTF-8");
      voRegex.bytes.set(Int8.newArray(regexBytes)[0]);
      voRegex.byteCount.set(regexBytes.length);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new AssertionError("i hate Java checked exceptions !");
    }
    
    // The two voString structs are attached to the parameter list only after both have been
    // filled.
    parameters.name.set(voName);
    parameters.regex.set(voRegex);
    parameters.frequency.set(frequency);
    
    // A false result sends control to Library.getError for this engine. Its return value is not
    // used here, and the method returns normally after that call.
    if (!Library.invokeBooleanInterfaceFunction(engineHandle, ifaceHandle, DEFINE_REGEX, parameters))
    {
      Library.getError(engineHandle);
    }
  }
  
  /**
   * Byte-array overload: nameBytes and regexBytes are passed exactly as given together with the
   * charset handle. Nothing is transcoded, and nothing is checked beyond non-emptiness.
   */
  public final void defineRegex(EngineObject target, Charset charset, byte[] nameBytes, byte[] regexBytes, float frequency) throws IllegalStateException, NullPointerException, IllegalArgumentException, RegexInvalidCharacterException, RegexSubExpImbalanceException, RegexUnmatchedOpenSetException, RegexUnmatchedOpenRefException, RegexTrailingEscapeException, RegexInvalidReferenceException, ModificationAccessDeniedException, InvalidOperationException
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if (charset == null)
    {
      throw new NullPointerException("invalid charset: null is not allowed");
    }
    
    if (nameBytes == null)
    {
      throw new NullPointerException("invalid name: null is not allowed");
    }
    if (nameBytes.length == 0)
    {
      throw new IllegalArgumentException("invalid name: empty string is not allowed");
    }
    
    if (regexBytes == null)
    {
      throw new NullPointerException("invalid regular expression: null is not allowed");
    }
    if (regexBytes.length == 0)
    {
      throw new IllegalArgumentException("invalid regular expression: empty string is not allowed");
    }
    
    if (Float.isNaN(frequency))
    {
      throw new IllegalArgumentException("invalid frequency: NaN is not allowed");
    }
    if (Float.isInfinite(frequency))
    {
      throw new IllegalArgumentException("invalid frequency: infinitely large magnitude is not allowed");
    }
    if (frequency < -1.0f || frequency > 1.0f)
    {
      throw new IllegalArgumentException("invalid frequency: must lie in the -1.0f ... 1.0f range");
    }
    
    // Runs after all argument checks and before any handle is read, with the charset as the second
    // object. The String overloads have no such call because they pass no charset.
    Library.checkEngine(target, charset);
    
    final long engineHandle = target.getEngine().getNativeReference();
    final long objectHandle = target.getNativeReference();
    final long charsetHandle = charset.getNativeReference();
    final long ifaceHandle = Library.getInterface(engineHandle, objectHandle, IFACE);
    
    final DefineRegexParameters parameters = new DefineRegexParameters();
    parameters.engine.set(engineHandle);
    parameters.target.set(objectHandle);
    // Unlike the String overload, the charset slot is filled here with the caller's charset
    // handle.
    parameters.charset.set(charsetHandle);
    
    final voString voName = new voString();
    final voString voRegex = new voString();

    // byteCount is the full array length, so every byte of the array is sent, including any
    // trailing zero the caller leaves in it.
    voName.bytes.set(Int8.newArray(nameBytes)[0]);
    voRegex.bytes.set(Int8.newArray(regexBytes)[0]);
    voName.byteCount.set(nameBytes.length);
    voRegex.byteCount.set(regexBytes.length);

    parameters.name.set(voName);
    parameters.regex.set(voRegex);
    parameters.frequency.set(frequency);
    
    if (!Library.invokeBooleanInterfaceFunction(engineHandle, ifaceHandle, DEFINE_REGEX, parameters))
    {
      Library.getError(engineHandle);
    }
  }
  
  /**
   * Follows the same flow as defineRegex but has no name. Only the regex and the frequency go into
   * DefineMainRegexParameters, which is dispatched to DEFINE_MAIN_REGEX.
   */
  public final void defineMainRegex(EngineObject target, String regex, float frequency) throws IllegalStateException, NullPointerException, IllegalArgumentException, RegexInvalidCharacterException, RegexSubExpImbalanceException, RegexUnmatchedOpenSetException, RegexUnmatchedOpenRefException, RegexTrailingEscapeException, RegexInvalidReferenceException, ModificationAccessDeniedException, InvalidOperationException
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if (regex == null)
    {
      throw new NullPointerException("invalid regular expression: null is not allowed");
    }
    if (regex.length() == 0)
    {
      throw new IllegalArgumentException("invalid regular expression: empty string is not allowed");
    }
    
    if (Float.isNaN(frequency))
    {
      throw new IllegalArgumentException("invalid frequency: NaN is not allowed");
    }
    if (Float.isInfinite(frequency))
    {
      throw new IllegalArgumentException("invalid frequency: infinitely large magnitude is not allowed");
    }
    if (frequency < -1.0f || frequency > 1.0f)
    {
      throw new IllegalArgumentException("invalid frequency: must lie in the -1.0f ... 1.0f range");
    }
    
    final long engineHandle = target.getEngine().getNativeReference();
    final long objectHandle = target.getNativeReference();
    final long ifaceHandle = Library.getInterface(engineHandle, objectHandle, IFACE);
    
    final DefineMainRegexParameters parameters = new DefineMainRegexParameters();
    parameters.engine.set(engineHandle);
    parameters.target.set(objectHandle);
    
    final voString voRegex = new voString();
    
    try
    {
      // As in defineRegex, the UTF-8 byte count can exceed regex.length() for non-ASCII text.
      final byte[] regexBytes = regex.getBytes("UTF-8");
      voRegex.bytes.set(Int8.newArray(regexBytes)[0]);
      voRegex.byteCount.set(regexBytes.length);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new AssertionError("i hate Java checked exceptions !");
    }
    
    parameters.regex.set(voRegex);
    parameters.frequency.set(frequency);
    
    // On a false result Library.getError is called and its return value is ignored, the same as in
    // the other methods.
    if (!Library.invokeBooleanInterfaceFunction(engineHandle, ifaceHandle, DEFINE_MAIN_REGEX, parameters))
    {
      Library.getError(engineHandle);
    }
  }
  
  /**
   * Byte-array form of defineMainRegex: regexBytes is passed unchanged together with the charset
   * handle, after the charset has been checked against target.
   */
  public final void defineMainRegex(EngineObject target, Charset charset, byte[] regexBytes, float frequency) throws IllegalStateException, NullPointerException, IllegalArgumentException, RegexInvalidCharacterException, RegexSubExpImbalanceException, RegexUnmatchedOpenSetException, RegexUnmatchedOpenRefException, RegexTrailingEscapeException, RegexInvalidReferenceException, ModificationAccessDeniedException, InvalidOperationException
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if (charset == null)
    {
      throw new NullPointerException("invaid charset: null is not allowed");
    }
    if (regexBytes == null)
    {
      throw new NullPointerException("invalid regular expression: null is not allowed");
    }
    if (regexBytes.length == 0)
    {
      throw new IllegalArgumentException("invalid regular expression: empty string is not allowed");
    }
    
    if (Float.isNaN(frequency))
    {
      throw new IllegalArgumentException("invalid frequency: NaN is not allowed");
    }
    if (Float.isInfinite(frequency))
    {
      throw new IllegalArgumentException("invalid frequency: infinitely large magnitude is not allowed");
    }
    if (frequency < -1.0f || frequency > 1.0f)
    {
      throw new IllegalArgumentException("invalid frequency: must lie in the -1.0f ... 1.0f range");
    }
    
    Library.checkEngine(target, charset);
    
    final long engineHandle = target.getEngine().getNativeReference();
    final long objectHandle = target.getNativeReference();
    final long charsetHandle = charset.getNativeReference();
    final long ifaceHandle = Library.getInterface(engineHandle, objectHandle, IFACE);
    
    // Same layout as in the String overload. The only difference is that the charset slot is set
    // here.
    final DefineMainRegexParameters args = new DefineMainRegexParameters();
    args.engine.set(engineHandle);
    args.target.set(objectHandle);
    args.charset.set(charsetHandle);
    
    final voString voRegex = new voString();
    
    voRegex.bytes.set(Int8.newArray(regexBytes)[0]);
    voRegex.byteCount.set(regexBytes.length);
    
    args.regex.set(voRegex);
    args.frequency.set(frequency);
    
    if (!Library.invokeBooleanInterfaceFunction(engineHandle, ifaceHandle, DEFINE_MAIN_REGEX, args))
    {
      Library.getError(engineHandle);
    }
  }
  
  /**
   * Imports vocabulary into target under name, with the name sent as UTF-8 and no charset set. No
   * regex is compiled, so none of the regex exceptions are declared, but InvalidObjectException
   * is.
   */
  public final void importVocabulary(EngineObject target, String name, Vocabulary vocabulary, float frequency) throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException, ModificationAccessDeniedException, InvalidOperationException
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if (name == null)
    {
      throw new NullPointerException("invalid name: null is not allowed");
    }
    if (name.length() == 0)
    {
      throw new IllegalArgumentException("invalid name: empty string is not allowed");
    }
    if (vocabulary == null)
    {
      throw new NullPointerException("invalid vocabulary resource: null is not allowed");
    }
    
    if (Float.isNaN(frequency))
    {
      throw new IllegalArgumentException("invalid frequency: NaN is not allowed");
    }
    if (Float.isInfinite(frequency))
    {
      throw new IllegalArgumentException("invalid frequency: infinitely large magnitude is not allowed");
    }
    if (frequency < -1.0f || frequency > 1.0f)
    {
      throw new IllegalArgumentException("invalid frequency: must lie in the -1.0f ... 1.0f range");
    }
    
    // The vocabulary is checked against target even in this String overload, before its native
    // reference is read.
    Library.checkEngine(target, vocabulary);
    
    final long engineHandle = target.getEngine().getNativeReference();
    final long objectHandle = target.getNativeReference();
    final long vocabularyHandle = vocabulary.getNativeReference();
    final long ifaceHandle = Library.getInterface(engineHandle, objectHandle, IFACE);
    
    final ImportVocabularyParameters parameters = new ImportVocabularyParameters();
    parameters.engine.set(engineHandle);
    parameters.target.set(objectHandle);
    parameters.vocabulary.set(vocabularyHandle);
    
    final voString voName = new voString();
    
    try
    {
      final byte[] nameBytes = name.getBytes("UTF-8");
      voName.bytes.set(Int8.newArray(nameBytes)[0]);
      voName.byteCount.set(nameBytes.length);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new AssertionError("i hate Java checked exceptions !");
    }

    parameters.name.set(voName);
    parameters.frequency.set(frequency);
    
    if (!Library.invokeBooleanInterfaceFunction(engineHandle, ifaceHandle, IMPORT_VOCABULARY, parameters))
    {
      Library.getError(engineHandle);
    }
  }
  
  /**
   * Byte-array import: nameBytes is passed unchanged, and both the charset handle and the
   * vocabulary handle go into the parameter list.
   */
  public final void importVocabulary(EngineObject target, Charset charset, byte[] nameBytes, Vocabulary vocabulary, float frequency) throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException, ModificationAccessDeniedException, InvalidOperationException
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if (charset == null)
    {
      throw new NullPointerException("invalid charset: null is not alloxed");
    }
    if (nameBytes == null)
    {
      throw new NullPointerException("invalid name: null is not allowed");
    }
    if (nameBytes.length == 0)
    {
      throw new IllegalArgumentException("invalid name: empty string is not allowed");
    }
    if (vocabulary == null)
    {
      throw new NullPointerException("invalid vocabulary resource: null is not allowed");
    }
    
    if (Float.isNaN(frequency))
    {
      throw new IllegalArgumentException("invalid frequency: NaN is not allowed");
    }
    if (Float.isInfinite(frequency))
    {
      throw new IllegalArgumentException("invalid frequency: infinitely large magnitude is not allowed");
    }
    if (frequency < -1.0f || frequency > 1.0f)
    {
      throw new IllegalArgumentException("invalid frequency: must lie in the -1.0f ... 1.0f range");
    }
    
    // The parameter list is created before the engine checks, but nothing is written into it until
    // after both checks and the handle reads.
    final ImportVocabularyParameters args = new ImportVocabularyParameters();
    
    // The two checks run in sequence before any handle is read; if the charset check throws, the
    // vocabulary is never checked.
    Library.checkEngine(target, charset);
    Library.checkEngine(target, vocabulary);
    
    final long engineHandle = target.getEngine().getNativeReference();
    final long objectHandle = target.getNativeReference();
    final long vocabularyHandle = vocabulary.getNativeReference();
    final long charsetHandle = charset.getNativeReference();
    final long ifaceHandle = Library.getInterface(engineHandle, objectHandle, IFACE);
    
    args.engine.set(engineHandle);
    args.target.set(objectHandle);
    args.charset.set(charsetHandle);
    args.vocabulary.set(vocabularyHandle);
    
    final voString voName = new voString();
    
    voName.bytes.set(Int8.newArray(nameBytes)[0]);
    voName.byteCount.set(nameBytes.length);
    
    args.name.set(voName);
    args.frequency.set(frequency);
    
    if (!Library.invokeBooleanInterfaceFunction(engineHandle, ifaceHandle, IMPORT_VOCABULARY, args))
    {
      Library.getError(engineHandle);
    }
  }
  
  /**
   * Argument block for DEFINE_REGEX. Fields are constructed in declaration order, each with this
   * list, so reordering them changes that order. String-based calls leave charset unset.
   */
  private static final class DefineRegexParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final OpaquePointer charset = new OpaquePointer(this);
    final Pointer name = new Pointer(this);
    final Pointer regex = new Pointer(this);
    final Float32 frequency = new Float32(this);
  }
  
  /**
   * Argument block for DEFINE_MAIN_REGEX: the same layout as DefineRegexParameters without the
   * name slot.
   */
  private static final class DefineMainRegexParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final OpaquePointer charset = new OpaquePointer(this);
    final Pointer regex = new Pointer(this);
    final Float32 frequency = new Float32(this);
  }
  
  /**
   * Argument block for IMPORT_VOCABULARY. The name slot comes before the vocabulary slot, and
   * charset is set only by the byte-array overload.
   */
  private static final class ImportVocabularyParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final OpaquePointer charset = new OpaquePointer(this);
    final Pointer name = new Pointer(this);
    final OpaquePointer vocabulary = new OpaquePointer(this);
    final Float32 frequency = new Float32(this);
  }
}
