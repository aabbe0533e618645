/*
 * Answers whether an engine iterator is at its end and advances it, through two native functions
 * of the iterator interface. Both methods resolve engine and target native references and the
 * interface handle, fill a two-member parameter list and call the function by index. The class is
 * not final, so invokers of derived iterator interfaces can extend it and add their own function
 * numbers after these.
 */
package com.evtatec.internal.engine;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;

import java.util.NoSuchElementException;

/**
 * The <code>IIteratorInvoker</code> class takes care of translating calls to the native
 * <code>IIterator</code> interface into actual native library calls. The invokers of the
 * iterators that extend it number their own functions from 3.
 */
public class IIteratorInvoker
{
  /**
   * Interface id 150, the first value declared in VO_ENGINE_I.
   */
  private static final int IFACE = VO_ENGINE_I.VO_IIterator.getValue();

  private static final int IS_AT_END = 0;
  private static final int NEXT = 1;

  public final boolean isAtEnd(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    long engine = target.getEngine().getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(engine, ptarget, IFACE);
    final Parameters params = new Parameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    // -1 means failure; otherwise 0 means not at end and anything else means at end.
    int result = Library.invokeIntInterfaceFunction(engine, iface, IS_AT_END, params);
    if (result == -1)
      Library.getError(engine);
    return result != 0;
  }

  public final void next(EngineObject target) throws NullPointerException, IllegalStateException, NoSuchElementException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    long engine = target.getEngine().getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(engine, ptarget, IFACE);
    final Parameters params = new Parameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, NEXT, params))
      Library.getError(engine);
  }

  private static final class Parameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }
}
