package com.evtatec.text;

import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.Iterator;
import com.evtatec.internal.text.IWordIteratorInvoker;

import java.util.NoSuchElementException;

/**
 * Iterates over words held by the native engine; each call to get reads the element the iterator
 * currently points at.
 */
public final class WordIterator extends Iterator {
  WordIterator(Engine engine, long nativeReference) throws NullPointerException, IllegalArgumentException {
    super(engine, nativeReference);
  }

  /**
   * Gets the current word of the iteration.
   * <p>
   * @return  a string representing the word currently pointed to by the iterator.
   */
  public final String get() throws IllegalStateException
  {
    return iWordIteratorInvoker.get(this);
  }

  /**
   * Gets the current word of the iteration in the specified character set.
   * <p>
   * @param  charset
   *           the character set in which to represent the word.
   * @return  an array of bytes holding the representation of the word in the character set specified.
   */
  public final byte[] get(final Charset charset) throws NullPointerException, IllegalStateException, InvalidObjectException, NoSuchElementException
  {
    // Unlike the String overload, this returns raw bytes encoded in the given charset, and a null
    // charset is rejected.
    return iWordIteratorInvoker.get(this, charset);
  }

  /**
   * One stateless invoker is shared by all instances and performs the native calls on behalf of
   * this iterator.
   */
  private static final IWordIteratorInvoker iWordIteratorInvoker = new IWordIteratorInvoker();
}
