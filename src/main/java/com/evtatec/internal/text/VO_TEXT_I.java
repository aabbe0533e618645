/*
 * Text interface identifiers as fixed constants. Constants given an int get that exact value, and
 * the rest get what TypeSafeEnum assigns. Declaration order matters, because two values are
 * computed from constants declared earlier.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * Text interfaces.
 */
public final class VO_TEXT_I extends TypeSafeEnum {

  public static final VO_TEXT_I VO_ILexicalUnit = new VO_TEXT_I(350);
  public static final VO_TEXT_I VO_ILexicon = new VO_TEXT_I();
  public static final VO_TEXT_I VO_ISubsetKnowledge = new VO_TEXT_I();
  public static final VO_TEXT_I VO_IWordIterator = new VO_TEXT_I();
  public static final VO_TEXT_I VO_IRecognitionResult = new VO_TEXT_I();
  public static final VO_TEXT_I VO_ICandidateIterator = new VO_TEXT_I();
  public static final VO_TEXT_I VO_ISegmentIterator = new VO_TEXT_I();
  /**
   * Adding 2 to the segment iterator's value leaves one integer between the two that this class
   * does not use.
   */
  public static final VO_TEXT_I VO_IDigitalTextMatcher = new VO_TEXT_I(VO_ISegmentIterator.getValue()+2);
  /**
   * Restarts at 400, separate from the block that begins at 350.
   */
  public static final VO_TEXT_I VO_IAlphabet = new VO_TEXT_I(400);
  public static final VO_TEXT_I VO_IRecognitionResultProvider = new VO_TEXT_I();
  /**
   * Skips one value past VO_IRecognitionResultProvider in the same way.
   */
  public static final VO_TEXT_I VO_IDigitalInkTagger = new VO_TEXT_I(VO_IRecognitionResultProvider.getValue()+2);
  public static final VO_TEXT_I VO_ITagList = new VO_TEXT_I();
  public static final VO_TEXT_I VO_ITagIterator = new VO_TEXT_I();
  public static final VO_TEXT_I VO_ITextSegmenter = new VO_TEXT_I();
  public static final VO_TEXT_I VO_ILinguisticKnowledgeBuilder = new VO_TEXT_I();

  private VO_TEXT_I() {
    super();
  }

  private VO_TEXT_I(int value) {
    super(value);
  }

  private static final long serialVersionUID = 1L;
}
