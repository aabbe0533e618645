/*
 * Sets, reads and clears the input source of an engine object through native interface calls. Each
 * method checks the target, resolves engine and target native references and the interface handle,
 * fills a parameter list in native argument order and calls one function by index. setSource also
 * checks that a non-null input is an engine object of the same engine before passing its
 * reference. getSource turns a returned pointer back into a Java object through
 * EngineObjectFactory.
 */
package com.evtatec.internal.engine;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IInput;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;

/**
 * The <code>IInputConsumerInvoker</code> class takes care of translating calls to the native
 * <code>IInputConsumer</code> interface into actual native library calls.
 */
public final class IInputConsumerInvoker
{
  private static final int IFACE = VO_ENGINE_I.VO_IInputConsumer.getValue();

  /**
   * Function indexes inside the interface, in native order.
   */
  private static final int SET_SOURCE = 0;
  private static final int GET_SOURCE = 1;
  private static final int CLEAR = 2;

  /**
   * Sets the source of the target; a null input removes it.
   */
  public final void setSource(EngineObject target, IInput input) throws NullPointerException, IllegalStateException, InvalidObjectException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    // Only engine objects carry a native reference the engine can use, so any other IInput
    // implementation is refused before a native call is made.
    if (input != null && !(input instanceof EngineObject))
      throw new InvalidObjectException("invalid input: must be an engine object");
    // Library.checkEngine compares the engines of target and input; the check is skipped for null,
    // which removes the source.
    if (input != null)
      Library.checkEngine(target, (EngineObject)input);
    long engine = target.getEngine().getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(engine, ptarget, IFACE);
    final SetSourceParameters params = new SetSourceParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    // For a null input the member keeps its default of 0, which the native call receives in place
    // of a source reference.
    if (input != null)
      params.input.set(input.getNativeReference());
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, SET_SOURCE, params))
      Library.getError(engine);
  }

  /**
   * The source of the target, or null when it has none.
   */
  public final IInput getSource(EngineObject target) throws NullPointerException, IllegalStateException, LimitExceededException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    Engine engine = target.getEngine();
    long pengine = engine.getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(pengine, ptarget, IFACE);
    final Parameters params = new Parameters();
    params.engine.set(pengine);
    params.target.set(ptarget);
    long result = Library.invokePointerInterfaceFunction(pengine, iface, GET_SOURCE, params);
    if (result == 0)
    {
      // no source is not an error: only an error the engine recorded is raised
      Library.getError(pengine, false);
      return null;
    }
    // EngineObjectFactory wraps the native pointer with the Java engine, which is why the Engine
    // object is kept alongside its native reference.
    return (IInput)EngineObjectFactory.create(engine, result);
  }

  public final void clear(EngineObject target, boolean includeSource) throws NullPointerException, IllegalStateException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    long engine = target.getEngine().getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(engine, ptarget, IFACE);
    final ClearParameters params = new ClearParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    // The flag travels as an unsigned byte: 1 for true, 0 for false.
    params.includeSource.set(includeSource ? 1 : 0);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, CLEAR, params))
      Library.getError(engine);
  }

  /**
   * Used by getSource, which passes only engine and target; member order equals native argument
   * order.
   */
  private static final class Parameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }

  private static final class SetSourceParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer input = new ParameterList.OpaquePointer(this);
  }

  private static final class ClearParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.UInt8 includeSource = new ParameterList.UInt8(this);
  }
}
