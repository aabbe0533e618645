/*
 * Turns Java calls on a linguistic knowledge builder into native interface calls in the same way.
 * Each method checks its arguments, resolves the ILinguisticKnowledgeBuilder interface of the
 * target, fills a per-call ParameterList and invokes one function by index. A sequence of words is
 * encoded to UTF-8 and packed into one byte buffer plus one end offset per word, so the native
 * side gets a single string and a word count. addSequenceWithTransliteration builds two such
 * buffers whose words pair up by index, and build wraps the returned native handle as a Resource.
 */
package com.evtatec.internal.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.UInt32;
import com.evtatec.internal.engine.UInt8;
import com.evtatec.internal.engine.voString;
import com.evtatec.text.Resource;

import java.io.UnsupportedEncodingException;

/** 
 * The <code>ILinguisticKnowledgeBuilderInvoker</code> class takes care of translating calls to the 
 * native <code>ILinguisticKnowledgeBuilder</code> interface into actual native library calls.
 */
public final class ILinguisticKnowledgeBuilderInvoker
{
  /**
   * Interface id read once when the class loads and shared by every method of this class.
   */
  private static final int IFACE = VO_TEXT_I.VO_ILinguisticKnowledgeBuilder.getValue();
  
  /**
   * Function selectors for the invoke calls, one per function of the interface: 0 to 3, in the
   * order the native interface expects.
   */
  private static final int ADD_SEQUENCE = 0;
  private static final int ADD_SEQUENCE_WITH_TRANSLITERATION = 1;
  private static final int PRUNE_WORD = 2;
  private static final int BUILD = 3;


  /**
   * Adds one ordered sequence of words. Every element must be non-null and the total encoded
   * length must be above zero, so {"", ""} is rejected while {"", "a"} is accepted with ends [0,
   * 1].
   */
  public void addSequence(EngineObject object, String[] sequence)
    throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (object == null)
      throw new NullPointerException("invalid target: null is not allowed");
    if (sequence == null)
      throw new NullPointerException("invalid sequence: null is not allowed");
    if (sequence.length == 0)
      throw new IllegalArgumentException("invalid sequence: empty sequence is not allowed");
    long engine = object.getEngine().getNativeReference();
    long target = object.getNativeReference(); 
    long iface = Library.getInterface(engine, target, IFACE);
    final AddSequenceParameters params = new AddSequenceParameters();
    params.engine.set(engine);
    params.target.set(target);
    // Every method with a charset slot in this class sets it to 0, and the words are always sent
    // as UTF-8.
    params.charset.set(0L);
    // The first pass encodes each word and sums the byte lengths, so the packed buffer can be made
    // at its exact size.
    final byte[][] bytes = new byte[sequence.length][];
    int count = 0;
    for (int i = 0; i < sequence.length; ++i) {
      try {
        bytes[i] = sequence[i].getBytes("UTF-8");
        count += bytes[i].length;
      } 
      catch (UnsupportedEncodingException ex) {
        throw new java.lang.AssertionError("i hate Java checked exceptions !");
      }
    }
    // Rejects a sequence whose words are all empty, before any zero-length buffer is made; this
    // exception has no message.
    if (count == 0)
      throw new IllegalArgumentException();
    // all words are packed into one buffer; ends holds the end offset of each word
    Int8[] sequenceBytes = Int8.newArray(count);
    // ends[i] is the offset just past word i. For {"ab", "cde"} the buffer is "abcde" with count 5
    // and ends [2, 5], so word i spans ends[i-1] to ends[i], and the first word starts at 0.
    UInt32[] ends = UInt32.newArray(sequence.length);
    int pos = 0;
    for (int i = 0; i < sequence.length; ++i) {
      for (int j = 0; j < bytes[i].length; ++j) {
        sequenceBytes[pos].set(bytes[i][j]);
        ++pos;
      }
      ends[i].set(pos);
    }
    final voString voSequence = new voString();
    // Only the first elements of sequenceBytes and ends are passed; the word count tells the
    // native side how many end offsets follow.
    voSequence.bytes.set(sequenceBytes[0]);
    voSequence.byteCount.set(count);
    params.sequence.set(voSequence);
    params.ends.set(ends[0]);
    // count here is the number of words, not bytes: 2 in the example above, while byteCount holds
    // the 5 bytes.
    params.count.set(sequence.length);
    if (Library.invokeBooleanInterfaceFunction(engine, iface, ADD_SEQUENCE, params) == false)
    {
      Library.getError(engine);
    }
  }

  /**
   * Works like addSequence, but each word comes with a transliteration at the same index; both
   * arrays must be non-empty and of equal length.
   */
  public void addSequenceWithTransliteration(EngineObject object, String[] sequence, String[] transliteratedSequence)
    throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (object == null)
      throw new NullPointerException("invalid target: null is not allowed");
    if (sequence == null)
      throw new NullPointerException("invalid sequence: null is not allowed");
    if (sequence.length == 0)
      throw new IllegalArgumentException("invalid sequence: empty sequence is not allowed");
    if (transliteratedSequence.length == 0)
      throw new IllegalArgumentException("invalid transliterated sequence: empty transliteration sequence is not allowed");
    // The lengths are compared so that word i and transliteration i line up; {"a", "b"} with {"x"}
    // is rejected.
    if (sequence.length != transliteratedSequence.length)
      throw new IllegalArgumentException("sequence / transliteration sequence length mismatch");
    long engine = object.getEngine().getNativeReference();
    long target = object.getNativeReference(); 
    long iface = Library.getInterface(engine, target, IFACE);
    final AddSequenceWithTransliterationParameters params = new AddSequenceWithTransliterationParameters();
    params.engine.set(engine);
    params.target.set(target);
    params.charset.set(0L);
    
    // The word buffer and its end offsets are packed exactly as in addSequence.
    final byte[][] bytes = new byte[sequence.length][];
    int count = 0;
    for (int i = 0; i < sequence.length; ++i) {
      try {
        bytes[i] = sequence[i].getBytes("UTF-8");
        count += bytes[i].length;
      } 
      catch (UnsupportedEncodingException ex) {
        throw new java.lang.AssertionError("i hate Java checked exceptions !");
      }
    }
    if (count == 0)
      throw new IllegalArgumentException();
    Int8[] sequenceBytes = Int8.newArray(count);
    UInt32[] ends = UInt32.newArray(sequence.length);
    int pos = 0;
    for (int i = 0; i < sequence.length; ++i) {
      for (int j = 0; j < bytes[i].length; ++j) {
        sequenceBytes[pos].set(bytes[i][j]);
        ++pos;
      }
      ends[i].set(pos);
    }
    final voString voSequence = new voString();
    voSequence.bytes.set(sequenceBytes[0]);
    voSequence.byteCount.set(count);
    params.sequence.set(voSequence);
    params.ends.set(ends[0]);
    
    // The transliterations are packed the same way into their own buffer. count is reused for
    // their byte total, so from here on the word byte total is held only in voSequence.byteCount.
    final byte[][] transliterationBytes = new byte[transliteratedSequence.length][];
    count = 0;
    for (int i = 0; i < transliteratedSequence.length; ++i) {
      try {
        transliterationBytes[i] = transliteratedSequence[i].getBytes("UTF-8");
        count += transliterationBytes[i].length;
      } 
      catch (UnsupportedEncodingException ex) {
        throw new java.lang.AssertionError("i hate Java checked exceptions !");
      }
    }
    // Each of the two buffers must hold at least one byte on its own.
    if (count == 0)
      throw new IllegalArgumentException();
    Int8[] transliteration = Int8.newArray(count);
    UInt32[] transliterationEnds = UInt32.newArray(transliteratedSequence.length);
    pos = 0;
    for (int i = 0; i < transliteratedSequence.length; ++i) {
      for (int j = 0; j < transliterationBytes[i].length; ++j) {
        transliteration[pos].set(transliterationBytes[i][j]);
        ++pos;
      }
      transliterationEnds[i].set(pos);
    }
    final voString voTransliteration = new voString();
    voTransliteration.bytes.set(transliteration[0]);
    voTransliteration.byteCount.set(count);
    params.transliteration.set(voTransliteration);
    params.transliterationEnds.set(transliterationEnds[0]);
    // One word count serves both end-offset arrays, which is why the two lengths had to match.
    params.count.set(sequence.length);
    if (Library.invokeBooleanInterfaceFunction(engine, iface, ADD_SEQUENCE_WITH_TRANSLITERATION, params) == false)
    {
      Library.getError(engine);
    }
  }

  /**
   * Asks the builder to prune a word and returns whether it was pruned, as the native side writes
   * into a UInt8; non-zero means true. The word is sent as UTF-8 with a charset slot of 0.
   */
  public final boolean pruneWord(EngineObject object, String word)
    throws IllegalStateException, NullPointerException,
           IllegalArgumentException, InvalidOperationException
  {
    if (object == null)
      throw new NullPointerException("invalid target: null is not allowed");
    if (word == null)
      throw new NullPointerException("invalid word: null is not allowed");
    if (word.length() == 0)
      throw new IllegalArgumentException("invalid word: empty string is not allowed");
    long engine = object.getEngine().getNativeReference();
    long target = object.getNativeReference(); 
    long iface = Library.getInterface(engine, target, IFACE);
    final PruneWordParameters params = new PruneWordParameters();
    params.engine.set(engine);
    params.target.set(target);
    params.charset.set(0L);
    
    final voString voWord = new voString();
    try {
      byte[] bytes = word.getBytes("UTF-8");
      voWord.bytes.set(Int8.newArray(bytes)[0]);
      voWord.byteCount.set(bytes.length);
    } 
    catch (UnsupportedEncodingException ex) {
      throw new java.lang.AssertionError("i hate Java checked exceptions !");
    }
    params.string.set(voWord);
    final UInt8 flag = new UInt8();
    params.pruned.set(flag);
    
    if(Library.invokeBooleanInterfaceFunction(engine, iface, PRUNE_WORD, params) == false)
    {
      Library.getError(engine);
    }
    return flag.get() != 0;
  }

  public final Resource build(EngineObject object)
    throws NullPointerException, IllegalStateException, InvalidOperationException, LimitExceededException
  {
    if (object == null)
      throw new NullPointerException("invalid target: null is not allowed");
    // The Engine object is kept for EngineObjectFactory, which wraps the returned handle.
    Engine engine = object.getEngine();
    long nativeEngine = engine.getNativeReference();
    long target = object.getNativeReference(); 
    long iface = Library.getInterface(nativeEngine, target, IFACE);
    final BuildParameters params = new BuildParameters();
    params.engine.set(nativeEngine);
    params.target.set(target);
    
    long result = Library.invokePointerInterfaceFunction(nativeEngine, iface, BUILD, params);
    if (result == 0)
    {
      Library.getError(nativeEngine);
    }
    // Unlike the iterator getters, no type id is passed to the factory and no type assertion is
    // made; the cast to Resource relies on what the factory builds for this handle.
    return (Resource) EngineObjectFactory.create(engine, result);
  }

  /**
   * Argument layout for BUILD: engine and target only.
   */
  private static final class BuildParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }

  /**
   * Argument layout for PRUNE_WORD: the inputs, then the pointer to the UInt8 result.
   */
  private static final class PruneWordParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer charset = new ParameterList.OpaquePointer(this);
    final ParameterList.Pointer string = new ParameterList.Pointer(this);
    final ParameterList.Pointer pruned = new ParameterList.Pointer(this);
  }

  /**
   * Argument layout for ADD_SEQUENCE_WITH_TRANSLITERATION, in declaration order: each packed
   * buffer is followed by its end offsets, with the one shared word count last.
   */
  private static final class AddSequenceWithTransliterationParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer charset = new ParameterList.OpaquePointer(this);
    final ParameterList.Pointer sequence = new ParameterList.Pointer(this);
    final ParameterList.Pointer ends = new ParameterList.Pointer(this);
    final ParameterList.Pointer transliteration = new ParameterList.Pointer(this);
    final ParameterList.Pointer transliterationEnds = new ParameterList.Pointer(this);
    final ParameterList.Int32 count = new ParameterList.Int32(this);
  }

  /**
   * Argument layout for ADD_SEQUENCE: engine, target, charset, packed buffer, end offsets and word
   * count.
   */
  private static final class AddSequenceParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer charset = new ParameterList.OpaquePointer(this);
    final ParameterList.Pointer sequence = new ParameterList.Pointer(this);
    final ParameterList.Pointer ends = new ParameterList.Pointer(this);
    final ParameterList.Int32 count = new ParameterList.Int32(this);
  }

}
