package com.evtatec.internal.engine;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the engine's bit sets. A constant made with the no-argument constructor takes the value
 * of the previous constant of the same class plus one, the first one 0.
 */
public abstract class TypeSafeBitFlags implements Serializable
{
  private static final long serialVersionUID = 1L;

  private static final Map<Class<?>, Map<Integer, TypeSafeBitFlags>> CONSTANTS = new HashMap<Class<?>, Map<Integer, TypeSafeBitFlags>>();
  private static final Map<Class<?>, Integer> LAST = new HashMap<Class<?>, Integer>();

  private final int value;

  protected TypeSafeBitFlags()
  {
    synchronized (CONSTANTS)
    {
      // Counts on from the last constant of the class, however it was made: after a constant of 4
      // the next is 5.
      Integer last = LAST.get(getClass());
      value = last == null ? 0 : last + 1;
    }
    register();
  }

  protected TypeSafeBitFlags(int value)
  {
    this.value = value;
    register();
  }

  protected TypeSafeBitFlags(TypeSafeBitFlags other)
  {
    this(other.value);
  }

  public final int getValue()
  {
    return value;
  }

  /**
   * The flags of class cls whose bits are value: a constant of that class where one has them,
   * else a new instance.
   */
  public static final TypeSafeBitFlags valueOf(Class<?> cls, int value)
  {
    // Loads cls first so its static constants are registered before the lookup.
    TypeSafeEnum.initialize(cls);
    synchronized (CONSTANTS)
    {
      // Only values already registered for the class match; for any other value a new instance is
      // made below.
      TypeSafeBitFlags flags = CONSTANTS.computeIfAbsent(cls, c -> new HashMap<Integer, TypeSafeBitFlags>()).get(value);
      if (flags != null)
        return flags;
    }
    try
    {
      // The class needs an int constructor; setAccessible lets a private one be used. The new
      // instance registers itself, so later lookups of its value return it.
      Constructor<?> constructor = cls.getDeclaredConstructor(int.class);
      constructor.setAccessible(true);
      return (TypeSafeBitFlags)constructor.newInstance(value);
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalArgumentException("invalid flags class: " + cls.getName(), e);
    }
  }

  @Override
  public boolean equals(Object other)
  {
    // Equal only within exactly the same class.
    return other != null && other.getClass() == getClass() && ((TypeSafeBitFlags)other).value == value;
  }

  @Override
  public int hashCode()
  {
    return value;
  }

  @Override
  public String toString()
  {
    return getClass().getSimpleName() + "(" + value + ")";
  }

  private void register()
  {
    synchronized (CONSTANTS)
    {
      // putIfAbsent keeps the first instance for a value, so lookups return it; LAST still moves
      // to this value.
      CONSTANTS.computeIfAbsent(getClass(), c -> new HashMap<Integer, TypeSafeBitFlags>()).putIfAbsent(value, this);
      LAST.put(getClass(), value);
    }
  }
}
