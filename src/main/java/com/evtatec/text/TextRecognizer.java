package com.evtatec.text;

import com.evtatec.document.IContentFieldProcessor;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IAttachTarget;
import com.evtatec.engine.IProgress;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.ModificationAccessDeniedException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.document.IContentFieldProcessorInvoker;
import com.evtatec.internal.engine.IAttachTargetInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.engine.UInt32;
import com.evtatec.internal.engine.UInt8;
import com.evtatec.internal.text.ServiceInitializer;
import com.evtatec.internal.text.VO_HANDWRITINGCONTEXT_PROP;
import com.evtatec.internal.text.VO_RECOGNIZER_PROP;
import com.evtatec.internal.text.VO_TEXT_T;

/**
 * An engine object that generates text candidates from content fields.
 */
@SuppressWarnings("deprecation")
public final class TextRecognizer extends EngineObject implements IAttachTarget, IContentFieldProcessor {
	static {
		ServiceInitializer.initialize();
	}


	/*--------*/
	/* FIELDS */
	/*--------*/

	public static final int DEFAULT_CHARACTER_LIST_SIZE = 2; /**< Default size of the character candidate list.	*/

	/**
	 * Each default of 2 lies within the 1..20 range that the list-size setters accept.
	 */
	public static final int DEFAULT_WORD_LIST_SIZE = 2; /**< Default size of the (word-level) candidate list.	*/

	public static final int DEFAULT_TEXT_LIST_SIZE = 2; /**< Default size of the "full-text" candidate list.	*/

	/**
	 * The invokers are single static instances shared by every recognizer, and each call passes
	 * this object explicitly.
	 */
	private static final IAttachTargetInvoker iAttachTargetInvoker = new IAttachTargetInvoker();
	private static final IContentFieldProcessorInvoker iContentFieldProcessorInvoker = new IContentFieldProcessorInvoker();

	/*-------------------*/
	/* PUBLIC OPERATIONS */
	/*-------------------*/

    /** Creates a new instance of text recognizer owned by the parent engine.
	 */
	public static final TextRecognizer create(
		final Engine engine /**< The parent engine.								*/
	)
	throws
		NullPointerException,
		IllegalStateException,
		LimitExceededException,
		OutOfMemoryException
	{
		// The engine is checked before getNativeReference() is called on it. The native object is
		// created before the Java wrapper, so if createObject throws, no wrapper exists.
		if(engine == null)
			throw new NullPointerException("invalid parent engine: null is not allowed");
		return new TextRecognizer(engine,Library.createObject(engine.getNativeReference(),VO_TEXT_T.VO_TextRecognizer.getValue()));
	}

	/** Returns the trade-off between speed and recognition quality adopted in configuration currently used by the engine. */
	public final SpeedQualityCompromise getSpeedQualityCompromise()
	throws
		IllegalStateException
	{
		UInt8 value = new UInt8();
		Library.getProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_HANDWRITINGCONTEXT_PROP.VO_SPEED_QUALITY_COMPROMISE.getValue(),
			new Pointer(value)
		);
		return SpeedQualityCompromise.make(value.get());
	}

	/** Sets the trade-off between speed and recognition quality adopted in configuration used by the engine. */
	public final void setSpeedQualityCompromise(
		final SpeedQualityCompromise speedQualityCompromise /**< Trade-off between speed and recognition quality adopted in configuration used by the engine.	*/
	)
	throws
		IllegalStateException,
		NullPointerException
	{
		// The null check comes before getValue() so the caller gets a descriptive message rather
		// than a bare dereference failure.
		if(speedQualityCompromise == null)
			throw new NullPointerException("invalid compromise: null is not allowed");
		UInt8 value = new UInt8();
		value.set(speedQualityCompromise.getValue());
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_HANDWRITINGCONTEXT_PROP.VO_SPEED_QUALITY_COMPROMISE.getValue(),
			new Pointer(value)
		);
	}

	/** Resets the trade-off between speed and recognition quality adopted in configuration used by the engine. */
	public final void resetSpeedQualityCompromise()
	throws
		IllegalStateException
	{
		// A reset passes Pointer.NULL instead of a value, which is the only thing that
		// distinguishes it from the setter for the same property.
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_HANDWRITINGCONTEXT_PROP.VO_SPEED_QUALITY_COMPROMISE.getValue(),
			Pointer.NULL
		);
	}

	/** Returns the maximum number of candidates for individual characters.	*/
	public final int getCharacterCandidateListSize()
	throws
		IllegalStateException
	{
		UInt32 value = new UInt32();
		Library.getProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_CHAR_CANDIDATE_LIST_SIZE.getValue(),
			new Pointer(value)
		);
		// The setter only writes 1..20, so this cast returns such values unchanged.
		return (int) value.get();
	}

	/** Sets the maximum number of candidates for individual characters.	*/
	public final void setCharacterCandidateListSize(
		final int size /**< Maximum number of candidates for individual characters.	*/
	)
	throws
		IllegalStateException,
		IllegalArgumentException
	{
		// The list size must lie in 1..20, for example 0 or 21 is rejected. The check happens
		// before any native call, so a rejected size leaves the current property untouched.
		if(size < 1)
			throw new IllegalArgumentException("invalid size: must be >= 1");
		if(size > 20)
			throw new IllegalArgumentException("invalid size: must be <= 20");
		UInt32 value = new UInt32();
		value.set(size);
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_CHAR_CANDIDATE_LIST_SIZE.getValue(),
			new Pointer(value)
		);
	}

	/** Resets the maximum number of candidates for individual characters.	*/
	public final void resetCharacterCandidateListSize()
	throws
		IllegalStateException
	{
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_CHAR_CANDIDATE_LIST_SIZE.getValue(),
			Pointer.NULL
		);
	}

	/** Returns the maximum number of candidates per word.	*/
	public final int getWordCandidateListSize()
	throws
		IllegalStateException
	{
		UInt32 value = new UInt32();
		Library.getProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_WORD_CANDIDATE_LIST_SIZE.getValue(),
			new Pointer(value)
		);
		return (int) value.get();
	}

	/** Sets the maximum number of candidates per word.	*/
	public final void setWordCandidateListSize(
		final int size /**< Maximum number of candidates per word.			*/
	)
	throws
		IllegalStateException,
		IllegalArgumentException
	{
		// This has the same 1..20 bounds as the character list, checked before the property is
		// written.
		if(size < 1)
			throw new IllegalArgumentException("invalid size: must be >= 1");
		if(size > 20)
			throw new IllegalArgumentException("invalid size: must be <= 20");
		UInt32 value = new UInt32();
		value.set(size);
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_WORD_CANDIDATE_LIST_SIZE.getValue(),
			new Pointer(value)
		);
	}

	/**Resets the maximum number of candidates per word.	*/
	public final void resetWordCandidateListSize()
	throws
		IllegalStateException
	{
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_WORD_CANDIDATE_LIST_SIZE.getValue(),
			Pointer.NULL
		);
	}

	/** Returns the maximum number of candidates for complete text lines.	*/
	public final int getTextCandidateListSize()
	throws
		IllegalStateException
	{
		UInt32 value = new UInt32();
		Library.getProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_TEXT_CANDIDATE_LIST_SIZE.getValue(),
			new Pointer(value)
		);
		return (int) value.get();
	}

	/** Sets the maximum number of candidates for complete text lines.	*/
	public final void setTextCandidateListSize(
		final int size /**< Maximum number of candidates for complete text lines.	*/
	)
	throws
		IllegalStateException,
		IllegalArgumentException
	{
		// This has the same 1..20 bounds as the other candidate list sizes.
		if(size < 1)
			throw new IllegalArgumentException("invalid size: must be >= 1");
		if(size > 20)
			throw new IllegalArgumentException("invalid size: must be <= 20");
		UInt32 value = new UInt32();
		value.set(size);
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_TEXT_CANDIDATE_LIST_SIZE.getValue(),
			new Pointer(value)
		);
	}

	/** Resets the maximum number of candidates for complete text lines.	*/
	public final void resetTextCandidateListSize()
	throws
		IllegalStateException
	{
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_TEXT_CANDIDATE_LIST_SIZE.getValue(),
			Pointer.NULL
		);
	}

	/** Checks whether the engine discards upper/lower case variations of words in its output.
	 */
	public final boolean getDiscardCaseVariations()
	throws
		IllegalStateException
	{
		UInt8 value = new UInt8();
		Library.getProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_DISCARD_CASE_VARIATIONS.getValue(),
			new Pointer(value)
		);
		// Any nonzero byte reads as true, not just 1.
		return (value.get() != 0);
	}

	/** Indicates whether the engine discards upper/lower case variations of words in its output.
	 */
	public final void setDiscardCaseVariations(
		final boolean discardCaseVariations /**< If the parameter is set to <code>true</code>, the engine discards upper/lower case variations in its output.	*/
	)
	throws
		IllegalStateException
	{
		UInt8 value = new UInt8();
		// Only true writes 1, and false leaves the freshly created UInt8 untouched.
		if(discardCaseVariations) value.set(1);
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_DISCARD_CASE_VARIATIONS.getValue(),
			new Pointer(value)
		);
	}

	/** Resets indication of whether the engine discards upper/lower case variations of words in its output.
	 */
	public final void resetDiscardCaseVariations()
	throws
		IllegalStateException
	{
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_DISCARD_CASE_VARIATIONS.getValue(),
			Pointer.NULL
		);
	}

	/** Returns the casing scheme which the engine assumes should override the recognized word casings.
	 */
	public final CasingScheme getOverrideCasingScheme()
	throws
		IllegalStateException
	{
		UInt32 value = new UInt32();
		Library.getProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_OVERRIDE_CASING_SCHEME.getValue(),
			new Pointer(value)
		);
		// Index 0 takes the first constant that matches the native value, and an empty
		// result would throw ArrayIndexOutOfBoundsException.
		return (CasingScheme) TypeSafeEnum.valueOf(
			CasingScheme.class,
			(int) value.get()
		)[0];
	}

	/** Indicates which casing scheme the engine assumes should override the recognized word casings.
	 */
	public final void setOverrideCasingScheme(
		final CasingScheme casingScheme /**< Casing scheme the engine should assume is used for overriding the recognized word casings.	*/
	)
	throws
		IllegalStateException,
		NullPointerException
	{
		if(casingScheme == null)
			throw new NullPointerException("invalid casing scheme: null is not allowed");
		UInt32 value = new UInt32();
		value.set(casingScheme.getValue());
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_OVERRIDE_CASING_SCHEME.getValue(),
			new Pointer(value)
		);
	}

	/** Resets indication of the casing scheme to be used for overriding the recognized word casings.
	 */
	public final void resetOverrideCasingScheme()
	throws
		IllegalStateException
	{
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_OVERRIDE_CASING_SCHEME.getValue(),
			Pointer.NULL
		);
	}

	/** Returns the accentuation scheme which the engine assumes should override the recognized word accentuations.
	 */
	public final AccentuationScheme getOverrideAccentuationScheme()
	throws
		IllegalStateException
	{
		UInt32 value = new UInt32();
		Library.getProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_OVERRIDE_ACCENTUATION_SCHEME.getValue(),
			new Pointer(value)
		);
		// This uses the same first-match lookup as getOverrideCasingScheme.
		return (AccentuationScheme) TypeSafeEnum.valueOf(
			AccentuationScheme.class,
			(int) value.get()
		)[0];
	}

	/** Indicates which accentuation scheme the engine assumes should override the recognized word accentuations.
	 */
	public final void setOverrideAccentuationScheme(
		final AccentuationScheme accentuationScheme /**< Accentuation scheme to be used to override the recognized word accentuations.	*/
	)
	throws
		IllegalStateException,
		NullPointerException
	{
		if(accentuationScheme == null)
			throw new NullPointerException("invalid accentuation scheme: null is not allowed");
		UInt32 value = new UInt32();
		value.set(accentuationScheme.getValue());
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_OVERRIDE_ACCENTUATION_SCHEME.getValue(),
			new Pointer(value)
		);
	}

	/** Resets indication of which accentuation scheme the engine assumes should override the recognized word accentuations.
	 */
	public final void resetOverrideAccentuationScheme()
	throws
		IllegalStateException
	{
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_OVERRIDE_ACCENTUATION_SCHEME.getValue(),
			Pointer.NULL
		);
	}

	/** Returns the degree of graphic distortion allowed in the handwritten input.
	 */
	public final short getGlyphDistortion()
	throws
		IllegalStateException
	{
		UInt8 value = new UInt8();
		Library.getProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_GLYPH_DISTORTION.getValue(),
			new Pointer(value)
		);
		return value.get();
	}

	/** Sets the degree of graphic distortion allowed in the handwritten input.
	 */
	public final void setGlyphDistortion(
		final short distortion /**< Degree of graphic distortion allowed in the handwritten input.	*/
	)
	throws
		IllegalStateException,
		IllegalArgumentException
	{
		// The range 0..255 is what one unsigned byte can hold, so a value such as 256 is rejected
		// here instead of being stored in the UInt8.
		if(distortion < 0 || distortion > 255)
			throw new IllegalArgumentException("invalid distortion: must lie in the 0...255 range");
		UInt8 value = new UInt8();
		value.set(distortion);
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_GLYPH_DISTORTION.getValue(),
			new Pointer(value)
		);
	}

	/** Resets the degree of graphic distortion allowed in the handwritten input.
	 */
	public final void resetGlyphDistortion()
	throws
		IllegalStateException
	{
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_GLYPH_DISTORTION.getValue(),
			Pointer.NULL
		);
	}

	/** Returns the degree of text distortion allowed in the handwritten input.
	 */
	public final short getSpellingDistortion()
	throws
		IllegalStateException
	{
		UInt8 value = new UInt8();
		Library.getProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_SPELLING_DISTORTION.getValue(),
			new Pointer(value)
		);
		return value.get();
	}

	/** Sets the degree of text distortion allowed in the handwritten input.
	 */
	public final void setSpellingDistortion(
		final short distortion /**< Degree of text distortion allowed in the handwritten input.	*/
	)
	throws
		IllegalStateException,
		IllegalArgumentException
	{
		// This has the same one-byte range as the glyph distortion.
		if(distortion < 0 || distortion > 255)
			throw new IllegalArgumentException("invalid distortion: must lie in the 0...255 range");
		UInt8 value = new UInt8();
		value.set(distortion);
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_SPELLING_DISTORTION.getValue(),
			new Pointer(value)
		);
	}

	/** Resets the degree of text distortion allowed in the handwritten input.
	 */
	public final void resetSpellingDistortion()
	throws
		IllegalStateException
	{
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_SPELLING_DISTORTION.getValue(),
			Pointer.NULL
		);
	}

	/** Checks whether the engine returns out of lexicon words in its candidate list.
	 */
	public final boolean getEnableOutOfLExicon()
	throws
		IllegalStateException
	{
		UInt8 value = new UInt8();
		Library.getProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_ENABLE_OUT_OF_LEXICON.getValue(),
			new Pointer(value)
		);
		return (value.get() != 0);
	}

	/** Sets whether the engine should return out of lexicon words in its candidate list.
	 */
	public final void setEnableOutOfLexicon(
		final boolean enableOutOfLexicon
	)
	throws
		IllegalStateException
	{
		UInt8 value = new UInt8();
		if(enableOutOfLexicon) value.set(1);
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_ENABLE_OUT_OF_LEXICON.getValue(),
			new Pointer(value)
		);
	}

	/** Resets indication of whether the engine returns out of lexicon words in its candidate list.
	 */
	public final void resetEnableOutOfLexicon()
	throws
		IllegalStateException
	{
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_ENABLE_OUT_OF_LEXICON.getValue(),
			Pointer.NULL
		);
	}

	/** Checks whether the engine discards words with accentuated letter variations.
	 */
	public final boolean getDiscardAccentuationVariations()
	throws
		IllegalStateException
	{
		UInt8 value = new UInt8();
		Library.getProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_DISCARD_ACCENTUATION_VARIATIONS.getValue(),
			new Pointer(value)
		);
		return (value.get() != 0);
	}

	/** Indicates whether the engine discards words with accentuated letter variations.
	 */
	public final void setDiscardAccentuationVariations(
		final boolean discardAccentuationVariations /**< If it is set to <code>true</code>, the engine discards words with accentuated letter variations.	*/
	)
	throws
		IllegalStateException
	{
		UInt8 value = new UInt8();
		if(discardAccentuationVariations) value.set(1);
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_DISCARD_ACCENTUATION_VARIATIONS.getValue(),
			new Pointer(value)
		);
	}

	/** Resets indication of whether the engine discards words with accentuated letter variations.
	 */
	public final void resetDiscardAccentuationVariations()
	throws
		IllegalStateException
	{
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_DISCARD_ACCENTUATION_VARIATIONS.getValue(),
			Pointer.NULL
		);
	}

	/** Checks whether the engine can process rotated text.
	 */
	public final boolean getEnableRotatedText()
	throws
		IllegalStateException
	{
		UInt8 value = new UInt8();
		Library.getProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_ENABLE_ROTATED_TEXT.getValue(),
			new Pointer(value)
		);
		return (value.get() != 0);
	}

	/** Indicates whether the engine can process rotated text.
	 */
	public final void setEnableRotatedText(
		final boolean enableRotatedText /**< If it is set to <code>true</code>, the engine can process rotated text.	*/
	)
	throws
		IllegalStateException
	{
		UInt8 value = new UInt8();
		if(enableRotatedText) value.set(1);
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_ENABLE_ROTATED_TEXT.getValue(),
			new Pointer(value)
		);
	}

	/** Resets indication of whether the engine can process rotated text.
	 */
	public final void resetEnableRotatedText()
	throws
		IllegalStateException
	{
		Library.setProperty(
			getEngine().getNativeReference(),
			getNativeReference(),
			VO_RECOGNIZER_PROP.VO_ENABLE_ROTATED_TEXT.getValue(),
			Pointer.NULL
		);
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
		// All attach bookkeeping is delegated to the shared invoker, and this recognizer is passed
		// as the target.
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
		// The count comes from the invoker, and valid indexes for getAttachedAt are 0 to count
		// minus one.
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
		return iAttachTargetInvoker.getAttachedAt(this,index);
	}

	/*------------------------------------*/
	/* ICONTENTFIELDPROCESSOR INTERFACE */
	/*------------------------------------*/

	/* 
	 * Processes the specified content field without progress reporting.
	 *
	 * @param field
	 *        The content field to be processed.
	 *
	 * @throws NullPointerException
	 * @throws InvalidObjectException
	 *
	 */
	public void process(
		final EngineObject field /**< The content field to be processed.	*/
	)
	{
		// A null progress object means the field is processed without any progress reporting.
		process(field,null);
	}

	/* Processes the specified content field.
	 *
	 * @param field
	 *        The content field to be processed.
	 *
	 * @param progress
	 *        An optional progress reporting object.
	 *
	 * @throws NullPointerException
	 * @throws InvalidObjectException
	 */
	public void process(
		final EngineObject field, /**< The content field to be processed.	*/
		final IProgress progress  /**< An optional progress reporting object.	*/
	)
	{
		// This null check must stay ahead of the type check, because that check dereferences the
		// field.
		if(field == null)
			throw new NullPointerException("invalid field: null is not allowed");
		long engineReference = getEngine().getNativeReference();
		// 3204 is the native type identifier of a content field
		if(!Library.isCompatible(engineReference,Library.getType(engineReference,field.getNativeReference()),3204))
			throw new InvalidObjectException("invalid field: must have class com.evtatec.document.ContentField");
		iContentFieldProcessorInvoker.process(this,field,progress);
	}

	/*---------*/
	/* PRIVATE */
	/*---------*/

	/* hidden native constructor
	 */
	TextRecognizer(
		final Engine engine,
		final long nativeReference
	)
	throws
		NullPointerException,
		IllegalArgumentException
	{
		// Instances come from create(), which supplies the native reference made by
		// Library.createObject.
		super(engine,nativeReference);
	}
}
