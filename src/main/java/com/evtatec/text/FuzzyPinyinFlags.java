/*
 * Defines each fuzzy pinyin pair as a flag holding a single bit, from bit 0 to bit 11, with NONE
 * as the empty value. Both constructors are private, so no subclass or outside code can create
 * further flags.
 */
package com.evtatec.text;

import com.evtatec.internal.engine.TypeSafeBitFlags;

/**
 * Flags that enable / disable pairs of pinyin transcriptions.
 */
public class FuzzyPinyinFlags extends TypeSafeBitFlags {

    private static final long serialVersionUID = 1L;

    private FuzzyPinyinFlags() {
    }
    
    private FuzzyPinyinFlags(int value) {
        super(value);
    }

    /**
     * NONE is built with the no-argument constructor and sets no bit of its own.
     */
    public static final FuzzyPinyinFlags NONE = new FuzzyPinyinFlags();

    public static final FuzzyPinyinFlags C_CH = new FuzzyPinyinFlags(1 << 0);

    public static final FuzzyPinyinFlags Z_ZH = new FuzzyPinyinFlags(1 << 1);

    public static final FuzzyPinyinFlags S_SH = new FuzzyPinyinFlags(1 << 2);

    public static final FuzzyPinyinFlags F_H = new FuzzyPinyinFlags(1 << 3);

    public static final FuzzyPinyinFlags K_G = new FuzzyPinyinFlags(1 << 4);

    public static final FuzzyPinyinFlags L_N = new FuzzyPinyinFlags(1 << 5);

    public static final FuzzyPinyinFlags L_R = new FuzzyPinyinFlags(1 << 6);

    public static final FuzzyPinyinFlags AN_ANG = new FuzzyPinyinFlags(1 << 7);

    public static final FuzzyPinyinFlags EN_ENG = new FuzzyPinyinFlags(1 << 8);

    public static final FuzzyPinyinFlags IN_ING = new FuzzyPinyinFlags(1 << 9);

    public static final FuzzyPinyinFlags IAN_IANG = new FuzzyPinyinFlags(1 << 10);

    /**
     * UAN_UANG uses bit 11, value 2048. A new pair needs a bit that no other constant uses, such
     * as 1 << 12.
     */
    public static final FuzzyPinyinFlags UAN_UANG = new FuzzyPinyinFlags(1 << 11);
}
