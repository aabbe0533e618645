package com.evtatec.engine;

/**
 * An object that reads its input from a source.
 */
public interface IInputConsumer
{
  /**
   * Passing null removes the current input instead of setting one.
   */
  void setSource(IInput input);

  IInput getSource();

  void clear(boolean includeSource);
}
