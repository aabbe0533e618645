/*
 * Stand-in for the native engine, which cannot be had here: the digital text matcher, which tells
 * whether a whole text is accepted by the linguistic knowledge attached to it, computed each call.
 * Spaces are ignored, in the text and in the knowledge, except those between two alphanumerics.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.text.VO_TEXT_I;
import com.evtatec.internal.text.VO_TEXT_T;

import java.util.regex.Pattern;

final class NativeMatcher
{
  /** A run of spaces: the first group holds it when it stands between two alphanumerics. */
  private static final Pattern SPACES = Pattern.compile("(?<=[\\p{L}\\p{N}])(\\s+)(?=[\\p{L}\\p{N}])|\\s+");

  private NativeMatcher()
  {
  }

  static void register()
  {
    NativeTypes.factory(VO_TEXT_T.VO_DigitalTextMatcher, (engine, type, initializer) -> new NativeObject(engine, type));
    // matches(engine, target, charset, string): 1 when some attached knowledge accepts the text, else 0
    NativeTypes.function(VO_TEXT_T.VO_DigitalTextMatcher, VO_TEXT_I.VO_IDigitalTextMatcher, 0, (engine, target, params) -> {
      String text = lexical(NativeData.text(engine, params, 2, (voString)NativeData.pointed(params, 3)));
      for (NativeKnowledge knowledge : target.attached(NativeKnowledge.class))
        if (knowledge.matches(text))
          return 1;
      return 0;
    });
  }

  /**
   * The text with its spaces left out, but those between two alphanumerics.
   */
  static String lexical(String text)
  {
    return SPACES.matcher(text).replaceAll(spaces -> spaces.group(1) == null ? "" : spaces.group(1));
  }
}
