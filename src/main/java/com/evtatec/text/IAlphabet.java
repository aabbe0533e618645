package com.evtatec.text;

import com.evtatec.engine.Charset;
import com.evtatec.engine.IEngineObject;
import com.evtatec.engine.InvalidObjectException;

//IAlphabet Interface
public interface IAlphabet
	extends IEngineObject
{
//Get Symbol Count Method
	/**
	 * Get the number of symbols.
	 * 
	 * @return the number of symbols.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 */
	public int getSymbolCount()
		throws IllegalStateException;

//Get Symbol At (String) Method
	/**
	 * Get the symbol at the specified index as a string.
	 * <p>
	 * Use {@link #getSymbolAt(int, Charset)} to get the symbol encoded with a specific charset.
	 * </p>
	 * 
	 * @param index the symbol index starting at 0.
	 * @return the symbol at the specified index.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws IndexOutOfBoundsException if the specified index is invalid.
	 * @see #getSymbolAt(int, Charset)
	 */
	public String getSymbolAt(int index)
		throws IllegalStateException, IndexOutOfBoundsException;

//Get Symbol At (Bytes) Method
	/**
	 * Get the symbol at the specified index and encoded into a byte array using a specific charset.
	 * <p>
	 * This method is useful to access symbols for which a single string instance cannot be used.
	 * </p>
	 * 
	 * @param index the index starting at 0.
	 * @param charset the used charset.
	 * @return the bytes composing the symbol.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if <code>charset</code> is null.
	 * @throws InvalidObjectException if <code>charset</code> has been disposed.
	 * @throws IndexOutOfBoundsException if the specified index is invalid.
	 * @see #getSymbolAt(int)
	 * @see Charset
	 */
	public byte[] getSymbolAt(int index, Charset charset)
		throws IllegalStateException, NullPointerException, InvalidObjectException, IndexOutOfBoundsException;
}
