package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.text.VO_TEXT_T;

/**
 * <p>
 * An instance of {@link StructuredInputRecognizer} class can be created from its parent {@link Engine}.
 * It is a {@link Recognizer} meant for structured input.
 */
public final class StructuredInputRecognizer extends Recognizer {

	///////////////////////////////////////////////////////////////////////////////////////////////////////// STATIC

	/**
	 * @param engine : the current running {@link Engine} instance
	 * @throws NullPointerException if the given engine is null
	 * @throws IllegalStateException if the engine is not valid because it has already been released
	 * @throws LimitExceededException if the {@link Engine} has reached its object creation limit
	 * @throws OutOfMemoryException if there is not enough memory to create the recognizer.
	 */
	public static final StructuredInputRecognizer create(final Engine engine) throws NullPointerException, IllegalStateException,
																					LimitExceededException, OutOfMemoryException {
		// Checked explicitly so the error names the engine before getNativeReference is reached.
		if ( null == engine ) {
			throw new NullPointerException( "invalid parent engine: null is not allowed" );
		}
		// The native object is created first; if creation throws, no Java wrapper exists and
		// nothing needs releasing.
		return new StructuredInputRecognizer(engine, Library.createObject(engine.getNativeReference(), VO_TEXT_T.VO_StructuredInputRecognizer.getValue()));
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////// PRIVATE
	
	StructuredInputRecognizer(final Engine engine, final long nativeReference) throws NullPointerException, IllegalArgumentException {
		super(engine, nativeReference);
	}

}
