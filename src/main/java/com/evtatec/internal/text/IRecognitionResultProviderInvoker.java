/*
 * Wraps the two native result-retrieval functions of the recognition-result-provider interface so
 * that Java callers get a RecognitionResult object. Both methods follow the same path. They
 * resolve the engine and target handles, look up the interface on the target, fill a parameter
 * list, and invoke one function by slot index. They then check for a zero handle and wrap the
 * handle through EngineObjectFactory. The two nested ParameterList classes define the argument
 * layout each native function takes, in field declaration order.
 */
package com.evtatec.internal.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.text.RecognitionResult;

public final class IRecognitionResultProviderInvoker {
  /**
   * The interface id is used to look up the function table on the target. GET_RESULT and
   * GET_RESULT_EX are slot indexes within that table.
   */
  private static final int IFACE = VO_TEXT_I.VO_IRecognitionResultProvider.getValue();
  private static final int GET_RESULT = 0;
  private static final int GET_RESULT_EX = 1;

  public final RecognitionResult getResult(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException, LimitExceededException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    Engine engine = target.getEngine();
    long nativeEngine = engine.getNativeReference();
    long nativeObject = target.getNativeReference();
    // Asks the engine for the target's implementation of the interface; the slot indexes below
    // refer to the returned handle.
    long nativeInterface = Library.getInterface(nativeEngine, nativeObject, IFACE);
    GetResultParameters p = new GetResultParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    long result = Library.invokePointerInterfaceFunction(nativeEngine, nativeInterface, GET_RESULT, p);
    // A zero handle means no result object came back, and Library.getError is then consulted for
    // the engine's error state.
    if (result == 0) {
      Library.getError(nativeEngine);
    }
    // This is evaluated only when assertions are enabled; the cast below relies on the handle
    // being a recognition result.
    assert VO_TEXT_T.VO_RecognitionResult.getValue() == Library.getType(nativeEngine, result);
    return (RecognitionResult) EngineObjectFactory.create(engine, VO_TEXT_T.VO_RecognitionResult.getValue(), result);
  }

  public final RecognitionResult getResultEx(EngineObject target, boolean wait) throws NullPointerException, IllegalStateException, InvalidOperationException, LimitExceededException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    Engine engine = target.getEngine();
    long nativeEngine = engine.getNativeReference();
    long nativeObject = target.getNativeReference();
    long nativeInterface = Library.getInterface(nativeEngine, nativeObject, IFACE);
    GetResultExParameters p = new GetResultExParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    // The boolean travels as a one-byte integer: true becomes 1 and false becomes 0.
    p.enablePartialMatches.set(wait ? 1 : 0);
    long result = Library.invokePointerInterfaceFunction(nativeEngine, nativeInterface, GET_RESULT_EX, p);
    if (result == 0) {
      Library.getError(nativeEngine);
    }
    assert VO_TEXT_T.VO_RecognitionResult.getValue() == Library.getType(nativeEngine, result);
    return (RecognitionResult) EngineObjectFactory.create(engine, VO_TEXT_T.VO_RecognitionResult.getValue(), result);
  }

  private static final class GetResultParameters extends ParameterList {
    public GetResultParameters() {
    }
    /**
     * Field order fixes the argument order: the engine handle first, then the target.
     */
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }

  private static final class GetResultExParameters extends ParameterList {
    public GetResultExParameters() {
    }
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    /**
     * Declared after target, so it occupies the third argument position.
     */
    final ParameterList.Int8 enablePartialMatches = new ParameterList.Int8(this);
  }
}
