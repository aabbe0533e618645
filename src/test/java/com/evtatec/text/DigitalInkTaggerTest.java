/*
 * Checks how the ink tagger groups the strokes and typed strings of a structured input into text
 * blocks, lines and strikethroughs. setUp gives each test a tagger that has alphabet knowledge,
 * with an empty input set as its source. The helpers append strokes, and tags() runs the tagger
 * and flattens its tag list into "type range" strings, so a whole result is compared in one
 * assertion. Further tests cover per-type detection sensitivity, the errors for a missing alphabet
 * or source, progress reports and cancellation.
 */
package com.evtatec.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.StructuredInput;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class DigitalInkTaggerTest extends EngineFixture
{
  private DigitalInkTagger tagger;
  private StructuredInput input;

  @Before
  public void setUp()
  {
    tagger = DigitalInkTagger.create(engine);
    // Without this the run throws MissingAlphabetKnowledgeException, as the bare tagger in
    // missingResourcesAndCancel shows.
    tagger.attach(EngineObject.load(engine, ALPHABET));
    input = StructuredInput.create(engine);
    tagger.setSource(input);
  }

  /** Adds a straight stroke from (x0, y0) to (x1, y1). */
  private void stroke(float x0, float y0, float x1, float y1)
  {
    // Each stroke gets three points: its two ends and their midpoint.
    input.addStroke(new float[] { x0, (x0 + x1) / 2, x1 }, new float[] { y0, (y0 + y1) / 2, y1 });
  }

  /** Adds three letter-like strokes between top and top + 10. */
  private void word(float top)
  {
    // For x = 0, 10, 20 this gives strokes spanning x 0–5, 10–15 and 20–25, each going down 10
    // units, so a word covers x 0 to 25.
    for (int x = 0; x < 30; x += 10)
      stroke(x, top, x + 5, top + 10);
  }

  /** Runs the tagger and answers each tag as its type and input range. */
  private List<String> tags()
  {
    // The tagger is run again on each call, so tags() can be called again after more input is
    // added.
    tagger.run();
    List<String> tags = new ArrayList<String>();
    TagIterator it = tagger.getTags().getIterator();
    for (; !it.isAtEnd(); it.next())
    {
      TagType type = it.getType();
      // Only three tag types get short names; any other type falls back to its toString.
      String name = type == TagType.TEXT_LINE ? "line" : type == TagType.TEXT_BLOCK ? "block" : type == TagType.STRIKETHROUGH ? "strike" : type.toString();
      tags.add(name + " " + it.getInputRange());
    }
    return tags;
  }

  @Test
  public void tagsOneLine()
  {
    word(0);
    // A single word gives a block and a line over the same three strokes, with the block listed
    // first.
    assertEquals(List.of("block 0:0:0-0:2:2", "line 0:0:0-0:2:2"), tags());
  }

  @Test
  public void twoLinesAndStrikethrough()
  {
    word(0);
    word(30);
    // The typed string follows the six strokes, and the expected ranges below never include it.
    input.addString("typed");
    // This nearly flat stroke crosses the whole first word at mid-height, so it is tagged as a
    // strikethrough and also joins the first line and the block.
    stroke(-2, 5, 28, 5.5f);
    assertEquals(List.of("block 0:0:0-0:5:2,0:7:0-0:7:2", "line 0:0:0-0:2:2,0:7:0-0:7:2", "strike 0:0:0-0:2:2,0:7:0-0:7:2",
      "line 0:3:0-0:5:2"), tags());
    // a stroke across one letter only, or too steep, strikes nothing through
    stroke(18, 35, 28, 35.5f);
    // This stroke rises 8 units over 30, too steep at the default sensitivity, so like the short
    // stroke before it, it only extends the second line and the block.
    stroke(-2, 31, 28, 39);
    assertEquals(List.of("block 0:0:0-0:5:2,0:7:0-0:9:2", "line 0:0:0-0:2:2,0:7:0-0:7:2", "strike 0:0:0-0:2:2,0:7:0-0:7:2",
      "line 0:3:0-0:5:2,0:8:0-0:9:2"), tags());
  }

  @Test
  public void sensitivity()
  {
    // Each type defaults to 0.5, and setting one type leaves the others unchanged.
    assertEquals(0.5f, tagger.getDetectionSensitivity(TagType.STRIKETHROUGH), 0f);
    tagger.setDetectionSensitivity(TagType.TEXT_BLOCK, 0f);
    tagger.setDetectionSensitivity(TagType.STRIKETHROUGH, 0f);
    assertEquals(0f, tagger.getDetectionSensitivity(TagType.TEXT_BLOCK), 0f);
    assertEquals(0.5f, tagger.getDetectionSensitivity(TagType.TEXT_LINE), 0f);
    // Values below 0 or above 1, and NaN, are refused.
    for (float bad : new float[] { -0.1f, 1.5f, Float.NaN })
    {
      try
      {
        tagger.setDetectionSensitivity(TagType.TEXT_LINE, bad);
        fail("sensitivity accepted: " + bad);
      }
      catch (IllegalArgumentException expected)
      {
      }
    }
    // the higher the sensitivity, the steeper a strikethrough may be
    word(0);
    // This stroke rises 8 over 30. With strikethrough sensitivity at 0 it is only part of the
    // line, and at 1 it is also a strike; block sensitivity 0 is why no block tag appears.
    stroke(-2, 1, 28, 9);
    assertEquals(List.of("line 0:0:0-0:3:2"), tags());
    tagger.setDetectionSensitivity(TagType.STRIKETHROUGH, 1f);
    assertEquals(List.of("line 0:0:0-0:3:2", "strike 0:0:0-0:3:2"), tags());
  }

  @Test
  public void missingResourcesAndCancel()
  {
    DigitalInkTagger bare = DigitalInkTagger.create(engine);
    bare.setSource(input);
    try
    {
      bare.run();
      fail("run without alphabet knowledge");
    }
    catch (MissingAlphabetKnowledgeException expected)
    {
    }
    // A null source clears it, so the next run fails.
    tagger.setSource(null);
    try
    {
      tagger.run();
      fail("run without source");
    }
    catch (MissingSourceException expected)
    {
    }
    tagger.setSource(input);
    word(0);
    word(30);
    List<Float> done = new ArrayList<Float>();
    // Two words give the fractions 0, 0.5 and 1. List.add returns true, which lets the run go on.
    tagger.run((amountDone, amountToDo) -> done.add(amountDone / amountToDo));
    assertEquals(List.of(0f, 0.5f, 1f), done);
    try
    {
      // The callback's answer decides whether the run goes on; once it answers false the run ends
      // with CanceledException.
      tagger.run((amountDone, amountToDo) -> amountDone < 1);
      fail("canceled run ended");
    }
    catch (CanceledException expected)
    {
    }
    try
    {
      // A canceled run leaves no tags to read.
      tagger.getTags();
      fail("a canceled run left tags");
    }
    catch (IllegalStateException expected)
    {
    }
  }
}
