/*
 * Stand-in for the native engine, which cannot be had here: the text segmenter, which cuts a text
 * into the longest words known to the attached linguistic knowledge, runs of spaces and single
 * unknown characters, and answers the byte offsets where the pieces end.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.text.VO_TEXT_I;
import com.evtatec.internal.text.VO_TEXT_T;

import java.util.ArrayList;
import java.util.List;

final class NativeSegmenter
{
  private NativeSegmenter()
  {
  }

  static void register()
  {
    NativeTypes.factory(VO_TEXT_T.VO_TextSegmenter, (engine, type, initializer) -> new NativeObject(engine, type));
    NativeTypes.function(VO_TEXT_T.VO_TextSegmenter, VO_TEXT_I.VO_ITextSegmenter, 0, NativeSegmenter::split);
  }

  /**
   * split(engine, target, charset, string, ends, capacity): two-pass, with no ends buffer answers
   * only the number of pieces, else fills the buffer with their end offsets in bytes.
   */
  private static Object split(NativeEngine engine, NativeObject target, ParameterList params)
  {
    java.nio.charset.Charset charset = NativeData.charset(engine, params, 2);
    String text = NativeData.text(engine, params, 2, (voString)NativeData.pointed(params, 3));
    List<NativeKnowledge> knowledge = target.attached(NativeKnowledge.class);
    List<Integer> ends = new ArrayList<Integer>();
    for (int start = 0; start < text.length(); )
    {
      int end = longestWord(knowledge, text, start);
      if (end < 0 && text.charAt(start) == ' ')
        for (end = start; end < text.length() && text.charAt(end) == ' '; ++end)
          ;
      if (end < 0)
        end = text.offsetByCodePoints(start, 1);
      ends.add(text.substring(0, end).getBytes(charset).length);
      start = end;
    }
    Value first = NativeData.pointed(params, 4);
    int capacity = ((Int32)params.member(5)).get();
    if (first == null || capacity == 0)
      return ends.size();
    if (capacity < ends.size())
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid buffer: " + capacity + " ends is less than " + ends.size());
    Value[] array = first.array();
    for (int i = 0; i < ends.size(); ++i)
      ((UInt32)array[first.index() + i]).set(ends.get(i));
    return ends.size();
  }

  /**
   * The end of the longest word starting at start that some knowledge accepts, or -1.
   */
  private static int longestWord(List<NativeKnowledge> knowledge, String text, int start)
  {
    for (int end = text.length(); end > start; end = text.offsetByCodePoints(end, -1))
      for (NativeKnowledge k : knowledge)
        if (k.accepts(text.substring(start, end)))
          return end;
    return -1;
  }
}
