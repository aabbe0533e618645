/*
 * Gives Java access to the segment-iterator functions of the native engine, adding calls to
 * IIteratorInvoker that read the current segment's input range, selected candidate index,
 * resemblance score and candidate iterator. Each method resolves the engine, target and interface
 * handles from the EngineObject, fills a ParameterList, and invokes one native slot. Each native
 * return type has its own failure marker: false, -1, a negative score, or a zero handle.
 * getInputRange invokes its slot twice, first to size the result and then to fill it; the other
 * methods make a single call.
 */
package com.evtatec.internal.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.IIteratorInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.text.CandidateIterator;

import java.util.NoSuchElementException;

public final class ISegmentIteratorInvoker extends IIteratorInvoker {
  private static final int IFACE = VO_TEXT_I.VO_ISegmentIterator.getValue();
  /**
   * Slot indexes here start at 3, and each must match the position of its function in the native
   * interface table.
   */
  private static final int GET_INPUT_RANGE = 3;
  private static final int GET_SELECTED_CANDIDATE_INDEX = 4;
  private static final int GET_RESEMBLANCE_SCORE = 5;
  private static final int GET_CANDIDATES = 6;

  public final voInputRangeElement[] getInputRange(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException, NoSuchElementException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    long nativeEngine = target.getEngine().getNativeReference();
    long nativeObject = target.getNativeReference();
    long nativeInterface = Library.getInterface(nativeEngine, nativeObject, IFACE);
    GetInputRangeParameters p;
    p = new GetInputRangeParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    // The count starts at 0 and no element buffer is attached, so the first call only has room to
    // report how many elements the range holds.
    voInputRange range = new voInputRange();
    range.count.set(0);
    // The same range structure is reused by both calls, so the count written by the first call
    // sizes the second.
    p.range.set(range);
    if (!Library.invokeBooleanInterfaceFunction(nativeEngine, nativeInterface, GET_INPUT_RANGE, p)) {
      Library.getError(nativeEngine);
    }
    // Example: if the first call reports a count of 3, a three-element array is allocated, and its
    // first element is attached as the buffer for the second call to fill.
    voInputRangeElement[] ret = voInputRangeElement.newArray((int) range.count.get());
    // With zero elements the second call is skipped and an empty array is returned.
    if (ret.length > 0) {
      // Attaching ret[0] gives the native side the start of the element block created by newArray.
      range.elements.set(ret[0]);
      if (!Library.invokeBooleanInterfaceFunction(nativeEngine, nativeInterface, GET_INPUT_RANGE, p)) {
        Library.getError(nativeEngine);
      }
    }
    return ret;
  }

  public final int getSelectedCandidateIndex(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException, NoSuchElementException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    long nativeEngine = target.getEngine().getNativeReference();
    long nativeObject = target.getNativeReference();
    long nativeInterface = Library.getInterface(nativeEngine, nativeObject, IFACE);
    GetParameters p;
    p = new GetParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    int ret = Library.invokeIntInterfaceFunction(nativeEngine, nativeInterface, GET_SELECTED_CANDIDATE_INDEX, p);
    // -1 is the failure marker; any other value, including 0, is returned as the index.
    if (ret == -1) {
      Library.getError(nativeEngine);
    }
    return ret;
  }

  public final float getResemblanceScore(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException, NoSuchElementException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    long nativeEngine = target.getEngine().getNativeReference();
    long nativeObject = target.getNativeReference();
    long nativeInterface = Library.getInterface(nativeEngine, nativeObject, IFACE);
    GetParameters p;
    p = new GetParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    float ret = Library.invokeFloatInterfaceFunction(nativeEngine, nativeInterface, GET_RESEMBLANCE_SCORE, p);
    // Any negative score marks failure, while 0 and above pass through unchanged.
    if (ret < 0) {
      Library.getError(nativeEngine);
    }
    return ret;
  }

  public final CandidateIterator getCandidates(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException, NoSuchElementException, LimitExceededException {
    if (target == null) throw new NullPointerException("invalid target: null is not allowed");
    Engine engine = target.getEngine();
    long nativeEngine = engine.getNativeReference();
    long nativeObject = target.getNativeReference();
    long nativeInterface = Library.getInterface(nativeEngine, nativeObject, IFACE);
    GetParameters p;
    p = new GetParameters();
    p.engine.set(nativeEngine);
    p.target.set(nativeObject);
    // A zero handle means no iterator was produced.
    long result = Library.invokePointerInterfaceFunction(nativeEngine, nativeInterface, GET_CANDIDATES, p);
    if (result == 0) {
      Library.getError(nativeEngine);
    }
    // This is evaluated only with assertions enabled, and it backs the cast to CandidateIterator
    // below.
    assert VO_TEXT_T.VO_CandidateIterator.getValue() == Library.getType(nativeEngine, result);
    return (CandidateIterator) EngineObjectFactory.create(engine, VO_TEXT_T.VO_CandidateIterator.getValue(), result);
  }

  /**
   * Field order fixes the argument positions: engine, target, then the pointer to the range
   * structure.
   */
  private static final class GetInputRangeParameters extends ParameterList {
    public GetInputRangeParameters() {
    }
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.Pointer range = new ParameterList.Pointer(this);
  }

  /**
   * Shared layout for the three getters that pass only the engine and target handles.
   */
  private static final class GetParameters extends ParameterList {
    public GetParameters() {
    }
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }

}
