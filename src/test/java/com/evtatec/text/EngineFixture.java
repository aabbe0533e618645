package com.evtatec.text;

import com.evtatec.engine.Engine;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests: a new engine for each test, disposed after it.
 */
public abstract class EngineFixture
{
  /** The cursive alphabet knowledge file the stand-in ships. */
  static final String ALPHABET = "stubs/resources/cursive-alphabet.res";

  /**
   * A fresh engine for each test, so no object outlives its test.
   */
  Engine engine;

  @Before
  public void createEngine()
  {
    engine = Engine.create();
  }

  @After
  public void disposeEngine()
  {
    // Disposing the engine makes every object created from it unusable.
    engine.dispose();
  }
}
