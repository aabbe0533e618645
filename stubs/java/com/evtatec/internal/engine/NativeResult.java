/*
 * Stand-in for the native engine, which cannot be had here: a recognition result, its candidates
 * (of a text, a word or a character) and their segments, and the functions of IRecognitionResult,
 * ICandidateIterator (with the dump CandidateIterator reads) and ISegmentIterator.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.text.VO_RESOURCE_PROP;
import com.evtatec.internal.text.VO_TEXT_I;
import com.evtatec.internal.text.VO_TEXT_T;
import com.evtatec.internal.text.voInputRange;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class NativeResult extends NativeObject
{
  /**
   * A candidate; its segments are the words of a text or the characters of a word.
   */
  static final class Candidate
  {
    final String label;
    final float score, resemblance;
    /** The edits that turn the typed characters into the label, and the length they are counted on. */
    final int edits, length;
    final int flags;
    /** The linguistic knowledge the label comes from, or null. */
    final NativeKnowledge source;
    final List<Segment> segments = new ArrayList<Segment>();
    final List<Candidate> transliterations = new ArrayList<Candidate>();

    Candidate(String label, float score, float resemblance, int edits, int length, int flags, NativeKnowledge source)
    {
      this.label = label;
      this.score = score;
      this.resemblance = resemblance;
      this.edits = edits;
      this.length = length;
      this.flags = flags;
      this.source = source;
    }

    float ratio()
    {
      return length == 0 ? 0f : (float)edits / length;
    }
  }

  /**
   * A segment: its input range as {first component, first item, last component, last item} in unit 0, its candidates and
   * the index of the one its owner uses.
   */
  static final class Segment
  {
    final List<int[]> range;
    final List<Candidate> candidates;
    final int selected;

    Segment(List<int[]> range, List<Candidate> candidates, int selected)
    {
      this.range = range;
      this.candidates = candidates;
      this.selected = selected;
    }
  }

  /** The text candidates, best first. */
  final List<Candidate> candidates;

  NativeResult(NativeEngine engine, List<Candidate> candidates)
  {
    super(engine, VO_TEXT_T.VO_RecognitionResult.getValue());
    this.candidates = candidates;
  }

  static void register()
  {
    VO_TEXT_T result = VO_TEXT_T.VO_RecognitionResult, candidates = VO_TEXT_T.VO_CandidateIterator, segments = VO_TEXT_T.VO_SegmentIterator;
    VO_TEXT_I iresult = VO_TEXT_I.VO_IRecognitionResult, icandidate = VO_TEXT_I.VO_ICandidateIterator, isegment = VO_TEXT_I.VO_ISegmentIterator;
    NativeTypes.function(result, iresult, 0, (engine, target, params) ->
      ((NativeResult)target).candidates.isEmpty() ? 0f : ((NativeResult)target).candidates.get(0).resemblance);
    NativeTypes.function(result, iresult, 1, (engine, target, params) -> candidates(engine, ((NativeResult)target).candidates));
    NativeTypes.function(candidates, icandidate, 3, (engine, target, params) -> {
      NativeData.write((voString)NativeData.pointed(params, 3), candidate(target).label.getBytes(NativeData.charset(engine, params, 2)));
      return true;
    });
    NativeTypes.function(candidates, icandidate, 4, (engine, target, params) -> candidate(target).score);
    NativeTypes.function(candidates, icandidate, 5, (engine, target, params) ->
      engine.add(new NativeIterator<Segment>(engine, VO_TEXT_T.VO_SegmentIterator, candidate(target).segments)).handle);
    NativeTypes.function(candidates, icandidate, 6, (engine, target, params) -> candidate(target).resemblance);
    NativeTypes.function(candidates, icandidate, 7, (engine, target, params) -> candidate(target).flags);
    NativeTypes.function(candidates, icandidate, 8, (engine, target, params) -> candidate(target).ratio());
    NativeTypes.function(candidates, icandidate, 9, (engine, target, params) -> {
      NativeKnowledge source = candidate(target).source;
      if (source == null)
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OPERATION, "invalid operation: the candidate comes from no linguistic knowledge");
      return source.handle;
    });
    NativeTypes.function(candidates, icandidate, 10, (engine, target, params) -> {
      NativeKnowledge source = candidate(target).source;
      NativeData.write((voString)NativeData.pointed(params, 3), source == null ? new byte[0] : (byte[])NativeProperties.get(source, VO_RESOURCE_PROP.VO_RESOURCE_NAME.getValue()));
      return true;
    });
    NativeTypes.function(candidates, icandidate, 11, (engine, target, params) -> {
      if (candidate(target).transliterations.isEmpty())
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OPERATION, "invalid operation: the candidate has no transliteration");
      return 0;
    });
    NativeTypes.function(candidates, icandidate, 12, (engine, target, params) -> candidates(engine, candidate(target).transliterations));
    NativeTypes.function(candidates, icandidate, 13, NativeResult::dump);
    NativeTypes.function(segments, isegment, 3, (engine, target, params) -> {
      NativeData.write((voInputRange)NativeData.pointed(params, 2), segment(target).range);
      return true;
    });
    NativeTypes.function(segments, isegment, 4, (engine, target, params) -> segment(target).selected);
    NativeTypes.function(segments, isegment, 5, (engine, target, params) -> selected(segment(target)).resemblance);
    NativeTypes.function(segments, isegment, 6, (engine, target, params) -> candidates(engine, segment(target).candidates));
  }

  private static long candidates(NativeEngine engine, List<Candidate> candidates)
  {
    return engine.add(new NativeIterator<Candidate>(engine, VO_TEXT_T.VO_CandidateIterator, candidates)).handle;
  }

  @SuppressWarnings("unchecked")
  private static Candidate candidate(NativeObject iterator)
  {
    return ((NativeIterator<Candidate>)iterator).current();
  }

  @SuppressWarnings("unchecked")
  private static Segment segment(NativeObject iterator)
  {
    return ((NativeIterator<Segment>)iterator).current();
  }

  private static Candidate selected(Segment segment)
  {
    return segment.candidates.get(segment.selected);
  }

  /**
   * Writes every candidate of the iterator: format byte 1, the count, then one little-endian
   * 24-byte record a candidate (label offset, label length, normalized score, resemblance score,
   * flags, spelling distortion ratio), then the UTF-8 labels.
   */
  @SuppressWarnings("unchecked")
  private static Object dump(NativeEngine engine, NativeObject target, ParameterList params)
  {
    List<Candidate> items = ((NativeIterator<Candidate>)target).items;
    byte[][] labels = new byte[items.size()][];
    int size = 5 + 24 * items.size();
    for (int i = 0; i < labels.length; ++i)
      size += (labels[i] = items.get(i).label.getBytes(StandardCharsets.UTF_8)).length;
    ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    buffer.put((byte)1).putInt(items.size());
    int offset = 5 + 24 * items.size();
    for (int i = 0; i < labels.length; ++i)
    {
      Candidate c = items.get(i);
      buffer.putInt(offset).putInt(labels[i].length).putFloat(c.score).putFloat(c.resemblance).putInt(c.flags).putFloat(c.ratio());
      offset += labels[i].length;
    }
    for (byte[] label : labels)
      buffer.put(label);
    NativeData.write((voString)NativeData.pointed(params, 2), buffer.array());
    return true;
  }
}
