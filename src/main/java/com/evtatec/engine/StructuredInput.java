/*
 * Feeds strokes and typed strings into a native structured-input object. Each add method checks
 * its Java arguments, reads the engine and object handles, and looks up the object's
 * IStructuredInput interface. It then packs the handles and data into a ParameterList subclass and
 * invokes the interface function by index; a false return is handed to Library.getError. The
 * static block registers the class so that handles of this type coming back from the engine, for
 * example through EngineObject.load, are wrapped as StructuredInput.
 */
package com.evtatec.engine;

import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Float32;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.VO_ENGINE_I;
import com.evtatec.internal.engine.VO_ENGINE_T;
import com.evtatec.internal.engine.voString;

import java.nio.charset.StandardCharsets;

/**
 * Input built from strokes (components whose items are points) and typed strings (components whose
 * items are characters), all in unit 0.
 */
public final class StructuredInput extends EngineObject implements IInput
{
  private static final int IFACE = VO_ENGINE_I.VO_IStructuredInput.getValue();

  /**
   * Function indices within the native interface; they select the call, so they must match its
   * order.
   */
  private static final int ADD_STROKE = 0;
  private static final int ADD_STRING = 1;

  static
  {
    // EngineObjectFactory builds instances through the package-private (Engine, long) constructor
    // below.
    EngineObjectFactory.register(VO_ENGINE_T.VO_StructuredInput.getValue(), StructuredInput.class);
  }

  public static final StructuredInput create(Engine engine) throws NullPointerException, IllegalStateException, LimitExceededException
  {
    if (engine == null)
      throw new NullPointerException("invalid engine: null is not allowed");
    return new StructuredInput(engine, Library.createObject(engine.getNativeReference(), VO_ENGINE_T.VO_StructuredInput.getValue()));
  }

  /**
   * Adds a stroke, the points (x[i], y[i]) in the order they were drawn.
   */
  public final void addStroke(float[] x, float[] y) throws NullPointerException, IllegalArgumentException, IllegalStateException
  {
    if (x == null || y == null)
      throw new NullPointerException("invalid coordinates: null is not allowed");
    if (x.length != y.length)
      throw new IllegalArgumentException("invalid coordinates: x and y must have the same length");
    // A stroke of a single point is accepted; only empty arrays are rejected.
    if (x.length == 0)
      throw new IllegalArgumentException("invalid stroke: it must have at least one point");
    // Both handle reads throw IllegalStateException if the engine or this object has been
    // disposed, before anything is sent.
    long engine = getEngine().getNativeReference();
    long target = getNativeReference();
    long iface = Library.getInterface(engine, target, IFACE);
    final AddStrokeParameters params = new AddStrokeParameters();
    params.engine.set(engine);
    params.target.set(target);
    // Float32.newArray copies the coordinates, so later changes to x and y do not reach the
    // stroke; count carries the length, as the pointers hold none.
    params.x.set(Float32.newArray(x)[0]);
    params.y.set(Float32.newArray(y)[0]);
    params.count.set(x.length);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, ADD_STROKE, params))
      Library.getError(engine);
  }

  /**
   * Adds a typed string.
   */
  public final void addString(String text) throws NullPointerException, IllegalArgumentException, IllegalStateException
  {
    if (text == null)
      throw new NullPointerException("invalid text: null is not allowed");
    if (text.length() == 0)
      throw new IllegalArgumentException("invalid text: empty string is not allowed");
    long engine = getEngine().getNativeReference();
    long target = getNativeReference();
    long iface = Library.getInterface(engine, target, IFACE);
    final AddStringParameters params = new AddStringParameters();
    params.engine.set(engine);
    params.target.set(target);
    final voString string = new voString();
    // byteCount is the UTF-8 byte length, not the char count: "né" is 2 chars but 3 bytes.
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    string.bytes.set(Int8.newArray(bytes)[0]);
    string.byteCount.set(bytes.length);
    params.string.set(string);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, ADD_STRING, params))
      Library.getError(engine);
  }

  StructuredInput(Engine engine, long nativeReference) throws NullPointerException, IllegalArgumentException
  {
    super(engine, nativeReference);
  }

  private static final class AddStrokeParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.Pointer x = new ParameterList.Pointer(this);
    final ParameterList.Pointer y = new ParameterList.Pointer(this);
    final ParameterList.OpaquePointer count = new ParameterList.OpaquePointer(this);
  }

  private static final class AddStringParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    /**
     * The text travels as a voString, which pairs the bytes with their count.
     */
    final ParameterList.Pointer string = new ParameterList.Pointer(this);
  }
}
