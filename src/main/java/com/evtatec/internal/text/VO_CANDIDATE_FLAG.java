/*
 * Bit flags that can mark a recognition candidate, each a distinct power of two from 1 to 128, so
 * every flag occupies its own bit of one int.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeBitFlags;

public class VO_CANDIDATE_FLAG extends TypeSafeBitFlags {
	/**
	 * Values double at each step so no two share a bit: OMITTED (1) with ERASED (16) gives 17, and
	 * all eight together give 255.
	 */
	public static final VO_CANDIDATE_FLAG OMITTED = new VO_CANDIDATE_FLAG(1);
	public static final VO_CANDIDATE_FLAG SUPERFLUOUS = new VO_CANDIDATE_FLAG(
			2);
	public static final VO_CANDIDATE_FLAG SUBSTITUTED = new VO_CANDIDATE_FLAG(
			4);
	public static final VO_CANDIDATE_FLAG UNKNOWN = new VO_CANDIDATE_FLAG(8);
	public static final VO_CANDIDATE_FLAG ERASED = new VO_CANDIDATE_FLAG(16);
	public static final VO_CANDIDATE_FLAG EMPHASIZED = new VO_CANDIDATE_FLAG(
			32);
	public static final VO_CANDIDATE_FLAG OUT_OF_LEXICON = new VO_CANDIDATE_FLAG(
			64);
	public static final VO_CANDIDATE_FLAG PARTIAL = new VO_CANDIDATE_FLAG(128);
	private static final long serialVersionUID = 1L;

	private VO_CANDIDATE_FLAG(int value) {
		super(value);
	}
}
