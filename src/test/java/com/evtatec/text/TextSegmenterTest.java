/*
 * Checks how a text segmenter with an attached lexicon splits a string into lexicon words, runs of
 * spaces and single unknown characters.
 */
package com.evtatec.text;

import static org.junit.Assert.assertArrayEquals;


import org.junit.Before;
import org.junit.Test;

public class TextSegmenterTest extends EngineFixture
{
  private TextSegmenter segmenter;

  @Before
  public void setUp()
  {
    segmenter = TextSegmenter.create(engine);
    Lexicon lexicon = Lexicon.create(engine);
    for (String word : new String[] { "new", "york", "newyork", "été" })
      lexicon.addWord(word);
    lexicon.compile();
    segmenter.attach(lexicon);
  }

  @Test
  public void splitsIntoLongestKnownWords()
  {
    // "newyork" stays whole because it is itself a lexicon word, and the two spaces come out as
    // one piece.
    assertArrayEquals(new String[] { "newyork", "  ", "new", " ", "york" }, segmenter.split("newyork  new york"));
  }

  @Test
  public void unknownCharacters()
  {
    assertArrayEquals(new String[] { "x", "new", "!", " ", "été", "€", "york" }, segmenter.split("xnew! été€york"));
    LexicalUnit unit = LexicalUnit.create(engine);
    unit.defineMainRegex("[0-9]+");
    unit.compile();
    // Attaching a lexical unit that matches digit runs lets 42 and 7 come out as whole pieces.
    segmenter.attach(unit);
    assertArrayEquals(new String[] { "42", "new", "7" }, segmenter.split("42new7"));
  }
}
