package com.evtatec.text;

import com.evtatec.internal.engine.TypeSafeBitFlags;
import com.evtatec.internal.text.VO_CANDIDATE_FLAG;

/**
 * Flags to characterize candidates.
 * Flags set an extra information regarding the candidate interpretation.
 * 
 * @remark Those flags can be used to make some processing based on the handwriting quality. For instance, to warn the user about the bad
 *         quality or speed up recognition in interactive applications.
 */
public class CandidateFlags extends TypeSafeBitFlags {

    /**
     * Kept fixed so serialized flag sets stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Private and used only for NONE, which is built without a native flag value.
     */
    private CandidateFlags() {
    }
    
    /**
     * Protected so subclasses can define further flags in the same bit space from a raw int value.
     */
    protected CandidateFlags(int value) {
        super(value);
    }
    
    /**
     * Protected so subclasses can build flags from another bit-flag set. The constants below use
     * it to wrap the native candidate flag values.
     */
    protected CandidateFlags(TypeSafeBitFlags value) {
        super(value);
    }

    /**
     * The empty set. Tests against it cannot be used to detect any individual flag.
     */
    public static final CandidateFlags NONE = new CandidateFlags();

    /**
     * The candidate has at least one omitted character. An omitted character is one that was not discovered in the
     * input. The origin of the omittance can be related to the user. For instance when writing without the mandatory
     * diacritics. Or the recognition engine. For instance when the number of segments trespasses the machine
     * capabilities. Many other cases are possible.
     * 
     * This flag is only set for a given candidate. Not all the candidates may be set with this flag.
     */
    public static final CandidateFlags OMITTED = new CandidateFlags(VO_CANDIDATE_FLAG.OMITTED);

    /**
     * The candidate has at least one superfluous character. A superfluous character is a character that in the input
     * was not supposed to be here.
     * 
     * This flag is only set for a given candidate. Not all the candidates may be set with this flag.
     */
    public static final CandidateFlags SUPERFLUOUS = new CandidateFlags(VO_CANDIDATE_FLAG.SUPERFLUOUS);

    /**
     * The candidate has at least one substituted character. A substituted character is produced by sliced or merged
     * segments. The original characters were probably different but the engine could not differenciate them. The sliced
     * or merged scores are used to substitute these characters. The main idea is to convey how much the character can
     * be different than the one printed.
     * 
     * This is only valid for cursive writings. Therefore this flag is only set for cursive handwriting recognition.
     * 
     * This flag is only set for a given candidate. Not all the candidates may be set with this flag.
     */
    public static final CandidateFlags SUBSTITUTED = new CandidateFlags(VO_CANDIDATE_FLAG.SUBSTITUTED);

    /**
     * The candidate has at least one unknown character. An unknown character is a character that the engine cannot
     * recognize. Any input can have unknowns depending on how the input was produced. An haphazard non-cursive style or
     * a sloppy pen-lift for instance. Under these circumstances, the unknown characters can have a size larger than 1.
     * Each unknown character is identified by a string containing only the form feed character ('\f'). The size of this
     * string gives the width of the unknown character.
     * 
     * This flag is only set for a given candidate. Not all the candidates may be set with this flag.
     */
    public static final CandidateFlags UNKNOWN = new CandidateFlags(VO_CANDIDATE_FLAG.UNKNOWN);

    /**
     * The candidate has at least one erased character. An erased character is one that the user erased from the input.
     * The erased character is kept in order to keep the original input and conserve the symbolic score calculation.
     * However, the symbolic score computation should now be different for an erased character: if the user changed his
     * mind, this information shouldn't be taken into account by the engine. Thus, an erased character shouldn't affect
     * the symbolic score.
     * 
     * This flag is only set for a given candidate. Not all the candidates may be set with this flag.
     */
    public static final CandidateFlags ERASED = new CandidateFlags(VO_CANDIDATE_FLAG.ERASED);

    /**
     * The candidate contains at least one emphasized character.
     * 
     * A character is said emphasized when some special segment is found. This special segment indicates that user
     * emphasize or cut the character. The latter case may occurs when writing fast or even when thinking thoroughly
     * about what is written. In any case, the resemblance score is computed from the stroke that matters.
     * 
     * The modification is done at normalization. At normalization, non-emphasized segments are faded (i.e. initially
     * set to normal). A troublesome side-effect is encountered when stroke filtering is applied. In this case, the
     * engine ensures that no stroke will disappear at normalization (filtering process) and that all stroke that matter
     * are kept until the fading. Thus, the filtering process is modified in order to remove any isolated accent from
     * the stroke set.
     * 
     * This flag is only set for a given candidate. Not all the candidates may be set with this flag.
     */
    public static final CandidateFlags EMPHASIZED = new CandidateFlags(VO_CANDIDATE_FLAG.EMPHASIZED);

    /**
     * A word is built from a sequence of out-of-lexicon or in-lexicon elements (resp. characters and syllables). This
     * flag indicates that the candidate contains out of lexicon elements.
     * 
     * In-lexicon structure based symbol distances (left colusure and prolongation) are automatically separated from
     * out-of-lexicon based symbol distances. The temporary symbolic score obtained with each distinct distance is
     * renormalized with a function that depends on the number of elements (based on the temporary symbolic score
     * decomposition. Moreover, the symbolic score obtained with each distinct distance is also scaled down according to
     * the vocabulary power: a scalar per distance multiplies the element symbolic score. The vocabulary power is
     * determined according to how often the vocabulary is used in internet.
     * 
     * This flag is only set for a given candidate. Not all the candidates may be set with this flag.
     */
    public static final CandidateFlags OUT_OF_LEXICON = new CandidateFlags(VO_CANDIDATE_FLAG.OUT_OF_LEXICON);

    /**
     * The candidate contains at least one partial character. A partial character is a character that the engine
     * recognizes as the left side or the right side of another character. An example can help to understand. A cursive
     * input writing the word "infancy" will certainly obtain a candidate with the partial character '*n'.
     * 
     * An asterisk preceding a character mark the character as partial.
     * 
     * This flag is set for a given candidate if and only if the latter flag is false. In any case if this flag is set,
     * the symbolic score should surely be unvalid.
     */
    public static final CandidateFlags PARTIAL = new CandidateFlags(VO_CANDIDATE_FLAG.PARTIAL);
    
    static {
        // Class.forName loads and initializes these subclasses whenever this class initializes, so
        // their extra flag constants exist as well. No compile-time dependency is needed. A class
        // that is absent is skipped: its ClassNotFoundException is ignored and the other class
        // is still loaded.
        try {
            Class.forName("com.evtatec.prediction.PredictionCandidateFlags");
        } catch (ClassNotFoundException e) {
        }
        try {
            Class.forName("com.evtatec.keyboard.KeyboardCandidateFlags");
        } catch (ClassNotFoundException e) {
        }
    }
}
