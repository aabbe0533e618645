package com.evtatec.internal.engine;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * A structure handed to the native engine. Its members are kept in declaration order: each nested
 * holder below takes its owner and appends itself, and inner appends a nested structure.
 */
public abstract class Structure extends Value
{
  /**
   * Filled by the member holders and inner as they are constructed, so field declaration order
   * sets member order.
   */
  private final List<Value> members = new ArrayList<Value>();

  /**
   * The member at index, in declaration order.
   */
  public final Value member(int index)
  {
    return members.get(index);
  }

  /**
   * Appends a nested structure as the next member and returns it.
   */
  protected final Structure inner(Structure structure)
  {
    // The nested structure counts as one member at this position; its own members stay inside it.
    members.add(structure);
    return structure;
  }

  /**
   * Makes an array of length structures of the given class, built through its no-argument
   * constructor.
   */
  public static final Structure[] newArray(Class<? extends Structure> cls, int length)
  {
    // Typed as cls, so callers can cast the result to their own array type.
    Structure[] array = (Structure[])Array.newInstance(cls, length);
    try
    {
      // Each class needs a reachable no-argument constructor; any reflective failure is raised as
      // IllegalArgumentException.
      for (int i = 0; i < length; ++i)
        array[i] = cls.getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalArgumentException("invalid structure class: " + cls.getName(), e);
    }
    // Linked like the value buffers, so element 0 reaches the whole array.
    return link(array);
  }

  public static class Int8 extends com.evtatec.internal.engine.Int8
  {
    /**
     * Registers in the owner as soon as it is constructed; moving a field changes the member order
     * the engine sees.
     */
    public Int8(Structure owner) { owner.members.add(this); }
  }

  public static class UInt8 extends com.evtatec.internal.engine.UInt8
  {
    public UInt8(Structure owner) { owner.members.add(this); }
  }

  public static class Int16 extends com.evtatec.internal.engine.Int16
  {
    public Int16(Structure owner) { owner.members.add(this); }
  }

  public static class Int32 extends com.evtatec.internal.engine.Int32
  {
    public Int32(Structure owner) { owner.members.add(this); }
  }

  public static class UInt32 extends com.evtatec.internal.engine.UInt32
  {
    public UInt32(Structure owner) { owner.members.add(this); }
  }

  public static class Float32 extends com.evtatec.internal.engine.Float32
  {
    public Float32(Structure owner) { owner.members.add(this); }
  }

  public static class OpaquePointer extends com.evtatec.internal.engine.OpaquePointer
  {
    public OpaquePointer(Structure owner) { owner.members.add(this); }
  }

  public static class Pointer extends com.evtatec.internal.engine.Pointer
  {
    public Pointer(Structure owner) { owner.members.add(this); }
  }
}
