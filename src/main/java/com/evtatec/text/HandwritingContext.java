package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IAttachTarget;
import com.evtatec.engine.IInput;
import com.evtatec.engine.IInputConsumer;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.ModificationAccessDeniedException;
import com.evtatec.internal.engine.IAttachTargetInvoker;
import com.evtatec.internal.engine.IInputConsumerInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.UInt32;
import com.evtatec.internal.engine.UInt8;
import com.evtatec.internal.text.ServiceInitializer;
import com.evtatec.internal.text.VO_HANDWRITINGCONTEXT_PROP;
import com.evtatec.internal.text.VO_HANDWRITINGCONTEXT_TPROP;
import com.evtatec.internal.text.VO_TEXT_T;

/**
 * Base class of the handwriting recognition contexts.
 *
 */
public abstract class HandwritingContext
	extends EngineObject
	implements IAttachTarget, IInputConsumer
{
//Static Constructor
	static
	{
		// Runs once when the class loads, so the text service is registered before any static
		// method or subclass constructor reaches the native library.
		ServiceInitializer.initialize();
	}


//Default User Limit Constant
	/**
	 * The value used to limit the number of user contexts that will be cached.
	 * 
	 */
	public static final int DEFAULT_USER_LIMIT = 128;


//Get User Limit Method (Static)
	/**
	 * Get the user recognition context limit.
	 * 
	 * @param engine the engine.
	 * @return the user recognition context limit.
	 * @throws NullPointerException if <code>engine</code> is null.
	 * @throws IllegalStateException if the engine has been disposed.
	 * @see #setUserLimit(Engine, int)
	 * @see #resetUserLimit(Engine)
	 */
	public static final int getUserLimit(Engine engine)
		throws NullPointerException, IllegalStateException
	{
		// The null check comes first because the native reference is read from the engine on the
		// next step.
		if (engine == null)
			throw new NullPointerException("invalid engine: null is not allowed");

		// The native call writes the limit into this holder through the pointer. The value is only
		// valid after the call returns.
		final UInt32 value = new UInt32();
		Library.getTypeProperty(engine.getNativeReference(),
								VO_TEXT_T.VO_HandwritingContext.getValue(),
								VO_HANDWRITINGCONTEXT_TPROP.VO_USER_HWCTX_LIMIT.getValue(),
								new Pointer(value));
		// The unsigned 32-bit value is narrowed to int. A stored value above Integer.MAX_VALUE
		// would come back negative.
		return (int)value.get();
	}

//Set User Limit Method (Static)
	/**
	 * Set the user recognition context limit.
	 * <p>
	 * Contexts are stored in a cache to improve performance when multiple users are involved.
	 * Increasing the user limit can improve performance when there are more than 1 user.
	 * </p>
	 * 
	 * @param engine the engine.
	 * @param limit the limit.
	 * @throws NullPointerException if <code>engine</code> is null.
	 * @throws IllegalStateException if the engine has been disposed.
	 * @throws IllegalArgumentException if the limit value is strictly negative.
	 * @see #getUserLimit(Engine)
	 * @see #resetUserLimit(Engine)
	 * @see #DEFAULT_USER_LIMIT
	 */
	public static final void setUserLimit(Engine engine, int limit)
		throws NullPointerException, IllegalStateException, IllegalArgumentException
	{
		if (engine == null)
			throw new NullPointerException("invalid engine: null is not allowed");
		// Negative values are rejected here because the value is passed on as an unsigned 32-bit
		// quantity, where -1 would become a very large limit.
		if (limit < 0)
			throw new IllegalArgumentException("invalid limit: must be >= 0");

		// The limit is a type property of the engine, not of a single context, so it applies to
		// every handwriting context of that engine.
		final UInt32 value = new UInt32();
		value.set(limit);
		Library.setTypeProperty(engine.getNativeReference(),
								VO_TEXT_T.VO_HandwritingContext.getValue(),
								VO_HANDWRITINGCONTEXT_TPROP.VO_USER_HWCTX_LIMIT.getValue(),
								new Pointer(value));
	}

//Reset User Limit Method (Static)
	/**
	 * Reset the user recognition context limit to its original value.
	 * <p>
	 * The default limit value is {@link #DEFAULT_USER_LIMIT}.
	 * </p>
	 * 
	 * @param engine the engine.
	 * @throws NullPointerException if <code>engine</code> is null.
	 * @throws IllegalStateException if the engine has been disposed.
	 * @see #getUserLimit(Engine)
	 * @see #setUserLimit(Engine, int)
	 * @see #DEFAULT_USER_LIMIT
	 */
	public static final void resetUserLimit(Engine engine)
		throws NullPointerException, IllegalStateException
	{
		if (engine == null)
			throw new NullPointerException("invalid engine: null is not allowed");

		// Passing a null pointer instead of a value asks the native side to restore the default.
		// The Javadoc gives that default as DEFAULT_USER_LIMIT.
		Library.setTypeProperty(engine.getNativeReference(),
								VO_TEXT_T.VO_HandwritingContext.getValue(),
								VO_HANDWRITINGCONTEXT_TPROP.VO_USER_HWCTX_LIMIT.getValue(),
								Pointer.NULL);
	}

//Get User Count Method (Static)
	/**
	 * Get the number of user recognition contexts currently stored in the cache.
	 * 
	 * @param engine the engine.
	 * @return the number of recognition contexts.
	 * @throws NullPointerException if <code>engine</code> is null.
	 * @throws IllegalStateException if the engine has been disposed.
	 */
	public static final int getUserCount(Engine engine)
		throws NullPointerException, IllegalStateException
	{
		if (engine == null)
			throw new NullPointerException("invalid engine: null is not allowed");

		final UInt32 value = new UInt32();
		// This reads the count property, not the limit property, although the call is otherwise
		// the same as in getUserLimit.
		Library.getTypeProperty(engine.getNativeReference(),
								VO_TEXT_T.VO_HandwritingContext.getValue(),
								VO_HANDWRITINGCONTEXT_TPROP.VO_USER_HWCTX_COUNT.getValue(),
								new Pointer(value));
		// The same unsigned-to-int narrowing as in getUserLimit applies here.
		return (int)value.get();
	}


///////////////////////////////////////////////////////////////////
// IAttachTarget
///////////////////////////////////////////////////////////////////
	private static final IAttachTargetInvoker iAttachTargetInvoker = new IAttachTargetInvoker();

//Attach Method
	/**
	 * Attach an engine object to this object.
	 * 
	 * @param object engine object.
	 * @throws IllegalStateException if this object or the engine has been disposed,
	 * 	or if this object is not attached to the engine object.
	 * @throws NullPointerException if <code>object</code> is null.
	 * @throws IllegalArgumentException if this object and the engine object have an incompatible relationship,
	 * 	or if the engine does not support the engine object.
	 * @throws InvalidObjectException if the engine object has been disposed.
	 * @throws ModificationAccessDeniedException only if the engine object is a vocabulary resource and
	 * 	it cannot be modified because it is read-only.
	 * @see #detach(EngineObject)
	 * @see #getAttachedCount()
	 * @see #getAttachedAt(int)
	 */
	@Override
	public final void attach(EngineObject object)
		throws IllegalStateException, NullPointerException,
			   IllegalArgumentException, InvalidObjectException, ModificationAccessDeniedException
	{
		// The shared static invoker holds no per-object state, so a single instance serves every
		// context.
		iAttachTargetInvoker.attach(this, object);
	}

//Detach Method
	/**
	 * Detach an attached engine object from this object.
	 * 
	 * @param object engine object.
	 * @throws IllegalStateException if this object or the engine has been disposed,
	 * 	or if this object is not attached to the engine object.
	 * @throws NullPointerException if <code>object</code> is null.
	 * @throws IllegalArgumentException if this object and the engine object have an incompatible relationship,
	 * 	or if the engine does not support the engine object.
	 * @throws InvalidObjectException if the engine object has been disposed.
	 * @throws ModificationAccessDeniedException only if the engine object is a vocabulary resource and
	 * 	it cannot be modified because it is read-only.
	 * @see #attach(EngineObject)
	 * @see #getAttachedCount()
	 * @see #getAttachedAt(int)
	 */
	@Override
	public final void detach(EngineObject object)
		throws IllegalStateException, NullPointerException,
			   IllegalArgumentException, InvalidObjectException, ModificationAccessDeniedException
	{
		iAttachTargetInvoker.detach(this, object);
	}

//Get Attached Count Method
	/**
	 * Get the number of attachments held by this object.
	 * 
	 * @return the number of attachments held by this object.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @see #attach(EngineObject)
	 * @see #detach(EngineObject)
	 * @see #getAttachedAt(int)
	 */
	@Override
	public final int getAttachedCount()
		throws IllegalStateException
	{
		return iAttachTargetInvoker.getAttachedCount(this);
	}

//Get Attached At Method
	/**
	 * Get the attached engine object of this object located at the specified index.
	 * 
	 * @param index the engine object index.
	 * @return the attached engine object located at the specified index.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws IndexOutOfBoundsException if the given index does not exist.
	 * @throws LimitExceededException if the attachment count is invalid.
	 * @see #attach(EngineObject)
	 * @see #detach(EngineObject)
	 * @see #getAttachedCount()
	 */
	@Override
	public final EngineObject getAttachedAt(int index)
		throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
	{
		return iAttachTargetInvoker.getAttachedAt(this, index);
	}


///////////////////////////////////////////////////////////////////
// Speed Quality Compromise Properties
///////////////////////////////////////////////////////////////////
//Get Speed Quality Compromise Method
	/**
	 * Get the speed and quality compromise used to process relatively long writing-units.
	 * 
	 * @return the speed/quality compromise.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @see #setSpeedQualityCompromise(SpeedQualityCompromise)
	 * @see #resetSpeedQualityCompromise()
	 * @see SpeedQualityCompromise
	 */
	public final SpeedQualityCompromise getSpeedQualityCompromise()
		throws IllegalStateException
	{
		// The property is one unsigned byte, so the holder must be UInt8. A wider holder would not
		// match the size the native side writes.
		final UInt8 value = new UInt8();
		Library.getProperty(getEngine().getNativeReference(),
							getNativeReference(),
							VO_HANDWRITINGCONTEXT_PROP.VO_SPEED_QUALITY_COMPROMISE.getValue(),
							new Pointer(value));
		// The raw byte is mapped back to the enum. The behaviour for an unknown value depends on
		// SpeedQualityCompromise.make.
		return SpeedQualityCompromise.make(value.get());
	}

//Set Speed Quality Compromise Method
	/**
	 * Set the speed/quality compromise that will be used to process relatively long writing-units.
	 * <p>
	 * <li>When the compromise is set to {@link SpeedQualityCompromise#SPEED},
	 * 	the writing-units will be processed as quickly as possible.
	 * <li>When the compromise is set to {@link SpeedQualityCompromise#QUALITY},
	 * 	the writing-units will be processed at the highest quality.
	 * </p>
	 * <p>
	 * The quality of the recognition increases with the number of recognition candidates (strokes number).
	 * This is the way the best candidates are found for a classifier quality.
	 * In counterpart recognition time increases too.
	 * The speed of the recognition for relatively long writing-units can therefore be improved by decreasing the number of candidates.
	 * </p>
	 * 
	 * @param compromise the speed/quality compromise.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws NullPointerException if <code>compromise</code> is null.
	 * @see #getSpeedQualityCompromise()
	 * @see #resetSpeedQualityCompromise()
	 * @see SpeedQualityCompromise
	 */
	public final void setSpeedQualityCompromise(SpeedQualityCompromise compromise)
		throws IllegalStateException, NullPointerException
	{
		// The null check must come before compromise.getValue() so that a null argument gets this
		// message rather than an unlabelled dereference.
		if (compromise == null)
			throw new NullPointerException("invalid compromise: null is not allowed");

		final UInt8 value = new UInt8();
		value.set(compromise.getValue());
		Library.setProperty(getEngine().getNativeReference(),
							getNativeReference(),
							VO_HANDWRITINGCONTEXT_PROP.VO_SPEED_QUALITY_COMPROMISE.getValue(),
							new Pointer(value));
	}

//Reset Speed Quality Compromise Method
	/**
	 * Reset the speed and quality compromise to its original value.
	 * 
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @see #getSpeedQualityCompromise()
	 * @see #setSpeedQualityCompromise(SpeedQualityCompromise)
	 * @see SpeedQualityCompromise
	 */
	public final void resetSpeedQualityCompromise()
		throws IllegalStateException
	{
		// A null pointer resets this per-object property to its default, in the same way as
		// resetUserLimit does for the engine-wide limit.
		Library.setProperty(getEngine().getNativeReference(),
							getNativeReference(),
							VO_HANDWRITINGCONTEXT_PROP.VO_SPEED_QUALITY_COMPROMISE.getValue(),
							Pointer.NULL);
	}

///////////////////////////////////////////////////////////////////
// IInputConsumer
///////////////////////////////////////////////////////////////////
	private static final IInputConsumerInvoker iInputConsumerInvoker = new IInputConsumerInvoker();

//Clear Method
	/**
	 * Discard all of the observed input and, optionally, the source if specified.
	 * 
	 * @param includeSource if true, also release the source.
	 *                      If false, keep the source.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @see #getSource()
	 * @see #setSource(IInput)
	 */
	@Override
	public final void clear(boolean includeSource)
		throws IllegalStateException
	{
		// When includeSource is false, the source stays set and only the observed input is
		// discarded.
		iInputConsumerInvoker.clear(this, includeSource);
	}

//Set Source Method
	/**
	 * Set the source used to populate the observed input.
	 * 
	 * @param input the input used as source.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws InvalidObjectException if <code>input</code> has been disposed.
	 * @see #getSource()
	 * @see #clear(boolean)
	 */
	@Override
	public final void setSource(IInput input)
		throws IllegalStateException, InvalidObjectException
	{
		iInputConsumerInvoker.setSource(this, input);
	}

//Get Source Method
	/**
	 * Get the source used to populate the observed input.
	 * 
	 * @return the source used to populate the observed input.
	 * @throws IllegalStateException if this object or the engine has been disposed.
	 * @throws LimitExceededException if the engine returns an invalid object.
	 * @see #setSource(IInput)
	 * @see #clear(boolean)
	 */
	@Override
	public final IInput getSource()
		throws IllegalStateException, LimitExceededException
	{
		return iInputConsumerInvoker.getSource(this);
	}


///////////////////////////////////////////////////////////////////
// Constructor
///////////////////////////////////////////////////////////////////
	protected HandwritingContext(Engine engine, long nativeReference)
		throws NullPointerException, IllegalArgumentException
	{
		// The engine and native reference are checked and stored by EngineObject. This class adds
		// no state of its own.
		super(engine, nativeReference);
	}
}
