/*
 * Runs an engine object through the single function of its native runnable interface, optionally
 * reporting progress. The target's engine and native references plus the interface handle fill a
 * parameter list whose member order is the native argument order, and a false result passes the
 * engine reference to Library.getError.
 */
package com.evtatec.internal.engine;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IProgress;

/**
 * The <code>IRunnableInvoker</code> class takes care of translating calls to the native
 * <code>IRunnable</code> interface into actual native library calls.
 */
public final class IRunnableInvoker
{
  private static final int IFACE = VO_ENGINE_I.VO_IRunnable.getValue();

  private static final int RUN = 0;

  /**
   * Runs the target; progress may be null.
   */
  public final void run(EngineObject target, IProgress progress) throws NullPointerException, IllegalStateException, CanceledException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    long engine = target.getEngine().getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(engine, ptarget, IFACE);
    final RunParameters params = new RunParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    // The caller's IProgress is wrapped in voProgress so it can be stored in a Pointer member;
    // with null the member stays empty.
    if (progress != null)
      params.progress.set(new voProgress(progress));
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, RUN, params))
      Library.getError(engine);
  }

  private static final class RunParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.Pointer progress = new ParameterList.Pointer(this);
  }
}
