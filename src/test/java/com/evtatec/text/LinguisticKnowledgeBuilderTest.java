/*
 * Checks that a linguistic knowledge builder turns sequences into a grammar whose words match,
 * minus any pruned words. It also checks how the forgetting flag and a base lexicon change each
 * build. matches() attaches one resource to a fresh matcher and tests a single string.
 */
package com.evtatec.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

public class LinguisticKnowledgeBuilderTest extends EngineFixture
{
  private boolean matches(Resource knowledge, String text)
  {
    DigitalTextMatcher matcher = DigitalTextMatcher.create(engine);
    matcher.attach(knowledge);
    return matcher.matches(text);
  }

  @Test
  public void buildsWordsOfSequencesLessPruned()
  {
    // first, before any other text class: build registers what it gives
    LinguisticKnowledgeBuilder forgetting = LinguisticKnowledgeBuilder.create(engine, true);
    // The empty string between the words is accepted in a sequence.
    forgetting.addSequence(new String[] { "one", "", "two" });
    Resource first = forgetting.build();
    assertEquals(Grammar.class, first.getClass());
    // With the forgetting flag set, build drops the sequences it was given, so this second build
    // no longer knows "two".
    Resource second = forgetting.build();
    assertTrue(matches(first, "two"));
    assertFalse(matches(second, "two"));

    Lexicon base = Lexicon.create(engine);
    base.addWord("hello");
    base.addWord("bye");
    // The base lexicon's words join the built grammar, and pruning reaches them too, as "bye"
    // shows.
    LinguisticKnowledgeBuilder builder = LinguisticKnowledgeBuilder.create(engine, false, base);
    builder.addSequence(new String[] { "good", "morning" });
    builder.addSequenceWithTransliteration(new String[] { "moskva", "reka" }, new String[] { "Moscow", "river" });
    // pruneWord answers true only for a word that is present and not yet pruned.
    assertTrue(builder.pruneWord("bye"));
    assertTrue(builder.pruneWord("good"));
    assertFalse(builder.pruneWord("good"));
    assertFalse(builder.pruneWord("evening"));
    Resource built = builder.build();
    for (String word : new String[] { "hello", "morning", "moskva", "reka" })
      assertTrue(word, matches(built, word));
    // Only the first side of a transliteration becomes a word, and sequence words match one at a
    // time, not joined.
    for (String word : new String[] { "bye", "good", "Moscow", "good morning" })
      assertFalse(word, matches(built, word));
    // Adding "good" again after pruning brings it back, and without forgetting the earlier
    // sequences stay in the new build.
    builder.addSequence(new String[] { "good", "night" });
    Resource rebuilt = builder.build();
    assertTrue(matches(rebuilt, "moskva"));
    assertTrue(matches(rebuilt, "good"));
  }
}
