/*
 * Checks that a text matcher accepts a string only when some attached resource (a lexicon, a
 * lexical unit or a built grammar) matches the whole string. Each test starts with a new matcher
 * that has nothing attached, and lexicon() builds a compiled lexicon from the given words.
 */
package com.evtatec.text;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtatec.engine.Charset;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

public class DigitalTextMatcherTest extends EngineFixture
{
  private DigitalTextMatcher matcher;

  @Before
  public void setUp()
  {
    matcher = DigitalTextMatcher.create(engine);
  }

  private Lexicon lexicon(String... words)
  {
    Lexicon lexicon = Lexicon.create(engine);
    for (String word : words)
      lexicon.addWord(word);
    lexicon.compile();
    return lexicon;
  }

  @Test
  public void matchesWordOfAttachedLexicon()
  {
    matcher.attach(lexicon("hello", "world"));
    assertTrue(matcher.matches("hello"));
    // Surrounding spaces are ignored, but noMatch shows that partial words, extra words and case
    // changes are not.
    assertTrue(matcher.matches(" world "));
  }

  @Test
  public void noMatch()
  {
    // With nothing attached, no text matches.
    assertFalse(matcher.matches("hello"));
    Lexicon lexicon = lexicon("hello");
    matcher.attach(lexicon);
    assertFalse(matcher.matches("hell"));
    assertFalse(matcher.matches("hello world"));
    assertFalse(matcher.matches("Hello"));
    matcher.detach(lexicon);
    assertFalse(matcher.matches("hello"));
  }

  @Test
  public void eachKindOfResource()
  {
    LexicalUnit unit = LexicalUnit.create(engine);
    unit.defineMainRegex("[0-9]+,[a-z]+");
    unit.compile();
    matcher.attach(unit);
    // A space is tolerated between regex parts, as in "12 ,ab", but not inside the digit run, as
    // in "1 2".
    assertTrue(matcher.matches("12 ,ab"));
    assertFalse(matcher.matches("1 2,ab"));
    assertFalse(matcher.matches("12,a4"));

    LinguisticKnowledgeBuilder builder = LinguisticKnowledgeBuilder.create(engine, false);
    builder.addSequence(new String[] { "bonjour" });
    matcher.attach(builder.build());
    assertTrue(matcher.matches("bonjour"));
    // The attached resources add up: text matches if any of them matches, so the unit still
    // accepts "7,b".
    assertTrue(matcher.matches("7,b"));

    matcher.attach(lexicon("café"));
    Charset latin1 = Charset.create(engine, "ISO-8859-1");
    // The byte overload decodes through the given charset, so the UTF-8 bytes of café, read as
    // Latin-1, make a different word.
    assertTrue(matcher.matches(latin1, "café".getBytes(StandardCharsets.ISO_8859_1)));
    assertFalse(matcher.matches(latin1, "café".getBytes(StandardCharsets.UTF_8)));
  }
}
