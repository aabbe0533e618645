/*
 * Java-side bridge that asks a native text-matcher interface whether a given string matches an
 * engine object. Both overloads validate their arguments, resolve the native engine and target
 * handles, look up the interface by IFACE, and pack the text into a voString inside a
 * MatchesParameters block before invoking function MATCHES. One overload encodes a Java String as
 * UTF-8 and leaves the charset slot unset. The other passes caller-supplied bytes together with a
 * Charset handle. The integer result is read the same way in both.
 */
package com.evtatec.internal.text;

import com.evtatec.engine.Charset;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.voString;

import java.io.UnsupportedEncodingException;

public final class IDigitalTextMatcherInvoker
{
    private final static int IFACE = VO_TEXT_I.VO_IDigitalTextMatcher.getValue();
    
    private final static int MATCHES = 0;
    
    /**
     * Shared by both overloads; only the byte-array overload fills the charset slot.
     */
    private final static class MatchesParameters extends ParameterList
    {
        final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
        final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
        final ParameterList.OpaquePointer charset = new ParameterList.OpaquePointer(this);
        final ParameterList.Pointer string = new ParameterList.Pointer(this);
    }

    public final boolean matches(EngineObject target, String text) throws IllegalStateException,
            NullPointerException, IllegalArgumentException, InvalidOperationException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");
        
        if (text == null)
            throw new NullPointerException("invalid string: null is not allowed");
        // Empty text is rejected here, before encoding, so this overload never sends a zero byte
        // count to the native call.
        if (text.length() == 0)
            throw new IllegalArgumentException("invalid string: empty string is not allowed");
        
        final long engine = target.getEngine().getNativeReference();
        final long nativeTarget = target.getNativeReference();
        final long iface = Library.getInterface(engine, nativeTarget, IFACE);
        final MatchesParameters params = new MatchesParameters();
        params.engine.set(engine);
        params.target.set(nativeTarget);

        final voString voStr = new voString();
        {
            byte[] bytes;
            try
            {
                // The length sent is the UTF-8 byte count, not the char count: "é" is one char but
                // two bytes, so byteCount becomes 2.
                bytes = text.getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                // java's getBytes(String) should never throw on UTF-8 (all Java runtimes are supposed to support it...).
                throw new AssertionError("i hate Java checked exceptions !");
            }
            // The first element of the Int8 array built from the bytes is stored as the string's
            // byte reference, and byteCount gives how many bytes belong to the text.
            voStr.bytes.set(Int8.newArray(bytes)[0]);
            voStr.byteCount.set(bytes.length);
        }
        params.string.set(voStr);

        // A result of -1 means failure and goes to Library.getError; 1 means a match, and any
        // other value, such as 0, yields false.
        final int ret = Library.invokeIntInterfaceFunction(engine, iface, MATCHES, params);
        if (ret == -1)
        {
            Library.getError(engine);
        }
        return ret == 1;
    }

    public final boolean matches(EngineObject target, Charset charset, byte[] string) throws IllegalStateException,
            NullPointerException, InvalidObjectException, IllegalArgumentException, InvalidOperationException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");
        
        if (charset == null)
            throw new NullPointerException("invalid charset: null is not allowed");
        
        if (string == null)
            throw new NullPointerException("invalid string: null is not allowed");
        if (string.length == 0)
            throw new IllegalArgumentException("invalid string: empty string is not allowed");
        
        // Both objects are handed to Library.checkEngine before any native handle is read, so its
        // checks run ahead of the interface lookup.
        Library.checkEngine(target, charset);
        
        final long engine = target.getEngine().getNativeReference();
        final long nativeTarget = target.getNativeReference();
        final long nativeCharset = charset.getNativeReference();
        final long iface = Library.getInterface(engine, nativeTarget, IFACE);
        final MatchesParameters params = new MatchesParameters();
        params.engine.set(engine);
        params.target.set(nativeTarget);
        params.charset.set(nativeCharset);

        final voString voStr = new voString();
        // The bytes are passed as given, without re-encoding; their meaning comes from the charset
        // handle set above, and byteCount is the array length.
        voStr.bytes.set(Int8.newArray(string)[0]);
        voStr.byteCount.set(string.length);
        params.string.set(voStr);

        // Same result reading as the String overload: -1 goes to Library.getError, 1 is true, and
        // anything else is false.
        final int ret = Library.invokeIntInterfaceFunction(engine, iface, MATCHES, params);
        if (ret == -1)
        {
            Library.getError(engine);
        }
        return ret == 1;
    }

}
