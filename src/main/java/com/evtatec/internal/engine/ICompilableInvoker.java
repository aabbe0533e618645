package com.evtatec.internal.engine;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IProgress;
import com.evtatec.engine.InvalidOperationException;

/**
 * The <code>ICompilableInvoker</code> class takes care of translating calls to the native
 * <code>ICompilable</code> interface into actual native library calls.
 */
public final class ICompilableInvoker
{
  /**
   * Interface id read from VO_ENGINE_I when the class loads; with the values declared there it is
   * 153.
   */
  private static final int IFACE = VO_ENGINE_I.VO_ICompilable.getValue();

  /**
   * Function indexes within the interface; they must match the native function order.
   */
  private static final int IS_COMPILED = 0;
  private static final int COMPILE = 1;
  private static final int DECOMPILE = 2;

  public final boolean isCompiled(EngineObject target) throws NullPointerException, IllegalStateException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    long engine = target.getEngine().getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(engine, ptarget, IFACE);
    final CompileParameters params = new CompileParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    int result = Library.invokeIntInterfaceFunction(engine, iface, IS_COMPILED, params);
    // -1 marks a failed query, so any other value is a valid answer: 0 means not compiled,
    // anything else compiled.
    if (result == -1)
      Library.getError(engine);
    return result != 0;
  }

  /**
   * Compiles the target; progress may be null.
   */
  public final void compile(EngineObject target, IProgress progress) throws NullPointerException, IllegalStateException, InvalidOperationException, CanceledException
  {
    invoke(target, progress, COMPILE);
  }

  /**
   * Decompiles the target; progress may be null.
   */
  public final void decompile(EngineObject target, IProgress progress) throws NullPointerException, IllegalStateException, InvalidOperationException, CanceledException
  {
    invoke(target, progress, DECOMPILE);
  }

  private static void invoke(EngineObject target, IProgress progress, int function)
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    long engine = target.getEngine().getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(engine, ptarget, IFACE);
    final CompileParameters params = new CompileParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    // Without progress the pointer member is left unset, so the native call gets no callback.
    if (progress != null)
      params.progress.set(new voProgress(progress));
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, function, params))
      Library.getError(engine);
  }

  /**
   * Each member appends itself to the list in declaration order, so reordering these fields
   * changes the argument order the native function sees.
   */
  private static final class CompileParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.Pointer progress = new ParameterList.Pointer(this);
  }
}
