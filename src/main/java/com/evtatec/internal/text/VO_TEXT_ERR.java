/*
 * Text error codes as a fixed set of singleton constants, and the private constructors stop any
 * other instance from being made. Two codes are built from engine error codes, while the rest take
 * whatever value TypeSafeEnum assigns.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.engine.VO_ENGINE_ERR;

/**
 * Text-specific error codes.
 */
public final class VO_TEXT_ERR extends TypeSafeEnum {

  /**
   * OR-ing 0x20000 onto the engine's invalid-state code keeps all of that code's bits and adds bit
   * 17, so this text error still carries the engine's category.
   */
  public static final VO_TEXT_ERR VO_MISSING_ALPHABET_KNOWLEDGE =  new VO_TEXT_ERR(VO_ENGINE_ERR.VO_INVALID_STATE .getValue() |    0x20000 );
  public static final VO_TEXT_ERR VO_MISSING_SOURCE =  new VO_TEXT_ERR();
  public static final VO_TEXT_ERR VO_CHAR_STROKE_LIMIT_EXCEEDED = new VO_TEXT_ERR();
  /**
   * Same scheme on the engine's invalid-argument code, where 0x50000 sets bits 16 and 18.
   */
  public static final VO_TEXT_ERR VO_REGEX_SUBEXP_IMBALANCE =  new VO_TEXT_ERR(VO_ENGINE_ERR.VO_INVALID_ARGUMENT.getValue() |  0x50000 );
  public static final VO_TEXT_ERR VO_REGEX_UNMATCHED_OPEN_SET = new VO_TEXT_ERR();
  public static final VO_TEXT_ERR VO_REGEX_UNMATCHED_OPEN_REF = new VO_TEXT_ERR();
  public static final VO_TEXT_ERR VO_REGEX_TRAILING_ESCAPE = new VO_TEXT_ERR();
  public static final VO_TEXT_ERR VO_REGEX_INVALID_CHARACTER = new VO_TEXT_ERR();
  public static final VO_TEXT_ERR VO_REGEX_INVALID_REFERENCE = new VO_TEXT_ERR();
  public static final VO_TEXT_ERR VO_REGEX_UNMATCHED_CLOSE_SET = new VO_TEXT_ERR();
  public static final VO_TEXT_ERR VO_REGEX_UNMATCHED_CLOSE_REF = new VO_TEXT_ERR();
  public static final VO_TEXT_ERR VO_REGEX_UNESCAPED_OPERATOR = new VO_TEXT_ERR();
  public static final VO_TEXT_ERR VO_INPUT_LIMIT_EXCEEDED = new VO_TEXT_ERR();

  private VO_TEXT_ERR() {
    super();
  }

  private VO_TEXT_ERR(int value) {
    super(value);
  }

  private static final long serialVersionUID = 1L;
}
