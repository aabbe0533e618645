package com.evtatec.text;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * Scheme used to interpret half-width vs full-width in input.
 */
public final class HalfWidthFullWidthScheme extends TypeSafeEnum {

    private static final long serialVersionUID = 1L;

    /**
     * No rule applied.
     * Default behavior preserves user bindings (i.e. rules applied at run-time for recognition are false).
     */
    public static final HalfWidthFullWidthScheme VO_DEFAULT_HALF_WIDTH_FULL_WIDTH = new HalfWidthFullWidthScheme();

    /**
     * Alphabets and punctuations are semi-automatically treated as halfwidth and alphanumerics and symbols as fullwidth.
     */
    public static final HalfWidthFullWidthScheme VO_AUTO_HALF_WIDTH_FULL_WIDTH = new HalfWidthFullWidthScheme();

    /**
     * Forces halfwidth in all cases, regardless to user preference.
     */
    public static final HalfWidthFullWidthScheme VO_FORCE_HALF_WIDTH = new HalfWidthFullWidthScheme();

    /**
     * Forces fullwidth in all cases, regardless to user preference.
     */
    public static final HalfWidthFullWidthScheme VO_FORCE_FULL_WIDTH = new HalfWidthFullWidthScheme();

}
