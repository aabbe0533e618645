/*
 * Java handle on a native recognition result that belongs to an Engine. The score and the
 * candidate iterator are both fetched through one shared static invoker, which is given this
 * object.
 */
package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.text.IRecognitionResultInvoker;

public final class RecognitionResult extends EngineObject
{
	private static final IRecognitionResultInvoker iRecognitionResultInvoker = new IRecognitionResultInvoker();

	public final float getResemblanceScore() throws IllegalStateException
	{
		return iRecognitionResultInvoker.getResemblanceScore(this);
	}

	public final CandidateIterator getCandidates() throws IllegalStateException, LimitExceededException
	{
		return iRecognitionResultInvoker.getCandidates(this);
	}

	/**
	 * Package-private, so code outside com.evtatec.text cannot build a result from a raw native
	 * reference.
	 */
	RecognitionResult(Engine engine, long nativeReference) throws NullPointerException, IllegalArgumentException
	{
		super(engine, nativeReference);
	}
}
