/*
 * Text object type identifiers as fixed constants. An int argument pins an exact value, and the
 * others take what TypeSafeEnum assigns. Order matters because VO_DigitalTextMatcher reads a
 * constant declared before it.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * Text object types.
 */
public final class VO_TEXT_T extends TypeSafeEnum {

  /**
   * Object type numbering in this class starts at 300.
   */
  public static final VO_TEXT_T VO_HandwritingContext = new VO_TEXT_T(300);
  public static final VO_TEXT_T VO_Recognizer = new VO_TEXT_T();
  /**
   * Pinned to 303 rather than following VO_Recognizer, so its value does not depend on what
   * TypeSafeEnum gives the constant before it.
   */
  public static final VO_TEXT_T VO_StructuredInputRecognizer = new VO_TEXT_T(303);
  public static final VO_TEXT_T VO_TextRecognizer = new VO_TEXT_T();
  /**
   * Two above VO_TextRecognizer's value, leaving one integer between them unused here.
   */
  public static final VO_TEXT_T VO_DigitalTextMatcher = new VO_TEXT_T(VO_TextRecognizer.getValue()+2);
  public static final VO_TEXT_T VO_Resource = new VO_TEXT_T();
  public static final VO_TEXT_T VO_AlphabetKnowledge = new VO_TEXT_T();
  public static final VO_TEXT_T VO_CursiveAlphabetKnowledge = new VO_TEXT_T();
  public static final VO_TEXT_T VO_HandPrintedAlphabetKnowledge = new VO_TEXT_T();
  public static final VO_TEXT_T VO_IsolatedAlphabetKnowledge = new VO_TEXT_T();
  public static final VO_TEXT_T VO_LinguisticKnowledge = new VO_TEXT_T();
  /**
   * VO_VOCABULARY_PROP shifts this value left 16 bits to form VO_FREQUENCY_SCALE, so changing it
   * moves that property id as well.
   */
  public static final VO_TEXT_T VO_Vocabulary = new VO_TEXT_T();
  public static final VO_TEXT_T VO_LexicalUnit = new VO_TEXT_T();
  public static final VO_TEXT_T VO_Lexicon = new VO_TEXT_T();
  /**
   * Pinned to 317 regardless of the values of the constants before it.
   */
  public static final VO_TEXT_T VO_Grammar = new VO_TEXT_T(317);
  public static final VO_TEXT_T VO_SubsetKnowledge = new VO_TEXT_T();
  public static final VO_TEXT_T VO_Archive = new VO_TEXT_T();
  public static final VO_TEXT_T VO_WordIterator = new VO_TEXT_T();
  public static final VO_TEXT_T VO_RecognitionResult = new VO_TEXT_T();
  public static final VO_TEXT_T VO_CandidateIterator = new VO_TEXT_T();
  public static final VO_TEXT_T VO_SegmentIterator = new VO_TEXT_T();
  public static final VO_TEXT_T VO_DigitalInkTagger = new VO_TEXT_T();
  public static final VO_TEXT_T VO_TagList = new VO_TEXT_T();
  public static final VO_TEXT_T VO_TagIterator = new VO_TEXT_T();
  public static final VO_TEXT_T VO_TextSegmenter = new VO_TEXT_T();
  public static final VO_TEXT_T VO_LinguisticKnowledgeBuilder = new VO_TEXT_T();

  private VO_TEXT_T() {
    super();
  }

  private VO_TEXT_T(int objectType) {
    super(objectType);
  }

  private static final long serialVersionUID = 1L;
}
