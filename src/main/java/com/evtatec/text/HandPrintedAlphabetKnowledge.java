package com.evtatec.text;

import com.evtatec.engine.Engine;

/**
 * Represents the knowledge of a hand printed alphabet.
 * 
 * @remark This object is immutable.
 */
public final class HandPrintedAlphabetKnowledge extends AlphabetKnowledge {
    
    /**
     * Package-private. Instances wrap an existing native object id supplied from within this
     * package.
     */
    HandPrintedAlphabetKnowledge(Engine engine, long oid) throws NullPointerException, IllegalArgumentException {
        super(engine, oid);
    }
}
