package com.evtatec.internal.engine;

import com.evtatec.engine.IProgress;

/**
 * The progress callback handed to a long native call (run, compile, process).
 */
public final class voProgress extends Value
{
  /**
   * Never null as the invokers use it, since they skip a null progress.
   */
  public final IProgress progress;

  public voProgress(IProgress progress)
  {
    this.progress = progress;
  }
}
