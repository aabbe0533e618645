package com.evtatec.document;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IInput;
import com.evtatec.engine.IInputConsumer;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.IInputConsumerInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.text.IRecognitionResultProviderInvoker;
import com.evtatec.internal.text.ServiceInitializer;
import com.evtatec.text.IRecognitionResultProvider;
import com.evtatec.text.RecognitionResult;

/**
 * A field of a document: the input to recognize, and the result an IContentFieldProcessor such as
 * a TextRecognizer leaves in it.
 */
public final class ContentField extends EngineObject implements IInputConsumer, IRecognitionResultProvider
{
  /** The native type of a content field. */
  private static final int TYPE = 3204;

  /**
   * One invoker of each interface serves every field.
   */
  private static final IInputConsumerInvoker iInputConsumerInvoker = new IInputConsumerInvoker();
  private static final IRecognitionResultProviderInvoker iRecognitionResultProviderInvoker = new IRecognitionResultProviderInvoker();

  static
  {
    // the result is a com.evtatec.text class, which the text service registers
    ServiceInitializer.initialize();
    // This lets EngineObjectFactory build a ContentField from a handle of this type, such as one
    // returned by EngineObject.load.
    EngineObjectFactory.register(TYPE, ContentField.class);
  }

  /**
   * A null engine is rejected before its handle is read. A disposed engine throws
   * IllegalStateException from getNativeReference.
   */
  public static final ContentField create(Engine engine) throws NullPointerException, IllegalStateException, LimitExceededException
  {
    if (engine == null)
      throw new NullPointerException("invalid engine: null is not allowed");
    return new ContentField(engine, Library.createObject(engine.getNativeReference(), TYPE));
  }

  /**
   * Sets the input of this field; null removes it.
   */
  public final void setSource(IInput input) throws IllegalStateException, InvalidObjectException
  {
    iInputConsumerInvoker.setSource(this, input);
  }

  /**
   * The input of this field, or null when it has none.
   */
  public final IInput getSource() throws IllegalStateException
  {
    return iInputConsumerInvoker.getSource(this);
  }

  /**
   * Clears the result of this field, and its input if includeSource.
   */
  public final void clear(boolean includeSource) throws IllegalStateException
  {
    iInputConsumerInvoker.clear(this, includeSource);
  }

  /**
   * The result the last processing left in this field.
   *
   * @throws IllegalStateException if the field has not been processed since its input was set
   */
  public final RecognitionResult getResult() throws IllegalStateException, LimitExceededException
  {
    return iRecognitionResultProviderInvoker.getResult(this);
  }

  public final RecognitionResult getResult(boolean wait) throws IllegalStateException, LimitExceededException
  {
    // Same as getResult(), except that wait is handed to the native call.
    return iRecognitionResultProviderInvoker.getResultEx(this, wait);
  }

  /**
   * This constructor is package-private. EngineObjectFactory reaches it by reflection, so the
   * (Engine, long) signature must stay.
   */
  ContentField(Engine engine, long nativeReference) throws NullPointerException, IllegalArgumentException
  {
    super(engine, nativeReference);
  }
}
