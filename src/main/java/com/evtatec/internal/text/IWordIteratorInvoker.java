/*
 * Reads the current word from a native word iterator, either as a Java String decoded from UTF-8
 * or as raw bytes for a caller-supplied charset. Both methods make two calls on one argument list.
 * The first call, with a zero byte count and no buffer, reports the word's length in bytes. The
 * second fills an Int8 array of that length, which is then copied out as bytes.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.IIteratorInvoker;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.voString;

public final class IWordIteratorInvoker extends IIteratorInvoker
{
	
	// operations
	
	public IWordIteratorInvoker()
	{}
	
	public final String get(com.evtatec.engine.EngineObject target) throws NullPointerException, IllegalStateException, com.evtatec.engine.InvalidOperationException
	{
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long engine = target.getEngine().getNativeReference();
		long nativeTarget = target.getNativeReference();
		long iface = Library.getInterface(engine, nativeTarget, IFACE);
		IWordIteratorInvoker.GetParameters arguments = new IWordIteratorInvoker.GetParameters();
		arguments.engine.set(engine);
		arguments.target.set(nativeTarget);
		
		voString word = new voString();
		// With a zero byte count and no buffer, this first call only reports the word's length in
		// bytes.
		word.byteCount.set(0);
		arguments.string.set(word);
		boolean status = Library.invokeBooleanInterfaceFunction(engine, iface, GET, arguments);
		if ( status == false )
			Library.getError(engine);
		
		Int8[] bytes = Int8.newArray((int)word.byteCount.get());
		
		// Attaching the buffer to the same voString and calling again fills it with the word's
		// bytes.
		word.bytes.set(bytes[0]);
		status = Library.invokeBooleanInterfaceFunction(engine, iface, GET, arguments);
		if ( status == false )
			Library.getError(engine);
		try
		{
			// The bytes are decoded as UTF-8, and this overload never sets the charset slot.
			return new String(Int8.toByteArray(bytes), "UTF-8");
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			throw new AssertionError("i hate Java checked exceptions !");
		}
	}
	
	public final byte[] get(com.evtatec.engine.EngineObject target, com.evtatec.engine.Charset charset) throws NullPointerException, IllegalStateException, com.evtatec.engine.InvalidObjectException, com.evtatec.engine.InvalidOperationException
	{
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		if (charset == null)
			throw new NullPointerException("invalid charset: null is not allowed");
		// Library.checkEngine is run on the target and the charset before either native handle is
		// read.
		Library.checkEngine(target, charset);
		long engine = target.getEngine().getNativeReference();
		long nativeTarget = target.getNativeReference();
		long nativeCharset = charset.getNativeReference();
		long iface = Library.getInterface(engine, nativeTarget, IFACE);
		IWordIteratorInvoker.GetParameters arguments = new IWordIteratorInvoker.GetParameters();
		arguments.engine.set(engine);
		arguments.target.set(nativeTarget);
		// Unlike the one-argument get, this overload fills the charset slot and returns the bytes
		// without decoding them.
		arguments.charset.set(nativeCharset);
		
		voString word = new voString();
		word.byteCount.set(0);
		arguments.string.set(word);
		boolean status = Library.invokeBooleanInterfaceFunction(engine, iface, GET, arguments);
		if ( status == false )
			Library.getError(engine);
		
		Int8[] bytes = Int8.newArray((int)word.byteCount.get());
		
		word.bytes.set(bytes[0]);
		status = Library.invokeBooleanInterfaceFunction(engine, iface, GET, arguments);
		if ( status == false )
			Library.getError(engine);
		return Int8.toByteArray(bytes);

	}
	
	// internals
	
	private final static class GetParameters extends ParameterList
	{
		final OpaquePointer engine = new OpaquePointer(this);
		final OpaquePointer target = new OpaquePointer(this);
		/**
		 * Both overloads share the charset slot, but only the charset overload sets it.
		 */
		final OpaquePointer charset = new OpaquePointer(this);
		final Pointer string = new Pointer(this);
	}
	
	private final static int IFACE = VO_TEXT_I.VO_IWordIterator.getValue();
	private final static int GET = 3;
}
