/*
 * Stand-in for the native engine, which cannot be had here: the linguistic knowledge a
 * linguistic knowledge builder builds (a grammar), its words with their transliterations.
 */
package com.evtatec.internal.engine;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

final class NativeGrammar extends NativeKnowledge
{
  /** Each word and its transliteration, or null when it has none. */
  final Map<String, String> words = new LinkedHashMap<String, String>();

  NativeGrammar(NativeEngine engine, int type)
  {
    super(engine, type);
  }

  @Override
  Collection<String> words()
  {
    return words.keySet();
  }

  @Override
  String transliteration(String word)
  {
    return words.get(word);
  }

  /**
   * Adds word; a transliteration already kept for it stays unless a new one is given.
   */
  void add(String word, String transliteration)
  {
    if (transliteration != null || !words.containsKey(word))
      words.put(word, transliteration);
  }
}
