/*
 * Holds the type-safe identifier of the native content-field processor interface, which
 * IContentFieldProcessorInvoker uses to look it up.
 */
package com.evtatec.internal.document;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * Interfaces of the document types.
 */
public final class VO_DOCUMENT_I extends TypeSafeEnum
{
  public static final VO_DOCUMENT_I VO_IContentFieldProcessor = new VO_DOCUMENT_I(3250);

  private VO_DOCUMENT_I(int value)
  {
    super(value);
  }

  private static final long serialVersionUID = 1L;
}
