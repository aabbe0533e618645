/*
 * Gets a tag iterator from a native tag list. It resolves the target's tag list interface and
 * calls its iterator function with the engine and target handles. The returned native pointer is
 * wrapped as a TagIterator bound to the same engine.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;

public final class ITagListInvoker
{
	
	// operations
	
	public ITagListInvoker()
	{}
	
	public final com.evtatec.text.TagIterator getIterator(com.evtatec.engine.EngineObject target) throws IllegalStateException, com.evtatec.engine.InvalidOperationException, com.evtatec.engine.LimitExceededException
	{
		com.evtatec.engine.Engine engine = null;
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		engine = target.getEngine();
		long nativeEngine = engine.getNativeReference();
		long nativeTarget = target.getNativeReference();
		long iface = Library.getInterface(nativeEngine, nativeTarget, IFACE);
		ITagListInvoker.GetParameters arguments = new ITagListInvoker.GetParameters();
		arguments.engine.set(nativeEngine);
		arguments.target.set(nativeTarget);
		
		long result = Library.invokePointerInterfaceFunction(nativeEngine, iface, GET_ITERATOR, arguments);
		// A zero pointer means the call failed, and getError then reports the engine's error.
		if ( result == 0 )
			Library.getError(nativeEngine);
		// This check runs only when assertions are enabled, and it requires the native object to
		// be a tag iterator before it is wrapped and cast.
		assert VO_TEXT_T.VO_TagIterator.getValue() == Library.getType(nativeEngine, result);
		return (com.evtatec.text.TagIterator)EngineObjectFactory.create(engine, VO_TEXT_T.VO_TagIterator.getValue(), result);
	}
	
	
	// internals
	
	private static final class GetParameters extends ParameterList
	{
		final OpaquePointer engine = new OpaquePointer(this);
		final OpaquePointer target = new OpaquePointer(this);
	}
	
	private final static int IFACE = VO_TEXT_I.VO_ITagList.getValue();
	private final static int GET_ITERATOR = 0;
}
