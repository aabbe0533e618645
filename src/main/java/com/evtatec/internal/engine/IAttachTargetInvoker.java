/*
 * Forwards attach, detach and the attached-object queries to a target's native IAttachTarget
 * interface. Each call rejects null arguments, then reads the engine and target handles, which
 * throws IllegalStateException once either is disposed. It then looks up the interface, fills a
 * ParameterList and invokes a function by index. attach and detach share invoke and differ only in
 * that index. The native side signals failure by false, -1 or a zero handle, which is then passed
 * to Library.getError.
 */
package com.evtatec.internal.engine;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.ModificationAccessDeniedException;

/**
 * The <code>IAttachTargetInvoker</code> class takes care of translating calls to the native
 * <code>IAttachTarget</code> interface into actual native library calls.
 */
public final class IAttachTargetInvoker
{
  private static final int IFACE = VO_ENGINE_I.VO_IAttachTarget.getValue();

  /**
   * Indices of the functions in the native interface, in its order.
   */
  private static final int ATTACH = 0;
  private static final int DETACH = 1;
  private static final int GET_ATTACHED_COUNT = 2;
  private static final int GET_ATTACHED_AT = 3;

  public final void attach(EngineObject target, EngineObject object)
    throws IllegalStateException, NullPointerException, IllegalArgumentException,
           InvalidObjectException, ModificationAccessDeniedException
  {
    invoke(target, object, ATTACH);
  }

  public final void detach(EngineObject target, EngineObject object)
    throws IllegalStateException, NullPointerException, IllegalArgumentException,
           InvalidObjectException, ModificationAccessDeniedException
  {
    invoke(target, object, DETACH);
  }

  public final int getAttachedCount(EngineObject target) throws IllegalStateException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    long engine = target.getEngine().getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(engine, ptarget, IFACE);
    final GetAttachedCountParameters params = new GetAttachedCountParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    int count = Library.invokeIntInterfaceFunction(engine, iface, GET_ATTACHED_COUNT, params);
    // -1 is the failure value and is never a valid count.
    if (count == -1)
      Library.getError(engine);
    return count;
  }

  public final EngineObject getAttachedAt(EngineObject target, int index)
    throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    // Only negative indexes are caught here; an index past the count is left to the native call.
    if (index < 0)
      throw new IndexOutOfBoundsException("invalid index: must be >= 0");
    // The Engine itself is kept, not just its handle, because EngineObjectFactory.create needs it
    // to wrap the result.
    Engine engine = target.getEngine();
    long pengine = engine.getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(pengine, ptarget, IFACE);
    final GetAttachedAtParameters params = new GetAttachedAtParameters();
    params.engine.set(pengine);
    params.target.set(ptarget);
    params.index.set(index);
    long result = Library.invokePointerInterfaceFunction(pengine, iface, GET_ATTACHED_AT, params);
    if (result == 0)
      Library.getError(pengine);
    // The class comes from the type the engine reports for the handle, and a type with no
    // registered class gives IllegalArgumentException. Each call builds a new Java object, so two
    // calls for the same index give distinct objects over one handle.
    return EngineObjectFactory.create(engine, result);
  }

  private static void invoke(EngineObject target, EngineObject object, int function)
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    if (object == null)
      throw new NullPointerException("invalid object: null is not allowed");
    // Objects of two engines cannot be used together, so the object is checked against the
    // target's engine before its handle is packed.
    Library.checkEngine(target, object);
    long engine = target.getEngine().getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(engine, ptarget, IFACE);
    final AttachParameters params = new AttachParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    params.object.set(object.getNativeReference());
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, function, params))
      Library.getError(engine);
  }

  private static final class AttachParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer object = new ParameterList.OpaquePointer(this);
  }

  private static final class GetAttachedCountParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }

  private static final class GetAttachedAtParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.Int32 index = new ParameterList.Int32(this);
  }
}
