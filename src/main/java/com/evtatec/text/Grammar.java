package com.evtatec.text;

import com.evtatec.engine.Engine;

/**
 * Represents a grammar knowledge.
 * 
 * A grammar is used as a linguistic knowledge source in a Text Block.
 */
public final class Grammar extends LinguisticKnowledge {
    
    /**
     * Package-private. Instances wrap an existing native object id from within this package.
     */
    Grammar(Engine engine, long oid) throws NullPointerException, IllegalArgumentException {
        super(engine, oid);
    }
}
