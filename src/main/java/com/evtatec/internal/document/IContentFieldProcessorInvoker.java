/*
 * Sends a content field to a native processor. It rejects a null target or field, checks that both
 * share an engine, and looks up the target's IContentFieldProcessor interface. It then packs
 * engine, target, field and an optional progress into a ParameterList and invokes PROCESS; a false
 * return goes to Library.getError.
 */
package com.evtatec.internal.document;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IProgress;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.voProgress;

/**
 * The <code>IContentFieldProcessorInvoker</code> class takes care of translating calls to the
 * native <code>IContentFieldProcessor</code> interface into actual native library calls.
 */
public final class IContentFieldProcessorInvoker
{
  private static final int IFACE = VO_DOCUMENT_I.VO_IContentFieldProcessor.getValue();

  /**
   * Index of the processing call in the native interface, the only function used here.
   */
  private static final int PROCESS = 0;

  /**
   * Processes field with target; progress may be null.
   */
  public final void process(EngineObject target, EngineObject field, IProgress progress)
    throws NullPointerException, IllegalStateException, InvalidObjectException, CanceledException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    if (field == null)
      throw new NullPointerException("invalid field: null is not allowed");
    // The engine check runs before any handle is read or packed.
    Library.checkEngine(target, field);
    long engine = target.getEngine().getNativeReference();
    long ptarget = target.getNativeReference();
    long iface = Library.getInterface(engine, ptarget, IFACE);
    final ProcessParameters params = new ProcessParameters();
    params.engine.set(engine);
    params.target.set(ptarget);
    params.field.set(field.getNativeReference());
    // Without progress the parameter stays unset; with one, an update returning false cancels the
    // call with CanceledException.
    if (progress != null)
      params.progress.set(new voProgress(progress));
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, PROCESS, params))
      Library.getError(engine);
  }

  private static final class ProcessParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer field = new ParameterList.OpaquePointer(this);
    final ParameterList.Pointer progress = new ParameterList.Pointer(this);
  }
}
