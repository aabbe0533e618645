/*
 * Closed set of three casing schemes (strict, legacy and lax) as TypeSafeEnum constants; the
 * private constructor prevents any others from being created.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_CASING_SCHEME extends TypeSafeEnum {
	public static final VO_CASING_SCHEME VO_STRICT_CASE = new VO_CASING_SCHEME();
	public static final VO_CASING_SCHEME VO_LEGACY_CASE = new VO_CASING_SCHEME();

	public static final VO_CASING_SCHEME VO_LAX_CASE = new VO_CASING_SCHEME();

	private static final long serialVersionUID = 1L;

	private VO_CASING_SCHEME() {
	}
}
