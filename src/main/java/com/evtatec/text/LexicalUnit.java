package com.evtatec.text;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.ICompilable;
import com.evtatec.engine.IProgress;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.ModificationAccessDeniedException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.ICompilableInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.text.ILexicalUnitInvoker;
import com.evtatec.internal.text.VO_TEXT_T;

/**
 * Vocabulary describing a lexical unit.
 *
 */
public final class LexicalUnit
	extends Vocabulary
	implements ICompilable
{
//Create Static Method
	/**
	 * Create a LexicalUnit resource for the specified engine.
	 *
	 * @param engine the engine.
	 * @return the created LexicalUnit resource.
	 * @throws NullPointerException if <code>engine</code> is null.
	 * @throws IllegalStateException if the engine has been disposed.
	 * @throws OutOfMemoryException if a memory error occurs during the allocation.
	 * @throws LimitExceededException if any limitation occurs during the call.
	 */
	public static final LexicalUnit create(Engine engine)
		throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException
	{
		// The engine is checked before getNativeReference() is called on it.
		if (engine == null)
			throw new NullPointerException("invalid parent engine: null is not allowed");

		// The native object is created first, and its reference is then owned by the new wrapper.
		return new LexicalUnit(engine,
							   Library.createObject(engine.getNativeReference(),
													VO_TEXT_T.VO_LexicalUnit.getValue()));
	}


///////////////////////////////////////////////////////////////////
// ICompilable
///////////////////////////////////////////////////////////////////
	private static final ICompilableInvoker iCompilableInvoker = new ICompilableInvoker();

//Is Compiled Method
	/**
	 * Indicate whether the resource has been compiled.
	 *
	 * This method is useful to discover whether any contradictory or invalid data
	 * have been added to the resource.
	 *
	 * @return true if the resource has been compiled.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @see #compile()
	 * @see #decompile()
	 */
	@Override
	public final boolean isCompiled()
		throws IllegalStateException
	{
		return iCompilableInvoker.isCompiled(this);
	}

//Compile Method
	/**
	 * Compile the resource.
	 *
	 * A decompiled resource cannot be used in a recognition process because its data are erroneously or inconsistently referenced.
	 * The method validates the data and transforms them if necessary to make them readable by the search algorithms (validate, flatten).
	 *
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @see #isCompiled()
	 * @see #decompile()
	 */
	@Override
	public final void compile()
		throws IllegalStateException
	{
		// A null progress means compiling runs without reporting progress.
		iCompilableInvoker.compile(this, null);
	}

//Compile Method
	/**
	 * Compile the resource.
	 *
	 * A decompiled resource cannot be used in a recognition process because its data are erroneously or inconsistently referenced.
	 * The method validates the data and transforms them if necessary to make them readable by the search algorithms (validate, flatten).
	 * This operation might be interrupted.
	 *
	 * @param progress optional interface with which the recognizer wants to broadcast its progress to the application.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws CanceledException if the operation was canceled.
	 * @see #isCompiled()
	 * @see #decompile()
	 */
	@Override
	public final void compile(IProgress progress)
		throws IllegalStateException, CanceledException
	{
		iCompilableInvoker.compile(this, progress);
	}

//Decompile (without progress) Method
	/**
	 * Decompile the resource.
	 * <p>
	 * A lexical unit resource cannot be decompiled.
	 * This method throws an {@link InvalidOperationException}.
	 * </p>
	 * 
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws InvalidOperationException if the resource cannot be decompiled.
	 * @see #decompile(IProgress)
	 * @see #isCompiled()
	 */
	@Override
	public final void decompile()
		throws IllegalStateException, InvalidOperationException
	{
		// Delegates so that both overloads share the same disposed check and exception.
		decompile(null);
	}

//Decompile (with progress) Method
	/**
	 * Decompile the resource.
	 * <p>
	 * A lexical unit resource cannot be decompiled.
	 * This method throws an {@link InvalidOperationException}.
	 * </p>
	 * 
	 * @param progress ignored.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws InvalidOperationException if the resource cannot be decompiled.
	 * @see #decompile()
	 * @see #isCompiled()
	 */
	@Override
	public final void decompile(IProgress progress)
		throws IllegalStateException, InvalidOperationException
	{
		// The disposed check runs first, so a disposed object reports IllegalStateException rather
		// than InvalidOperationException.
		checkDisposed();
		// Every call on a live object reaches this throw; it never returns normally.
		throw new InvalidOperationException("cannot decompile a LexicalUnit resource");
	}


///////////////////////////////////////////////////////////////////
// ILexicalUnit
///////////////////////////////////////////////////////////////////
	private static final ILexicalUnitInvoker iLexicalUnitInvoker = new ILexicalUnitInvoker();

//Define Regex (with weight, String) Method
	/**
	 * Define a subexpression with a string.
	 *
	 * @param name the subexpression string name in the UTF-8 encoding.
	 * @param regex the subexpression string regex in the UTF-8 encoding.
	 * @param weight the subexpression weight.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if name or regex is null.
	 * @throws IllegalArgumentException if name is an empty array or if regex is an empty string.
	 * @throws RegexInvalidCharacterException if an invalid character is used in the pattern.
	 * @throws RegexSubExpImbalanceException if the number of the subexpressions is different from 1.
	 * @throws RegexUnmatchedOpenSetException if an unmatched open brackets operator is used.
	 * @throws RegexUnmatchedOpenRefException if an unmatched open reference operator is used.
	 * @throws ModificationAccessDeniedException only if the object is a vocabulary resource and
	 * 	it cannot be modified because it is read-only.
	 * @see #defineRegex(String, String)
	 * @see #defineRegex(Charset, byte[], byte[], float)
	 * @see #defineRegex(Charset, byte[], byte[])
	 */
	public final void defineRegex(String name, String regex, float weight)
		throws IllegalStateException, NullPointerException, IllegalArgumentException,
				RegexInvalidCharacterException, RegexSubExpImbalanceException,
				RegexUnmatchedOpenSetException, RegexUnmatchedOpenRefException,
				RegexTrailingEscapeException, RegexInvalidReferenceException,
				ModificationAccessDeniedException, RegexUnmatchedCloseSetException,
				RegexUnmatchedCloseRefException, RegexUnescapedOperatorException
	{
		// All checks on name, regex and weight, and their exceptions, come from the invoker and
		// the native library.
		iLexicalUnitInvoker.defineRegex(this, name, regex, weight);
	}

//Define Regex (String) Method
	/**
	 * Define a subexpression with a string.
	 *
	 * @param name the subexpression string name in the UTF-8 encoding.
	 * @param regex the subexpression string regex in the UTF-8 encoding.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if name or regex is null.
	 * @throws IllegalArgumentException if name is an empty array or if regex is an empty string.
	 * @throws RegexInvalidCharacterException if an invalid character is used in the pattern.
	 * @throws RegexSubExpImbalanceException if the number of the subexpressions is different from 1.
	 * @throws RegexUnmatchedOpenSetException if an unmatched open brackets operator is used.
	 * @throws RegexUnmatchedOpenRefException if an unmatched open reference operator is used.
	 * @throws ModificationAccessDeniedException only if the object is a vocabulary resource and
	 * 	it cannot be modified because it is read-only.
	 * @see #defineRegex(String, String, float)
	 * @see #defineRegex(Charset, byte[], byte[], float)
	 * @see #defineRegex(Charset, byte[], byte[])
	 */
	public final void defineRegex(String name, String regex)
		throws IllegalStateException, NullPointerException, IllegalArgumentException,
				RegexInvalidCharacterException, RegexSubExpImbalanceException,
				RegexUnmatchedOpenSetException, RegexUnmatchedOpenRefException,
				RegexTrailingEscapeException, ModificationAccessDeniedException, RegexInvalidReferenceException,
				RegexUnmatchedCloseSetException, RegexUnmatchedCloseRefException,
				RegexUnescapedOperatorException
	{
		// A weight of 0 is passed when none is given. The same default is used by every overload
		// without a weight in this class.
		defineRegex(name, regex, 0);
	}

//Define Regex (with weight, bytes) Method
	/**
	 * Define a subexpression with a byte array.
	 *
	 * @param charset the charset used to encode the string.
	 * @param nameBytes the regex name array.
	 * @param regexBytes the regex string array.
	 * @param weight the subexpression weight.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if charset, name or regex is null.
	 * @throws InvalidObjectException if charset has been disposed.
	 * @throws IllegalArgumentException if name is an empty array or if regex is an empty string.
	 * @throws RegexInvalidCharacterException if the pattern contains an invalid character.
	 * @throws RegexSubExpImbalanceException if the number of the subexpressions is different from 1.
	 * @throws RegexUnmatchedOpenSetException if an unmatched open brackets operator is used.
	 * @throws RegexUnmatchedOpenRefException if an unmatched open reference operator is used.
	 * @throws ModificationAccessDeniedException only if the object is a vocabulary resource and
	 * 	it cannot be modified because it is read-only.
	 * @see #defineRegex(String, String)
	 * @see #defineRegex(String, String, float)
	 * @see #defineRegex(Charset, byte[], byte[])
	 */
	public final void defineRegex(Charset charset, byte[] nameBytes, byte[] regexBytes, float weight)
		throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException,
				RegexInvalidCharacterException, RegexSubExpImbalanceException,
				RegexUnmatchedOpenSetException, RegexUnmatchedOpenRefException,
				RegexTrailingEscapeException, RegexInvalidReferenceException,
				ModificationAccessDeniedException, RegexUnmatchedCloseSetException,
				RegexUnmatchedCloseRefException,
				RegexUnescapedOperatorException
	{
		// The charset decides how the native side reads the name and regex bytes. A disposed
		// charset is reported as InvalidObjectException.
		iLexicalUnitInvoker.defineRegex(this, charset, nameBytes, regexBytes, weight);
	}

//Define Regex (bytes) Method
	/**
	 * Define a subexpression with a byte array.
	 *
	 * @param charset the charset used to encode the string.
	 * @param nameBytes the regex name array.
	 * @param regexBytes the regex string array.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if charset, name or regex is null.
	 * @throws InvalidObjectException if charset has been disposed.
	 * @throws IllegalArgumentException if name is an empty array or if regex is an empty string.
	 * @throws RegexInvalidCharacterException if the pattern contains an invalid character.
	 * @throws RegexSubExpImbalanceException if the number of the subexpressions is different from 1.
	 * @throws RegexUnmatchedOpenSetException if an unmatched open brackets operator is used.
	 * @throws RegexUnmatchedOpenRefException if an unmatched open reference operator is used.
	 * @throws ModificationAccessDeniedException only if the object is a vocabulary resource and
	 * 	it cannot be modified because it is read-only.
	 * @see #defineRegex(String, String)
	 * @see #defineRegex(String, String, float)
	 * @see #defineRegex(Charset, byte[], byte[], float)
	 */
	public final void defineRegex(Charset charset, byte[] nameBytes, byte[] regexBytes)
		throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException,
				RegexInvalidCharacterException, RegexSubExpImbalanceException,
				RegexUnmatchedOpenSetException, RegexUnmatchedOpenRefException,
				RegexTrailingEscapeException, ModificationAccessDeniedException, RegexInvalidReferenceException,
				RegexUnmatchedCloseSetException, RegexUnmatchedCloseRefException,
				RegexUnescapedOperatorException
	{
		// This overload uses the same zero-weight default as defineRegex(String, String).
		defineRegex(charset, nameBytes, regexBytes, 0);
	}


//Define Main Regex (with weight, String) Method
	/**
	 * Define the main subexpression with a string.
	 *
	 * There can be only 1 main subexpression.
	 *
	 * @param regex the string regex in the UTF-8 encoding.
	 * @param weight the subexpression weight.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if regex is null.
	 * @throws IllegalArgumentException if regex is an empty string.
	 * @throws RegexInvalidCharacterException if an invalid character is used in the pattern.
	 * @throws RegexSubExpImbalanceException if the number of the subexpressions is different from 1.
	 * @throws RegexUnmatchedOpenSetException if an unmatched open brackets operator is used.
	 * @throws RegexUnmatchedOpenRefException if an unmatched open reference operator is used.
	 * @throws ModificationAccessDeniedException only if the object is a vocabulary resource and
	 * 	it cannot be modified because it is read-only.
	 * @see #defineMainRegex(String)
	 * @see #defineMainRegex(Charset, byte[], float)
	 * @see #defineMainRegex(Charset, byte[])
	 */
	public final void defineMainRegex(String regex, float weight)
		throws IllegalStateException, NullPointerException, IllegalArgumentException,
				RegexInvalidCharacterException,	RegexSubExpImbalanceException,
				RegexUnmatchedOpenSetException, RegexUnmatchedOpenRefException,
				ModificationAccessDeniedException, RegexUnmatchedCloseSetException,
				RegexUnmatchedCloseRefException,
				RegexUnescapedOperatorException
	{
		// Only one main subexpression is allowed. A second definition is handled by the native
		// side.
		iLexicalUnitInvoker.defineMainRegex(this, regex, weight);
	}

//Define Main Regex (String) Method
	/**
	 * Define the main subexpression with a string.
	 *
	 * There can be only 1 main subexpression.
	 *
	 * @param regex the regex string in the UTF-8 encoding.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if regex is null.
	 * @throws IllegalArgumentException if regex is an empty string.
	 * @throws RegexInvalidCharacterException if the pattern contains an invalid character.
	 * @throws RegexSubExpImbalanceException if the number of the subexpressions is different from 1.
	 * @throws RegexUnmatchedOpenSetException if an unmatched open brackets operator is used.
	 * @throws RegexUnmatchedOpenRefException if an unmatched open reference operator is used.
	 * @throws ModificationAccessDeniedException only if the object is a vocabulary resource and
	 * 	it cannot be modified because it is read-only.
	 * @see #defineMainRegex(String, float)
	 * @see #defineMainRegex(Charset, byte[], float)
	 * @see #defineMainRegex(Charset, byte[])
	 */
	public final void defineMainRegex(String regex)
		throws IllegalStateException, NullPointerException, IllegalArgumentException,
				RegexInvalidCharacterException, RegexSubExpImbalanceException,
				RegexUnmatchedOpenSetException, RegexUnmatchedOpenRefException,
				ModificationAccessDeniedException, RegexUnmatchedCloseSetException,
				RegexUnmatchedCloseRefException,
				RegexUnescapedOperatorException
	{
		// 0.0f is the same default weight as the int 0 used by defineRegex, after widening.
		defineMainRegex(regex, 0.0f);
	}

//Define Main Regex (with weight, bytes) Method
	/**
	 * Define the main subexpression with a byte array encoded with the specified charset.
	 *
	 * There can be only 1 main subexpression.
	 *
	 * @param charset the charset used to encode the string.
	 * @param regexBytes the regex string array.
	 * @param weight the subexpression weight.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if charset or regex is null.
	 * @throws InvalidObjectException if charset has been disposed.
	 * @throws IllegalArgumentException if regex is an empty string.
	 * @throws RegexInvalidCharacterException if the pattern contains an invalid character.
	 * @throws RegexSubExpImbalanceException if the number of the subexpressions is different from 1.
	 * @throws RegexUnmatchedOpenSetException if an unmatched open brackets operator is used.
	 * @throws RegexUnmatchedOpenRefException if an unmatched open reference operator is used.
	 * @throws ModificationAccessDeniedException only if the object is a vocabulary resource and
	 * 	it cannot be modified because it is read-only.
	 * @see #defineMainRegex(String)
	 * @see #defineMainRegex(String, float)
	 * @see #defineMainRegex(Charset, byte[])
	 */
	public final void defineMainRegex(Charset charset, byte[] regexBytes, float weight)
		throws IllegalStateException, NullPointerException,
			   InvalidObjectException, IllegalArgumentException,
				RegexInvalidCharacterException, RegexSubExpImbalanceException,
				RegexUnmatchedOpenSetException, RegexUnmatchedOpenRefException,
				ModificationAccessDeniedException, RegexUnmatchedCloseSetException,
				RegexUnmatchedCloseRefException,
				RegexUnescapedOperatorException
	{
		// This is the byte form of defineMainRegex(String, float), with a charset-encoded pattern.
		iLexicalUnitInvoker.defineMainRegex(this, charset, regexBytes, weight);
	}

//Define Main Regex (bytes) Method
	/**
	 * Define the main subexpression with a byte array encoded with the specified charset.
	 * Only one main subexpression is allowed.
	 *
	 * @param charset the charset used to encode the pattern.
	 * @param regexBytes the regex byte array.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if charset or regex is null.
	 * @throws InvalidObjectException if charset has been disposed.
	 * @throws IllegalArgumentException if regex is an empty string.
	 * @throws RegexInvalidCharacterException if the pattern contains an invalid character.
	 * @throws RegexSubExpImbalanceException if the number of the subexpressions is different from 1.
	 * @throws RegexUnmatchedOpenSetException if an unmatched open brackets operator is used.
	 * @throws RegexUnmatchedOpenRefException if an unmatched open reference operator is used.
	 * @throws ModificationAccessDeniedException only if the object is a vocabulary resource and
	 * 	it cannot be modified because it is read-only.
	 * @see #defineMainRegex(String)
	 * @see #defineMainRegex(String, float)
	 * @see #defineMainRegex(Charset, byte[], float)
	 */
	public final void defineMainRegex(Charset charset, byte[] regexBytes)
		throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException,
				RegexInvalidCharacterException, RegexSubExpImbalanceException,
				RegexUnmatchedOpenSetException, RegexUnmatchedOpenRefException,
				ModificationAccessDeniedException, RegexUnmatchedCloseSetException,
				RegexUnmatchedCloseRefException,
				RegexUnescapedOperatorException
	{
		// This overload uses the same zero-weight default as the other forms.
		defineMainRegex(charset, regexBytes, 0.0f);
	}


//Import Vocabulary (with String) Method
	/**
	 * Import a vocabulary into the resource, keeping an existing tree-structure.
	 *
	 * @param name the vocabulary reference name.
	 * @param vocabulary the imported vocabulary.
	 * @param weight the subexpression weight.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if name or vocabulary is null.
	 * @throws InvalidObjectException if vocabulary has been disposed.
	 * @throws IllegalArgumentException if name is an empty string or contains an invalid character.
	 * @throws ModificationAccessDeniedException only if the object is a vocabulary resource and
	 * 	it cannot be modified because it is read-only.
	 * @see #importVocabulary(String, Vocabulary)
	 * @see #importVocabulary(Charset, byte[], Vocabulary, float)
	 * @see #importVocabulary(Charset, byte[], Vocabulary)
	 */
	public final void importVocabulary(String name, Vocabulary vocabulary, float weight)
		throws IllegalStateException, NullPointerException,
			InvalidObjectException, IllegalArgumentException, ModificationAccessDeniedException
	{
		// The imported vocabulary is referenced under the given name, and its tree structure is
		// kept.
		iLexicalUnitInvoker.importVocabulary(this, name, vocabulary, weight);
	}

//Import Vocabulary (String) Method
	/**
	 * Import a vocabulary into the resource, keeping an existing tree-structure.
	 *
	 * @param name the vocabulary reference name.
	 * @param vocabulary the imported vocabulary.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if name or vocabulary is null.
	 * @throws InvalidObjectException if vocabulary has been disposed.
	 * @throws IllegalArgumentException if name is an empty string or contains an invalid character.
	 * @throws ModificationAccessDeniedException only if the object is a vocabulary resource and
	 * 	it cannot be modified because it is read-only.
	 * @see #importVocabulary(String, Vocabulary, float)
	 * @see #importVocabulary(Charset, byte[], Vocabulary, float)
	 * @see #importVocabulary(Charset, byte[], Vocabulary)
	 */
	public final void importVocabulary(String name, Vocabulary vocabulary)
		throws IllegalStateException, NullPointerException,
			   InvalidObjectException, IllegalArgumentException, ModificationAccessDeniedException
	{
		// This overload uses the same zero-weight default.
		importVocabulary(name, vocabulary, 0.0f);
	}

//Import Vocabulary (with byte[], weight) Method
	/**
	 * Import a vocabulary into the resource, keeping an existing tree-structure.
	 *
	 * @param charset the charset used to encode the string.
	 * @param nameBytes the vocabulary reference name array encoded with charset.
	 * @param vocabulary the imported vocabulary.
	 * @param weight the subexpression weight.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if charset, name or vocabulary is null.
	 * @throws InvalidObjectException if charset or vocabulary has been disposed.
	 * @throws IllegalArgumentException if name is an empty string or contains an invalid character.
	 * @throws ModificationAccessDeniedException only if the object is a vocabulary resource and
	 * 	it cannot be modified because it is read-only.
	 * @see #importVocabulary(String, Vocabulary)
	 * @see #importVocabulary(String, Vocabulary, float)
	 * @see #importVocabulary(Charset, byte[], Vocabulary)
	 */
	public final void importVocabulary(Charset charset, byte[] nameBytes, Vocabulary vocabulary, float weight)
		throws IllegalStateException, NullPointerException,
			   InvalidObjectException, IllegalArgumentException, ModificationAccessDeniedException
	{
		// Both the charset and the vocabulary must still be live; either one being disposed raises
		// InvalidObjectException.
		iLexicalUnitInvoker.importVocabulary(this, charset, nameBytes, vocabulary, weight);
	}

//Import Vocabulary (with byte[]) Method
	/**
	 * Import a vocabulary into the resource, keeping an existing tree-structure.
	 *
	 * @param charset the charset used to encode the string.
	 * @param nameBytes the vocabulary reference name array encoded with charset.
	 * @param vocabulary the imported vocabulary.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if charset, name or vocabulary is null.
	 * @throws InvalidObjectException if charset or vocabulary has been disposed.
	 * @throws IllegalArgumentException if name is an empty string or contains an invalid character.
	 * @throws ModificationAccessDeniedException only if the object is a vocabulary resource and
	 * 	it cannot be modified because it is read-only.
	 * @see #importVocabulary(String, Vocabulary)
	 * @see #importVocabulary(String, Vocabulary, float)
	 * @see #importVocabulary(Charset, byte[], Vocabulary, float)
	 */
	public final void importVocabulary(Charset charset, byte[] nameBytes, Vocabulary vocabulary)
		throws IllegalStateException, NullPointerException,
			   InvalidObjectException, IllegalArgumentException, ModificationAccessDeniedException
	{
		// This overload uses the same zero-weight default.
		importVocabulary(charset, nameBytes, vocabulary, 0.0f);
	}


///////////////////////////////////////////////////////////////////
// Constructors
///////////////////////////////////////////////////////////////////
	LexicalUnit(Engine engine, long nativeReference)
		throws NullPointerException, IllegalArgumentException
	{
		super(engine, nativeReference);
	}
}
