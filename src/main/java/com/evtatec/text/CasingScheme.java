package com.evtatec.text;

import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.text.VO_CASING_SCHEME;

/**
 * Scheme used to interpret missing casing in input.
 */
public final class CasingScheme extends TypeSafeEnum {

    private static final long serialVersionUID = 1L;

    /**
     * Private, so these three constants are the only instances, each wrapping its native casing
     * value.
     */
    private CasingScheme(TypeSafeEnum value) {
        super(value);
    }
    
    public static final CasingScheme STRICT_CASE = new CasingScheme(VO_CASING_SCHEME.VO_STRICT_CASE);

    /**
     * Missing case is interpreted as omitted.
     * It marks the candidate as such, but does not change the input's score.
     */
    public static final CasingScheme LEGACY_CASE = new CasingScheme(VO_CASING_SCHEME.VO_LEGACY_CASE);

    public static final CasingScheme LAX_CASE = new CasingScheme(VO_CASING_SCHEME.VO_LAX_CASE);

}
