package com.evtatec.internal.engine;

/**
 * Type properties shared by every object type: the user limit and the user count.
 */
public final class VO_ENGINEOBJECT_TPROP extends TypeSafeEnum
{
  /**
   * Take 0 and 1 by declaration order; reordering changes the values sent.
   */
  public static final VO_ENGINEOBJECT_TPROP VO_USER_OBJ_LIMIT = new VO_ENGINEOBJECT_TPROP();
  public static final VO_ENGINEOBJECT_TPROP VO_USER_OBJ_COUNT = new VO_ENGINEOBJECT_TPROP();

  private VO_ENGINEOBJECT_TPROP()
  {
  }

  private static final long serialVersionUID = 1L;
}
