package com.evtatec.internal.text;

import com.evtatec.internal.engine.Structure;

/**
 * Initializer for the knowledge builder: forget is a UInt8 flag; resource is optional.
 */
public final class voLinguisticKnowledgeBuilderInitializer extends Structure {
   /**
    * Flag indicating whether merge should forget the input knowledges after merge or not.
    */
   public final UInt8 forget =  new UInt8(this);

   /**
    * An optional resource.
    */
   public final OpaquePointer resource =  new OpaquePointer(this);
}
