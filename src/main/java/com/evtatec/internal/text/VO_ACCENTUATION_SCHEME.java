/*
 * Closed set of two accentuation schemes, strict and lax, as TypeSafeEnum constants; the private
 * constructor stops any further values from being created.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_ACCENTUATION_SCHEME extends TypeSafeEnum
{
  public static final VO_ACCENTUATION_SCHEME VO_STRICT_ACCENTUATION = new VO_ACCENTUATION_SCHEME();
  public static final VO_ACCENTUATION_SCHEME VO_LAX_ACCENTUATION = new VO_ACCENTUATION_SCHEME();

  private static final long serialVersionUID = 1L;

  private VO_ACCENTUATION_SCHEME()
  {
  }
}
