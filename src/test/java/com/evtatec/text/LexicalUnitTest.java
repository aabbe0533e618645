package com.evtatec.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evtatec.engine.Charset;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.ModificationAccessDeniedException;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class LexicalUnitTest extends EngineFixture
{
  @Test
  public void acceptsMainRegexWithReferences()
  {
    Lexicon cities = Lexicon.create(engine);
    cities.addWord("Paris");
    cities.addWord("New York");
    LexicalUnit number = LexicalUnit.create(engine);
    number.defineMainRegex("[1-9][0-9]*");
    LexicalUnit unit = LexicalUnit.create(engine);
    unit.importVocabulary("city", cities);
    unit.importVocabulary(Charset.create(engine, "UTF-8"), "n".getBytes(StandardCharsets.UTF_8), number);
    unit.defineRegex("street", "(rue|av\\.) [a-zé]+", 0.5f);
    unit.defineMainRegex("{n} {street}, {city}");
    assertFalse(unit.isCompiled());
    unit.compile();
    assertTrue(unit.isCompiled());

    DigitalTextMatcher matcher = DigitalTextMatcher.create(engine);
    matcher.attach(unit);
    assertTrue(matcher.matches("12 rue pré, Paris"));
    assertTrue(matcher.matches(" 7 av.foch,New York"));
    assertFalse(matcher.matches("12rue pré, Paris"));
    assertFalse(matcher.matches("07 rue pré, Paris"));
    assertFalse(matcher.matches("12 avX foch, Paris"));
    assertFalse(matcher.matches("12 rue pré, Lyon"));
    cities.addWord("Lyon");
    assertTrue(matcher.matches("12 rue pré, Lyon"));

    try
    {
      unit.decompile();
      fail("lexical unit decompiled");
    }
    catch (InvalidOperationException expected)
    {
    }
    try
    {
      unit.defineRegex("other", "x");
      fail("compiled lexical unit changed");
    }
    catch (ModificationAccessDeniedException expected)
    {
    }
  }

  @Test
  public void eachRegexFaultRaisesItsException()
  {
    LexicalUnit unit = LexicalUnit.create(engine);
    unit.defineRegex("digit", "[0-9]");
    Object[][] faults = {
      { "(ab", RegexSubExpImbalanceException.class },
      { "ab)", RegexSubExpImbalanceException.class },
      { "a(|)b", RegexSubExpImbalanceException.class },
      { "[ab", RegexUnmatchedOpenSetException.class },
      { "ab]", RegexUnmatchedCloseSetException.class },
      { "{digit", RegexUnmatchedOpenRefException.class },
      { "digit}", RegexUnmatchedCloseRefException.class },
      { "ab\\", RegexTrailingEscapeException.class },
      { "{letter}", RegexInvalidReferenceException.class },
      { "*a", RegexUnescapedOperatorException.class },
      { "a|+b", RegexUnescapedOperatorException.class },
      { "a\u0001b", RegexInvalidCharacterException.class },
    };
    for (Object[] fault : faults)
    {
      for (int main = 0; main < 2; ++main)
      {
        try
        {
          if (main == 0)
            unit.defineRegex("r", (String)fault[0]);
          else
            unit.defineMainRegex((String)fault[0]);
          fail("accepted: " + fault[0]);
        }
        catch (RuntimeException e)
        {
          assertEquals((String)fault[0], fault[1], e.getClass());
        }
      }
    }
    unit.defineRegex("r", "\\*{digit}[]\\]]?");
    unit.defineMainRegex("{r}+");
  }
}
