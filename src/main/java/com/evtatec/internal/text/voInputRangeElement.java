package com.evtatec.internal.text;

import com.evtatec.internal.engine.Structure;

/**
 * Spans from the first item locator to the last.
 */
public final class voInputRangeElement  extends Structure {

  /**
   *  Locator of the first item in the element.
   */
  public final voInputItemLocator first =  (voInputItemLocator) inner(new voInputItemLocator());

  /**
   * Locator of the last item in the element.
   */
  public final voInputItemLocator last =  (voInputItemLocator) inner(new voInputItemLocator());

  /**
   * The cast holds only because Structure.newArray is given voInputRangeElement.class.
   */
  public static final voInputRangeElement[] newArray(final int length) {
    return (voInputRangeElement[])  Structure.newArray(voInputRangeElement.class, length);
  }
}
