/*
 * Wraps a native linguistic-knowledge builder owned by an Engine. Each create overload fills a
 * native initializer struct with the forget flag, and optionally a resource, then asks
 * Library.createObject for a native object of the VO_LinguisticKnowledgeBuilder type. After that,
 * sequences are added and words pruned on that object, and build returns a Resource. Every
 * instance method passes this to one shared static invoker, which acts on the native object.
 */
package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.text.ServiceInitializer;
import com.evtatec.internal.text.ILinguisticKnowledgeBuilderInvoker;
import com.evtatec.internal.text.VO_TEXT_T;
import com.evtatec.internal.text.voLinguisticKnowledgeBuilderInitializer;

public final class LinguisticKnowledgeBuilder extends EngineObject
{
	static {
		// Runs once when the class loads, so it happens before either create overload can reach
		// native code.
		ServiceInitializer.initialize();
	}


	/**
	 * One invoker serves all builders, and each call hands it this to say which native object to
	 * act on.
	 */
	private final static ILinguisticKnowledgeBuilderInvoker iLinguisticKnowledgeBuilderInvoker = new ILinguisticKnowledgeBuilderInvoker();

	public static final LinguisticKnowledgeBuilder create(Engine engine, boolean forget) throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException
	{
		// Checked here because engine.getNativeReference() below would otherwise fail without this
		// message.
		if(engine == null)
		{
			throw new NullPointerException("invalid parent engine: null is not allowed");
		}
		voLinguisticKnowledgeBuilderInitializer initializer = new voLinguisticKnowledgeBuilderInitializer();
		// The native struct field holds an integer, so true is stored as 1 and false as 0.
		initializer.forget.set(forget ? 1 : 0);

		// The long returned by createObject becomes the native reference held by the new Java
		// wrapper.
		return new LinguisticKnowledgeBuilder(engine, Library.createObject(engine.getNativeReference(), VO_TEXT_T.VO_LinguisticKnowledgeBuilder.getValue(), new Pointer(initializer)));
	}

	public static final LinguisticKnowledgeBuilder create(Engine engine, boolean forget, Resource resource) throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException, InvalidObjectException
	{
		if(engine == null)
		{
			throw new NullPointerException("invalid parent engine: null is not allowed");
		}
		if(resource == null)
		{
			throw new NullPointerException("invalid resource: null is not allowed");
		}
		voLinguisticKnowledgeBuilderInitializer initializer = new voLinguisticKnowledgeBuilderInitializer();
		initializer.forget.set(forget ? 1 : 0);
		// The resource is stored in the initializer as its native reference, not as the Java
		// object.
		initializer.resource.set(resource.getNativeReference());

		// the resource must belong to the same engine as the builder
		Library.checkEngine(engine, resource);

		// Library.checkEngine runs before this line, so if it throws, no native builder is
		// created.
		return new LinguisticKnowledgeBuilder(engine, Library.createObject(engine.getNativeReference(), VO_TEXT_T.VO_LinguisticKnowledgeBuilder.getValue(), new Pointer(initializer)));
	}

	public final void addSequence(String[] sequence) throws IllegalStateException, NullPointerException, IllegalArgumentException
	{
		iLinguisticKnowledgeBuilderInvoker.addSequence(this, sequence);
	}

	public final void addSequenceWithTransliteration(String[] sequence, String[] transliteration) throws IllegalStateException, NullPointerException, IllegalArgumentException
	{
		iLinguisticKnowledgeBuilderInvoker.addSequenceWithTransliteration(this, sequence, transliteration);
	}

	/**
	 * The boolean result comes straight from the invoker.
	 */
	public final boolean pruneWord(String word) throws IllegalStateException, NullPointerException, IllegalArgumentException
	{
		return iLinguisticKnowledgeBuilderInvoker.pruneWord(this, word);
	}

	public final Resource build() throws IllegalStateException
	{
		return iLinguisticKnowledgeBuilderInvoker.build(this);
	}

	/**
	 * Package-private, so code outside com.evtatec.text gets builders only through the create
	 * methods.
	 */
	LinguisticKnowledgeBuilder(Engine engine, long nativeReference) throws NullPointerException, IllegalArgumentException
	{
		super(engine, nativeReference);
	}
}
