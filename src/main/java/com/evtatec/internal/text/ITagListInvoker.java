package com.evtatec.internal.text;

import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;

/**
 * Invokes the native tag list interface and wraps the returned native iterator in a Java object
 * bound to the same engine.
 */
public final class ITagListInvoker
{
	
	// operations
	
	public ITagListInvoker()
	{}
	
	public final com.evtatec.text.TagIterator getIterator(com.evtatec.engine.EngineObject _target_) throws IllegalStateException, com.evtatec.engine.InvalidOperationException, com.evtatec.engine.LimitExceededException
	{
		com.evtatec.engine.Engine _engine_ = null;
		if (_target_ == null)
			throw new NullPointerException("invalid target: null is not allowed");
		_engine_ = _target_.getEngine();
		long engine = _engine_.getNativeReference();
		long target = _target_.getNativeReference();
		long iface = Library.getInterface(engine, target, IFACE);
		ITagListInvoker.GetParameters arguments = new ITagListInvoker.GetParameters();
		arguments.engine.set(engine);
		arguments.target.set(target);
		
		// Slot 0 matches GET_ITERATOR; a zero pointer means the native call failed.
		long returnValue_ = Library.invokePointerInterfaceFunction(engine, iface, 0, arguments);
		if ( returnValue_ == 0 )
			Library.getError(engine);
		// Checked only with assertions on; the object is built as a TagIterator either way.
		assert VO_TEXT_T.VO_TagIterator.getValue() == Library.getType(engine, returnValue_);
		return (com.evtatec.text.TagIterator)EngineObjectFactory.create(_engine_, VO_TEXT_T.VO_TagIterator.getValue(), returnValue_);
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
