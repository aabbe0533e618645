package com.evtatec.document;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IProgress;

/**
 * An object that processes a ContentField, leaving its result in the field.
 */
public interface IContentFieldProcessor
{
  void process(EngineObject field);

  /**
   * Returning false from progress cancels the processing with CanceledException.
   */
  void process(EngineObject field, IProgress progress);
}
