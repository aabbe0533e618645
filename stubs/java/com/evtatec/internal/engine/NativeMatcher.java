/*
 * Stand-in for the native engine, which cannot be had here: the digital text matcher, which tells
 * whether a whole text is accepted by the linguistic knowledge attached to it, computed each call.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.text.VO_TEXT_I;
import com.evtatec.internal.text.VO_TEXT_T;

final class NativeMatcher
{
  private NativeMatcher()
  {
  }

  static void register()
  {
    NativeTypes.factory(VO_TEXT_T.VO_DigitalTextMatcher, (engine, type, initializer) -> new NativeObject(engine, type));
    // matches(engine, target, charset, string): 1 when some attached knowledge accepts the text, else 0
    NativeTypes.function(VO_TEXT_T.VO_DigitalTextMatcher, VO_TEXT_I.VO_IDigitalTextMatcher, 0, (engine, target, params) -> {
      String text = NativeData.text(engine, params, 2, (voString)NativeData.pointed(params, 3));
      for (NativeKnowledge knowledge : target.attached(NativeKnowledge.class))
        if (knowledge.accepts(text))
          return 1;
      return 0;
    });
  }
}
