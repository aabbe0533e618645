/*
 * Stand-in for the native engine, which cannot be had here: a linguistic knowledge resource as
 * recognition, matching and segmenting see it.
 */
package com.evtatec.internal.engine;

import java.util.Collection;

abstract class NativeKnowledge extends NativeObject
{
  NativeKnowledge(NativeEngine engine, int type)
  {
    super(engine, type);
  }

  /**
   * Tells whether the whole text is accepted by this knowledge: by default, whether it is one of
   * its words.
   */
  boolean accepts(String text)
  {
    return words().contains(text);
  }

  /**
   * Tells whether the text, its spaces left out but those between two alphanumerics, is accepted
   * by this knowledge read the same way: by default, whether it is one of its words so read.
   */
  boolean matches(String lexical)
  {
    for (String word : words())
      if (NativeMatcher.lexical(word).equals(lexical))
        return true;
    return false;
  }

  /**
   * The words this knowledge holds, where it can list them (empty for a lexical unit).
   */
  abstract Collection<String> words();

  /**
   * The transliteration kept for word, or null when there is none.
   */
  String transliteration(String word)
  {
    return null;
  }
}
