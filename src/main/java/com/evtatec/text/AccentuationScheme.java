package com.evtatec.text;

import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.text.VO_ACCENTUATION_SCHEME;

/**
 * Scheme used to interpret missing accents in input.
 */
public final class AccentuationScheme extends TypeSafeEnum {

    private static final long serialVersionUID = 1L;

    /**
     * Private, so the two constants below are the only instances. Each wraps the native
     * accentuation value it was built from.
     */
    private AccentuationScheme(TypeSafeEnum value) {
        super(value);
    }

    /**
     * Accents are strictly interpreted as mandatory. Missing accents mark the candidate as superfluous.
     */
    public static final AccentuationScheme STRICT_ACCENTUATION = new AccentuationScheme(VO_ACCENTUATION_SCHEME.VO_STRICT_ACCENTUATION);

    /**
     * Missing accents are interpreted as omitted. They mark the candidate as such, but do not change the input's score.
     */
    public static final AccentuationScheme LAX_ACCENTUATION = new AccentuationScheme(VO_ACCENTUATION_SCHEME.VO_LAX_ACCENTUATION);
}
