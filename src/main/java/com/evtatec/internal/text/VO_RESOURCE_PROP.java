/*
 * Resource property keys for a name and a version; the name sits at offset 0 of the Resource type
 * code shifted left 16 bits, and TypeSafeEnum's no-argument constructor assigns the version's
 * value.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_RESOURCE_PROP extends TypeSafeEnum
{
  public static final VO_RESOURCE_PROP VO_RESOURCE_NAME = new VO_RESOURCE_PROP(VO_TEXT_T.VO_Resource.getValue() << 16);

  public static final VO_RESOURCE_PROP VO_RESOURCE_VERSION = new VO_RESOURCE_PROP();

  private static final long serialVersionUID = 1L;

  private VO_RESOURCE_PROP()
  {
  }

  private VO_RESOURCE_PROP(int value)
  {
    super(value);
  }
}
