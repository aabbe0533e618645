/*
 * Splits a Java string into segments using a native text segmenter. The string is encoded to UTF-8
 * and passed as a byte buffer. A first call with no ends buffer returns the segment count, and a
 * second call fills an array of end byte offsets. Each segment is then decoded from the UTF-8
 * bytes between consecutive offsets.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.UInt32;
import com.evtatec.internal.engine.voString;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public final class ITextSegmenterInvoker
{
	
	// operations
	
	public ITextSegmenterInvoker()
	{}
	
	public String[] split(com.evtatec.engine.EngineObject target, String string) throws NullPointerException, IllegalStateException, com.evtatec.engine.InvalidOperationException
	{
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		if (string == null)
			throw new NullPointerException("invalid string: null is not allowed");
		if (string.length()==0)
			throw new IllegalArgumentException("invalid string: emtpty string is not allowed");
		long engine = target.getEngine().getNativeReference();
		long nativeTarget = target.getNativeReference();
		long iface = Library.getInterface(engine, nativeTarget, IFACE);
		ITextSegmenterInvoker.SplitParameters arguments = new ITextSegmenterInvoker.SplitParameters();
		arguments.engine.set(engine);
		arguments.target.set(nativeTarget);
		// The charset slot is set to 0, and the text itself goes in as UTF-8 bytes.
		arguments.charset.set(0);
		byte[] utf8 = null;
		voString inputstring = new voString();
		try
		{
			utf8 = string.getBytes("UTF-8");
			Int8[] bytes = Int8.newArray(utf8);
			// The string structure points at the first Int8 element and carries the byte count,
			// not the char count; for "é" that count is 2.
			inputstring.bytes.set(bytes[0]);
			inputstring.byteCount.set(utf8.length);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new AssertionError("i hate Java checked exceptions !");
		}
		arguments.string.set(inputstring);
		int elementCount = Library.invokeIntInterfaceFunction(engine, iface, SPLIT, arguments);
if ( elementCount == -1 )
Library.getError(engine);
		// The count from the first call sizes the ends array and is also passed as its capacity
		// for the second call.
		UInt32[] ends = UInt32.newArray(elementCount);
		arguments.ends.set(ends[0]);
		arguments.capacity.set(elementCount);
		elementCount = Library.invokeIntInterfaceFunction(engine, iface, SPLIT, arguments);
		if ( elementCount == -1 )
			Library.getError(engine);
		
		String[] strings = new String[elementCount];		
		int bytePosition = 0;		
		// Each end is an exclusive byte offset, and the next segment begins where the previous one
		// ended; with ends 2, 3, 5 over the 5 bytes of "ab cd", the segments are "ab", " " and
		// "cd".
		for(int i = 0; i < elementCount; i++)
		{
			int begin = bytePosition;
			int end = (int)ends[i].get();
			bytePosition = end;
			try
			{
				
				strings[i] = new String(Arrays.copyOfRange(utf8, begin, end), "UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				throw new AssertionError("unreachable code");
			}			
		}
		return strings;
	}
	
	// internals
	
	private final static class SplitParameters extends ParameterList
	{
		final OpaquePointer engine = new OpaquePointer(this);
		final OpaquePointer target = new OpaquePointer(this);
		final OpaquePointer charset = new OpaquePointer(this);
		final Pointer string = new Pointer(this);
		final Pointer ends = new Pointer(this);
		final Int32 capacity = new Int32(this);
	}
	
	private final static int IFACE = VO_TEXT_I.VO_ITextSegmenter.getValue();
	
	private final static int SPLIT = 0;
	
}
