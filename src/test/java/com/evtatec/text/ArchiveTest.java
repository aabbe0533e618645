/*
 * Checks that an archive gathers several serializable engine resources, refuses a recognizer, and
 * survives a store and load round trip. The test builds a compiled lexicon, a lexical unit that
 * imports it, a subset, a grammar from a builder and a loaded alphabet, then attaches them all to
 * one archive. It stores the archive, loads it back, and checks each resource's class, content and
 * matching behaviour. Storing the loaded archive again must give the same bytes, so loading keeps
 * every stored property.
 */
package com.evtatec.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.UnsupportedSerializationException;
import com.evtatec.engine.Version;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArchiveTest extends EngineFixture
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();


  @Test
  public void resourcesStoredAtOnceAndLoadedBack() throws Exception
  {
    // The true flag keeps the words listable; LexiconTest shows getWords is refused on a lexicon
    // created without it, and the loaded copy is listed below.
    Lexicon lexicon = Lexicon.create(engine, true);
    lexicon.setName("words");
    lexicon.setVersion(1, 2, 3);
    lexicon.setFrequencyScale(0.5f);
    lexicon.addWord("hello");
    // The non-ASCII letter and the backslash check that both survive storing and loading.
    lexicon.addWord("wörld\\x");
    lexicon.compile();
    LexicalUnit unit = LexicalUnit.create(engine);
    unit.importVocabulary("w", lexicon, 0.25f);
    // The Java literal is the regex [0-9]\\?, a digit optionally followed by an escaped backslash,
    // which is why the text matched below ends in 7 and a backslash.
    unit.defineRegex("d", "[0-9]\\\\?");
    unit.defineMainRegex("{w} {d}");
    SubsetKnowledge subset = SubsetKnowledge.create(engine);
    subset.disableAllCharacters();
    subset.enableCharacters("ab\\");
    // The builder's build gives a Grammar, which is why index 2 of the loaded archive is expected
    // to be one.
    LinguisticKnowledgeBuilder builder = LinguisticKnowledgeBuilder.create(engine, false);
    builder.addSequenceWithTransliteration(new String[] { "moskva" }, new String[] { "Moscow" });

    Archive archive = Archive.create(engine);
    EngineObject[] resources = { lexicon, unit, subset, builder.build(), EngineObject.load(engine, ALPHABET) };
    for (EngineObject resource : resources)
      archive.attach(resource);
    // Detaching and reattaching the subset moves it to the end while the count stays 5, so attach
    // appends and no duplicate is kept.
    archive.detach(subset);
    archive.attach(subset);
    assertEquals(5, archive.getAttachedCount());
    // Identity is checked by native reference, not by Java object.
    assertEquals(subset.getNativeReference(), archive.getAttachedAt(4).getNativeReference());
    StructuredInputRecognizer recognizer = StructuredInputRecognizer.create(engine);
    try
    {
      // An archive takes only resources that can be serialized, and storing the recognizer on its
      // own fails the same way.
      archive.attach(recognizer);
      fail("recognizer attached to an archive");
    }
    catch (UnsupportedSerializationException expected)
    {
    }
    try
    {
      recognizer.store(folder.newFile().getPath());
      fail("recognizer stored");
    }
    catch (UnsupportedSerializationException expected)
    {
    }

    File file = folder.newFile("archive.res");
    archive.store(file.getPath());
    Archive loaded = (Archive)EngineObject.load(engine, file.getPath());
    assertEquals(5, loaded.getAttachedCount());
    // The expected order follows the reattachment: lexicon, unit, grammar, alphabet, then the
    // subset last.
    Class<?>[] classes = { Lexicon.class, LexicalUnit.class, Grammar.class, CursiveAlphabetKnowledge.class, SubsetKnowledge.class };
    for (int i = 0; i < 5; ++i)
      assertEquals(classes[i], loaded.getAttachedAt(i).getClass());
    Lexicon loadedLexicon = (Lexicon)loaded.getAttachedAt(0);
    assertEquals("words", loadedLexicon.getName());
    assertEquals(new Version(1, 2, 3), loadedLexicon.getVersion());
    assertEquals(0.5f, loadedLexicon.getFrequencyScale(), 0f);
    assertTrue(loadedLexicon.isCompiled());
    WordIterator words = loadedLexicon.getWords();
    // One next skips "hello", so the added order survives storing.
    words.next();
    assertEquals("wörld\\x", words.get());
    DigitalTextMatcher matcher = DigitalTextMatcher.create(engine);
    matcher.attach(loaded.getAttachedAt(1));
    // The loaded unit still reaches the imported lexicon: "wörld\x" is a word, then a space, then
    // the digit part "7\".
    assertTrue(matcher.matches("wörld\\x 7\\"));
    assertEquals(82, ((CursiveAlphabetKnowledge)loaded.getAttachedAt(3)).getSymbolCount());

    // stored again, the loaded archive gives the same file: nothing was lost
    File again = folder.newFile("again.res");
    loaded.store(again.getPath());
    assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(again.toPath()));
    // The lexicon stored alone, outside any archive, also loads back with both of its words.
    File single = folder.newFile("lexicon.res");
    lexicon.store(single.getPath());
    assertEquals(2, ((Lexicon)EngineObject.load(engine, single.getPath())).getWordCount());
  }
}
