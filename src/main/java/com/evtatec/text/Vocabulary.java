package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.ModificationAccessDeniedException;
import com.evtatec.internal.engine.Float32;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.engine.UInt32;
import com.evtatec.internal.text.VO_VOCABULARY_PROP;

/**
 * A vocabulary is a specific kind of {@link LinguisticKnowledge}.
 */
public abstract class Vocabulary extends LinguisticKnowledge {
  /**
   * Wraps an existing native object; the engine and reference are validated by the superclass
   * constructor.
   */
  Vocabulary(Engine engine, long nativeReference) throws NullPointerException, IllegalArgumentException {
    super(engine, nativeReference);
  }
  
  /**
   * Gets the frequency scale of the vocabulary.
   * <p>
   * @return  the frequency scale of the vocabulary.
   */
  public final float getFrequencyScale() throws IllegalStateException {
    Float32 tmpFrequencyScale = new Float32();
    
    // The native side writes the value into the Float32 through the Pointer, so the holder must
    // exist before the call and is read only afterwards.
    Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_FREQUENCY_SCALE.getValue(), new Pointer(tmpFrequencyScale));
    
    return tmpFrequencyScale.get();
  }
  
  /**
   * Sets the frequency scale of the vocabulary.
   * <p>
   * @param frequencyScale
   *          the frequency scale of the vocabulary (a strictly positive,
   *          finite value).
   */
  public final void setFrequencyScale(float frequencyScale) throws IllegalStateException, IllegalArgumentException, ModificationAccessDeniedException {
    // The checks run in this order so NaN and infinities get their own messages before the sign
    // test, since NaN would also fail the comparison below.
    if (Float.isNaN(frequencyScale))
      throw new IllegalArgumentException("invalid frequency scale: NaN is not allowed");
    
    if (Float.isInfinite(frequencyScale))
      throw new IllegalArgumentException("invalid frequency scale: infinitely large magnitude is not allowed");
    
    // Zero is rejected as well as negatives, so the smallest accepted value is Float.MIN_VALUE.
    if (frequencyScale <= 0.0f)
      throw new IllegalArgumentException("invalid frequency scale: must be a strictly positive float value");
    
    // The value is boxed in a Float32 so it can be passed to the native layer by pointer rather
    // than by value.
    Float32 tmpFrequencyScale = new Float32();
    tmpFrequencyScale.set(frequencyScale);
    
    Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_FREQUENCY_SCALE.getValue(), new Pointer(tmpFrequencyScale));
  }
  
  /**
   * Resets the frequency scale of the vocabulary to its default value.
   */
  public final void resetFrequencyScale() throws IllegalStateException {
    // Passing a NULL pointer to setProperty() resets the property to its default value
    Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_FREQUENCY_SCALE.getValue(), Pointer.NULL);
  }
  
  /**
   * Gets the fraction of recognition paths that are reserved for the
   * vocabulary.
   * <p>
   * @return  the fraction of recognition paths that are reserved for the
   * vocabulary.
   */
  public final float getReservedRecognitionPaths() throws IllegalStateException {
    Float32 tmpReservedRecognitionPath = new Float32();
    
    // The value is written by the native call into the holder and is only meaningful once
    // getProperty has returned.
    Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_RESERVED_RECOGNITION_PATHS.getValue(), new Pointer(tmpReservedRecognitionPath));
    
    return tmpReservedRecognitionPath.get();
  }
  
  /**
   * Sets the fraction of recognition paths that should be reserved for the
   * vocabulary.
   * <p>
   * @param reservedRecognitionPaths
   *          the fraction of recognition paths that are reserved for the
   *          vocabulary (in the 0.0f ... 1.0f range).
   */
  public final void setReservedRecognitionPaths(float reservedRecognitionPaths) throws IllegalStateException, IllegalArgumentException, ModificationAccessDeniedException {
    if (Float.isNaN(reservedRecognitionPaths))
      throw new IllegalArgumentException("invalid frequency scale: NaN is not allowed");
    
    if (Float.isInfinite(reservedRecognitionPaths))
      throw new IllegalArgumentException("invalid frequency scale: infinitely large magnitude is not allowed");
    
    // Both ends are inclusive: 0.0f and 1.0f are accepted, while 1.0000001f is rejected.
    if ((reservedRecognitionPaths < 0.0f) || (reservedRecognitionPaths > 1.0f))
      throw new IllegalArgumentException("invalid reserved recognition paths: must lie in the 0.0f ... 1.0f range");
    
    Float32 tmpReservedRecognitionPath = new Float32();
    tmpReservedRecognitionPath.set(reservedRecognitionPaths);
    
    Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_RESERVED_RECOGNITION_PATHS.getValue(), new Pointer(tmpReservedRecognitionPath));
  }
  
  /**
   * Resets the fraction of recognition paths that are reserved for the
   * vocabulary to its default value.
   */
  public final void resetReservedRecognitionPaths() throws IllegalStateException {
    // Passing a NULL pointer to setProperty() resets the property to its default value
    Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_RESERVED_RECOGNITION_PATHS.getValue(), Pointer.NULL);
  }
  
  /**
   * Sets the fraction of recognition paths that are assigned to the
   * vocabulary.
   * <p>
   * @param recognitionPathLimit
   *          the fraction of recognition paths that are assigned to the
   *          vocabulary (in the 0.0f ... 1.0f range).
   */
  public final void setRecognitionPathLimit(float recognitionPathLimit) throws IllegalStateException, IllegalArgumentException, ModificationAccessDeniedException {
    if (Float.isNaN(recognitionPathLimit))
      throw new IllegalArgumentException("invalid frequency scale: NaN is not allowed");
    
    if (Float.isInfinite(recognitionPathLimit))
      throw new IllegalArgumentException("invalid frequency scale: infinitely large magnitude is not allowed");

    // Bounds are inclusive, matching setReservedRecognitionPaths; a value of 0.5f hands half of
    // the recognition paths to this vocabulary.
    if ((recognitionPathLimit < 0.0f) || (recognitionPathLimit > 1.0f))
      throw new IllegalArgumentException("invalid reserved recognition paths: must lie in the 0.0f ... 1.0f range");
    
    Float32 tmpRecognitionPathLimit = new Float32();
    tmpRecognitionPathLimit.set(recognitionPathLimit);
    
    Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_RECOGNITION_PATH_LIMIT.getValue(), new Pointer(tmpRecognitionPathLimit));
  }
  
  /**
   * Gets the fraction of recognition paths that are assigned to the
   * vocabulary.
   * <p>
   * @return  the fraction of recognition paths that are assigned to the
   * vocabulary.
   */
  public final float getRecognitionPathLimit() throws IllegalStateException {
    Float32 tmpRecognitionPathLimit = new Float32();
    
    // Written in place by the native call; read only after getProperty returns.
    Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_RECOGNITION_PATH_LIMIT.getValue(), new Pointer(tmpRecognitionPathLimit));
    
    return tmpRecognitionPathLimit.get();
  }
  
  /**
   * Resets the fraction of recognition paths that are assigned to the
   * vocabulary to its default value.
   */
  public final void resetRecognitionPathLimit() throws IllegalStateException {
    // Passing a NULL pointer to setProperty() resets the property to its default value
    Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_RECOGNITION_PATH_LIMIT.getValue(), Pointer.NULL);
  }
  
  /**
   * Gets the casing scheme.
   * <p>
   * @return  the casing scheme.
   */
  public final CasingScheme getCasingScheme() throws IllegalStateException {
    UInt32 tmpCasingScheme = new UInt32();
    
    Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_CASING_SCHEME.getValue(), new Pointer(tmpCasingScheme));
    
    // The raw property is narrowed to int and mapped through TypeSafeEnum, and element 0 of the
    // lookup result is the constant returned.
    return (CasingScheme)TypeSafeEnum.valueOf(CasingScheme.class, (int)tmpCasingScheme.get())[0];
  }
  
  /**
   * Sets the casing scheme.
   * <p>
   * @param casingScheme
   *          the casing scheme of the vocabulary.
   * <p>
   * See the {@link CasingScheme} enumeration for the available casing
   * schemes.
   */
  public final void setCasingScheme(CasingScheme casingScheme) throws IllegalStateException, NullPointerException, ModificationAccessDeniedException {
    // Null is rejected here, before any native call, because a null pointer passed to setProperty
    // would reset the property instead of setting it.
    if (casingScheme == null)
      throw new NullPointerException("invalid casing scheme: null is not allowed");
    
    UInt32 tmpCasingScheme = new UInt32();
    // The enum's integer value is stored in a UInt32 holder, the same width the getter reads back.
    tmpCasingScheme.set(casingScheme.getValue());
    
    Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_CASING_SCHEME.getValue(), new Pointer(tmpCasingScheme));
  }
  
  /**
   * Resets the casing scheme of the vocabulary to its default value.
   */
  public final void resetCasingScheme() throws IllegalStateException, ModificationAccessDeniedException {
    // Passing a NULL pointer to setProperty() resets the property to its default value
    Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_CASING_SCHEME.getValue(), Pointer.NULL);
  }
  
  /**
   * Gets the accentuation scheme.
   * <p>
   * @return  the accentuation scheme.
   */
  public final AccentuationScheme getAccentuationScheme() throws IllegalStateException {
    UInt32 tmpAccentuationScheme = new UInt32();
    
    Library.getProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_ACCENTUATION_SCHEME.getValue(), new Pointer(tmpAccentuationScheme));
    
    // Same lookup as the casing scheme: element 0 of the result is returned.
    return (AccentuationScheme)TypeSafeEnum.valueOf(AccentuationScheme.class, (int)tmpAccentuationScheme.get())[0];
  }
  
  /**
   * Sets the accentuation scheme.
   * <p>
   * @param accentuationScheme
   *          the accentuation scheme of the vocabulary.
   * <p>
   * See the {@link AccentuationScheme} enumeration for the available
   * accentuation schemes.
   */
  public final void setAccentuationScheme(AccentuationScheme accentuationScheme) throws IllegalStateException, NullPointerException, ModificationAccessDeniedException {
    // Checked before the native call; a null value would otherwise be confused with the reset
    // request that resetAccentuationScheme makes.
    if (accentuationScheme == null)
      throw new NullPointerException("invalid accentuation scheme: null is not allowed");
    
    UInt32 tmpAccentuationScheme = new UInt32();
    tmpAccentuationScheme.set(accentuationScheme.getValue());
    
    Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_ACCENTUATION_SCHEME.getValue(), new Pointer(tmpAccentuationScheme));
  }
  
  /**
   * Resets the accentuation scheme of the vocabulary to its default value.
   */
  public final void resetAccentuationScheme() throws IllegalStateException, ModificationAccessDeniedException {
    // Passing a NULL pointer to setProperty() resets the property to its default value
    Library.setProperty(getEngine().getNativeReference(), getNativeReference(), VO_VOCABULARY_PROP.VO_ACCENTUATION_SCHEME.getValue(), Pointer.NULL);
  }
}
