package com.evtatec.engine;

import com.evtatec.internal.engine.IIteratorInvoker;

import java.util.NoSuchElementException;

/**
 * Base of the engine's iterators.
 */
public abstract class Iterator extends EngineObject
{
  private static final IIteratorInvoker iIteratorInvoker = new IIteratorInvoker();

  /**
   * Loops run while !isAtEnd() and call next() last.
   */
  protected Iterator(Engine engine, long nativeReference) throws NullPointerException, IllegalArgumentException
  {
    super(engine, nativeReference);
  }

  /**
   * Tells whether the iterator is past its last element.
   */
  public boolean isAtEnd() throws IllegalStateException
  {
    return iIteratorInvoker.isAtEnd(this);
  }

  /**
   * Moves to the next element.
   *
   * @throws NoSuchElementException if the iterator is at its end
   */
  public void next() throws IllegalStateException, NoSuchElementException
  {
    // Calling next at the end throws NoSuchElementException, so test isAtEnd first.
    iIteratorInvoker.next(this);
  }
}
