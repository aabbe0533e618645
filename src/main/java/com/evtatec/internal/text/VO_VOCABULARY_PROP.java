package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * Vocabulary property.
 */
public final class VO_VOCABULARY_PROP extends  TypeSafeEnum {

  /**
   * Unit of frequency scale.
   */
  public static final VO_VOCABULARY_PROP VO_FREQUENCY_SCALE = new VO_VOCABULARY_PROP(VO_TEXT_T.VO_Vocabulary.getValue()<<16);

  /**
   * Number of recognition paths to reserve when using the vocabulary.
   */
  public static final VO_VOCABULARY_PROP VO_RESERVED_RECOGNITION_PATHS = new VO_VOCABULARY_PROP();

  /**
   * Maximum number of recognition paths of this vocabulary.
   */
  public static final VO_VOCABULARY_PROP VO_RECOGNITION_PATH_LIMIT = new VO_VOCABULARY_PROP(VO_RESERVED_RECOGNITION_PATHS.getValue()+2);

  /**
   * Default casing scheme.
   */
  public static final VO_VOCABULARY_PROP VO_CASING_SCHEME = new VO_VOCABULARY_PROP();

  /**
   * Default accentuation scheme.
   */
  public static final VO_VOCABULARY_PROP VO_ACCENTUATION_SCHEME = new VO_VOCABULARY_PROP();

  /**
   * Builds VO_VOCABULARY_PROP constants without a value, in declaration order.
   */
  private VO_VOCABULARY_PROP() {
    super();
  }

  /**
   * Also receives VO_RESERVED_RECOGNITION_PATHS.getValue()+2, so that constant must stay above
   * VO_RECOGNITION_PATH_LIMIT.
   */
  private VO_VOCABULARY_PROP(int vocabularyProp) {
    super(vocabularyProp);
  }

  /**
   * Changing this breaks deserialization of previously serialized instances.
   */
  private static final long serialVersionUID = 1L;
}
