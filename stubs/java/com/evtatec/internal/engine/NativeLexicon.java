/*
 * Stand-in for the native engine, which cannot be had here: a lexicon resource, its words, its
 * compiled state and the word iterator that lists them (ILexicon, ICompilable, IWordIterator and
 * the word count and longest length properties).
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.text.VO_LEX_PROP;
import com.evtatec.internal.text.VO_TEXT_I;
import com.evtatec.internal.text.VO_TEXT_T;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

final class NativeLexicon extends NativeKnowledge
{
  final Set<String> words = new LinkedHashSet<String>();
  boolean retrieval;
  boolean compiled;

  NativeLexicon(NativeEngine engine, int type)
  {
    super(engine, type);
  }

  @Override
  Collection<String> words()
  {
    return words;
  }

  static void register()
  {
    VO_TEXT_T lexicon = VO_TEXT_T.VO_Lexicon;
    NativeTypes.factory(lexicon, (engine, type, initializer) -> {
      NativeLexicon object = new NativeLexicon(engine, type);
      object.retrieval = initializer != null && ((UInt8)((Structure)initializer).member(0)).get() != 0;
      return object;
    });
    NativeTypes.function(lexicon, VO_TEXT_I.VO_ILexicon, 0, (engine, target, params) -> {
      String word = word(engine, params);
      ((NativeLexicon)target).change(word).words.add(word);
      return true;
    });
    NativeTypes.function(lexicon, VO_TEXT_I.VO_ILexicon, 1, NativeLexicon::getWords);
    NativeTypes.function(lexicon, VO_TEXT_I.VO_ILexicon, 2, (engine, target, params) -> {
      String word = word(engine, params);
      boolean removed = ((NativeLexicon)target).change(word).words.remove(word);
      NativeData.write(NativeData.pointed(params, 4), removed ? 1 : 0);
      return true;
    });
    NativeTypes.function(lexicon, VO_ENGINE_I.VO_ICompilable, 0, (engine, target, params) -> ((NativeLexicon)target).compiled ? 1 : 0);
    NativeTypes.function(lexicon, VO_ENGINE_I.VO_ICompilable, 1, NativeLexicon::compile);
    NativeTypes.function(lexicon, VO_ENGINE_I.VO_ICompilable, 2, (engine, target, params) -> {
      if (!((NativeLexicon)target).compiled)
        throw new NativeError(VO_ENGINE_ERR.VO_NOT_COMPILED, "invalid state: the lexicon is not compiled");
      ((NativeLexicon)target).compiled = false;
      return true;
    });
    NativeTypes.function(VO_TEXT_T.VO_WordIterator, VO_TEXT_I.VO_IWordIterator, 3, (engine, target, params) -> {
      String word = ((NativeIterator<?>)target).current().toString();
      NativeData.write((voString)NativeData.pointed(params, 3), word.getBytes(NativeData.charset(engine, params, 2)));
      return true;
    });
    NativeProperties.computed(VO_LEX_PROP.VO_WORD_COUNT, object -> (long)((NativeLexicon)object).words.size());
    NativeProperties.computed(VO_LEX_PROP.VO_MAX_WORD_LENGTH, object -> {
      long max = 0;
      for (String word : ((NativeLexicon)object).words)
        max = Math.max(max, word.codePointCount(0, word.length()));
      return max;
    });
  }

  /**
   * This lexicon, once checked that it may change and that word is valid.
   */
  private NativeLexicon change(String word)
  {
    if (compiled)
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OPERATION, "invalid operation: a compiled lexicon cannot be changed; decompile it first");
    if (word.isEmpty() || word.codePoints().anyMatch(Character::isISOControl))
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid word: empty or with a control character");
    return this;
  }

  /**
   * The word at position 3 of params, decoded with the charset at position 2.
   */
  private static String word(NativeEngine engine, ParameterList params)
  {
    return NativeData.text(engine, params, 2, (voString)NativeData.pointed(params, 3));
  }

  private static Object getWords(NativeEngine engine, NativeObject target, ParameterList params)
  {
    NativeLexicon lexicon = (NativeLexicon)target;
    if (!lexicon.retrieval)
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OPERATION, "invalid operation: the lexicon was created without word retrieval");
    return engine.add(new NativeIterator<String>(engine, VO_TEXT_T.VO_WordIterator, new ArrayList<String>(lexicon.words))).handle;
  }

  private static Object compile(NativeEngine engine, NativeObject target, ParameterList params)
  {
    NativeLexicon lexicon = (NativeLexicon)target;
    int total = lexicon.words.size();
    for (int done = 0; done <= total; ++done)
      NativeEngine.progress(params, 2, done, total);
    lexicon.compiled = true;
    return true;
  }
}
