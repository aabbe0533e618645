/*
 * Checks the structured input recognizer and the text recognizer against a four-word lexicon named
 * "english" plus the alphabet knowledge. setUp attaches both to a recognizer. input() builds a
 * source whose component 0 is one stroke, followed by the typed strings, and recognize() runs on
 * one string and flattens the text candidates and the first word's candidates into labels split by
 * "|". The tests walk the result tree from text candidates to word segments and their candidates,
 * then down to character segments. They cover list sizes, spelling distortion, out-of-lexicon
 * words, case and subset filters, transliteration, missing resources, progress and cancellation.
 */
package com.evtatec.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evtatec.document.ContentField;
import com.evtatec.engine.CanceledException;
import com.evtatec.engine.Charset;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.StructuredInput;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class RecognitionTest extends EngineFixture
{
  private EngineObject alphabet;
  private Lexicon lexicon;
  private StructuredInputRecognizer recognizer;

  @Before
  public void setUp()
  {
    alphabet = EngineObject.load(engine, ALPHABET);
    lexicon = Lexicon.create(engine);
    lexicon.setName("english");
    for (String word : new String[] { "hello", "help", "world", "word" })
      lexicon.addWord(word);
    recognizer = StructuredInputRecognizer.create(engine);
    recognizer.attach(alphabet);
    recognizer.attach(lexicon);
  }

  private StructuredInput input(String... strings)
  {
    StructuredInput input = StructuredInput.create(engine);
    // The stroke takes component 0, so typed strings start at component 1 in every input range.
    input.addStroke(new float[] { 0, 1 }, new float[] { 0, 1 });
    for (String s : strings)
      input.addString(s);
    return input;
  }

  /** Runs the recognizer on text and answers its labels, text candidates first then "|" and the first word's. */
  private List<String> recognize(String text)
  {
    recognizer.setSource(input(text));
    recognizer.run();
    List<String> labels = new ArrayList<String>();
    CandidateIterator texts = recognizer.getResult().getCandidates();
    // With no text candidate the list stays empty rather than holding a lone "|", which the
    // out-of-lexicon check relies on.
    if (!texts.isAtEnd())
    {
      for (CandidateIterator it = texts; !it.isAtEnd(); it.next())
        labels.add(it.getLabel());
      labels.add("|");
      // The result is fetched again because the texts iterator was run to its end above.
      for (CandidateIterator it = recognizer.getResult().getCandidates().getSegments().getCandidates(); !it.isAtEnd(); it.next())
        labels.add(it.getLabel());
    }
    return labels;
  }

  private static boolean has(CandidateFlags flags, CandidateFlags flag)
  {
    // Flags combine as bits; this tests whether one bit is set.
    return (flags.getValue() & flag.getValue()) != 0;
  }

  @Test
  public void runGivesTextWordAndCharacterCandidates()
  {
    // "hel" then "o wrld": the first word spans two string components (the stroke is component 0)
    recognizer.setSource(input("hel", "o wrld"));
    recognizer.run();
    RecognitionResult result = recognizer.getResult(true);
    CandidateIterator texts = result.getCandidates();
    assertEquals("hello world", texts.getLabel());
    assertEquals(0.8f, texts.getNormalizedRecognitionScore(), 1e-6);
    assertEquals(0.8f, result.getResemblanceScore(), 1e-6);
    // An l and an o were omitted, two changes over the 10 letters of "hello world" not counting
    // the space.
    assertEquals(2f / 10, texts.getSpellingDistortionRatio(), 1e-6);
    assertEquals("english", texts.getSourceLinguisticKnowledgeName());
    assertEquals(lexicon.getNativeReference(), texts.getSourceLinguisticKnowledge().getNativeReference());
    texts.next();
    // the snapshot (dump) and the native calls agree
    assertEquals("help world", texts.getLabel());
    assertEquals("help world", new String(texts.getLabel(Charset.create(engine, "UTF-8")), StandardCharsets.UTF_8));
    // "help" puts p in place of the typed o and "world" restores an omitted o, so both flag bits
    // are set.
    assertEquals(CandidateFlags.SUBSTITUTED.getValue() | CandidateFlags.OMITTED.getValue(), texts.getFlags().getValue());
    texts.next();
    assertTrue(texts.isAtEnd());

    SegmentIterator words = recognizer.getResult().getCandidates().getSegments();
    // "hello" covers items 0–2 of component 1 ("hel") and item 0 of component 2 ("o"). "world"
    // starts at item 2 of component 2, after "o" and the space.
    assertEquals("0:1:0-0:1:2,0:2:0-0:2:0", words.getInputRange().toString());
    assertEquals(0, words.getSelectedCandidateIndex());
    CandidateIterator hello = words.getCandidates();
    assertEquals("hello", hello.getLabel());
    assertEquals(CandidateFlags.OMITTED, hello.getFlags());
    hello.next();
    assertEquals("help", hello.getLabel());
    hello.next();
    assertTrue(hello.isAtEnd());
    words.next();
    assertEquals("0:2:2-0:2:5", words.getInputRange().toString());

    // the characters of "hello": one l was omitted, so it has no input
    SegmentIterator letters = recognizer.getResult().getCandidates().getSegments().getCandidates().getSegments();
    // Two next calls skip h and e, reaching the omitted l, whose input range is empty.
    letters.next();
    letters.next();
    assertEquals(0, letters.getInputRange().getCount());
    CandidateIterator l = letters.getCandidates();
    assertEquals("l", l.getLabel());
    assertTrue(has(l.getFlags(), CandidateFlags.OMITTED));

    LinguisticKnowledgeBuilder builder = LinguisticKnowledgeBuilder.create(engine, false);
    builder.addSequenceWithTransliteration(new String[] { "moskva" }, new String[] { "Moscow" });
    recognizer.attach(builder.build());
    // With transliteration enabled, the typed "moskwa" gives "moskva", whose first transliteration
    // candidate is "Moscow".
    recognizer.setEnableTransliteration(true);
    recognizer.setSource(input("moskwa"));
    recognizer.run();
    CandidateIterator moskva = recognizer.getResult().getCandidates();
    assertEquals("moskva", moskva.getLabel());
    assertEquals(0, moskva.getSelectedTransliterationCandidateIndex());
    assertEquals("Moscow", moskva.getTransliterationCandidates().getLabel());
  }

  @Test
  public void processRecognizesTheInputOfAContentField()
  {
    TextRecognizer textRecognizer = TextRecognizer.create(engine);
    textRecognizer.attach(alphabet);
    textRecognizer.attach(lexicon);
    ContentField field = ContentField.create(engine);
    StructuredInput input = input("wrd");
    field.setSource(input);
    assertEquals(input.getNativeReference(), field.getSource().getNativeReference());
    textRecognizer.process(field);
    CandidateIterator candidates = field.getResult().getCandidates();
    assertEquals("word", candidates.getLabel());
    // "wrd" becomes "word" by one omitted letter.
    assertEquals(CandidateFlags.OMITTED, candidates.getFlags());
    try
    {
      // process takes only a content field; a lexicon is an invalid object.
      textRecognizer.process(lexicon);
      fail("a lexicon was processed");
    }
    catch (InvalidObjectException expected)
    {
    }
  }

  @Test
  public void missingAlphabetKnowledgeOrSourceIsReported()
  {
    StructuredInputRecognizer bare = StructuredInputRecognizer.create(engine);
    bare.attach(lexicon);
    bare.setSource(input("hello"));
    try
    {
      bare.run();
      fail("ran without alphabet knowledge");
    }
    catch (MissingAlphabetKnowledgeException expected)
    {
    }
    try
    {
      // setUp never sets a source on this recognizer, so the run fails, and with no successful run
      // there is no result to read.
      recognizer.run();
      fail("ran without source");
    }
    catch (MissingSourceException expected)
    {
    }
    try
    {
      recognizer.getResult();
      fail("a result without a run");
    }
    catch (IllegalStateException expected)
    {
    }
    TextRecognizer textRecognizer = TextRecognizer.create(engine);
    textRecognizer.attach(alphabet);
    try
    {
      textRecognizer.process(ContentField.create(engine));
      fail("processed a field without source");
    }
    catch (MissingSourceException expected)
    {
    }
  }

  @Test
  public void listSizesSpellingDistortionAndOutOfLexicon()
  {
    recognizer.setWordCandidateListSize(3);
    recognizer.setTextCandidateListSize(1);
    // A text list of 1 keeps only "hello", while a word list of 3 shows "help" and the typed
    // "helo" as well.
    assertEquals(list("hello", "|", "hello", "help", "helo"), recognize("helo"));
    CandidateIterator oov = recognizer.getResult().getCandidates().getSegments().getCandidates();
    oov.next();
    oov.next();
    // The third word candidate is the typed text itself, flagged out of lexicon, with score 0.5.
    assertTrue(has(oov.getFlags(), CandidateFlags.OUT_OF_LEXICON));
    assertEquals(0.5f, oov.getNormalizedRecognitionScore(), 1e-6);
    recognizer.setCharacterCandidateListSize(1);
    // This run reuses the source set by recognize. With one character candidate, a single next
    // ends each letter's list.
    recognizer.run();
    SegmentIterator letters = recognizer.getResult().getCandidates().getSegments().getCandidates().getSegments();
    CandidateIterator h = letters.getCandidates();
    h.next();
    assertTrue(h.isAtEnd());
    recognizer.setSpellingDistortion((short)0);
    // A distortion of 0 lets no lexicon word differ from "helo", leaving only the out-of-lexicon
    // candidate. Disabling those leaves nothing, while an exact "hello" is still found.
    assertEquals(list("helo", "|", "helo"), recognize("helo"));
    recognizer.setEnableOutOfLexicon(false);
    assertEquals(list(), recognize("helo"));
    assertEquals(list("hello", "|", "hello"), recognize("hello"));
  }

  @Test
  public void subsetAndAlphabetFilterTheCandidates()
  {
    // Words added after attaching take effect at the next run.
    lexicon.addWord("Hello");
    lexicon.addWord("hallo");
    assertEquals(list("hello", "Hello", "|", "hello", "Hello"), recognize("hello"));
    recognizer.setDiscardCaseVariations(true);
    // Discarding case variations drops "Hello", which lets "hallo" into the list.
    assertEquals(list("hello", "hallo", "|", "hello", "hallo"), recognize("hello"));
    SubsetKnowledge subset = SubsetKnowledge.create(engine);
    // Disabling "e" removes every candidate that contains it.
    subset.disableCharacter("e");
    recognizer.attach(subset);
    assertEquals(list("hallo", "|", "hallo"), recognize("hello"));
    recognizer.detach(subset);
    // the alphabet knowledge has no accented letters: the typed word is no candidate
    assertEquals(list("hello", "hallo", "|", "hello", "hallo"), recognize("h\u00e9llo"));
  }

  @Test
  public void progressIsReportedAndCancels()
  {
    final List<String> updates = new ArrayList<String>();
    recognizer.setSource(input("helo wrld"));
    // Progress comes once per word, 1/2 then 2/2, and List.add answering true keeps the run going.
    recognizer.run((done, total) -> updates.add(done + "/" + total));
    assertEquals(list("1.0/2.0", "2.0/2.0"), updates);
    try
    {
      // Answering false at the first report cancels the run, and the result of the earlier run is
      // gone too.
      recognizer.run((done, total) -> false);
      fail("not canceled");
    }
    catch (CanceledException expected)
    {
    }
    try
    {
      recognizer.getResult();
      fail("a canceled run left a result");
    }
    catch (IllegalStateException expected)
    {
    }
  }

  private static List<String> list(String... labels)
  {
    // assertEquals compares lists element by element, so this ArrayList can be compared with the
    // one recognize builds.
    List<String> list = new ArrayList<String>();
    for (String label : labels)
      list.add(label);
    return list;
  }
}
