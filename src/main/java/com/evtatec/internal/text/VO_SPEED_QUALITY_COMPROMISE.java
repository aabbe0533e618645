package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * Convenience constants to specify the degree of optimization that the Engine must achieve
 * for some of its algorithms.
 */
public final class VO_SPEED_QUALITY_COMPROMISE extends TypeSafeEnum {

  /**
   * Maximize speed. Corresponds to value 0.
   */
  public static final VO_SPEED_QUALITY_COMPROMISE VO_MAXIMIZE_SPEED = new VO_SPEED_QUALITY_COMPROMISE(0);

  /**
   * Maximize quality. Corresponds to value 255.
   */
  public static final VO_SPEED_QUALITY_COMPROMISE VO_MAXIMIZE_QUALITY = new VO_SPEED_QUALITY_COMPROMISE(255);



  /**
   * Private, so callers cannot build values between the two endpoints through this class; only 0
   * and 255 exist here.
   */
  private VO_SPEED_QUALITY_COMPROMISE(int speedQualityValue) {
    super(speedQualityValue);
  }

  /**
   * Changing this breaks deserialization of instances serialized with the current value.
   */
  private static final long serialVersionUID = 1L;
}
