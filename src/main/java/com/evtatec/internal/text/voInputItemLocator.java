package com.evtatec.internal.text;

import com.evtatec.internal.engine.Structure;

/**
 * Addresses one input item by unit, component and item index, each an Int16.
 */
public final class voInputItemLocator extends Structure {

  /**
   *  Index of the targeted unit.
   */
  public final Int16 unitIndex =  new Int16(this);

  /**
   * Index of the targeted component.
   */
  public final Int16 componentIndex =  new Int16(this);

  /**
   * Index of the target item.
   */
  public final Int16 itemIndex =  new Int16(this);

}
