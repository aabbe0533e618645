package com.evtatec.text;

import com.evtatec.engine.Engine;

/**
 * Represents the knowledge of a cursive alphabet.
 * 
 * @remark This object is immutable.
 */
public final class CursiveAlphabetKnowledge extends AlphabetKnowledge {
    
    /**
     * Package-private. Instances wrap an existing native object id supplied within this package.
     */
    CursiveAlphabetKnowledge(Engine engine, long oid) throws NullPointerException, IllegalArgumentException {
        super(engine, oid);
    }
}
