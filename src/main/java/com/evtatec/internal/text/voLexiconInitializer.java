package com.evtatec.internal.text;

import com.evtatec.internal.engine.Structure;

/**
 * Used to configure a lexicon on creation.
 */
public final class voLexiconInitializer extends Structure {


  /**
   * A flag indicating if the lexicon must be enabled for retrieval.
   */
  public final UInt8 enableWordRetrieval =  new UInt8(this);



}
