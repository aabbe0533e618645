/*
 * Turns Java calls on a lexicon object into native interface calls. Each public method checks its
 * arguments, looks up the ILexicon interface of the target with Library.getInterface, fills a
 * private ParameterList subclass with the engine, target and word data, and invokes one function
 * of that interface by index. A word is given either as raw bytes plus a Charset, which is checked
 * with the target first, or as a String encoded to UTF-8. A false or zero native result goes to
 * Library.getError. removeWord reads its answer from a UInt8 written through a pointer, and
 * getWords wraps the returned native handle as a WordIterator.
 */
package com.evtatec.internal.text;

import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.UInt8;
import com.evtatec.internal.engine.voString;
import com.evtatec.text.WordIterator;

import java.io.UnsupportedEncodingException;

/** 
 * The <code>ILexiconInvoker</code> class takes care of translating calls to the 
 * native <code>ILexicon</code> interface into actual native library calls.
 */
public final class ILexiconInvoker
{
  /**
   * Interface id read once when the class loads and shared by every method; Library.getInterface
   * uses it to find this interface on each target.
   */
  private static final int IFACE = VO_TEXT_I.VO_ILexicon.getValue();
  
  /**
   * Function selectors passed to the Library invoke calls to pick a function of the interface, so
   * they must match the positions the native interface expects: addWord 0, getWords 1, removeWord
   * 2.
   */
  private static final int ADD_WORD = 0;
  private static final int GET_WORDS = 1;
  private static final int REMOVE_WORD = 2;
  
  /**
   * Method for getting the "ILexicon/addWord(Charset, byte[])" interface function.
   * 
   * @param object    The target object whose interface contains the ILexicon/addWord(Charset, byte[]) function.
   * @param charset   The charset used for word bytes encoding.
   * @param word      The word bytes to be added to the lexicon. 
   * 
   */
  public final void addWord(EngineObject object, Charset charset, byte[] word)
    throws IllegalStateException, NullPointerException,
           InvalidObjectException, IllegalArgumentException,
           InvalidOperationException
  {
    // The arguments are checked before any native reference is read. The empty check counts bytes,
    // so a one-byte word passes.
    if (object == null)
      throw new NullPointerException("invalid target: null is not allowed");
    if (charset == null)
      throw new NullPointerException("invalid charset: null is not allowed");
    if (word == null)
      throw new NullPointerException("invalid word: null is not allowed");
    if (word.length == 0)
      throw new IllegalArgumentException("invalid word: empty string is not allowed");
    // Gets the target and the charset together, before their native references are read; the
    // String overloads take no Charset and skip this step.
    Library.checkEngine(object, charset);
    long engine = object.getEngine().getNativeReference();
    long target = object.getNativeReference(); 
    long nativeCharset = charset.getNativeReference(); 
    long iface = Library.getInterface(engine, target, IFACE);
    // A new parameter list is built on every call, and nothing is kept between calls.
    final AddWordParameters params = new AddWordParameters();
    params.engine.set(engine);
    params.target.set(target);
    params.charset.set(nativeCharset);
    final voString voWord = new voString();
    // The bytes field is set to the first element of the Int8 array built from the word, and
    // byteCount gives its length in bytes, e.g. 5 for a five-byte word.
    voWord.bytes.set(Int8.newArray(word)[0]);
    voWord.byteCount.set(word.length);
    params.string.set(voWord);
    // A false return is taken as failure and handed to Library.getError with the engine reference;
    // on true the method just returns.
    if(Library.invokeBooleanInterfaceFunction(engine, iface, ADD_WORD, params) == false)
    {
      Library.getError(engine);
    }
  }

  /**
   * Method for getting the "ILexicon/addWord(String)" interface function.
   * 
   * @param object    The target object whose interface contains the ILexicon/addWord(String) function.
   * @param word      The word to be added to the lexicon. 
   * 
   */
  public final void addWord(EngineObject object, String word)
    throws IllegalStateException, NullPointerException,
           IllegalArgumentException, InvalidOperationException
  {
    if (object == null)
      throw new NullPointerException("invalid target: null is not allowed");
    if (word == null)
      throw new NullPointerException("invalid word: null is not allowed");
    if (word.length() == 0)
      throw new IllegalArgumentException("invalid word: empty string is not allowed");
    // No Charset is taken here, so Library.checkEngine is not called on this path.
    long engine = object.getEngine().getNativeReference();
    long target = object.getNativeReference(); 
    long iface = Library.getInterface(engine, target, IFACE);
    final AddWordParameters params = new AddWordParameters();
    params.engine.set(engine);
    params.target.set(target);
    final voString voWord = new voString();
    try {
      // The word is encoded as UTF-8, so byteCount can differ from word.length(): "é" gives 2
      // bytes while length() is 1. Every JVM supports UTF-8, so the catch below is not reached in
      // practice.
      byte[] bytes = word.getBytes("UTF-8");
      voWord.bytes.set(Int8.newArray(bytes)[0]);
      voWord.byteCount.set(bytes.length);
    } 
    catch (UnsupportedEncodingException ex) {
      throw new java.lang.AssertionError("i hate Java checked exceptions !");
    }
    params.string.set(voWord);
    if (Library.invokeBooleanInterfaceFunction(engine, iface, ADD_WORD, params) == false)
    {
      Library.getError(engine);
    }
  }

  /**
   * Asks the native lexicon for an iterator over its words; the native result is a handle, and 0
   * means failure.
   */
  public final WordIterator getWords(EngineObject object) 
    throws IllegalStateException, InvalidOperationException, LimitExceededException
  {
    if (object == null)
      throw new NullPointerException("invalid target: null is not allowed");
    // The Engine object itself is kept, not just its reference, because EngineObjectFactory needs
    // it to wrap the returned handle.
    Engine engine = object.getEngine();
    long nativeEngine = engine.getNativeReference();
    long target = object.getNativeReference(); 
    long iface = Library.getInterface(nativeEngine, target, IFACE);
    final GetWordsParameters params = new GetWordsParameters();
    params.engine.set(nativeEngine);
    params.target.set(target);
    
    long result = Library.invokePointerInterfaceFunction(nativeEngine, iface, GET_WORDS, params);
    if (result == 0)
    {
      Library.getError(nativeEngine);
    }
    // This is checked only when Java assertions are enabled; it confirms the handle has the
    // word-iterator type before the cast below.
    assert VO_TEXT_T.VO_WordIterator.getValue() == Library.getType(nativeEngine, result);
    return (WordIterator) EngineObjectFactory.create(engine, VO_TEXT_T.VO_WordIterator.getValue(), result);
  }

  /**
   * The boolean reports whether the native side says the word was removed, which is separate from
   * whether the call succeeded.
   */
  public final boolean removeWord(EngineObject object, Charset charset, byte[] word)
    throws IllegalStateException, NullPointerException,
           InvalidObjectException, IllegalArgumentException,
           InvalidOperationException
  {
    if (object == null)
      throw new NullPointerException("invalid target: null is not allowed");
    if (charset == null)
      throw new NullPointerException("invalid charset: null is not allowed");
    if (word == null)
      throw new NullPointerException("invalid word: null is not allowed");
    if (word.length == 0)
      throw new IllegalArgumentException("invalid word: empty string is not allowed");
    Library.checkEngine(object, charset);
    long engine = object.getEngine().getNativeReference();
    long target = object.getNativeReference(); 
    long nativeCharset = charset.getNativeReference(); 
    long iface = Library.getInterface(engine, target, IFACE);
    final RemoveWordParameters params = new RemoveWordParameters();
    params.engine.set(engine);
    params.target.set(target);
    params.charset.set(nativeCharset);
    
    final voString voWord = new voString();
    voWord.bytes.set(Int8.newArray(word)[0]);
    voWord.byteCount.set(word.length);
    params.string.set(voWord);
    // This is an out parameter: the native function writes through the pointer in params.removed,
    // and any non-zero value becomes true while 0 becomes false.
    final UInt8 flag = new UInt8();
    params.removed.set(flag);
    
    if(Library.invokeBooleanInterfaceFunction(engine, iface, REMOVE_WORD, params) == false)
    {
      Library.getError(engine);
    }
    return flag.get() != 0;
  }

  /**
   * Works like the byte overload, but the word is encoded to UTF-8 and there is no Charset or
   * engine check.
   */
  public final boolean removeWord(EngineObject object, String word)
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
    final RemoveWordParameters params = new RemoveWordParameters();
    params.engine.set(engine);
    params.target.set(target);
    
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
    params.removed.set(flag);
    
    if(Library.invokeBooleanInterfaceFunction(engine, iface, REMOVE_WORD, params) == false)
    {
      Library.getError(engine);
    }
    return flag.get() != 0;
  }

  /**
   * Argument layout for REMOVE_WORD: engine, target, charset and word, then the pointer to the
   * UInt8 result. Each field is built with this list as its owner, in declaration order.
   */
  private static final class RemoveWordParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer charset = new ParameterList.OpaquePointer(this);
    final ParameterList.Pointer string = new ParameterList.Pointer(this);
    final ParameterList.Pointer removed = new ParameterList.Pointer(this);
  }

  /**
   * Argument layout for ADD_WORD: the same as RemoveWordParameters without the result pointer.
   */
  private static final class AddWordParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer charset = new ParameterList.OpaquePointer(this);
    final ParameterList.Pointer string = new ParameterList.Pointer(this);
  }

  /**
   * Argument layout for GET_WORDS: only the engine and target references.
   */
  private static final class GetWordsParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }

}
