/*
 * Drives the native subset-knowledge interface, which turns characters of a knowledge object on or
 * off: all at once, as a set, or one character at a time. Every method validates its arguments in
 * Java, resolves the engine and target handles, fills one of two ParameterList layouts, and
 * invokes a native slot whose false return marks failure. The String overloads encode their text
 * as UTF-8 and leave the charset argument unfilled. The byte-array overloads pass raw bytes along
 * with a caller-supplied Charset, which is first passed with the target to Library.checkEngine.
 * The interface handle is looked up from the engine and interface id, not from the target.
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

public final class ISubsetKnowledgeInvoker {
  /**
   * The interface id is followed by slot indexes 0 to 5, paired as disable/enable for all
   * characters, a set of characters, and one character. Each index must match its function's
   * position in the native table.
   */
  private static final int IFACE = VO_TEXT_I.VO_ISubsetKnowledge.getValue();
  private static final int DISABLE_ALL_CHARACTERS = 0;
  private static final int ENABLE_ALL_CHARACTERS = 1;
  private static final int DISABLE_CHARACTERS = 2;
  private static final int ENABLE_CHARACTERS = 3;
  private static final int DISABLE_CHARACTER = 4;
  private static final int ENABLE_CHARACTER = 5;

  /**
   * Needs no character data, so only the engine and target handles go to slot 0.
   */
  public final void disableAllCharacters(EngineObject target) throws IllegalStateException, InvalidOperationException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    long nativeEngine = target.getEngine().getNativeReference();
    long nativeObject = target.getNativeReference();
    // The lookup takes only the engine and interface id; the target reaches the native side
    // through the parameter list.
    long nativeInterface = Library.getInterface(nativeEngine, IFACE);
    EnableDisableAllCharactersParameters p;
    p = new EnableDisableAllCharactersParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    // A false return marks failure, and Library.getError is then consulted for the engine's error
    // state.
    if (!Library.invokeBooleanInterfaceFunction(nativeEngine, nativeInterface, DISABLE_ALL_CHARACTERS, p)) {
      Library.getError(nativeEngine);
    }
  }

  /**
   * Mirror of disableAllCharacters, differing only in the slot index it invokes.
   */
  public final void enableAllCharacters(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    long nativeEngine = target.getEngine().getNativeReference();
    long nativeObject = target.getNativeReference();
    long nativeInterface = Library.getInterface(nativeEngine, IFACE);
    EnableDisableAllCharactersParameters p;
    p = new EnableDisableAllCharactersParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    if (!Library.invokeBooleanInterfaceFunction(nativeEngine, nativeInterface, ENABLE_ALL_CHARACTERS, p)) {
      Library.getError(nativeEngine);
    }
  }

  public final void disableCharacters(EngineObject target, String characters) throws IllegalStateException, NullPointerException, IllegalArgumentException, InvalidOperationException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    if (characters == null) throw new NullPointerException("invalid characters: null is not allowed");
    // length() counts UTF-16 units, so only a truly empty string is rejected here; the byte count
    // sent below can be larger.
    if (characters.length() == 0) throw new IllegalArgumentException("invalid characters: empty string is not allowed");
    long nativeEngine = target.getEngine().getNativeReference();
    long nativeObject = target.getNativeReference();
    long nativeInterface = Library.getInterface(nativeEngine, IFACE);
    EnableDisableParameters p;
    p = new EnableDisableParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    voString string = new voString();
    try {
      // Example: "aé" has length 2 but encodes to 3 UTF-8 bytes, so byteCount becomes 3.
      byte[] utf8 = characters.getBytes("UTF-8");
      // Int8.newArray builds an Int8 array from the encoded bytes, and its first element is set as
      // the start of the string. byteCount tells the native side how many bytes belong to it.
      string.bytes.set(Int8.newArray(utf8)[0]);
      string.byteCount.set(utf8.length);
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError("i hate Java checked exceptions !");
    }
    // Only engine, target and string are filled in this overload; the charset field is left
    // untouched.
    p.string.set(string);
    if (!Library.invokeBooleanInterfaceFunction(nativeEngine, nativeInterface, DISABLE_CHARACTERS, p)) {
      Library.getError(nativeEngine);
    }
  }

  /**
   * Byte-array variant that sends the caller's bytes unchanged, with the charset handle describing
   * their encoding.
   */
  public final void disableCharacters(EngineObject target, Charset charset, byte[] characters) throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException, InvalidOperationException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    if (charset == null) throw new NullPointerException("invalid charset: null is not allowed");
    if (characters == null) throw new NullPointerException("invalid characters: null is not allowed");
    // This counts bytes, not characters, so any array holding at least one byte passes.
    if (characters.length == 0) throw new IllegalArgumentException("invalid characters: empty string is not allowed");
    // Library.checkEngine runs with both objects before any native handle is read or any parameter
    // is filled.
    Library.checkEngine(target, charset);
    long nativeEngine = target.getEngine().getNativeReference();
    long nativeObject = target.getNativeReference();
    long nativeCharset = charset.getNativeReference();
    long nativeInterface = Library.getInterface(nativeEngine, IFACE);
    EnableDisableParameters p;
    p = new EnableDisableParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    // The charset handle fills the third argument slot, which the String overloads leave unfilled.
    p.charset.set(nativeCharset);
    voString string = new voString();
    // The bytes are passed as given, with no re-encoding in Java. byteCount equals the array
    // length, so a 4-byte array sends a count of 4.
    string.bytes.set(Int8.newArray(characters)[0] );
    string.byteCount.set(characters.length);
    p.string.set(string);
    if (!Library.invokeBooleanInterfaceFunction(nativeEngine, nativeInterface, DISABLE_CHARACTERS, p)) {
      Library.getError(nativeEngine);
    }
  }

  /**
   * Same steps as the String disableCharacters overload; only the invoked slot differs.
   */
  public final void enableCharacters(EngineObject target, String characters) throws IllegalStateException, NullPointerException, IllegalArgumentException, InvalidOperationException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    if (characters == null) throw new NullPointerException("invalid characters: null is not allowed");
    if (characters.length() == 0) throw new IllegalArgumentException("invalid characters: empty string is not allowed");
    long nativeEngine = target.getEngine().getNativeReference();
    long nativeObject = target.getNativeReference();
    long nativeInterface = Library.getInterface(nativeEngine, IFACE);
    EnableDisableParameters p;
    p = new EnableDisableParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    voString string = new voString();
    try {
      // The byte count sent is the UTF-8 length, not length(); for example, "€" is 1 char but 3
      // bytes.
      byte[] utf8 = characters.getBytes("UTF-8");
      string.bytes.set(Int8.newArray(utf8)[0]);
      string.byteCount.set(utf8.length);
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError("i hate Java checked exceptions !");
    }
    p.string.set(string);
    if (!Library.invokeBooleanInterfaceFunction(nativeEngine, nativeInterface, ENABLE_CHARACTERS, p)) {
      Library.getError(nativeEngine);
    }
  }

  /**
   * Same steps as the byte-array disableCharacters overload, invoking the enable slot instead.
   */
  public final void enableCharacters(EngineObject target, Charset charset, byte[] characters) throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException, InvalidOperationException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    if (charset == null) throw new NullPointerException("invalid charset: null is not allowed");
    if (characters == null) throw new NullPointerException("invalid characters: null is not allowed");
    if (characters.length == 0) throw new IllegalArgumentException("invalid characters: empty string is not allowed");
    Library.checkEngine(target, charset);
    long nativeEngine = target.getEngine().getNativeReference();
    long nativeObject = target.getNativeReference();
    long nativeCharset = charset.getNativeReference();
    long nativeInterface = Library.getInterface(nativeEngine, IFACE);
    EnableDisableParameters p;
    p = new EnableDisableParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    // Without this line the native call would receive no charset for the raw bytes.
    p.charset.set(nativeCharset);
    voString string = new voString();
    string.bytes.set(Int8.newArray(characters)[0] );
    string.byteCount.set(characters.length);
    p.string.set(string);
    if (!Library.invokeBooleanInterfaceFunction(nativeEngine, nativeInterface, ENABLE_CHARACTERS, p)) {
      Library.getError(nativeEngine);
    }
  }

  /**
   * Only emptiness is checked in Java. The number of characters in the string is not checked
   * before the native call, which receives the full UTF-8 byte count.
   */
  public final void disableCharacter(EngineObject target, String character) throws IllegalStateException, NullPointerException, IllegalArgumentException, InvalidOperationException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    if (character == null) throw new NullPointerException("invalid character: null is not allowed");
    if (character.length() == 0) throw new IllegalArgumentException("invalid character: empty string is not allowed");
    long nativeEngine = target.getEngine().getNativeReference();
    long nativeObject = target.getNativeReference();
    long nativeInterface = Library.getInterface(nativeEngine, IFACE);
    EnableDisableParameters p;
    p = new EnableDisableParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    voString string = new voString();
    try {
      // Example: "€" is one char encoding to three UTF-8 bytes, so byteCount is 3.
      byte[] utf8 = character.getBytes("UTF-8");
      string.bytes.set(Int8.newArray(utf8)[0]);
      string.byteCount.set(utf8.length);
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError("I hate Java checked exceptions !");
    }
    p.string.set(string);
    // Uses the single-character slot, not the set slot, even though the parameter layout is the
    // same.
    if (!Library.invokeBooleanInterfaceFunction(nativeEngine, nativeInterface, DISABLE_CHARACTER, p)) {
      Library.getError(nativeEngine);
    }
  }

  /**
   * Byte-array single-character variant; as in the set variants, the byte length is not checked
   * against one character.
   */
  public final void disableCharacter(EngineObject target, Charset charset, byte[] character) throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException, InvalidOperationException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    if (charset == null) throw new NullPointerException("invalid charset: null is not allowed");
    if (character == null) throw new NullPointerException("invalid character: null is not allowed");
    if (character.length == 0) throw new IllegalArgumentException("invalid character: empty string is not allowed");
    Library.checkEngine(target, charset);
    long nativeEngine = target.getEngine().getNativeReference();
    long nativeObject = target.getNativeReference();
    long nativeCharset = charset.getNativeReference();
    long nativeInterface = Library.getInterface(nativeEngine, IFACE);
    EnableDisableParameters p;
    p = new EnableDisableParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    p.charset.set(nativeCharset);
    voString string = new voString();
    string.bytes.set(Int8.newArray(character)[0] );
    // The count is the whole array length, whatever the charset's width per character.
    string.byteCount.set(character.length);
    p.string.set(string);
    if (!Library.invokeBooleanInterfaceFunction(nativeEngine, nativeInterface, DISABLE_CHARACTER, p)) {
      Library.getError(nativeEngine);
    }
  }

  /**
   * Same as disableCharacter(String) apart from the slot index and the extra implementation check
   * below.
   */
  public final void enableCharacter(EngineObject target, String character) throws IllegalStateException, NullPointerException, IllegalArgumentException, InvalidOperationException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    if (character == null) throw new NullPointerException("invalid character: null is not allowed");
    if (character.length() == 0) throw new IllegalArgumentException("invalid character: empty string is not allowed");
    long nativeEngine = target.getEngine().getNativeReference();
    long nativeObject = target.getNativeReference();
    // Only this method calls Library.checkImplements, passing the engine, the target and the
    // interface id before the interface lookup.
    Library.checkImplements(nativeEngine, nativeObject, IFACE);
    long nativeInterface = Library.getInterface(nativeEngine, IFACE);
    EnableDisableParameters p;
    p = new EnableDisableParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    voString string = new voString();
    try {
      byte[] utf8 = character.getBytes("UTF-8");
      string.bytes.set(Int8.newArray(utf8)[0]);
      string.byteCount.set(utf8.length);
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError("i hate Java checked exceptions !");
    }
    p.string.set(string);
    if (!Library.invokeBooleanInterfaceFunction(nativeEngine, nativeInterface, ENABLE_CHARACTER, p)) {
      Library.getError(nativeEngine);
    }
  }

  /**
   * Byte-array counterpart of enableCharacter, following the same charset path as the other
   * byte-array overloads.
   */
  public final void enableCharacter(EngineObject target, Charset charset, byte[] character) throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException, InvalidOperationException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    if (charset == null) throw new NullPointerException("invalid charset: null is not allowed");
    if (character == null) throw new NullPointerException("invalid character: null is not allowed");
    if (character.length == 0) throw new IllegalArgumentException("invalid character: empty string is not allowed");
    Library.checkEngine(target, charset);
    long nativeEngine = target.getEngine().getNativeReference();
    long nativeObject = target.getNativeReference();
    long nativeCharset = charset.getNativeReference();
    long nativeInterface = Library.getInterface(nativeEngine, IFACE);
    EnableDisableParameters p;
    p = new EnableDisableParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    p.charset.set(nativeCharset);
    voString string = new voString();
    string.bytes.set(Int8.newArray(character)[0] );
    string.byteCount.set(character.length);
    p.string.set(string);
    // Slot 5 is the last of the six functions in this interface.
    if (!Library.invokeBooleanInterfaceFunction(nativeEngine, nativeInterface, ENABLE_CHARACTER, p)) {
      Library.getError(nativeEngine);
    }
  }

  /**
   * Layout for the two all-characters calls, which carry the engine and target only.
   */
  private static final class EnableDisableAllCharactersParameters extends ParameterList {
    public EnableDisableAllCharactersParameters() {
    }
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }

  /**
   * Layout shared by the set and single-character calls. Field order fixes the argument positions:
   * engine, target, charset, then string.
   */
  private static final class EnableDisableParameters extends ParameterList {
    public EnableDisableParameters() {
    }
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer charset = new ParameterList.OpaquePointer(this);
    /**
     * Points to a voString that holds the start of the bytes and their byte count.
     */
    final ParameterList.Pointer string = new ParameterList.Pointer(this);
  }

}
