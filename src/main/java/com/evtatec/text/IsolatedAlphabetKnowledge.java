/*
 * Wraps a native reference, given with its engine, as an alphabet knowledge object, and adds
 * nothing to AlphabetKnowledge.
 */
package com.evtatec.text;

import com.evtatec.engine.Engine;

/**
 * Data describing alphabet handwriting.
 *
 */
public final class IsolatedAlphabetKnowledge
	extends AlphabetKnowledge
{
//Constructor
	IsolatedAlphabetKnowledge(Engine engine, long nativeReference)
		throws NullPointerException, IllegalArgumentException
	{
		// Validation of engine and reference is left to the superclass constructor, the only
		// source of the declared exceptions.
		super(engine, nativeReference);
	}
}
