package com.evtatec.text;

import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.Iterator;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.text.ICandidateIteratorInvoker;

import java.io.UnsupportedEncodingException;
import java.util.NoSuchElementException;

/**
 * Stores the candidate results of a handwriting input.
 */
public final class CandidateIterator extends Iterator {
    /**
     * When non-null, this holds a snapshot of all candidates taken at construction. Labels, scores
     * and flags are then read from it without native calls. When null, every accessor goes to the
     * native iterator.
     */
    private byte[] dumpbuf;
    private int count;
    /**
     * java_i is the position the caller sees. native_i is how far the native iterator has really
     * been advanced. native_i never exceeds java_i and lags until a method needs native data.
     */
    private int java_i;
    private int native_i;
    private static final ICandidateIteratorInvoker iCandidateIteratorInvoker = new ICandidateIteratorInvoker();

    /**
     * In snapshot mode the end is reached once java_i equals count. An empty result, count 0, is
     * at end immediately.
     */
    public boolean isAtEnd() throws IllegalStateException {
        if (this.dumpbuf != null) {
            return java_i >= this.count;
        }
        return super.isAtEnd();
    }

    @Override
    public void next() throws IllegalStateException, NoSuchElementException {
        // Only the snapshot position moves. The native iterator is advanced later, and only if a
        // native-only accessor needs it.
        if (this.dumpbuf != null) {
            if (java_i >= this.count) {
                throw new NoSuchElementException();
            } else {
                java_i++;
            }
        } else {
            super.next();
        }
    }    

   /**
    * Retrieves the current candidate label as a standard Java string.
    * The label is the string representation of the candidate.
    *
    * @throws IllegalStateException if this object has been disposed.
    * @throws NoSuchElementException if no more element is available.
    */
    public final String getLabel() throws IllegalStateException, NoSuchElementException {
        if (this.dumpbuf != null) {
            if (java_i >= this.count) {
                throw new NoSuchElementException();
            }
            // Each candidate has a 24-byte record after the 5-byte header, at offset 5 + 24*i.
            // Candidate 2 starts at byte 53. Its first int is the label offset and the second is
            // the label length.
            int label_offset = readInt(this.dumpbuf, 5 + 24 * java_i);
            int label_len = readInt(this.dumpbuf, 5 + 24 * java_i + 4);
            try {
                // The label bytes lie in the same buffer and are decoded as UTF-8. Every JVM must
                // support that charset, so the catch cannot be reached on a conforming JVM.
                return new String(this.dumpbuf, label_offset, label_len, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError("Non conforming JVM");
            }
        }
        return iCandidateIteratorInvoker.getLabel(this);
    }

   /**
    * Retrieves the current candidate label in a forced encoding.
    *
    * @throws NullPointerException if charset argument is null.
    * @throws IllegalStateException if this object has been disposed.
    * @throws NoSuchElementException if no more element is available.
    */
    public final byte[] getLabel(Charset charset) throws NullPointerException, IllegalStateException, InvalidObjectException, NoSuchElementException {
        if (this.dumpbuf != null) {
            // Catch-up step. The native iterator is advanced until it is on the same candidate as
            // java_i, because this encoding is only available natively. Skipping it would return
            // the label of an earlier candidate.
            while (native_i < java_i) {
                super.next();
                native_i++;
            }
        }
        return iCandidateIteratorInvoker.getLabel(this, charset);
    }

   /**
    * Retrieves the current candidate recognition score normalized as a value included in the [0.0 , 1.0] range.
    * The normalized score is the value of the original recognition score divided by the length of the
    * best candidate in order to make score comparisons easier.
    *
    * @throws IllegalStateException if this object has been disposed.
    * @throws NoSuchElementException if no more element is available.
    */
    public final float getNormalizedRecognitionScore() throws IllegalStateException, NoSuchElementException {
        if (this.dumpbuf != null) {
            if (java_i >= this.count) {
                throw new NoSuchElementException();
            }
            // Record bytes 8 to 11 hold the normalized score. The other fields are the resemblance
            // score at 12, the flags at 16 and the distortion ratio at 20.
            return readFloat(this.dumpbuf, 5 + 24 * java_i + 8);
        } else {
            return iCandidateIteratorInvoker.getNormalizedRecognitionScore(this);
        }
    }

   /**
    * Retrieves the current candidate decomposition in segments. Each segment corresponds
    * to a character. Symbols and symbol set are shared with the word result.
    *
    * @throws IllegalStateException if this object has been disposed.
    * @throws NoSuchElementException if no more element is available.
    * @throws LimitExceededException if the runtime licence limits have been exceeded
    */
    public final SegmentIterator getSegments() throws IllegalStateException, NoSuchElementException, LimitExceededException {
        if (this.dumpbuf != null) {
            // Segments are only available natively, so the native iterator must first reach the
            // caller's position.
            while (native_i < java_i) {
                super.next();
                native_i++;
            }
        }
        return iCandidateIteratorInvoker.getSegments(this);
    }    

   /**
    * Retrieves the current candidate resemblance score. The resemblance score is a value included in the [0.0 , 1.0]
    * range that expresses how much the candidate assigned word label resembles to the input.
    * 
    * This score is a simple calculation based on the character resemblances. It objective is to drop any candidate that
    * presents character that do not resemble the input. Thus, any candidate with a score below a predetermined
    * threshold is tagger as legal. The automaton should only work with candidates tagged legal.
    *
    * @throws IllegalStateException if this object has been disposed.
    * @throws NoSuchElementException if no more element is available.
    */
    public final float getResemblanceScore() throws IllegalStateException, NoSuchElementException {
        if (this.dumpbuf != null) {
            if (java_i >= this.count) {
                throw new NoSuchElementException();
            }
            return readFloat(this.dumpbuf, 5 + 24 * java_i + 12);
        }
        return iCandidateIteratorInvoker.getResemblanceScore(this);
    }

   /**
    * Retrieves the flags characterizing the current candidate. The flags are used to give extra information on the
    * current candidate. See class CandidateFlags for the mask values.
    *
    * @throws IllegalStateException if this object has been disposed.
    * @throws NoSuchElementException if no more element is available.
    */
    public final CandidateFlags getFlags() throws IllegalStateException, NoSuchElementException {
        if (this.dumpbuf != null) {
            if (java_i >= this.count) {
                throw new NoSuchElementException();
            }
            // The raw flag int from the snapshot is turned back into a flag object of the base
            // class.
            return (CandidateFlags) CandidateFlags.valueOf(CandidateFlags.class, readInt(this.dumpbuf, 5 + 24 * java_i + 16));
        }
        return iCandidateIteratorInvoker.getFlags(this);
    }

   /**
    * Retrieves the amount of distortion applied on the word when converting from symbol score to word score. The
    * following equation describes the relationship between the word score vs the symbol score where P is the
    * spelling distortion ratio.
    * 
    * WS = NS + P (NI - NS)
    * 
    * - NS: Normalized Symbol score - WS: Word score - NI: Normalized word score for an input that identically matches
    * the lexicon - P: Spelling Distortion Ratio. P belongs to [0.0 , 1.0].
    * 
    * When P is 0.0, input data is symbolic. When P is 1.0, input data respects the lexicon (e.g. orthography).
    *
    * @throws IllegalStateException if this object has been disposed.
    * @throws NoSuchElementException if no more element is available.
    */
    public final float getSpellingDistortionRatio() throws IllegalStateException, NoSuchElementException {
        if (this.dumpbuf != null) {
            if (java_i >= this.count) {
                throw new NoSuchElementException();
            }
            return readFloat(this.dumpbuf, 5 + 24 * java_i + 20);
        }
        return iCandidateIteratorInvoker.getSpellingDistortionRatio(this);
    }

   /**
    * Retrieves the Linguistic knowledge used for generating the current candidate.
    * 
    * @throws NoSuchElementException if the iterator is at end. 
    * @throws IllegalStateException if this object has been disposed 
    */
    public final LinguisticKnowledge getSourceLinguisticKnowledge() throws IllegalStateException, NoSuchElementException {
        if (this.dumpbuf != null) {
            // These accessors have no snapshot field. Each one first synchronizes the native
            // position, and the cost is paid only when such a method is called.
            while (native_i < java_i) {
                super.next();
                native_i++;
            }
        }
        return iCandidateIteratorInvoker.getSourceLinguisticKnowledge(this);
    }

   /**
    * Retrieves the name of the Linguistic knowledge used for generating the current candidate.
    * 
    * @throws NoSuchElementException if the iterator is at end.
    * @throws IllegalStateException if this object has been disposed.
    */
    public final String getSourceLinguisticKnowledgeName() throws IllegalStateException, NoSuchElementException {
        if (this.dumpbuf != null) {
            while (native_i < java_i) {
                super.next();
                native_i++;
            }
        }
        return iCandidateIteratorInvoker.getSourceLinguisticKnowledgeName(this);
    }

   /**
    * Retrieves the index of the candidate selected for transliteration in the corresponding combo label.
    * 
    * @throws NoSuchElementException if the iterator is at end. 
    * @throws IllegalStateException if this object has been disposed 
    */
    public final int getSelectedTransliterationCandidateIndex() throws IllegalStateException, NoSuchElementException {
        if (this.dumpbuf != null) {
            while (native_i < java_i) {
                super.next();
                native_i++;
            }
        }
        return iCandidateIteratorInvoker.getSelectedTransliterationCandidateIndex(this);
    }

   /**
    * Retrieves the candidate iterator of the candidate selected for transliteration in the corresponding combo label.
    * 
    * @throws NoSuchElementException if the iterator is at end. 
    * @throws IllegalStateException if this object has been disposed 
    * @throws LimitExceededException if the runtime licence limits have been exceeded 
    */
    public final CandidateIterator getTransliterationCandidates() throws IllegalStateException, NoSuchElementException, LimitExceededException {
        if (this.dumpbuf != null) {
            while (native_i < java_i) {
                super.next();
                native_i++;
            }
        }
        return iCandidateIteratorInvoker.getTransliterationCandidates(this);
    }

    @Override
    public void dispose() {
        // Dropping the buffer makes every later call take the native path instead of reading the
        // snapshot of a disposed object.
        super.dispose();
        this.dumpbuf = null;
    }

    CandidateIterator(Engine engine, long oid) throws NullPointerException, IllegalArgumentException {
        super(engine, oid);
        // The snapshot is taken once, so later reads in snapshot mode reflect the candidates as
        // they were at this point.
        this.dumpbuf = iCandidateIteratorInvoker.dump(this);
        if (this.dumpbuf != null) {
            // Byte 0 is a format marker. Only value 1 uses the layout read here, with the count in
            // bytes 1 to 4. Any other value discards the dump and falls back to native calls.
            if (this.dumpbuf[0] == 1) {
                count = readInt(dumpbuf, 1);
                java_i = 0;
                native_i = 0;
            } else {
                this.dumpbuf = null;
            }
        }
    }
    
    /**
     * Little-endian. Bytes 01 00 00 00 give 1. The & 0xFF stops sign extension: without it, byte
     * 0x80 would become -128 and fill the upper bits.
     */
    private static int readInt(byte[] buf, int offset) {
        return (buf[offset + 0] & 0xFF) |
               (buf[offset + 1] & 0xFF) << 8 |
               (buf[offset + 2] & 0xFF) << 16 |
               (buf[offset + 3] & 0xFF) << 24;
    }
    
    /**
     * Reinterprets the 32 bits as an IEEE 754 float. For example, bits 0x3F800000 give 1.0f.
     */
    private static float readFloat(byte[] buf, int offset) {
        return Float.intBitsToFloat(readInt(buf, offset));
    }
}
