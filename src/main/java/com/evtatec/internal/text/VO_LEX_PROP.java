package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_LEX_PROP extends TypeSafeEnum
{
  /**
   * Lexicon properties start at the Lexicon type code shifted left by 16: the Lexicon type
   * 315 gives 315 << 16 = 20643840.
   */
  public static final VO_LEX_PROP VO_WORD_COUNT = new VO_LEX_PROP(VO_TEXT_T.VO_Lexicon.getValue() << 16);

  /**
   * Takes its value from TypeSafeEnum's no-argument constructor, which is expected to follow on
   * from VO_WORD_COUNT.
   */
  public static final VO_LEX_PROP VO_MAX_WORD_LENGTH = new VO_LEX_PROP();

  private static final long serialVersionUID = 1L;

  private VO_LEX_PROP()
  {
  }

  private VO_LEX_PROP(int value)
  {
    super(value);
  }
}
