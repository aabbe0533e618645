package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * Type of digital ink tag.
 */
public final class VO_TAG_TYPE extends TypeSafeEnum {

  /** Plain text line. */
  public static final VO_TAG_TYPE TEXT_LINE = new VO_TAG_TYPE();

  /** Plain text block. */
  public static final VO_TAG_TYPE TEXT_BLOCK = new VO_TAG_TYPE();

  /** Correction block. */
  public static final VO_TAG_TYPE CORRECTION_BLOCK = new VO_TAG_TYPE();

  /** Erasure. */
  public static final VO_TAG_TYPE ERASURE = new VO_TAG_TYPE();

  /** Erased text. */
  public static final VO_TAG_TYPE ERASED_TEXT = new VO_TAG_TYPE();

  /** Text with a horizontal strikethrough line. */
  public static final VO_TAG_TYPE STRIKETHROUGH = new VO_TAG_TYPE();

  /** Text with a horizontal double strikethrough line. */
  public static final VO_TAG_TYPE DOUBLE_STRIKETHROUGH = new VO_TAG_TYPE();

  /** Crossed out text. */
  public static final VO_TAG_TYPE CROSS_OUT = new VO_TAG_TYPE();

  /** Scratched out text. */
  public static final VO_TAG_TYPE SCRATCH_OUT = new VO_TAG_TYPE();

  /** Inserted text. */
  public static final VO_TAG_TYPE INSERTED_TEXT = new VO_TAG_TYPE();

  /** Missing pen lift inside a character. */
  public static final VO_TAG_TYPE MISSING_PEN_LIFT = new VO_TAG_TYPE();

  /** Emphasized character. */
  public static final VO_TAG_TYPE EMPHASIZED_CHARACTER = new VO_TAG_TYPE();

  /** Plain text column. */
  public static final VO_TAG_TYPE TEXT_COLUMN = new VO_TAG_TYPE();

  /**
   * No tag passes an explicit value, so each takes whatever TypeSafeEnum's no-argument constructor
   * assigns, in declaration order, since static fields initialize top to bottom.
   */
  private VO_TAG_TYPE() {
    super();
  }

  /**
   * Lets a tag be pinned to a fixed code instead of taking the assigned one.
   */
  private VO_TAG_TYPE(int value) {
    super(value);
  }

  /**
   * Changing this breaks deserialization of instances serialized with the current value.
   */
  private static final long serialVersionUID = 1L;
}
