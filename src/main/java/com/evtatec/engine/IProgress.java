package com.evtatec.engine;

/**
 * Receives the progress of a long call (run, compile, process).
 */
public interface IProgress
{
  /**
   * Called as the work goes on.
   *
   * @param amountDone the work done so far
   * @param amountToDo the whole work
   * @return true to go on, false to cancel the call, which then throws CanceledException
   */
  boolean update(float amountDone, float amountToDo);
}
