package com.evtatec.engine;

/**
 * An object that does its work when run.
 */
public interface IRunnable
{
  void run();

  /**
   * Returning false from progress cancels the run with CanceledException.
   */
  void run(IProgress progress);
}
