/*
 * Stand-in for the native engine, which cannot be had here: the functions of the engine's own
 * interfaces (IAttachTarget, IIterator, IInputConsumer) shared by every type that implements them.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.text.VO_TEXT_T;

final class EngineFunctions
{
  private EngineFunctions()
  {
  }

  static void register()
  {
    VO_ENGINE_T root = VO_ENGINE_T.VO_EngineObject;
    NativeTypes.function(root, VO_ENGINE_I.VO_IAttachTarget, 0, EngineFunctions::attach);
    NativeTypes.function(root, VO_ENGINE_I.VO_IAttachTarget, 1, EngineFunctions::detach);
    NativeTypes.function(root, VO_ENGINE_I.VO_IAttachTarget, 2, (engine, target, params) -> target.attached.size());
    NativeTypes.function(root, VO_ENGINE_I.VO_IAttachTarget, 3, EngineFunctions::getAttachedAt);
    NativeTypes.function(root, VO_ENGINE_I.VO_IIterator, 0, (engine, target, params) ->
      ((NativeIterator<?>)target).position >= ((NativeIterator<?>)target).items.size() ? 1 : 0);
    NativeTypes.function(root, VO_ENGINE_I.VO_IIterator, 1, EngineFunctions::next);
    NativeTypes.function(root, VO_ENGINE_I.VO_IInputConsumer, 0, EngineFunctions::setSource);
    NativeTypes.function(root, VO_ENGINE_I.VO_IInputConsumer, 1, (engine, target, params) -> target.source == null ? 0L : target.source.handle);
    NativeTypes.function(root, VO_ENGINE_I.VO_IInputConsumer, 2, EngineFunctions::clear);
  }

  private static Object attach(NativeEngine engine, NativeObject target, ParameterList params)
  {
    NativeObject object = engine.object(NativeData.handle(params, 2));
    if (object == target)
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid object: an object cannot be attached to itself");
    if (!object.is(VO_TEXT_T.VO_Resource) || object.is(VO_TEXT_T.VO_Archive))
    {
      if (target.is(VO_TEXT_T.VO_Archive))
        throw new NativeError(VO_ENGINE_ERR.VO_UNSUPPORTED_SERIALIZATION, "invalid object: only resources can be stored in an archive");
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OBJECT, "invalid object: only resources can be attached");
    }
    if (target.attached.contains(object))
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid object: it is already attached");
    target.attached.add(object);
    return true;
  }

  private static Object detach(NativeEngine engine, NativeObject target, ParameterList params)
  {
    NativeObject object = engine.object(NativeData.handle(params, 2));
    if (!target.attached.remove(object))
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid object: it is not attached");
    return true;
  }

  private static Object getAttachedAt(NativeEngine engine, NativeObject target, ParameterList params)
  {
    int index = ((Int32)params.member(2)).get();
    if (index < 0 || index >= target.attached.size())
      throw new NativeError(VO_ENGINE_ERR.VO_INDEX_OUT_OF_BOUNDS, "invalid index: " + index + " is not below the attached count " + target.attached.size());
    return target.attached.get(index).handle;
  }

  private static Object next(NativeEngine engine, NativeObject target, ParameterList params)
  {
    ((NativeIterator<?>)target).current();
    ((NativeIterator<?>)target).position++;
    return true;
  }

  private static Object setSource(NativeEngine engine, NativeObject target, ParameterList params)
  {
    NativeObject input = NativeData.object(engine, params, 2);
    if (input != null && !NativeTypes.implementsInterface(input.type, VO_ENGINE_I.VO_IInput.getValue()))
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OBJECT, "invalid input: the object is no input");
    target.source = input;
    target.result = null;
    return true;
  }

  private static Object clear(NativeEngine engine, NativeObject target, ParameterList params)
  {
    target.result = null;
    if (((UInt8)params.member(2)).get() != 0)
      target.source = null;
    return true;
  }
}
