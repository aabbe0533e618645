package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.ReadOnlyPropertyException;
import com.evtatec.engine.Version;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.UInt32;
import com.evtatec.internal.engine.voString;
import com.evtatec.internal.text.ServiceInitializer;
import com.evtatec.internal.text.VO_RESOURCE_PROP;
import com.evtatec.internal.text.VO_RESOURCE_TPROP;
import com.evtatec.internal.text.VO_TEXT_T;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

/**
 * <p>
 * Base class of the resources handled by the engine.
 * <p>
 * It provides the common attributes of resources, namely <i>name</i> and <i>version</i>,
 * as well as access to the per-engine <i>user limit</i> and <i>user count</i>.
 */
public abstract class Resource extends EngineObject  {
	
	static {
		// Runs once when the class is loaded, so the service setup happens before any static or
		// instance method here can reach the native library.
		ServiceInitializer.initialize();
	}
	
	/**
	 * Default value for user limit.
	 */
	public static final int DEFAULT_USER_LIMIT = 128;
	
	/**
	 * Returns the <i>user limit</i> currently configured for the engine passed as argument.
	 * 
	 * @param eng : any instance of type {@link Engine}
	 * @return user limit associated to engine
	 * @throws NullPointerException when <i>eng</i> is null 
	 * @throws IllegalStateException if <i>eng</i> has been already released
	 * 									& is now invalid
	 * @see #getUserCount(Engine)
	 * @see #setUserLimit(Engine,int)
	 */	
	public final static int getUserLimit(final Engine eng) throws NullPointerException, IllegalStateException {
		if ( null == eng ) {
			throw new NullPointerException( "invalid engine: null is not allowed" );
		}
		// The native side fills this unsigned 32-bit holder; it is then narrowed to int, so a
		// limit above Integer.MAX_VALUE would read back negative.
		UInt32 limit = new UInt32();
		Library.getTypeProperty(eng.getNativeReference(),VO_TEXT_T.VO_Resource.getValue(),VO_RESOURCE_TPROP.VO_USER_RES_LIMIT.getValue(),new Pointer(limit));
		return (int)limit.get();
	}
	
	/**
	 * Modifies the <i>user limit</i> of resources associated with the engine given as argument.
	 * 
	 * @param eng : any instance of type {@link Engine}
	 * @param limit : any integer number that must be positive or null
	 * @throws NullPointerException when <i>eng</i> is null
	 * @throws IllegalStateException if <i>eng</i> has been already released
	 * 									& is now invalid
	 * @throws IllegalArgumentException when the user-supplied integer <i>limit</i> is < 0
	 * @see #resetUserLimit(Engine)
	 * @see #getUserLimit(Engine)
	 * @see #getUserCount(Engine)	
	 */	
	public final static void setUserLimit(Engine eng,int limit) throws NullPointerException, IllegalStateException, IllegalArgumentException {
		if ( null == eng ) {
			throw new NullPointerException( "invalid engine: null is not allowed" );
		}
		// Zero is accepted; only negatives are rejected, and this happens before any native call,
		// so the unsigned holder never receives a negative value.
		if ( 0 > limit ) {
			throw new IllegalArgumentException( "invalid limit: must be >= 0" );
		}
		UInt32 val = new UInt32();
		val.set( limit );
		Library.setTypeProperty(eng.getNativeReference(),VO_TEXT_T.VO_Resource.getValue(),VO_RESOURCE_TPROP.VO_USER_RES_LIMIT.getValue(),new Pointer(val));	
	}
	
	/**
	 * Resets the <i>user limit</i> of resources associated with the engine given as argument.
	 * 
	 * @param eng : any instance of type {@link Engine}
	 * @throws NullPointerException when <i>eng</i> is null
	 * @throws IllegalStateException if <i>eng</i> has been already released
	 * 									& is now invalid
	 * @see #setUserLimit(Engine,int)
	 * @see #getUserLimit(Engine)
	 * @see #getUserCount(Engine)	
	 */	
	public final static void resetUserLimit(final Engine eng) throws NullPointerException, IllegalStateException {
		if ( null == eng ) {
			throw new NullPointerException( "invalid engine: null is not allowed" );
		}
		// A null pointer instead of a value is what turns this into a reset; the resulting limit
		// is chosen by the native side.
		Library.setTypeProperty(eng.getNativeReference(),VO_TEXT_T.VO_Resource.getValue(),VO_RESOURCE_TPROP.VO_USER_RES_LIMIT.getValue(),Pointer.NULL);	
	}
	
	/**
	 * Returns the <i>user count</i> associated with engine.
	 * 
	 * @param eng : any instance of type {@link Engine}
	 * @return user count associated to engine
	 * @throws NullPointerException when <i>eng</i> is null
	 * @throws IllegalStateException if <i>eng</i> has been already released
	 * 									& is now invalid
	 * @see #getUserLimit(Engine)
	 * @see #setUserLimit(Engine, int)
	 */	
	public final static int getUserCount(final Engine eng) throws NullPointerException, IllegalStateException {
		if ( null == eng ) {
			throw new NullPointerException( "invalid engine: null is not allowed" );
		}
		UInt32 count = new UInt32();
		// Same unsigned-to-int narrowing as getUserLimit.
		Library.getTypeProperty(eng.getNativeReference(),VO_TEXT_T.VO_Resource.getValue(),VO_RESOURCE_TPROP.VO_USER_RES_COUNT.getValue(),new Pointer(count));
		return (int)count.get();
	}
	
	/**
	 * Gets the name attribute associated with the JVM object.
	 * An empty string is returned when no name is set.
	 * @return returned as an instance of the Java idiom {@link String}
	 * class
	 * @throws IllegalStateException if release has been already invoked
	 * 									& therefore JVM object now invalid
	 * @see #setName(String)
	 * @see #getVersion()
	 */	
	public final String getName() throws IllegalStateException {
		// Two-pass read: with a zero byte count and no buffer, the first call only reports the
		// name length in bytes.
		voString name = new voString();
		name.byteCount.set( 0L );
		// first call retrieves the length, second call fills the buffer
		Library.getProperty( getEngine().getNativeReference(), getNativeReference(), VO_RESOURCE_PROP.VO_RESOURCE_NAME.getValue(), new Pointer( name ) );
		// An unset or empty name stops here, so the second call never runs with a zero-sized
		// array.
		if ( 0 == name.byteCount.get() ) {
			return "";
		}
		// The buffer is sized exactly to the reported count, e.g. 7 bytes for "english", and the
		// struct points at its first element.
		Int8[] bytes = Int8.newArray( (int)name.byteCount.get() );
		name.bytes.set( bytes[0] );
		Library.getProperty( getEngine().getNativeReference(), getNativeReference(), VO_RESOURCE_PROP.VO_RESOURCE_NAME.getValue(), new Pointer( name ) );
		try {
			// ASCII is a charset every Java platform must support, so the catch below cannot run.
			return new String( Int8.toByteArray( bytes ), "ASCII" );
		} catch ( UnsupportedEncodingException e ) {
			throw new AssertionError( "unreachable code" );
		}
	}
	
	/**
	 * Sets the name attribute associated with the JVM object.
	 * The parameter shall be taken from among <i>[a-z][A-Z][0-9]_+/-.</i>
	 * @param name : any instance of Java class {@link String}
	 * @throws IllegalStateException if release has been already invoked
	 * 									& thus the object has become invalid
	 * @throws NullPointerException when the string argument <i>name</i> is null
	 * @throws IllegalArgumentException if the user-supplied string <i>name</i> exceeds the
	 * 								    the maximum length 56 characters or contains chars taken off
	 * 								    the range <i>[a-z][A-Z][0-9]_+/-.</i>
	 * @throws ReadOnlyPropertyException
	 * @see #getName()
	 * @see #setVersion(Version)
	 */	
	public final void setName( final String name ) throws IllegalStateException, NullPointerException, IllegalArgumentException, ReadOnlyPropertyException {
		if ( null == name ) {
			throw new NullPointerException( "invalid name, null is not allowed" );
		}
		// The length check comes before the pattern check; an empty name passes both.
		if ( 56 < name.length() ) {
			throw new IllegalArgumentException( "invalid name: must be a sequence of at most 56 characters" );
		}
		// matches() requires the whole string to fit the pattern, not just a prefix.
		if ( !PATTERN.matcher( name ).matches() ) {
			throw new IllegalArgumentException( "invalid character in name: must be a sequence of at most 56 characters taken from among the following: ['a'...'z', 'A'...'Z', '0'...'9', '_', '+', '/', '-', '.']");
		}
		voString vstr = new voString();
		try {
			// Having passed the pattern, every character is ASCII, so the byte count equals
			// name.length().
			if ( 0 != name.length() ) {
				byte[] bytes = name.getBytes( "ASCII" );
				vstr.bytes.set( Int8.newArray( bytes )[0] );
				vstr.byteCount.set( bytes.length );
			}
			else {
				// An empty name still sends a one-element buffer with a zero count, not a null
				// pointer.
				vstr.bytes.set( new Int8() );
				vstr.byteCount.set( 0L );
			}
		} catch ( UnsupportedEncodingException e ) {
			throw new AssertionError( "i hate Java checked exceptions !" );
		}
		Library.setProperty( getEngine().getNativeReference(), getNativeReference(), VO_RESOURCE_PROP.VO_RESOURCE_NAME.getValue(), new Pointer( vstr ) );
	}
	
	/**
	 * Returns the version attribute of the resource.
	 * @return an instance of objects that pack the
	 *         semantics of version management (see
	 *         {@link Version})
	 * @throws IllegalStateException if release has been already invoked
	 * 									& therefore JVM backing object now invalid
	 * @see #getName()
	 * @see #setVersion(Version)
	 */	
	public final Version getVersion() throws IllegalStateException {
		UInt32 uint = new UInt32();
		Library.getProperty( getEngine().getNativeReference(), getNativeReference(), VO_RESOURCE_PROP.VO_RESOURCE_VERSION.getValue(), new Pointer( uint ) );
		return new Version( (int)uint.get() );
	}
	
	/**
	 * Sets the version (on 32 bits) of the
	 * resource instance mapped to the JVM object.
	 * 
	 * @param version : the version to set, as a {@link Version} instance
	 * @throws IllegalStateException if <i>this</i> JVM object has been already released & is now invalid
	 * @throws NullPointerException when the user-supplied argument <i>version</i> is null
	 * @see #getVersion()
	 * @see #setName(String)
	 */	
	public final void setVersion( final Version version ) throws IllegalStateException, NullPointerException, ReadOnlyPropertyException {
		// A null version fails here with NullPointerException, before anything is sent to the
		// native side.
		UInt32 uint = new UInt32();
		uint.set( version.getValue() );
		Library.setProperty( getEngine().getNativeReference(), getNativeReference(), VO_RESOURCE_PROP.VO_RESOURCE_VERSION.getValue(), new Pointer( uint ) );
	}
	
	/**
	 * Sets the version (on 32 bits) of the
	 * resource instance mapped to the JVM object.
	 * 
	 * @param major : see {@link Version#Version(int,int)} 
	 * @param minor : see {@link Version#Version(int,int)} 
	 * @throws IllegalStateException if <i>this</i> JVM object has been already released & is now invalid
	 * @throws IllegalArgumentException 
	 * @see #getVersion()
	 * @see #setName(String)
	 */	
	public final void setVersion(final int major, final int minor) throws IllegalStateException, IllegalArgumentException, ReadOnlyPropertyException {
		UInt32 uint = new UInt32();
		// The Version is built before the native call, so values its constructor rejects leave the
		// resource unchanged.
		uint.set( new Version(major, minor).getValue() );
		Library.setProperty( getEngine().getNativeReference(), getNativeReference(), VO_RESOURCE_PROP.VO_RESOURCE_VERSION.getValue(), new Pointer( uint ) );
	}
	
	/**
	 * Sets the version (on 32 bits) of the
	 * resource instance mapped to the JVM object.
	 * 
	 * @param major : see {@link Version#Version(int,int,int)} 
	 * @param minor : see {@link Version#Version(int,int,int)} 
	 * @param patch : see {@link Version#Version(int,int,int)} 
	 * @throws IllegalStateException if <i>this</i> JVM object has been already released & is now invalid
	 * @throws IllegalArgumentException 
	 * @see #getVersion()
	 * @see #setName(String)
	 */	
	public final void setVersion(final int major, final int minor, final int patch) throws IllegalStateException, IllegalArgumentException, ReadOnlyPropertyException {
		UInt32 uint = new UInt32();
		uint.set( new Version(major, minor, patch).getValue() );
		Library.setProperty( getEngine().getNativeReference(), getNativeReference(), VO_RESOURCE_PROP.VO_RESOURCE_VERSION.getValue(), new Pointer( uint ) );
	}
		
	protected Resource( final Engine engine, long nativeReference ) throws NullPointerException, IllegalArgumentException {
		super( engine, nativeReference);
	}
	
	/**
	 * The trailing star allows the empty string; the backslashes only escape characters inside the
	 * class.
	 */
	private static final Pattern PATTERN = Pattern.compile( "[a-zA-Z0-9\\_\\+\\/\\-\\.]*" );
}
