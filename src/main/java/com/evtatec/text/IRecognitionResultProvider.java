package com.evtatec.text;

import com.evtatec.engine.IEngineObject;
import com.evtatec.engine.LimitExceededException;

/**
 * Interface to provide a recognition result.
 *
 */
public interface IRecognitionResultProvider
	extends IEngineObject
{
	/**
	 * Get the result of the recognition process.
	 * The recognition process can be waited for until it is done.
	 * In case of partial recognition, the valid result is the current partial result,
	 * and the waiting will only last the time of the current processed input.
	 *  
	 * @return the result of the recognition.
	 * @throws IllegalStateException if this object has been disposed,
	 * 			or if the engine has been disposed.
	 * @throws LimitExceededException if the engine returns an invalid result.
	 */
	public RecognitionResult getResult()
		throws IllegalStateException, LimitExceededException;

	/**
	 * Get the result of the recognition process.
	 * The recognition process can be waited for or not, until it is done.
	 * In case of partial recognition, the valid result is the current partial result.
	 *  
	 * @param wait <code>true</code> if the method waits for the end of the process.
	 * @return the result of the recognition.
	 * @throws IllegalStateException if this object has been disposed,
	 * 			or if the engine has been disposed.
	 * @throws LimitExceededException if the engine returns an invalid result.
	 */
	public RecognitionResult getResult(boolean wait)
		throws IllegalStateException, LimitExceededException;
}
