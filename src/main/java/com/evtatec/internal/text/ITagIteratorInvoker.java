/*
 * Calls a native tag iterator interface for the current tag's type and its input range, and
 * converts the results to Java values. getType makes one native call and maps the integer it
 * returns to a TagType. getInputRange makes up to two calls on the same argument list: the first
 * learns the element count, and the second fills an array of that size.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.IIteratorInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;

public final class ITagIteratorInvoker extends IIteratorInvoker
{
	
	// operations
	
	public ITagIteratorInvoker()
	{}
	
	public final com.evtatec.text.TagType getType(com.evtatec.engine.EngineObject target) throws NullPointerException, IllegalStateException, com.evtatec.engine.InvalidOperationException, java.util.NoSuchElementException
	{
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long engine = target.getEngine().getNativeReference();
		long nativeTarget = target.getNativeReference();
		ITagIteratorInvoker.GetParameters arguments = new ITagIteratorInvoker.GetParameters();
		arguments.engine.set(engine);
		arguments.target.set(nativeTarget);
		
		// A status of -1 means failure and is turned into an
		// exception by getError.
		int status = Library.invokeIntInterfaceFunction(engine, Library.getInterface(engine, nativeTarget, IFACE), GET_TYPE, arguments);
		if ( status == -1 )
			Library.getError(engine);
		
		// convert to java enum
		com.evtatec.internal.engine.TypeSafeEnum[] values =
		com.evtatec.internal.engine.TypeSafeEnum.valueOf(com.evtatec.text.TagType.class, status);
		// TypeSafeEnum.valueOf returns the TagType constants that match the native integer, and
		// the first of them is the result.
		return (com.evtatec.text.TagType)values[0];

	}
	public final voInputRangeElement[] getInputRange(com.evtatec.engine.EngineObject target) throws NullPointerException, IllegalStateException, com.evtatec.engine.InvalidOperationException, java.util.NoSuchElementException
	{
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long engine = target.getEngine().getNativeReference();
		long nativeTarget = target.getNativeReference();
		ITagIteratorInvoker.GetInputRangeParameters arguments = new ITagIteratorInvoker.GetInputRangeParameters();
		arguments.engine.set(engine);
		arguments.target.set(nativeTarget);
		voInputRange inputrange = new voInputRange();
		// With a count of 0 and no element buffer, the first call only reports how many range
		// elements there are.
		inputrange.count.set(0);
		
		// The interface handle is fetched once because both calls below use it.
		long iface = Library.getInterface(engine, nativeTarget, IFACE);
		arguments.range.set(inputrange);
		boolean status = Library.invokeBooleanInterfaceFunction(engine, iface, GET_INPUT_RANGE, arguments);
		if ( status == false )
			Library.getError(engine);
			
		voInputRangeElement[] elements = voInputRangeElement.newArray((int)inputrange.count.get());
		// With a count of 0 the second call is skipped and an empty array is returned.
		if(elements.length > 0)
		{
			// Pointing the range at the first array element lets the second call write the
			// elements into this same array, which is then returned as is.
			inputrange.elements.set(elements[0]);
			
			status = Library.invokeBooleanInterfaceFunction(engine, iface, GET_INPUT_RANGE, arguments);
			if ( status == false )
				Library.getError(engine);			
		}

		return elements;
	}	
	
	
	// internals
	
	private static final class GetInputRangeParameters extends ParameterList
	{
		/**
		 * Each field is constructed against this list in declaration order.
		 */
		final OpaquePointer engine = new OpaquePointer(this);
		final OpaquePointer target = new OpaquePointer(this);
		final Pointer range = new Pointer(this);
	}
	
	private static final class GetParameters extends ParameterList
	{
		final OpaquePointer engine = new OpaquePointer(this);
		final OpaquePointer target = new OpaquePointer(this);
	}
	
	private final static int IFACE = VO_TEXT_I.VO_ITagIterator.getValue();
	/**
	 * These are the function indices on the tag iterator interface that are passed to the invoke
	 * calls.
	 */
	private final static int GET_TYPE = 3;
	private final static int GET_INPUT_RANGE = 4;
}
