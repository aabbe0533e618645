package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.engine.VO_ENGINEOBJECT_TPROP;

/**
 * Resource property.
 */
public final class VO_RESOURCE_TPROP extends TypeSafeEnum {

  /** Limit of objects of given type. */
  public static final VO_RESOURCE_TPROP VO_USER_RES_LIMIT = new VO_RESOURCE_TPROP(VO_ENGINEOBJECT_TPROP.VO_USER_OBJ_LIMIT);
  /** Actual number of objects of given type. */
  public static final VO_RESOURCE_TPROP VO_USER_RES_COUNT = new VO_RESOURCE_TPROP(VO_ENGINEOBJECT_TPROP.VO_USER_OBJ_COUNT);

  /**
   * Each constant wraps the matching VO_ENGINEOBJECT_TPROP constant instead of taking a number, so
   * that class is initialized before these constants are built.
   */
  private VO_RESOURCE_TPROP(TypeSafeEnum underlyingProp) {
    super(underlyingProp);
  }

  /**
   * Changing this breaks deserialization of instances serialized with the current value.
   */
  private static final long serialVersionUID = 1L;
}
