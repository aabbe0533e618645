package com.evtatec.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.Charset;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.NotCompiledException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LexiconTest extends EngineFixture
{
  @Test
  public void wordsAddedRemovedListedAndCompiled()
  {
    Lexicon lexicon = Lexicon.create(engine, true);
    Charset latin1 = Charset.create(engine, "ISO-8859-1");
    lexicon.addWord("hello");
    lexicon.addWord("naïve");
    lexicon.addWord(latin1, "café".getBytes(StandardCharsets.ISO_8859_1));
    lexicon.addWord("hello");
    assertEquals(3, lexicon.getWordCount());
    assertEquals(5, lexicon.getMaxWordLength());
    assertTrue(lexicon.removeWord("hello"));
    assertFalse(lexicon.removeWord(latin1, "hello".getBytes(StandardCharsets.ISO_8859_1)));
    List<String> words = new ArrayList<String>();
    for (WordIterator it = lexicon.getWords(); !it.isAtEnd(); it.next())
      words.add(it.get());
    assertEquals(Arrays.asList("naïve", "café"), words);
    assertArrayEquals("naïve".getBytes(StandardCharsets.ISO_8859_1), lexicon.getWords().get(latin1));

    final List<Float> done = new ArrayList<Float>();
    assertFalse(lexicon.isCompiled());
    lexicon.compile((amountDone, amountToDo) -> done.add(amountDone / amountToDo));
    assertTrue(lexicon.isCompiled());
    assertEquals(Arrays.asList(0f, 0.5f, 1f), done);
    DigitalTextMatcher matcher = DigitalTextMatcher.create(engine);
    matcher.attach(lexicon);
    assertTrue(matcher.matches("café"));
    assertFalse(matcher.matches("hello"));
    lexicon.decompile();
    assertFalse(lexicon.isCompiled());
    lexicon.addWord("hello");
    assertTrue(matcher.matches("hello"));
  }

  @Test
  public void stateRefusals()
  {
    Lexicon lexicon = Lexicon.create(engine);
    lexicon.addWord("word");
    try
    {
      lexicon.getWords();
      fail("words listed without word retrieval");
    }
    catch (InvalidOperationException expected)
    {
    }
    try
    {
      lexicon.decompile();
      fail("decompiled while not compiled");
    }
    catch (NotCompiledException expected)
    {
    }
    try
    {
      lexicon.addWord("bad\u0007word");
      fail("control character accepted");
    }
    catch (IllegalArgumentException expected)
    {
    }
    try
    {
      lexicon.compile((amountDone, amountToDo) -> false);
      fail("compile not canceled");
    }
    catch (CanceledException expected)
    {
    }
    assertFalse(lexicon.isCompiled());
    lexicon.compile();
    for (Runnable change : new Runnable[] { () -> lexicon.addWord("other"), () -> lexicon.removeWord("word") })
    {
      try
      {
        change.run();
        fail("compiled lexicon changed");
      }
      catch (InvalidOperationException expected)
      {
      }
    }
    assertEquals(1, lexicon.getWordCount());
  }
}
