/*
 * Recognizer property keys in the Recognizer range of VO_TEXT_T: the first key and
 * VO_OVERRIDE_CASING_SCHEME carry explicit int values, and the rest use the no-argument
 * constructor, which leaves their values to TypeSafeEnum. The keys cover candidate list sizes for
 * characters, words and text, case and accent handling, glyph and spelling distortion, and
 * switches for out-of-lexicon, rotated, transliterated and alien input.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_RECOGNIZER_PROP extends TypeSafeEnum {
	/**
	 * Numbering starts at index 1 of the Recognizer range, not 0. The Recognizer type 301 gives (301
	 * << 16) + 1 = 19726337.
	 */
	public static final VO_RECOGNIZER_PROP VO_CHAR_CANDIDATE_LIST_SIZE = new VO_RECOGNIZER_PROP((
			VO_TEXT_T.VO_Recognizer.getValue() << 16) + 1);
	public static final VO_RECOGNIZER_PROP VO_WORD_CANDIDATE_LIST_SIZE = new VO_RECOGNIZER_PROP();
	public static final VO_RECOGNIZER_PROP VO_TEXT_CANDIDATE_LIST_SIZE = new VO_RECOGNIZER_PROP();
	public static final VO_RECOGNIZER_PROP VO_DISCARD_CASE_VARIATIONS = new VO_RECOGNIZER_PROP();
	/**
	 * Given as a literal rather than computed from VO_TEXT_T.VO_Recognizer: 19726342 is 19726337 +
	 * 5, so changing the Recognizer type code moves VO_CHAR_CANDIDATE_LIST_SIZE but not this key.
	 */
	public static final VO_RECOGNIZER_PROP VO_OVERRIDE_CASING_SCHEME = new VO_RECOGNIZER_PROP(
			19726342);
	public static final VO_RECOGNIZER_PROP VO_OVERRIDE_ACCENTUATION_SCHEME = new VO_RECOGNIZER_PROP();
	public static final VO_RECOGNIZER_PROP VO_DISCARD_ACCENTUATION_VARIATIONS = new VO_RECOGNIZER_PROP();
	public static final VO_RECOGNIZER_PROP VO_GLYPH_DISTORTION = new VO_RECOGNIZER_PROP();
	public static final VO_RECOGNIZER_PROP VO_SPELLING_DISTORTION = new VO_RECOGNIZER_PROP();
	public static final VO_RECOGNIZER_PROP VO_ENABLE_OUT_OF_LEXICON = new VO_RECOGNIZER_PROP();
	public static final VO_RECOGNIZER_PROP VO_ENABLE_ROTATED_TEXT = new VO_RECOGNIZER_PROP();
	public static final VO_RECOGNIZER_PROP VO_ENABLE_TRANSLITERATION = new VO_RECOGNIZER_PROP();
	public static final VO_RECOGNIZER_PROP VO_HALF_WIDTH_FULL_WIDTH_SCHEME = new VO_RECOGNIZER_PROP();
	public static final VO_RECOGNIZER_PROP VO_ENABLE_ALIEN_CHARACTERS = new VO_RECOGNIZER_PROP();
	public static final VO_RECOGNIZER_PROP VO_FUZZY_PINYIN_FLAGS = new VO_RECOGNIZER_PROP();
	private static final long serialVersionUID = 1L;

	private VO_RECOGNIZER_PROP() {
	}

	private VO_RECOGNIZER_PROP(int value) {
		super(value);
	}
}
