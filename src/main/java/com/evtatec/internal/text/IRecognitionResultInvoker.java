/*
 * Turns Java calls on a recognition result into native IRecognitionResult calls, and both methods
 * use one shared two-field parameter list. getResemblanceScore returns a float and takes a
 * negative value as failure. getCandidates returns a native handle, with 0 meaning failure, and
 * wraps it as a CandidateIterator.
 */
package com.evtatec.internal.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.text.CandidateIterator;

/** 
 * The <code>IRecognitionResultInvoker</code> class takes care of translating calls to the 
 * native <code>IRecognitionResult</code> interface into actual native library calls.
 */
public final class IRecognitionResultInvoker
{
  /**
   * Interface id read once when the class loads and shared by both methods.
   */
  private static final int IFACE = VO_TEXT_I.VO_IRecognitionResult.getValue();
  
  /**
   * Function selectors for the two functions of the interface, in the order the native interface
   * expects.
   */
  private static final int GET_RESEMBLANCE_SCORE = 0;
  private static final int GET_CANDIDATES = 1;
  
  /**
   * Method for getting the "IRecognitionResult/getResemblanceScore()" interface function.
   * 
   * @param object    The target object whose interface contains the IRecognitionResult/getResemblanceScore() function.
   * 
   * @return The resemblance score
   *
   * @throws InvalidOperationException     when the native call fails.
   */
  public final float getResemblanceScore(EngineObject object)
    throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (object == null)
      throw new NullPointerException("invalid target: null is not allowed");
    long engine = object.getEngine().getNativeReference();
    long target = object.getNativeReference(); 
    long iface = Library.getInterface(engine, target, IFACE);
    final GetParameters params = new GetParameters();
    params.engine.set(engine);
    params.target.set(target);
    
    float result = Library.invokeFloatInterfaceFunction(engine, iface, GET_RESEMBLANCE_SCORE, params);
    // Only a negative score counts as failure, so a score of 0.0 is returned as a valid result.
    if (result < 0)
    {
      Library.getError(engine);
    }
    return result;
  }

  public final CandidateIterator getCandidates(EngineObject object)
    throws IllegalStateException, InvalidOperationException, LimitExceededException
  {
    if (object == null)
      throw new NullPointerException("invalid target: null is not allowed");
    // The Engine object is kept for EngineObjectFactory, which wraps the returned handle.
    Engine engine = object.getEngine();
    long nativeEngine = engine.getNativeReference();
    long target = object.getNativeReference(); 
    long iface = Library.getInterface(nativeEngine, target, IFACE);
    final GetParameters params = new GetParameters();
    params.engine.set(nativeEngine);
    params.target.set(target);
    
    long result = Library.invokePointerInterfaceFunction(nativeEngine, iface, GET_CANDIDATES, params);
    if (result == 0)
    {
      Library.getError(nativeEngine);
    }
    // This is checked only when Java assertions are enabled; it confirms the handle has the
    // candidate-iterator type before the cast.
    assert VO_TEXT_T.VO_CandidateIterator.getValue() == Library.getType(nativeEngine, result);
    return (CandidateIterator) EngineObjectFactory.create(engine, VO_TEXT_T.VO_CandidateIterator.getValue(), result);
  }

  /**
   * Both functions take only the engine and target references, so this one layout serves both.
   */
  private static final class GetParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);

    public GetParameters() {}
  }
}
