/*
 * Stand-in for the native engine, which cannot be had here: a structured input, a list of
 * components in unit 0, each either a stroke (its items are points) or a typed string (its items
 * are characters).
 */
package com.evtatec.internal.engine;

import java.util.ArrayList;
import java.util.List;

final class NativeInput extends NativeObject
{
  static final class Component
  {
    /** The points of a stroke, or null for a string. */
    final float[] x, y;
    /** The characters of a string, or null for a stroke. */
    final String text;

    Component(float[] x, float[] y, String text)
    {
      this.x = x;
      this.y = y;
      this.text = text;
    }
  }

  final List<Component> components = new ArrayList<Component>();

  NativeInput(NativeEngine engine, int type, Value initializer)
  {
    super(engine, type);
  }

  static void register()
  {
    NativeTypes.factory(VO_ENGINE_T.VO_StructuredInput, NativeInput::new);
    NativeTypes.function(VO_ENGINE_T.VO_StructuredInput, VO_ENGINE_I.VO_IStructuredInput, 0, (engine, target, params) -> {
      Float32[] x = floats(params, 2), y = floats(params, 3);
      float[] xs = new float[x.length], ys = new float[y.length];
      for (int i = 0; i < x.length; ++i)
      {
        xs[i] = x[i].get();
        ys[i] = y[i].get();
      }
      ((NativeInput)target).components.add(new Component(xs, ys, null));
      return true;
    });
    NativeTypes.function(VO_ENGINE_T.VO_StructuredInput, VO_ENGINE_I.VO_IStructuredInput, 1, (engine, target, params) -> {
      ((NativeInput)target).components.add(new Component(null, null, NativeData.text(engine, params, -1, (voString)NativeData.pointed(params, 2))));
      return true;
    });
  }

  private static Float32[] floats(ParameterList params, int index)
  {
    Value first = NativeData.pointed(params, index);
    int count = (int)NativeData.handle(params, 4);
    Float32[] values = new Float32[count];
    for (int i = 0; i < count; ++i)
      values[i] = (Float32)first.array()[first.index() + i];
    return values;
  }
}
