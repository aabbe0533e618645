/*
 * Single handwriting-context property key, whose value is the HandwritingContext type code from
 * VO_TEXT_T shifted left 16 bits, placing it at offset 0 of that type's range.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_HANDWRITINGCONTEXT_PROP extends TypeSafeEnum
{
  public static final VO_HANDWRITINGCONTEXT_PROP VO_SPEED_QUALITY_COMPROMISE = new VO_HANDWRITINGCONTEXT_PROP(VO_TEXT_T.VO_HandwritingContext
    .getValue() << 16);

  private static final long serialVersionUID = 1L;

  private VO_HANDWRITINGCONTEXT_PROP()
  {
  }

  private VO_HANDWRITINGCONTEXT_PROP(int value)
  {
    super(value);
  }
}
