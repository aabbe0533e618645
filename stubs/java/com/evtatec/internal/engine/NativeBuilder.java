/*
 * Stand-in for the native engine, which cannot be had here: a linguistic knowledge builder
 * (ILinguisticKnowledgeBuilder). It gathers the words of the sequences it is given, with their
 * transliterations, and builds a grammar of them plus those of its optional base resource, less
 * the words pruned since they were last added. With forget, a build forgets these inputs, so the
 * next one starts afresh.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.text.VO_TEXT_I;
import com.evtatec.internal.text.VO_TEXT_T;

import java.util.HashSet;
import java.util.Set;

final class NativeBuilder extends NativeObject
{
  private final boolean forget;
  private NativeKnowledge base;
  /** The words of the sequences, with their transliterations. */
  private final NativeGrammar gathered;
  private final Set<String> pruned = new HashSet<String>();

  private NativeBuilder(NativeEngine engine, int type, boolean forget, NativeKnowledge base)
  {
    super(engine, type);
    this.forget = forget;
    this.base = base;
    gathered = new NativeGrammar(engine, VO_TEXT_T.VO_Grammar.getValue());
  }

  static void register()
  {
    VO_TEXT_T builder = VO_TEXT_T.VO_LinguisticKnowledgeBuilder;
    NativeTypes.factory(builder, (engine, type, initializer) -> {
      Structure init = (Structure)initializer;
      long handle = init == null ? 0 : ((OpaquePointer)init.member(1)).get();
      NativeObject base = handle == 0 ? null : engine.object(handle);
      if (base != null && !(base instanceof NativeKnowledge))
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OBJECT, "invalid resource: only a linguistic knowledge can be built upon");
      return new NativeBuilder(engine, type, init != null && ((UInt8)init.member(0)).get() != 0, (NativeKnowledge)base);
    });
    NativeTypes.function(builder, VO_TEXT_I.VO_ILinguisticKnowledgeBuilder, 0, (engine, target, params) ->
      ((NativeBuilder)target).add(split(engine, params, 3, 4, 5), null));
    NativeTypes.function(builder, VO_TEXT_I.VO_ILinguisticKnowledgeBuilder, 1, (engine, target, params) ->
      ((NativeBuilder)target).add(split(engine, params, 3, 4, 7), split(engine, params, 5, 6, 7)));
    NativeTypes.function(builder, VO_TEXT_I.VO_ILinguisticKnowledgeBuilder, 2, (engine, target, params) -> {
      NativeBuilder self = (NativeBuilder)target;
      String word = NativeData.text(engine, params, 2, (voString)NativeData.pointed(params, 3));
      boolean known = self.gathered.words.containsKey(word)
        || (self.base != null && self.base.words().contains(word) && !self.pruned.contains(word));
      self.gathered.words.remove(word);
      self.pruned.add(word);
      NativeData.write(NativeData.pointed(params, 4), known ? 1 : 0);
      return true;
    });
    NativeTypes.function(builder, VO_TEXT_I.VO_ILinguisticKnowledgeBuilder, 3, (engine, target, params) -> ((NativeBuilder)target).build());
  }

  /**
   * The words of a packed sequence: the bytes at stringIndex cut at the end offsets at endsIndex.
   */
  private static String[] split(NativeEngine engine, ParameterList params, int stringIndex, int endsIndex, int countIndex)
  {
    byte[] bytes = NativeData.bytes((voString)NativeData.pointed(params, stringIndex));
    Value first = NativeData.pointed(params, endsIndex);
    String[] words = new String[((Int32)params.member(countIndex)).get()];
    for (int i = 0, start = 0; i < words.length; ++i)
    {
      int end = (int)((UInt32)first.array()[first.index() + i]).get();
      if (end < start || end > bytes.length)
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid sequence: bad word end " + end);
      words[i] = new String(bytes, start, end - start, NativeData.charset(engine, params, 2));
      start = end;
    }
    return words;
  }

  private boolean add(String[] sequence, String[] transliterations)
  {
    for (String word : sequence)
      if (word.codePoints().anyMatch(Character::isISOControl))
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid word: a control character is not allowed");
    for (int i = 0; i < sequence.length; ++i)
      if (!sequence[i].isEmpty())
      {
        pruned.remove(sequence[i]);
        gathered.add(sequence[i], transliterations == null || transliterations[i].isEmpty() ? null : transliterations[i]);
      }
    return true;
  }

  private long build()
  {
    if (engine.count(VO_TEXT_T.VO_Resource.getValue()) >= engine.userLimit(VO_TEXT_T.VO_Resource.getValue()))
      throw new NativeError(VO_ENGINE_ERR.VO_LIMIT_EXCEEDED, "user limit exceeded: no more resources can be made");
    NativeGrammar grammar = new NativeGrammar(engine, VO_TEXT_T.VO_Grammar.getValue());
    if (base != null)
      for (String word : base.words())
        grammar.add(word, base.transliteration(word));
    for (String word : gathered.words.keySet())
      grammar.add(word, gathered.transliteration(word));
    grammar.words.keySet().removeAll(pruned);
    if (forget)
    {
      base = null;
      gathered.words.clear();
      pruned.clear();
    }
    return engine.add(grammar).handle;
  }
}
