package com.evtatec.text;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.Engine;
import com.evtatec.engine.IProgress;
import com.evtatec.engine.IRunnable;
import com.evtatec.internal.engine.IRunnableInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.TypeSafeBitFlags;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.engine.UInt32;
import com.evtatec.internal.engine.UInt8;
import com.evtatec.internal.text.IRecognitionResultProviderInvoker;
import com.evtatec.internal.text.VO_RECOGNIZER_PROP;

/**
 * Recognizers provide handwritten input to text conversion for a given segment or an element. A handwriting
 * recognition process is described by the input to recognize, the recognizer properties and the way the input is
 * processed.
 */
public abstract class Recognizer extends HandwritingContext implements IRunnable, IRecognitionResultProvider {

    /**
     * Runs the recognition process.
     * 
     * @throws IllegalStateException
     *             if this recognizer is no longer attached to its engine instance.
     * @throws MissingAlphabetKnowledgeException
     *             if the alphabet knowledge is missing.
     * @throws MissingSourceException
     *             if the input is missing.
     * @throws CharStrokeLimitExceededException
     *             if the character segmenter reached its char-stroke limit.
     * @throws InputLimitExceededException
     *             if the limitation in input length is exceeded.
     */
    public final void run() throws IllegalStateException, MissingAlphabetKnowledgeException,
            MissingSourceException, CharStrokeLimitExceededException, InputLimitExceededException {
        // A null progress means the run has no monitoring hook, so it cannot be canceled through a
        // callback.
        iRunnableInvoker.run(this, null);
    }

    /**
     * Runs the recognition process with a progress callback.
     * 
     * @param progress
     *            an interface for the recognition process monitoring and control.
     * @throws IllegalStateException
     *             if this recognizer is no longer attached to its engine instance.
     * @throws MissingAlphabetKnowledgeException
     *             if the alphabet knowledge is missing.
     * @throws MissingSourceException
     *             if the input is missing.
     * @throws CanceledException
     *             if the monitoring interface asked for it during the process.
     * @throws InputLimitExceededException
     *             if the limitation in input length is exceeded.
     *
     * @see IProgress
     */
    public final void run(IProgress progress) throws IllegalStateException,
            MissingAlphabetKnowledgeException, MissingSourceException, CanceledException,
            InputLimitExceededException {
        // The same invoker as the plain run, here given the callback so the process can report
        // progress and be canceled.
        iRunnableInvoker.run(this, progress);
    }

    /**
     * Returns the recognition result.
     * 
     * @return the recognition result.
     * @throws IllegalStateException
     *             if the result is no longer available.
     */
    public final RecognitionResult getResult() throws IllegalStateException {
        // The invoker is shared and stateless per call, so this recognizer is passed in to say
        // whose result to fetch.
        return iRecognitionResultProviderInvoker.getResult(this);
    }

    /**
     * Returns the recognition result with a waiting directive.
     * 
     * @param wait
     *            whether to wait for the end of a running recognition.
     * @return the recognition result.
     * @throws IllegalStateException
     *             if the result is not available.
     */
    public final RecognitionResult getResult(boolean wait) throws IllegalStateException {
        // With wait set to false the call does not block on a recognition still in progress.
        return iRecognitionResultProviderInvoker.getResultEx(this, wait);
    }

    /**
     * Returns the character-candidate-list size. Note that the character-candidate-list size is the number of alternate
     * results to be computed for each recognized character.
     * 
     * @return the size of the corresponding list.
     * @throws IllegalStateException
     *             if this recognizer is no longer attached to its engine instance.
     */
    public final int getCharacterCandidateListSize() throws IllegalStateException {
        // The native side writes the current size into this holder through the pointer below.
        UInt32 value = new UInt32();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_CHAR_CANDIDATE_LIST_SIZE.getValue(), new Pointer(value));
        // The native value is unsigned 32-bit, but the setter never stores more than 20, so the
        // cast to int loses nothing for values set here.
        return (int) value.get();
    }

    /**
     * Sets the character-candidate-list size. Note that the character-candidate-list size is the number of alternate
     * results to be computed for each recognized character. The default character-candidate-list size is
     * {@value #DEFAULT_CHARACTER_LIST_SIZE}.
     * 
     * @param size
     *            the value of the corresponding property. It must be in the 1 ... 20 range.
     * @throws IllegalStateException
     *             if this recognizer is no longer attached to its engine instance.
     * @throws IllegalArgumentException
     *             if the size is out of range.
     */
    public final void setCharacterCandidateListSize(int size) throws IllegalStateException, IllegalArgumentException {
        // Bounds are checked in Java before any native call, so an out-of-range size never reaches
        // the engine.
        if (size < 1) throw new IllegalArgumentException("invalid size: must be >= 1");
        if (size > 20) throw new IllegalArgumentException("invalid size: must be <= 20");
        // Values 1 to 20 fit an unsigned 32-bit holder unchanged.
        UInt32 value = new UInt32();
        value.set(size);
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_CHAR_CANDIDATE_LIST_SIZE.getValue(), new Pointer(value));
    }

    /**
     * Resets the character-candidate-list size to its default value.
     * 
     * @throws IllegalStateException
     *             if this recognizer is no longer attached to its engine instance.
     */
    public final void resetCharacterCandidateListSize() throws IllegalStateException {
        // Passing a null pointer instead of a value asks the engine to restore its default, 2 for
        // this list.
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_CHAR_CANDIDATE_LIST_SIZE.getValue(), Pointer.NULL);
    }

    /**
     * Returns the word-candidate-list size. Note that the word-candidate-list size is the number of alternate results
     * to be computed for each recognized word.
     * 
     * @return the size of the corresponding list.
     * @throws IllegalStateException
     *             if this recognizer is no longer attached to its engine instance.
     */
    public final int getWordCandidateListSize() throws IllegalStateException {
        // Filled in by the native call, the same way as the character list size.
        UInt32 value = new UInt32();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_WORD_CANDIDATE_LIST_SIZE.getValue(), new Pointer(value));
        return (int) value.get();
    }

    /**
     * Sets the word-candidate-list size. Note that the word-candidate-list size is the number of alternate results to
     * be computed for each recognized word. The default word-candidate-list size is
     * {@value #DEFAULT_WORD_LIST_SIZE}.
     * 
     * @param size
     *            the value of the corresponding property. It must be in the 1 ... 20 range.
     * @throws IllegalStateException
     *             if this recognizer is no longer attached to its engine instance.
     * @throws IllegalArgumentException
     *             if the size is out of range.
     */
    public final void setWordCandidateListSize(int size) throws IllegalStateException, IllegalArgumentException {
        // Same 1 to 20 rule as the other candidate lists, checked before touching the engine.
        if (size < 1) throw new IllegalArgumentException("invalid size: must be >= 1");
        if (size > 20) throw new IllegalArgumentException("invalid size: must be <= 20");
        UInt32 value = new UInt32();
        value.set(size);
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_WORD_CANDIDATE_LIST_SIZE.getValue(), new Pointer(value));
    }

    /**
     * Resets the word-candidate-list size to its default value.
     * 
     * @throws IllegalStateException
     *             if this recognizer is no longer attached to its engine instance.
     */
    public final void resetWordCandidateListSize() throws IllegalStateException {
        // A null pointer restores the default word list size, 2.
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_WORD_CANDIDATE_LIST_SIZE.getValue(), Pointer.NULL);
    }

    /**
     * Returns the text-candidate-list size. Note that the text-candidate-list size is the number of alternate results
     * to be computed for each line of recognized text.
     * 
     * @return the text-candidate-list size.
     * @throws IllegalStateException
     *             if this recognizer is no longer attached to its engine instance.
     */
    public final int getTextCandidateListSize() throws IllegalStateException {
        // Filled in by the native call through the pointer.
        UInt32 value = new UInt32();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_TEXT_CANDIDATE_LIST_SIZE.getValue(), new Pointer(value));
        return (int) value.get();
    }

    /**
     * Sets the text-candidate-list size. Note that the text-candidate-list size is the number of alternate results to
     * be computed for each line of recognized text. The default text-candidate-list size is
     * {@value #DEFAULT_TEXT_LIST_SIZE}.
     * 
     * @param size
     *            the text-candidate-list size. It must be in the 1 ... 20 range.
     * @throws IllegalStateException
     *             if this recognizer is no longer attached to its engine instance.
     * @throws IllegalArgumentException
     *             if the list size is out of range.
     */
    public final void setTextCandidateListSize(int size) throws IllegalStateException, IllegalArgumentException {
        // Same 1 to 20 rule as the character and word lists.
        if (size < 1) throw new IllegalArgumentException("invalid size: must be >= 1");
        if (size > 20) throw new IllegalArgumentException("invalid size: must be <= 20");
        UInt32 value = new UInt32();
        value.set(size);
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_TEXT_CANDIDATE_LIST_SIZE.getValue(), new Pointer(value));
    }

    /**
     * Resets the text-candidate-list size to its default value.
     * 
     * @throws IllegalStateException
     *             if this recognizer is no longer attached to its engine instance.
     */
    public final void resetTextCandidateListSize() throws IllegalStateException {
        // A null pointer restores the default text list size, 2.
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_TEXT_CANDIDATE_LIST_SIZE.getValue(), Pointer.NULL);
    }

    /**
     * Returns whether case-variation candidates should be removed from result lists. When this property is
     * <code>true</code>, case-variation candidates are removed from all result lists.
     * 
     * @return the discard-case-variations property.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final boolean getDiscardCaseVariations() throws IllegalStateException {
        // Booleans travel to and from the engine as one unsigned byte.
        UInt8 value = new UInt8();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_DISCARD_CASE_VARIATIONS.getValue(), new Pointer(value));
        // Any nonzero byte reads as true, not only 1.
        return value.get() != 0;
    }

    /**
     * Sets whether case-variation candidates should be removed from result lists. When this property is
     * <code>true</code>, case-variation candidates are removed from all result lists.
     * 
     * @param enabled
     *            the property value.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final void setDiscardCaseVariations(boolean enabled) throws IllegalStateException {
        // A fresh holder starts at 0, so leaving it unset sends false.
        UInt8 value = new UInt8();
        if (enabled) value.set(1);
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_DISCARD_CASE_VARIATIONS.getValue(), new Pointer(value));
    }

    /**
     * Resets the discard-case-variations property to its default value.
     * 
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final void resetDiscardCaseVariations() throws IllegalStateException {
        // A null pointer restores the engine default rather than writing false.
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_DISCARD_CASE_VARIATIONS.getValue(), Pointer.NULL);
    }

    /**
     * Returns the scheme used to override the writing casing scheme. If set, the output casing is forced on all
     * results.
     * 
     * @return the casing scheme used to override the writing casing scheme.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final CasingScheme getOverrideCasingScheme() throws IllegalStateException {
        UInt32 value = new UInt32();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_OVERRIDE_CASING_SCHEME.getValue(), new Pointer(value));
        // The native integer is mapped to the matching constant, and the first match is returned.
        return (CasingScheme) TypeSafeEnum.valueOf(CasingScheme.class, (int) value.get())[0];
    }

    /**
     * Sets the scheme used to override the writing casing scheme. If set, the output casing is forced on all results.
     * 
     * @param casingScheme
     *            the property value.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     * @throws NullPointerException
     *             if casingScheme is null.
     */
    public final void setOverrideCasingScheme(CasingScheme casingScheme) throws IllegalStateException, NullPointerException {
        // Checked here so a null never gets as far as the native call.
        if (casingScheme == null) throw new NullPointerException("invalid casing scheme: null is not allowed");
        UInt32 value = new UInt32();
        // The enum's integer code is what the engine stores, not the Java object.
        value.set(casingScheme.getValue());
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_OVERRIDE_CASING_SCHEME.getValue(), new Pointer(value));
    }

    /**
     * Resets the scheme used to override the writing casing scheme.
     * 
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final void resetOverrideCasingScheme() throws IllegalStateException {
        // A null pointer clears the override so the writing's own casing applies again.
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_OVERRIDE_CASING_SCHEME.getValue(), Pointer.NULL);
    }

    /**
     * Returns the scheme used to override the writing accentuation scheme. If set, the output accentuation is forced
     * on all results.
     * 
     * @return the accentuation scheme used to override the writing accentuation scheme.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final AccentuationScheme getOverrideAccentuationScheme() throws IllegalStateException {
        UInt32 value = new UInt32();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_OVERRIDE_ACCENTUATION_SCHEME.getValue(), new Pointer(value));
        // The first matching constant is returned, as for the casing scheme.
        return (AccentuationScheme) TypeSafeEnum.valueOf(AccentuationScheme.class, (int) value.get())[0];
    }

    /**
     * Sets the scheme used to override the writing accentuation scheme. If set, the output accentuation is forced on
     * all results.
     * 
     * @param accentuationScheme
     *            the property value.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     * @throws NullPointerException
     *             if accentuationScheme is null.
     */
    public final void setOverrideAccentuationScheme(AccentuationScheme accentuationScheme) throws IllegalStateException, NullPointerException {
        // Rejects null before any native call.
        if (accentuationScheme == null) throw new NullPointerException("invalid accentuation scheme: null is not allowed");
        UInt32 value = new UInt32();
        value.set(accentuationScheme.getValue());
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_OVERRIDE_ACCENTUATION_SCHEME.getValue(), new Pointer(value));
    }

    /**
     * Resets the scheme used to override the writing accentuation scheme.
     * 
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final void resetOverrideAccentuationScheme() throws IllegalStateException {
        // A null pointer clears the override.
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_OVERRIDE_ACCENTUATION_SCHEME.getValue(), Pointer.NULL);
    }

    /**
     * Returns the level of glyph distortion to handle.
     * 
     * @return the level of glyph distortion to handle. It is in the 0 ... 255 range.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final short getGlyphDistortion() throws IllegalStateException {
        // The level is stored as one unsigned byte, so the result is always within 0 to 255.
        UInt8 value = new UInt8();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_GLYPH_DISTORTION.getValue(), new Pointer(value));
        return value.get();
    }

    /**
     * Sets the level of glyph distortion to handle.
     *
     * @param glyphDistortion
     *            the level of glyph distortion to handle. It must be in the 0 ... 255 range.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     * @throws IllegalArgumentException
     *             if glyphDistortion is out of range.
     */
    public final void setGlyphDistortion(short glyphDistortion) throws IllegalStateException,
            IllegalArgumentException {
        // A short can hold values outside a byte, so the range is checked before narrowing to the
        // unsigned byte.
        if (glyphDistortion < 0 || glyphDistortion > 255) throw new IllegalArgumentException(
                "invalid distortion: must lie in the 0 ... 255 range");
        UInt8 value = new UInt8();
        value.set(glyphDistortion);
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_GLYPH_DISTORTION.getValue(), new Pointer(value));
    }

    /**
     * Resets the level of glyph distortion.
     *
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final void resetGlyphDistortion() throws IllegalStateException {
        // A null pointer restores the default distortion level.
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_GLYPH_DISTORTION.getValue(), Pointer.NULL);
    }

    /**
     * Returns the level of spelling distortion to handle.
     * 
     * @return the level of spelling distortion to handle. It is in the 0 ... 255 range.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final short getSpellingDistortion() throws IllegalStateException {
        // Read as one unsigned byte, so the result is within 0 to 255.
        UInt8 value = new UInt8();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_SPELLING_DISTORTION.getValue(), new Pointer(value));
        return value.get();
    }

    /**
     * Sets the level of spelling distortion to handle.
     *
     * @param spellingDistortion
     *            the level of spelling distortion to handle. It must be in the 0 ... 255 range.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     * @throws IllegalArgumentException
     *             if spellingDistortion is out of range.
     */
    public final void setSpellingDistortion(short spellingDistortion) throws IllegalStateException,
            IllegalArgumentException {
        // Same byte-range check as for glyph distortion, since the value is narrowed to an
        // unsigned byte.
        if (spellingDistortion < 0 || spellingDistortion > 255) throw new IllegalArgumentException(
        "invalid distortion: must lie in the 0 ... 255 range");
        UInt8 value = new UInt8();
        value.set(spellingDistortion);
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_SPELLING_DISTORTION.getValue(), new Pointer(value));
    }

    /**
     * Resets the level of spelling distortion.
     *
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final void resetSpellingDistortion() throws IllegalStateException {
        // A null pointer restores the default distortion level.
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_SPELLING_DISTORTION.getValue(), Pointer.NULL);
    }

    /**
     * Returns whether the approximation mode is activated. When this property is true, out-of-lexicon words might be
     * used as candidates.
     * 
     * @return whether the approximation mode is activated.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final boolean getEnableOutOfLExicon() throws IllegalStateException {
        // Stored as one byte; any nonzero value reads as true.
        UInt8 value = new UInt8();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_ENABLE_OUT_OF_LEXICON.getValue(), new Pointer(value));
        return value.get() != 0;
    }

    /**
     * Sets whether the approximation mode is activated.
     *
     * @param enableOutOfLexicon
     *            the approximation mode.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final void setEnableOutOfLexicon(boolean enableOutOfLexicon) throws IllegalStateException {
        // The holder starts at 0, so false is sent when the flag is off.
        UInt8 value = new UInt8();
        if (enableOutOfLexicon) value.set(1);
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_ENABLE_OUT_OF_LEXICON.getValue(), new Pointer(value));
    }

    /**
     * Resets the approximation mode to its default value.
     *
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final void resetEnableOutOfLexicon() throws IllegalStateException {
        // A null pointer restores the engine default.
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_ENABLE_OUT_OF_LEXICON.getValue(), Pointer.NULL);
    }

    /**
     * Returns whether accentuation-variation candidates should be removed from result lists. When this property is
     * <code>true</code>, accentuation-variation candidates are removed from all result lists.
     * 
     * @return the discard-accentuation-variations property.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */    
    public final boolean getDiscardAccentuationVariations() throws IllegalStateException {
        // Any nonzero byte reads as true.
        UInt8 value = new UInt8();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_DISCARD_ACCENTUATION_VARIATIONS.getValue(), new Pointer(value));
        return value.get() != 0;
    }

    /**
     * Sets whether accentuation-variation candidates should be removed from result lists. When this property is
     * <code>true</code>, accentuation-variation candidates are removed from all result lists.
     * 
     * @param enabled
     *            the property value.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */    
    public final void setDiscardAccentuationVariations(boolean enabled) throws IllegalStateException {
        // Left at 0 unless enabled.
        UInt8 value = new UInt8();
        if (enabled) value.set(1);
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_DISCARD_ACCENTUATION_VARIATIONS.getValue(), new Pointer(value));
    }

    /**
     * Resets the discard-accentuation-variations property to its default value.
     * 
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */    
    public final void resetDiscardAccentuationVariations() throws IllegalStateException {
        // A null pointer restores the engine default.
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_DISCARD_ACCENTUATION_VARIATIONS.getValue(), Pointer.NULL);
    }

    /**
     * Indicates whether the recognizer should consider rotated input in addition to the regular input orientation.
     * 
     * @return whether the recognizer should consider input using the full range of orientations.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if 
	 * the recognizer is no longer attached to its engine instance.
     */    
    public final boolean getEnableRotatedText() throws IllegalStateException {
        // Any nonzero byte from the engine reads as true.
        UInt8 val = new UInt8();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_ENABLE_ROTATED_TEXT.getValue(), new Pointer(val));
        return val.get() != 0;
    }

    /**
     * Sets whether the recognizer should consider input using the full range of orientations. 
     * 
     * @param enableRotatedText
     *            whether the recognizer should consider input using the full range of orientations.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if 
	 * the recognizer is no longer attached to its engine instance.
     */    
    public final void setEnableRotatedText(final boolean enableRotatedText) throws IllegalStateException {
        // Left at 0 unless enabled.
        UInt8 val = new UInt8();
        if (enableRotatedText) 
			val.set(1);
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_ENABLE_ROTATED_TEXT.getValue(), new Pointer(val));
    }

    /**
     * Resets whether the recognizer should consider the full range of orientations to its default value.
     * 
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */    
    public final void resetEnableRotatedText() throws IllegalStateException {
        // A null pointer restores the engine default.
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_ENABLE_ROTATED_TEXT.getValue(), Pointer.NULL);
    }

    /**
     * Indicates whether the output of the recognizer should be transliterated to Latin transcription.
     *
     * @return whether the output of the recognizer should be transliterated to Latin transcription.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if 
	 * the recognizer is no longer attached to its engine instance.
     */    
    public final boolean getEnableTransliteration() throws IllegalStateException {
        // Any nonzero byte from the engine reads as true.
        UInt8 val = new UInt8();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_ENABLE_TRANSLITERATION.getValue(), new Pointer(val));
        return val.get() != 0;
    }

    /**
     * Sets whether the output of the recognizer should be transliterated to Latin transcription. 
     * 
     * @param enableTransliteration
     *            whether the output of the recognizer should be transliterated to Latin transcription.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if 
	 * the recognizer is no longer attached to its engine instance.
     */    
    public final void setEnableTransliteration(final boolean enableTransliteration) throws IllegalStateException {
        // Left at 0 unless enabled.
        UInt8 val = new UInt8();
        if (enableTransliteration) 
			val.set(1);
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_ENABLE_TRANSLITERATION.getValue(), new Pointer(val));
    }

    /**
     * Resets whether the output of the recognizer should be transliterated to Latin transcription to its default value.
     * 
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if 
	 * the recognizer is no longer attached to its engine instance.
     */    
    public final void resetEnableTransliteration() throws IllegalStateException {
        // A null pointer restores the engine default.
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_ENABLE_TRANSLITERATION.getValue(), Pointer.NULL);
    }

    
    /**
     * Returns the scheme used to override the writing half width / full width scheme. If set, the output half width /
     * full width scheme is forced on all results.
     * 
     * @return the scheme used to override the writing half width / full width scheme.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final HalfWidthFullWidthScheme getHalfWidthFullWidthScheme() throws IllegalStateException {
        // Read as an unsigned 32-bit code, then mapped to the enum type below.
        UInt32 value = new UInt32();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_HALF_WIDTH_FULL_WIDTH_SCHEME.getValue(), new Pointer(value));
        // The first matching constant is returned.
        return (HalfWidthFullWidthScheme) TypeSafeEnum.valueOf(HalfWidthFullWidthScheme.class, (int) value.get())[0];
    }

    /**
     * Sets the scheme used to override the writing half width / full width scheme. If set, the output half width /
     * full width scheme is forced on all results.
     * 
     * @param halfWidthFullWidthScheme
     *            the property value.
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     * @throws NullPointerException
     *             if halfWidthFullWidthScheme is null.
     */
    public final void setHalfWidthFullWidthScheme(HalfWidthFullWidthScheme halfWidthFullWidthScheme) throws IllegalStateException, NullPointerException {
        // Rejects null before any native call.
        if (halfWidthFullWidthScheme == null) throw new NullPointerException("invalid half width / full width scheme: null is not allowed");
        UInt32 value = new UInt32();
        value.set(halfWidthFullWidthScheme.getValue());
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_HALF_WIDTH_FULL_WIDTH_SCHEME.getValue(), new Pointer(value));
    }

    /**
     * Resets the scheme used to override the writing half width / full width scheme.
     * 
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */
    public final void resetHalfWidthFullWidthScheme() throws IllegalStateException {
        // A null pointer clears the override.
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_HALF_WIDTH_FULL_WIDTH_SCHEME.getValue(), Pointer.NULL);
    }

    /** Specifies whether the Alien Character option is enabled. If this option is enabled, then the 
	 * recognizer does not try to enforce the usage of a consistent alphabet during a word recognition.
	 * 
	 * @return Specifies whether the Alien Character option is enabled.
	 * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
     */    
    public final boolean getEnableAlienCharacters() throws IllegalStateException {
        // Any nonzero byte reads as true.
        UInt8 val = new UInt8();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_ENABLE_ALIEN_CHARACTERS.getValue(), new Pointer(val));
        return val.get() != 0;
    }

	/**
	 * When active, forces the recognizer not to try to enforce the usage of a consistent alphabet during a 
	 * word recognition.
	 * 
	 * @param enableAlienCharacters
	 *            Specifies whether the Alien Character option is enabled.
	 * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if the recognizer is no longer attached to its
     *             engine instance.
	 */    
    public final void setEnableAlienCharacters(final boolean enableAlienCharacters) throws IllegalStateException {
        // Left at 0 unless enabled.
        UInt8 val = new UInt8();
        if (enableAlienCharacters) 
			val.set(1);
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_ENABLE_ALIEN_CHARACTERS.getValue(), new Pointer(val));
    }

    /**
     * Resets the Alien Character property to its default value.
     * 
     * @throws IllegalStateException
     *             if this property is not supported by the recognizer or if 
	 * the recognizer is no longer attached to its engine instance.
     */    
    public final void resetEnableAlienCharacters() throws IllegalStateException {
        // A null pointer restores the engine default.
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_ENABLE_ALIEN_CHARACTERS.getValue(), Pointer.NULL);
    }

    
    /**
     * Returns the set of flags used for fuzzy pinyin handling.
     * 
     * @return the set of flags used for fuzzy pinyin handling.
     */
	public final FuzzyPinyinFlags getFuzzyPinyinFlags() {
        // The whole flag set travels as one 32-bit mask.
        UInt32 value = new UInt32();
        Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_FUZZY_PINYIN_FLAGS.getValue(), new Pointer(value));
        // Unlike the enum getters, the mask is rebuilt as a flag set, so several flags can be on
        // at once.
        return (FuzzyPinyinFlags) TypeSafeBitFlags.valueOf(FuzzyPinyinFlags.class, (int) value.get());
	}

	/**
	 * Sets the set of flags used for fuzzy pinyin handling.
	 * 
	 * @param fuzzyPinyinFlags
	 *            a set of flags used for fuzzy pinyin handling.
	 */
	public final void setFuzzyPinyinFlags(FuzzyPinyinFlags fuzzyPinyinFlags) {
        // This setter has no null check, so a null argument fails on getValue with a
        // NullPointerException.
        UInt32 value = new UInt32();
        // The flag set is sent as its combined integer mask.
        value.set(fuzzyPinyinFlags.getValue());
        Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_FUZZY_PINYIN_FLAGS.getValue(), new Pointer(value));
	}

	/**
	 * Resets fuzzy pinyin flags.
	 */
	public final void resetFuzzyPinyinFlags() {
	    // A null pointer restores the default flags.
	    Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_RECOGNIZER_PROP.VO_FUZZY_PINYIN_FLAGS.getValue(), Pointer.NULL);
	}

    /**
     * Package-private, so only recognizers in this package can be created; the engine and native
     * handle are passed to the context.
     */
    Recognizer(Engine engine, long nativeReference) throws NullPointerException, IllegalArgumentException {
        super(engine, nativeReference);
    }

    /**
     * The default value of the character-candidate-list size.
     */
    public static final int DEFAULT_CHARACTER_LIST_SIZE = 2;

    /**
     * The default value of the word-candidate-list size.
     */
    public static final int DEFAULT_WORD_LIST_SIZE = 2;

    /**
     * The default value of the text-candidate-list size.
     */
    public static final int DEFAULT_TEXT_LIST_SIZE = 2;

    /**
     * One stateless invoker is shared by all recognizers; each call passes the recognizer itself.
     */
    private static final IRunnableInvoker iRunnableInvoker = new IRunnableInvoker();
    /**
     * Shared the same way as the run invoker.
     */
    private static final IRecognitionResultProviderInvoker iRecognitionResultProviderInvoker = new IRecognitionResultProviderInvoker();

}
