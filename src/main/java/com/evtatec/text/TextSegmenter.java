package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IAttachTarget;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.ModificationAccessDeniedException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.IAttachTargetInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.text.ServiceInitializer;
import com.evtatec.internal.text.ITextSegmenterInvoker;
import com.evtatec.internal.text.VO_TEXT_T;

/**
 * An engine object which splits strings into segments.
 */
@SuppressWarnings("deprecation")
public final class TextSegmenter extends EngineObject implements IAttachTarget
{
	static {
		ServiceInitializer.initialize();
	}

	/*--------*/
	/* FIELDS */
	/*--------*/

	private static final ITextSegmenterInvoker iTextSegmenterInvoker = new ITextSegmenterInvoker();
	/**
	 * Both invokers are static and shared by all segmenters, and each call passes this object
	 * explicitly.
	 */
	private static final IAttachTargetInvoker iAttachTargetInvoker = new IAttachTargetInvoker();

	/*-------------------*/
	/* PUBLIC OPERATIONS */
	/*-------------------*/

    /** Creates a new instance of text segmenter owned by the parent engine.
	 */
	public static final TextSegmenter create(
		final Engine engine /**< The parent engine.						*/
	)
	throws
		NullPointerException,
		IllegalStateException,
		LimitExceededException,
		OutOfMemoryException
	{
		if(engine == null)
			throw new NullPointerException("invalid parent engine: null is not allowed");
		// The parent engine is checked for null before its native reference is read. The native
		// segmenter exists before the Java wrapper, so a failure in createObject leaves no wrapper
		// behind.
		return new TextSegmenter(engine,Library.createObject(engine.getNativeReference(),VO_TEXT_T.VO_TextSegmenter.getValue()));
	}

	/*-------------------*/
	/* IATTACHTARGET API */
	/*-------------------*/

	/**{@inheritDoc}*/
	public final void attach(
		final EngineObject object /**< The newly attached object.	*/
	)
	throws
		IllegalStateException,
		NullPointerException,
		IllegalArgumentException,
		InvalidObjectException,
		ModificationAccessDeniedException
	{
		iAttachTargetInvoker.attach(this,object);
	}

	/**{@inheritDoc}*/
	public final void detach(
		final EngineObject object /**< The object to be detached.	*/
	)
	throws
		IllegalStateException,
		NullPointerException,
		IllegalArgumentException,
		InvalidObjectException,
		ModificationAccessDeniedException
	{
		iAttachTargetInvoker.detach(this,object);
	}

	/**{@inheritDoc}*/
	public final int getAttachedCount()
	throws
		IllegalStateException
	{
		return iAttachTargetInvoker.getAttachedCount(this);
	}

	/**{@inheritDoc}*/
	public final EngineObject getAttachedAt(
		final int index /**< The index of the selected object within all attached objects being counted from 0.	*/
	)
	throws
		IllegalStateException,
		IndexOutOfBoundsException,
		LimitExceededException
	{
		// Indexes count from 0 up to getAttachedCount() minus one.
		return iAttachTargetInvoker.getAttachedAt(this,index);
	}

	/*------------------------*/
	/* ITEXTSEGMENTER METHODS */
	/*------------------------*/

	/** Splits the input string into segments.
	 */
	public final String[] split(
		final String text /**< The string to be split.	*/
	)
	throws
		IllegalStateException,
		NullPointerException,
		IllegalArgumentException
	{
		// Splitting is done entirely by the shared invoker, so handling of a null or unacceptable
		// string and the shape of the returned array come from it, not from this method.
		return iTextSegmenterInvoker.split(this,text);
	}
	
	/*---------*/
	/* PRIVATE */
	/*---------*/

	/* hidden native constructor
	 */
	TextSegmenter(
		final Engine engine,
		final long nativeReference
	)
	throws
		NullPointerException,
		IllegalArgumentException
	{
		// Instances come from create(), which passes the reference returned by
		// Library.createObject.
		super(engine,nativeReference);
	}
}
