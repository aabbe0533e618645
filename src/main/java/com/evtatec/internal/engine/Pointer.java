package com.evtatec.internal.engine;

/**
 * A reference to another value holder or structure.
 */
public class Pointer extends Value
{
  /**
   * The pointer to nothing; given to setProperty it resets the property to its default.
   */
  public static final Pointer NULL = new Pointer();

  /**
   * Null in NULL and in any pointer made without a value; set changes it in place.
   */
  private Value value;

  public Pointer()
  {
  }

  public Pointer(Value value)
  {
    this.value = value;
  }

  public final Value get()
  {
    return value;
  }

  public final void set(Value value)
  {
    this.value = value;
  }
}
