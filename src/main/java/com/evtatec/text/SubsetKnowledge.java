package com.evtatec.text;

import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.text.ISubsetKnowledgeInvoker;
import com.evtatec.internal.text.VO_TEXT_T;

/**
 * <p>
 * {@link SubsetKnowledge} is a {@link Resource} that defines a set of enabled characters.
 * Characters can be enabled or disabled one by one, by sets, or all at once.
 * 
 */
public final class SubsetKnowledge extends Resource {

	///////////////////////////////////////////////////////////////////////////////////////////////////////// PUBLIC
	
	/**
	 * @return  The newly created {@link SubsetKnowledge}
	 * 
	 * @param engine : the current running {@link Engine} instance
	 * @throws NullPointerException if the given engine is null.
	 * @throws IllegalStateException if the engine is not valid because it has already been
	 *         released.
	 * @throws LimitExceededException if the {@link Engine} has reached its object creation limit.
	 * @throws OutOfMemoryException if there is not enough memory to create
	 *                 a new {@link SubsetKnowledge}.
	 */
	public static final SubsetKnowledge create( final Engine engine ) throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException {
		// Checked explicitly so a null engine gives a clear message before getNativeReference is
		// reached.
		if ( null == engine ) {
			throw new NullPointerException( "invalid parent engine: null is not allowed" );
		}
		// The native object is created first; if creation throws, no Java wrapper is built.
		return new SubsetKnowledge( engine, Library.createObject( engine.getNativeReference(), VO_TEXT_T.VO_SubsetKnowledge.getValue() ) );
	}
	
	/**
	 * @see #enableAllCharacters()
	 */
	public final void disableAllCharacters() throws IllegalStateException {
		// Together with enableCharacters this builds a whitelist.
		iSubsetKnowledgeInvoker.disableAllCharacters( this );
	}
	
	/**
	 * <p>How to use: disableAllCharacters + enableCharacters = whitelist.
	 */
	public final void enableAllCharacters() throws IllegalStateException {
		// Together with disableCharacters this builds a blacklist.
		iSubsetKnowledgeInvoker.enableAllCharacters( this );
	}
	
	/**
	 * Disables the characters that appear in the argument <i>labels</i>.
	 * @param labels : any instance of Java class String that denotes a set of characters 
	 * @throws NullPointerException if <i>labels</i> is null
	 * @throws IllegalArgumentException if the <i>labels</i> is empty or has a non defined character according 
	 * to the reference data
	 */
	public final void disableCharacters( final String labels ) throws IllegalStateException, NullPointerException, IllegalArgumentException {
		// This class does no checks of its own; null, empty and unknown labels are handled by the
		// shared invoker.
		iSubsetKnowledgeInvoker.disableCharacters( this, labels );
	}
	
	/**
	 * Disables the characters that appear in the <i>labels</i> buffer encoded in <i>codec</i> codec.
	 * @param codec : the {@link Charset} the buffer is encoded in
	 * @param labels : any byte buffer that denotes a set of characters 
	 * @throws NullPointerException if <i>labels</i> is null
	 * @throws InvalidObjectException if <i>codec</i> is invalid
	 * @throws IllegalArgumentException if <i>labels</i> is empty or has a non defined character according to the reference data
	 */
	public final void disableCharacters( final Charset codec, final byte[] labels ) throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException {
		// The bytes are read using codec, so the same bytes can name different characters under
		// another Charset.
		iSubsetKnowledgeInvoker.disableCharacters( this, codec, labels );
	}
	
	/**
	 * Enables the characters that appear in the <i>labels</i> string.
	 * @param labels : any instance of Java class String that denotes a set of characters
	 * @throws NullPointerException if <i>labels</i> is null
	 * @throws IllegalArgumentException if <i>labels</i> is empty or has a non defined character according to the reference data
	 */
	public final void enableCharacters( final String labels ) throws IllegalStateException, NullPointerException, IllegalArgumentException {
		// Every character in the string is enabled; the call has no effect on characters absent
		// from it.
		iSubsetKnowledgeInvoker.enableCharacters( this, labels );
	}
	
	/**
	 * Enables the characters that appear in the <i>labels</i> buffer encoded in <i>codec</i> codec.
	 * @param codec : the {@link Charset} the buffer is encoded in
	 * @param labels : any byte buffer that denotes a set of characters 
	 * @throws NullPointerException if <i>labels</i> is null
	 * @throws InvalidObjectException if <i>codec</i> is invalid
	 * @throws IllegalArgumentException if <i>labels</i> is empty or has a non defined character according to the reference data
	 */
	public final void enableCharacters( final Charset codec, final byte[] labels ) throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException {
		// Same as the String form, except that labels are decoded with codec first.
		iSubsetKnowledgeInvoker.enableCharacters( this, codec, labels );
	}
	
	/**
	 * Disables the character denoted by <i>label</i>.
	 * @param label : any instance of Java class String that denotes a character
	 * @throws NullPointerException if <i>label</i> is null
	 * @throws IllegalArgumentException if <i>label</i> is empty or has a non defined character according to the reference data
	 */
	public final void disableCharacter( final String label ) throws IllegalStateException, NullPointerException, IllegalArgumentException {
		// Meant for a single character; use disableCharacters to disable several at once.
		iSubsetKnowledgeInvoker.disableCharacter( this, label );
	}
	
	/**
	 * Disables the character denoted by the <i>label</i> buffer encoded in <i>codec</i> codec.
	 * @param codec : the {@link Charset} the buffer is encoded in
	 * @param label : any byte buffer that denotes a character
	 * @throws InvalidObjectException if <i>codec</i> is invalid
	 * @throws NullPointerException if <i>label</i> is null
	 * @throws IllegalArgumentException if <i>label</i> is empty or has a non defined character according to the reference data
	 */
	public final void disableCharacter( final Charset codec, final byte[] label ) throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException {
		// The byte buffer must encode one character in codec.
		iSubsetKnowledgeInvoker.disableCharacter( this, codec, label );
	}

	/**
	 * Enables the character denoted by <i>label</i>.
	 * @param label : any instance of Java class String that denotes a character
	 * @throws NullPointerException if <i>label</i> is null
	 * @throws IllegalArgumentException if <i>label</i> is empty or has a non defined character according to the reference data
	 */
	public final void enableCharacter( final String label ) throws IllegalStateException, NullPointerException, IllegalArgumentException {
		// Meant for a single character; use enableCharacters to enable several at once.
		iSubsetKnowledgeInvoker.enableCharacter( this, label );
	}
	
	/**
	 * Enables the character denoted by the <i>label</i> buffer encoded in <i>codec</i> codec.
	 * @param codec : the {@link Charset} the buffer is encoded in
	 * @param label : any byte buffer that denotes a character
	 * @throws InvalidObjectException if <i>codec</i> is invalid
	 * @throws NullPointerException if <i>label</i> is null
	 * @throws IllegalArgumentException if <i>label</i> is empty or has a non defined character according to the reference data
	 */
	public final void enableCharacter( final Charset codec, final byte[] label ) throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException {
		// The byte buffer must encode one character in codec.
		iSubsetKnowledgeInvoker.enableCharacter( this, codec, label );
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////// PRIVATE
	
	SubsetKnowledge(final Engine engine, long nativeReference) throws NullPointerException, IllegalArgumentException {
		super(engine, nativeReference);
	}
	
	/**
	 * One invoker is shared by every SubsetKnowledge.
	 */
	private static final ISubsetKnowledgeInvoker iSubsetKnowledgeInvoker = new ISubsetKnowledgeInvoker();
}
