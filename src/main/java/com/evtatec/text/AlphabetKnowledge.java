package com.evtatec.text;

import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.internal.text.IAlphabetInvoker;

/**
 * Represents the knowledge of a alphabet.
 * An alphabet is a set of characters. Characters are string representation in UTF-8 encoding.
 * 
 * @remark This object is immutable.
 */
public abstract class AlphabetKnowledge extends Resource implements IAlphabet {
    /**
     * One invoker is shared by every alphabet. Each query passes this object as its target.
     */
    private static final IAlphabetInvoker iAlphabetInvoker = new IAlphabetInvoker();

   /**
    * Returns the number of symbols in this alphabet.
    *
    * @throws IllegalStateException if this object has been disposed
    */
    public final int getSymbolCount() throws IllegalStateException {
        // Symbols are stored natively. This count is the exclusive upper bound for index in both
        // getSymbolAt overloads.
        return iAlphabetInvoker.getSymbolCount(this);
    }

   /**
    * Returns the symbol of the character at the specified position in this alphabet with string representation.
    *
    * @throws IllegalStateException if this object has been disposed
    * @throws IndexOutOfBoundsException if index argument is negative or not less than <code>getSymbolCount()</code>
    */
    public final String getSymbolAt(int index) throws IllegalStateException, IndexOutOfBoundsException {
        return iAlphabetInvoker.getSymbolAt(this, index);
    }

   /**
    * Returns the symbol of the character at the specified position in this alphabet with encoded representation.
    *
    * @throws NullPointerException if charset argument is null
    * @throws IllegalStateException if this object has been disposed
    * @throws IndexOutOfBoundsException if index argument is negative or not less than <code>getSymbolCount()</code>
    */
    public final byte[] getSymbolAt(int index, Charset charset) throws NullPointerException, IllegalStateException, IndexOutOfBoundsException {
        return iAlphabetInvoker.getSymbolAt(this, index, charset);
    }

    /**
     * Package-private, so only subclasses in this package can wrap a native object id. Engine and
     * id go straight to Resource.
     */
    AlphabetKnowledge(Engine engine, long oid) throws NullPointerException, IllegalArgumentException {
        super(engine, oid);
    }
}
