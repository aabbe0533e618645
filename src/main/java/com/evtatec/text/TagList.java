package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.text.ITagListInvoker;

/**
 * <p>
 *  A list of tags, browsed through a {@link TagIterator}.
 *
 */
public final class TagList extends EngineObject {
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////// PUBLIC

	/**
	 * @return a {@link TagIterator} that gives access to the tagging layer.
	 */
	public final TagIterator getIterator() throws IllegalStateException, LimitExceededException {
		// All work is done by the shared invoker; this class keeps no iteration state.
		return iTagListInvoker.getIterator( this );
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////// PRIVATE
	
	TagList( final Engine engine, final long nativeReference ) throws NullPointerException, IllegalArgumentException {
		super( engine, nativeReference );
	}
	
	/**
	 * One invoker is shared by every TagList.
	 */
	private static final ITagListInvoker iTagListInvoker = new ITagListInvoker();
}
