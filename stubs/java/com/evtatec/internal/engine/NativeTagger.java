/*
 * Stand-in for the native engine, which cannot be had here: the digital ink tagger. Run on the
 * strokes of its source input, it tags the strokes whose vertical extents overlap as a text line,
 * all lines as a text block, and a flat stroke drawn across the strokes of a line as a
 * strikethrough; it also holds the tag lists and tag iterators it answers.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.text.VO_TAG_TYPE;
import com.evtatec.internal.text.VO_TEXT_ERR;
import com.evtatec.internal.text.VO_TEXT_I;
import com.evtatec.internal.text.VO_TEXT_T;
import com.evtatec.internal.text.voInputRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class NativeTagger extends NativeObject
{
  static final float DEFAULT_SENSITIVITY = 0.5f;

  /** A tag: its type and the indexes of its components, ascending. */
  static final class Tag
  {
    final int type;
    final List<Integer> components;

    Tag(VO_TAG_TYPE type, List<Integer> components)
    {
      this.type = type.getValue();
      this.components = new ArrayList<Integer>(components);
      Collections.sort(this.components);
    }
  }

  /** The tags of one run, and the input they were found on. */
  static final class TagList extends NativeObject
  {
    final List<Tag> tags;
    final List<NativeInput.Component> input;

    TagList(NativeEngine engine, List<Tag> tags, List<NativeInput.Component> input)
    {
      super(engine, VO_TEXT_T.VO_TagList.getValue());
      this.tags = tags;
      this.input = input;
    }
  }

  /** The detection sensitivity of each tag type set so far. */
  final Map<Integer, Float> sensitivities = new HashMap<Integer, Float>();

  NativeTagger(NativeEngine engine, int type, Value initializer)
  {
    super(engine, type);
  }

  static void register()
  {
    VO_TEXT_T tagger = VO_TEXT_T.VO_DigitalInkTagger;
    NativeTypes.factory(tagger, NativeTagger::new);
    NativeTypes.function(tagger, VO_TEXT_I.VO_IDigitalInkTagger, 0, (engine, target, params) ->
      ((NativeTagger)target).sensitivity(tagType(params)));
    NativeTypes.function(tagger, VO_TEXT_I.VO_IDigitalInkTagger, 1, (engine, target, params) -> {
      int type = tagType(params);
      float sensitivity = ((Float32)params.member(3)).get();
      if (!(sensitivity >= 0 && sensitivity <= 1))
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid sensitivity: " + sensitivity + " is not between 0 and 1");
      ((NativeTagger)target).sensitivities.put(type, sensitivity);
      return true;
    });
    NativeTypes.function(tagger, VO_TEXT_I.VO_IDigitalInkTagger, 2, (engine, target, params) -> {
      if (target.result == null)
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_STATE, "invalid state: the tagger has not been run");
      TagList result = (TagList)target.result;
      return engine.add(new TagList(engine, result.tags, result.input)).handle;
    });
    NativeTypes.function(tagger, VO_ENGINE_I.VO_IRunnable, 0, (engine, target, params) -> ((NativeTagger)target).run(params));
    NativeTypes.function(VO_TEXT_T.VO_TagList, VO_TEXT_I.VO_ITagList, 0, (engine, target, params) ->
      engine.add(new TagIterator(engine, (TagList)target)).handle);
    NativeTypes.function(VO_TEXT_T.VO_TagIterator, VO_TEXT_I.VO_ITagIterator, 3, (engine, target, params) ->
      ((TagIterator)target).current().type);
    NativeTypes.function(VO_TEXT_T.VO_TagIterator, VO_TEXT_I.VO_ITagIterator, 4, (engine, target, params) ->
      ((TagIterator)target).range((voInputRange)NativeData.pointed(params, 2)));
  }

  private static int tagType(ParameterList params)
  {
    int type = ((Int32)params.member(2)).get();
    if (TypeSafeEnum.valueOf(VO_TAG_TYPE.class, type).length == 0)
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid tag type: " + type);
    return type;
  }

  private float sensitivity(int type)
  {
    Float sensitivity = sensitivities.get(type);
    return sensitivity == null ? DEFAULT_SENSITIVITY : sensitivity;
  }

  private boolean reported(VO_TAG_TYPE type)
  {
    return sensitivity(type.getValue()) > 0;
  }

  /**
   * run(engine, target, progress): tags the strokes of the source, reporting one step per line; a
   * failed or canceled run leaves no tags.
   */
  private Object run(ParameterList params)
  {
    result = null;
    if (attached(NativeAlphabet.class).isEmpty())
      throw new NativeError(VO_TEXT_ERR.VO_MISSING_ALPHABET_KNOWLEDGE, "missing alphabet knowledge: attach one before running");
    if (!(source instanceof NativeInput))
      throw new NativeError(VO_TEXT_ERR.VO_MISSING_SOURCE, "missing source: set an input before running");
    List<NativeInput.Component> input = new ArrayList<NativeInput.Component>(((NativeInput)source).components);
    List<Integer> strokes = new ArrayList<Integer>();
    for (int i = 0; i < input.size(); ++i)
      if (input.get(i).y != null)
        strokes.add(i);
    strokes.sort(Comparator.comparingDouble(i -> min(input.get(i).y)));
    // a stroke whose top is above the lowest bottom of the current line overlaps it vertically
    List<List<Integer>> lines = new ArrayList<List<Integer>>();
    float bottom = 0;
    for (int stroke : strokes)
    {
      float[] y = input.get(stroke).y;
      if (lines.isEmpty() || min(y) > bottom)
        lines.add(new ArrayList<Integer>());
      bottom = lines.get(lines.size() - 1).isEmpty() ? max(y) : Math.max(bottom, max(y));
      lines.get(lines.size() - 1).add(stroke);
    }
    List<Tag> tags = new ArrayList<Tag>();
    if (!lines.isEmpty() && reported(VO_TAG_TYPE.TEXT_BLOCK))
      tags.add(new Tag(VO_TAG_TYPE.TEXT_BLOCK, strokes));
    NativeEngine.progress(params, 2, 0, lines.size());
    for (int l = 0; l < lines.size(); ++l)
    {
      List<Integer> line = lines.get(l);
      if (reported(VO_TAG_TYPE.TEXT_LINE))
        tags.add(new Tag(VO_TAG_TYPE.TEXT_LINE, line));
      if (reported(VO_TAG_TYPE.STRIKETHROUGH))
        for (int stroke : line)
        {
          List<Integer> struck = struck(input, line, stroke);
          if (struck.size() >= 2)
          {
            struck.add(stroke);
            tags.add(new Tag(VO_TAG_TYPE.STRIKETHROUGH, struck));
          }
        }
      NativeEngine.progress(params, 2, l + 1, lines.size());
    }
    result = new TagList(engine, tags, input);
    return true;
  }

  /**
   * The strokes of line that stroke is drawn across: stroke is flat (the higher the sensitivity,
   * the less flat it must be), spans each of them from left to right and passes between their top
   * and bottom. A stroke drawn across two strokes or more is long enough for a strikethrough.
   */
  private List<Integer> struck(List<NativeInput.Component> input, List<Integer> line, int stroke)
  {
    List<Integer> struck = new ArrayList<Integer>();
    NativeInput.Component s = input.get(stroke);
    float width = max(s.x) - min(s.x), height = max(s.y) - min(s.y);
    if (width == 0 || height > width * 0.4f * sensitivity(VO_TAG_TYPE.STRIKETHROUGH.getValue()))
      return struck;
    for (int other : line)
    {
      NativeInput.Component o = input.get(other);
      if (other != stroke && min(s.x) <= min(o.x) && max(s.x) >= max(o.x) && min(o.y) < min(s.y) && max(s.y) < max(o.y))
        struck.add(other);
    }
    return struck;
  }

  private static float min(float[] values)
  {
    float min = values[0];
    for (float v : values)
      min = Math.min(min, v);
    return min;
  }

  private static float max(float[] values)
  {
    float max = values[0];
    for (float v : values)
      max = Math.max(max, v);
    return max;
  }

  /** An iterator over the tags of a tag list. */
  static final class TagIterator extends NativeIterator<Tag>
  {
    private final List<NativeInput.Component> input;

    TagIterator(NativeEngine engine, TagList list)
    {
      super(engine, VO_TEXT_T.VO_TagIterator, list.tags);
      input = list.input;
    }

    /**
     * The input range of the current tag: one element for each run of consecutive components, from
     * the first point of its first to the last point of its last.
     */
    boolean range(voInputRange range)
    {
      List<int[]> runs = new ArrayList<int[]>();
      for (int c : current().components)
        if (!runs.isEmpty() && runs.get(runs.size() - 1)[2] == c - 1)
          runs.get(runs.size() - 1)[2] = c;
        else
          runs.add(new int[] { c, 0, c, 0 });
      for (int[] run : runs)
        run[3] = input.get(run[2]).x.length - 1;
      NativeData.write(range, runs);
      return true;
    }
  }
}
