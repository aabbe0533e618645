package com.evtatec.internal.text;

import com.evtatec.internal.engine.IIteratorInvoker;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.voString;

/**
 * Reads the current word from a native word iterator, either as a decoded String or as raw bytes
 * in a chosen charset.
 */
public final class IWordIteratorInvoker extends IIteratorInvoker
{
	
	// operations
	
	public IWordIteratorInvoker()
	{}
	
	public final String get(com.evtatec.engine.EngineObject _target_) throws NullPointerException, IllegalStateException, com.evtatec.engine.InvalidOperationException
	{
		if (_target_ == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long engine = _target_.getEngine().getNativeReference();
		long target = _target_.getNativeReference();
		long iface = Library.getInterface(engine, target, IFACE);
		IWordIteratorInvoker.GetParameters arguments = new IWordIteratorInvoker.GetParameters();
		arguments.engine.set(engine);
		arguments.target.set(target);
		
		voString inputstring = new voString();
		// A zero byte count with no buffer asks the native side only for the needed length.
		inputstring.byteCount.set(0);
		arguments.string.set(inputstring);
		boolean status = Library.invokeBooleanInterfaceFunction(engine, iface, 3, arguments);
		if ( status == false )
			Library.getError(engine);
		
		// The buffer is sized from the reported byte count; the second call then copies the word
		// into it.
		Int8[] inputBytes = Int8.newArray((int)inputstring.byteCount.get());
		
		inputstring.bytes.set(inputBytes[0]);
		status = Library.invokeBooleanInterfaceFunction(engine, iface, 3, arguments);
		if ( status == false )
			Library.getError(engine);
		try
		{
			// With no charset given, the bytes are decoded as UTF-8.
			return new String(Int8.toByteArray(inputBytes), "UTF-8");
		}
		catch (java.io.UnsupportedEncodingException _exc_)
		{
			throw new AssertionError("i hate Java checked exceptions !");
		}
	}
	
	/**
	 * Returns raw bytes in the given charset, without decoding them; the charset must belong to
	 * the target's engine.
	 */
	public final byte[] get(com.evtatec.engine.EngineObject _target_, com.evtatec.engine.Charset _charset_) throws NullPointerException, IllegalStateException, com.evtatec.engine.InvalidObjectException, com.evtatec.engine.InvalidOperationException
	{
		if (_target_ == null)
			throw new NullPointerException("invalid target: null is not allowed");
		if (_charset_ == null)
			throw new NullPointerException("invalid charset: null is not allowed");
		// Both objects must share one engine before their native handles are used together.
		Library.checkEngine(_target_, _charset_);
		long engine = _target_.getEngine().getNativeReference();
		long target = _target_.getNativeReference();
		long charset = _charset_.getNativeReference();
		long iface = Library.getInterface(engine, target, IFACE);
		IWordIteratorInvoker.GetParameters arguments = new IWordIteratorInvoker.GetParameters();
		arguments.engine.set(engine);
		arguments.target.set(target);
		arguments.charset.set(charset);
		
		voString inputstring = new voString();
		inputstring.byteCount.set(0);
		arguments.string.set(inputstring);
		boolean status = Library.invokeBooleanInterfaceFunction(engine, iface, 3, arguments);
		if ( status == false )
			Library.getError(engine);
		
		Int8[] inputBytes = Int8.newArray((int)inputstring.byteCount.get());
		
		inputstring.bytes.set(inputBytes[0]);
		status = Library.invokeBooleanInterfaceFunction(engine, iface, 3, arguments);
		if ( status == false )
			Library.getError(engine);
		return Int8.toByteArray(inputBytes);

	}
	
	// internals
	
	private final static class GetParameters extends ParameterList
	{
		final OpaquePointer engine = new OpaquePointer(this);
		final OpaquePointer target = new OpaquePointer(this);
		final OpaquePointer charset = new OpaquePointer(this);
		final Pointer string = new Pointer(this);
	}
	
	private final static int IFACE = VO_TEXT_I.VO_IWordIterator.getValue();
	private final static int GET = 3;
}
