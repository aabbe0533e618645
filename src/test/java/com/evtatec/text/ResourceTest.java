/*
 * Exercises resource bookkeeping on the fixture's engine. A lexicon's name and version must
 * round-trip, and bad names must be refused. Per-type user limits must cap how many resources and
 * handwriting contexts exist at once. A lexicon's vocabulary settings must accept valid values,
 * refuse invalid ones and reset to their defaults.
 */
package com.evtatec.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.Version;

import org.junit.Test;

public class ResourceTest extends EngineFixture
{
  @Test
  public void nameAndVersionRoundTrip()
  {
    Lexicon lexicon = Lexicon.create(engine);
    assertEquals("", lexicon.getName());
    lexicon.setName("en_US-words.1");
    assertEquals("en_US-words.1", lexicon.getName());
    lexicon.setVersion(2, 5, 7);
    assertEquals(new Version(2, 5, 7), lexicon.getVersion());
    // A two-part version is expected to equal the three-part one with a zero last part, so 1.0
    // reads back as 1.0.0.
    lexicon.setVersion(new Version(1, 0));
    assertEquals(new Version(1, 0, 0), lexicon.getVersion());
    // Each bad name breaks a different rule: it holds a space, it holds a non-ASCII letter, or it
    // is 57 characters long, which the test expects to be too long.
    for (String bad : new String[] { "two words", "é", "x".repeat(57) })
    {
      try
      {
        lexicon.setName(bad);
        fail("bad name accepted: " + bad);
      }
      catch (IllegalArgumentException expected)
      {
      }
    }
    // Refused names leave the last accepted name in place.
    assertEquals("en_US-words.1", lexicon.getName());
  }

  @Test
  public void userLimitAndCount()
  {
    // The test assumes no resources exist yet on the fixture's engine, so the count starts at 0
    // and the limit at its default.
    assertEquals(Resource.DEFAULT_USER_LIMIT, Resource.getUserLimit(engine));
    assertEquals(0, Resource.getUserCount(engine));
    Lexicon lexicon = Lexicon.create(engine);
    Archive.create(engine);
    // The lexicon and the archive both count, giving 2, even though the archive's reference is not
    // kept.
    assertEquals(2, Resource.getUserCount(engine));
    // A limit equal to the current count of 2 leaves no room, so creating a third resource, the
    // SubsetKnowledge, must throw LimitExceededException.
    Resource.setUserLimit(engine, 2);
    assertEquals(2, Resource.getUserLimit(engine));
    try
    {
      SubsetKnowledge.create(engine);
      fail("user limit exceeded");
    }
    catch (LimitExceededException expected)
    {
    }
    // Disposing the lexicon drops the count to 1, which frees the slot the next SubsetKnowledge
    // takes.
    lexicon.dispose();
    assertEquals(1, Resource.getUserCount(engine));
    SubsetKnowledge.create(engine);
    Resource.resetUserLimit(engine);
    assertEquals(Resource.DEFAULT_USER_LIMIT, Resource.getUserLimit(engine));

    // Handwriting contexts have their own limit and count: one structured input recognizer counts
    // as 1, and the resources created above are not included.
    StructuredInputRecognizer recognizer = StructuredInputRecognizer.create(engine);
    assertEquals(1, HandwritingContext.getUserCount(engine));
    // A limit of 1 while one recognizer is alive makes a second creation fail.
    HandwritingContext.setUserLimit(engine, 1);
    try
    {
      StructuredInputRecognizer.create(engine);
      fail("user limit exceeded");
    }
    catch (LimitExceededException expected)
    {
    }
    recognizer.dispose();
    assertEquals(0, HandwritingContext.getUserCount(engine));
    HandwritingContext.resetUserLimit(engine);
    assertEquals(HandwritingContext.DEFAULT_USER_LIMIT, HandwritingContext.getUserLimit(engine));
  }

  @Test
  public void vocabularySettings()
  {
    Lexicon lexicon = Lexicon.create(engine);
    // The default scale is kept so that both the reset and the refused values can be checked
    // against it.
    float scale = lexicon.getFrequencyScale();
    lexicon.setFrequencyScale(2.5f);
    // A delta of 0 requires exactly the float that was set.
    assertEquals(2.5f, lexicon.getFrequencyScale(), 0f);
    lexicon.resetFrequencyScale();
    assertEquals(scale, lexicon.getFrequencyScale(), 0f);
    lexicon.setReservedRecognitionPaths(0.25f);
    assertEquals(0.25f, lexicon.getReservedRecognitionPaths(), 0f);
    lexicon.setRecognitionPathLimit(0.75f);
    assertEquals(0.75f, lexicon.getRecognitionPathLimit(), 0f);
    lexicon.setCasingScheme(CasingScheme.LAX_CASE);
    assertEquals(CasingScheme.LAX_CASE, lexicon.getCasingScheme());
    lexicon.resetCasingScheme();
    lexicon.setAccentuationScheme(AccentuationScheme.LAX_ACCENTUATION);
    assertEquals(AccentuationScheme.LAX_ACCENTUATION, lexicon.getAccentuationScheme());
    // A frequency scale must be finite and above zero, so NaN, infinity, 0 and -1 are each
    // expected to be refused.
    for (float bad : new float[] { Float.NaN, Float.POSITIVE_INFINITY, 0f, -1f })
    {
      try
      {
        lexicon.setFrequencyScale(bad);
        fail("bad frequency scale accepted: " + bad);
      }
      catch (IllegalArgumentException expected)
      {
      }
    }
    // Reserved recognition paths are expected to lie between 0 and 1, so NaN, -0.1 and 1.5 must be
    // refused.
    for (float bad : new float[] { Float.NaN, -0.1f, 1.5f })
    {
      try
      {
        lexicon.setReservedRecognitionPaths(bad);
        fail("bad reserved recognition paths accepted: " + bad);
      }
      catch (IllegalArgumentException expected)
      {
      }
    }
    // None of the refused scales may have replaced the restored default.
    assertEquals(scale, lexicon.getFrequencyScale(), 0f);
  }
}
