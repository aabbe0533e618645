package com.evtatec.engine;

/**
 * An object that belongs to an engine.
 */
public interface IEngineObject
{
  Engine getEngine();

  /**
   * Throws IllegalStateException once this object or its engine is disposed.
   */
  long getNativeReference() throws IllegalStateException;

  void dispose();
}
