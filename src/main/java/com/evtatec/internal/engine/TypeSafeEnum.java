package com.evtatec.internal.engine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the engine's enumerations. A constant made with the no-argument constructor takes the
 * value of the previous constant of the same class plus one, the first one 0.
 */
public abstract class TypeSafeEnum implements Serializable
{
  private static final long serialVersionUID = 1L;

  private static final Map<Class<?>, List<TypeSafeEnum>> CONSTANTS = new HashMap<Class<?>, List<TypeSafeEnum>>();

  private final int value;

  protected TypeSafeEnum()
  {
    List<TypeSafeEnum> list = constants(getClass());
    // Follows the last registered constant: VO_IIterator at 150 makes VO_IAttachTarget 151.
    value = list.isEmpty() ? 0 : list.get(list.size() - 1).value + 1;
    register();
  }

  protected TypeSafeEnum(int value)
  {
    this.value = value;
    register();
  }

  protected TypeSafeEnum(TypeSafeEnum other)
  {
    this(other.value);
  }

  public final int getValue()
  {
    return value;
  }

  /**
   * The constants of exactly the class cls whose value is value.
   */
  public static final TypeSafeEnum[] valueOf(Class<?> cls, int value)
  {
    // Loading cls first registers its static constants; otherwise a class not yet initialized
    // would yield nothing.
    initialize(cls);
    List<TypeSafeEnum> found = new ArrayList<TypeSafeEnum>();
    synchronized (CONSTANTS)
    {
      // Several constants may share a value, so all matches are returned; no match gives an empty
      // array.
      for (TypeSafeEnum constant : constants(cls))
        if (constant.value == value)
          found.add(constant);
    }
    return found.toArray(new TypeSafeEnum[found.size()]);
  }

  @Override
  public String toString()
  {
    return getClass().getSimpleName() + "(" + value + ")";
  }

  static void initialize(Class<?> cls)
  {
    try
    {
      // Initializes the class even when it is already loaded.
      Class.forName(cls.getName(), true, cls.getClassLoader());
    }
    catch (ClassNotFoundException e)
    {
      // Rethrown as an Error, so callers need not handle a checked exception.
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
  }

  private void register()
  {
    synchronized (CONSTANTS)
    {
      constants(getClass()).add(this);
    }
  }

  private static List<TypeSafeEnum> constants(Class<?> cls)
  {
    synchronized (CONSTANTS)
    {
      // Creates the list on first use, so an unknown class gets an empty list that stays in the
      // map.
      return CONSTANTS.computeIfAbsent(cls, c -> new ArrayList<TypeSafeEnum>());
    }
  }
}
