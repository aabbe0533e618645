package com.evtatec.text;

import com.evtatec.engine.Engine;

/**
 * Data describing the general linguistic knowledge.
 *
 */
public abstract class LinguisticKnowledge
	extends Resource
{
//Constructor
	LinguisticKnowledge(Engine engine, long nativeReference)
		throws NullPointerException, IllegalArgumentException
	{
		// Package-private, so only subclasses in this package can wrap a native reference.
		super(engine, nativeReference);
	}
}
