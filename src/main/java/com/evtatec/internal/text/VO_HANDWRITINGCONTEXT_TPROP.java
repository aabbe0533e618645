/*
 * Two handwriting-context keys, a limit and a count of user contexts, built with the no-argument
 * constructor, so TypeSafeEnum assigns their values.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_HANDWRITINGCONTEXT_TPROP extends TypeSafeEnum
{
  public static final VO_HANDWRITINGCONTEXT_TPROP VO_USER_HWCTX_LIMIT = new VO_HANDWRITINGCONTEXT_TPROP();

  public static final VO_HANDWRITINGCONTEXT_TPROP VO_USER_HWCTX_COUNT = new VO_HANDWRITINGCONTEXT_TPROP();

  private static final long serialVersionUID = 1L;

  private VO_HANDWRITINGCONTEXT_TPROP()
  {
  }
}
