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
import com.evtatec.engine.NotCompiledException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.ICompilableInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.UInt32;
import com.evtatec.internal.text.ILexiconInvoker;
import com.evtatec.internal.text.VO_LEX_PROP;
import com.evtatec.internal.text.VO_TEXT_T;
import com.evtatec.internal.text.voLexiconInitializer;

/**
 * Vocabulary describing a list of words.
 *
 */
public final class Lexicon
	extends Vocabulary
	implements ICompilable
{
//Create (without word retrieval) Static Method
	/**
	 * Create a lexicon resource for the specified engine.
	 *
	 * @param engine the engine.
	 * @return the created lexicon resource.
	 * @throws NullPointerException if <code>engine</code> is null.
	 * @throws IllegalStateException if the engine has been disposed.
	 * @throws OutOfMemoryException if a memory error occurs during the allocation.
	 * @throws LimitExceededException if any limitation occurs during the call.
	 */
	public static final Lexicon create(Engine engine)
		throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException
	{
		// Word retrieval is off by default, which avoids the extra memory it costs. getWords()
		// depends on this setting.
		return create(engine, false);
	}

//Create (with word retrieval) Static Method
	/**
	 * Create a lexicon resource for the specified engine.
	 *
	 * @param engine the engine.
	 * @param enableWordRetrieval if true, the word retrieval will be enabled at the cost of increasing the memory consumption. It also allows to retrieve words contained in the resource with getWords() method.
	 * @return the created lexicon resource.
	 * @throws NullPointerException if <code>engine</code> is null.
	 * @throws IllegalStateException if the engine has been disposed.
	 * @throws OutOfMemoryException if a memory error occurs during the allocation.
	 * @throws LimitExceededException if any limitation occurs during the call.
	 */
	public static final Lexicon create(Engine engine, boolean enableWordRetrieval)
		throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException
	{
		// The engine is checked before the initializer is built and before its native reference is
		// used.
		if (engine == null)
			throw new NullPointerException("invalid parent engine: null is not allowed");

		voLexiconInitializer initializer = new voLexiconInitializer();
		// The native initializer takes an integer flag, so the boolean is passed as 1 or 0.
		initializer.enableWordRetrieval.set(enableWordRetrieval ? 1 : 0);

		// The initializer is passed by pointer at creation time. Word retrieval can only be chosen
		// here.
		return new Lexicon(engine,
						   Library.createObject(engine.getNativeReference(),
												VO_TEXT_T.VO_Lexicon.getValue(),
												new Pointer(initializer)));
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
	 * A decompiled lexicon cannot be used in a recognition process because its words are erroneously or inconsistently referenced.
	 * The method validates the words and flattens them to make them readable by the search algorithms.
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
	 * A decompiled lexicon cannot be used in a recognition process because its words are erroneously or inconsistently referenced.
	 * The method validates the words and flattens them to make them readable by the search algorithms.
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

//Decompile Method
	/**
	 * Decompile the resource.
	 *
	 * A decompiled lexicon cannot be used in a recognition process.
	 * The resource needs to be compiled again after decompilation.
	 *
	 * @throws InvalidOperationException if the lexicon cannot be decompiled.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NotCompiledException if the lexicon was not compiled.
	 * @throws ModificationAccessDeniedException if the lexicon is read-only.
	 * @see #isCompiled()
	 * @see #compile()
	 * @see #compile(IProgress)
	 */
	@Override
	public final void decompile()
		throws InvalidOperationException, IllegalStateException, NotCompiledException,
			   ModificationAccessDeniedException
	{
		iCompilableInvoker.decompile(this, null);
	}

//Decompile Method
	/**
	 * Decompile the resource.
	 *
	 * A decompiled lexicon cannot be used in a recognition process.
	 * The resource needs to be compiled again after decompilation.
	 *
	 * @param progress optional interface with which the recognizer wants to broadcast its progress to the application.
	 * @throws InvalidOperationException if the lexicon cannot be decompiled.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NotCompiledException if the lexicon was not compiled.
	 * @throws ModificationAccessDeniedException if the lexicon is read-only.
	 * @throws CanceledException if the operation was canceled.
	 * @see #isCompiled()
	 * @see #compile()
	 * @see #compile(IProgress)
	 */
	@Override
	public final void decompile(IProgress progress)
		throws InvalidOperationException, IllegalStateException, NotCompiledException,
			   ModificationAccessDeniedException, CanceledException
	{
		iCompilableInvoker.decompile(this, progress);
	}


///////////////////////////////////////////////////////////////////
// ILexicon
///////////////////////////////////////////////////////////////////
	private static final ILexiconInvoker iLexiconInvoker = new ILexiconInvoker();

//Add Word (with String) Method
	/**
	 * Add a word into the resource.
	 *
	 * @param word the word.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if word is null.
	 * @throws IllegalArgumentException if <code>word</code> is empty, or contains an invalid character.
	 * @see #addWord(Charset, byte[])
	 * @see #removeWord(String)
	 * @see #removeWord(Charset, byte[])
	 */
	public final void addWord(String word)
		throws IllegalStateException, NullPointerException, IllegalArgumentException
	{
		iLexiconInvoker.addWord(this, word);
	}

//Add Word (with byte[]) Method
	/**
	 * Add a word into the resource.
	 *
	 * @param charset the charset used to encode the word.
	 * @param wordBytes the word array, encoded with the charset.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if charset or word is null.
	 * @throws InvalidObjectException if charset has been disposed.
	 * @throws IllegalArgumentException if <code>wordBytes</code> is an empty array, or contains an invalid character.
	 * @see #addWord(String)
	 * @see #removeWord(String)
	 * @see #removeWord(Charset, byte[])
	 */
	public final void addWord(Charset charset, byte[] wordBytes)
		throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException
	{
		iLexiconInvoker.addWord(this, charset, wordBytes);
	}

//Get Words Method
	/**
	 * Get the list of words stored in the resource.
	 *
	 * @return the iterator.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws InvalidOperationException if the words cannot be retrieved.
	 * @throws LimitExceededException if the engine returns an invalid iterator.
	 * @see #addWord(String)
	 * @see #addWord(Charset, byte[])
	 * @see #removeWord(String)
	 * @see #removeWord(Charset, byte[])
	 */
	public final WordIterator getWords()
		throws IllegalStateException, InvalidOperationException, LimitExceededException
	{
		// This fails with InvalidOperationException when the retrieval is refused, and the Javadoc
		// of create links retrieval to the word retrieval flag.
		return iLexiconInvoker.getWords(this);
	}

//Remove Word (with String) Method
	/**
	 * Remove a word from the resource.
	 * 
	 * @param word the word.
	 * @return true if the word existed before.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if <code>word</code> is null.
	 * @throws IllegalArgumentException if <code>word</code> is empty, or contains an invalid character.
	 * @see #addWord(String)
	 * @see #addWord(Charset, byte[])
	 * @see #removeWord(Charset, byte[])
	 */
	public final boolean removeWord(String word)
		throws IllegalStateException, NullPointerException, IllegalArgumentException
	{
		// Returns false when the word was not present, rather than throwing.
		return iLexiconInvoker.removeWord(this, word);
	}
	
//Remove Word (with byte[]) Method
	/**
	 * Remove a word from the resource.
	 * 
	 * @param charset the charset used to encode the word.
	 * @param wordBytes the word array, encoded with the charset.
	 * @return true if the word existed before.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if charset or word is null.
	 * @throws InvalidObjectException if charset has been disposed.
	 * @throws IllegalArgumentException if <code>wordBytes</code> is an empty array, or contains an invalid character.
	 * @see #addWord(String)
	 * @see #addWord(Charset, byte[])
	 * @see #removeWord(String)
	 */
	public final boolean removeWord(Charset charset, byte[] wordBytes)
		throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException
	{
		return iLexiconInvoker.removeWord(this, charset, wordBytes);
	}


//Get Word Count Method
	/**
	 * Get the number of words stored in the resource.
	 * 
	 * @return the number of words.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 */
	public final int getWordCount()
		throws IllegalStateException
	{
		// The unsigned count is narrowed to int, so values above Integer.MAX_VALUE would come back
		// negative.
		final UInt32 value = new UInt32();
		Library.getProperty(getEngine().getNativeReference(),
							getNativeReference(),
							VO_LEX_PROP.VO_WORD_COUNT.getValue(),
							new Pointer(value));
		return (int)value.get();
	}
	
//Get Max Word Length (in characters) Method
	/**
	 * Get the length of the longest word stored in the resource.
	 * <p>
	 * The length value does not represent bytes.
	 * It represents the number of characters of the longest word.
	 * </p>
	 *
	 * @return the length of the longest word.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 */
	public final int getMaxWordLength()
		throws IllegalStateException
	{
		// The length is counted in characters, not bytes, so it does not depend on the charset
		// used to add words.
		final UInt32 value = new UInt32();
		Library.getProperty(getEngine().getNativeReference(),
							getNativeReference(),
							VO_LEX_PROP.VO_MAX_WORD_LENGTH.getValue(),
							new Pointer(value));
		return (int)value.get();
	}
	
	
///////////////////////////////////////////////////////////////////
// Constructors
///////////////////////////////////////////////////////////////////
	Lexicon(Engine engine, long nativeReference)
		throws NullPointerException, IllegalArgumentException
	{
		super(engine, nativeReference);
	}
}
