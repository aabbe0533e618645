package com.evtatec.engine;

/**
 * An object to which other objects (resources, for example) can be attached.
 */
public interface IAttachTarget
{
  /**
   * The object must belong to the same engine as this target.
   */
  void attach(EngineObject object);

  void detach(EngineObject object);

  int getAttachedCount();

  EngineObject getAttachedAt(int index);
}
