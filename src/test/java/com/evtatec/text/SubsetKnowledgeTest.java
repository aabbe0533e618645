/*
 * Checks that a subset knowledge attached to a recognizer limits which characters it can
 * recognize. Each check types a string as structured input. It expects that string back as the
 * best candidate only while all of its characters are enabled, and null otherwise.
 */
package com.evtatec.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.evtatec.engine.Charset;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.StructuredInput;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

public class SubsetKnowledgeTest extends EngineFixture
{
  private StructuredInputRecognizer recognizer;

  @Before
  public void setUp()
  {
    recognizer = StructuredInputRecognizer.create(engine);
    recognizer.attach(EngineObject.load(engine, ALPHABET));
  }

  /** The best text candidate recognized for typed text, or null when there is none. */
  private String recognize(String text)
  {
    // A new input is built and set as the source on each call, so earlier text does not carry
    // over; an iterator that starts at its end means there is no candidate.
    StructuredInput input = StructuredInput.create(engine);
    input.addString(text);
    recognizer.setSource(input);
    recognizer.run();
    CandidateIterator candidates = recognizer.getResult().getCandidates();
    return candidates.isAtEnd() ? null : candidates.getLabel();
  }

  @Test
  public void charactersEnabledAndDisabled()
  {
    SubsetKnowledge subset = SubsetKnowledge.create(engine);
    recognizer.attach(subset);
    assertEquals("cab", recognize("cab"));
    subset.disableCharacter("b");
    assertNull(recognize("cab"));
    // Enabling "xb" re-enables b; x appears in none of the test words and only shows that several
    // characters can be passed at once.
    subset.enableCharacters("xb");
    assertEquals("cab", recognize("cab"));

    subset.disableAllCharacters();
    // Here the characters come as UTF-16BE bytes with a matching charset, which leaves only a and
    // b enabled.
    subset.enableCharacters(Charset.create(engine, "UTF-16BE"), "ab".getBytes(StandardCharsets.UTF_16BE));
    assertEquals("ab", recognize("ab"));
    assertNull(recognize("cab"));
    subset.enableCharacter("c");
    subset.disableCharacters("a");
    assertEquals("cb", recognize("cb"));
    assertNull(recognize("cab"));
    subset.enableAllCharacters();
    assertEquals("cab", recognize("cab"));
    try
    {
      // The single-character methods must refuse a two-character string.
      subset.disableCharacter("ab");
      fail("two characters taken for one");
    }
    catch (IllegalArgumentException expected)
    {
    }
  }
}
