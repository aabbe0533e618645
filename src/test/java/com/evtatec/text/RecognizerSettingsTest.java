/*
 * Checks that recognizer settings round-trip. Each setter's value must come back from its getter.
 * Each reset must restore that one setting's default and leave the others alone. Candidate list
 * sizes outside 1 to 20 must be refused with IllegalArgumentException, and the refused size must
 * not be stored.
 */
package com.evtatec.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import org.junit.Test;

/**
 * Every recognizer here is created against the engine field inherited from EngineFixture.
 */
public class RecognizerSettingsTest extends EngineFixture
{
  @Test
  public void structuredInputRecognizerSettings()
  {
    StructuredInputRecognizer recognizer = StructuredInputRecognizer.create(engine);
    assertEquals(Recognizer.DEFAULT_WORD_LIST_SIZE, recognizer.getWordCandidateListSize());
    // The three sizes get distinct values (5, 20, 1), so a getter wired to the wrong size would
    // fail; 1 and 20 are also the edges of the range the last test checks.
    recognizer.setCharacterCandidateListSize(5);
    recognizer.setWordCandidateListSize(20);
    recognizer.setTextCandidateListSize(1);
    assertEquals(5, recognizer.getCharacterCandidateListSize());
    assertEquals(20, recognizer.getWordCandidateListSize());
    assertEquals(1, recognizer.getTextCandidateListSize());
    // Resetting only the word size must restore its default while the character size stays at 5,
    // so resets act per setting.
    recognizer.resetWordCandidateListSize();
    assertEquals(Recognizer.DEFAULT_WORD_LIST_SIZE, recognizer.getWordCandidateListSize());
    assertEquals(5, recognizer.getCharacterCandidateListSize());

    // The flag is read and then inverted, so the test passes whatever the default is.
    boolean outOfLexicon = recognizer.getEnableOutOfLExicon();
    recognizer.setEnableOutOfLexicon(!outOfLexicon);
    recognizer.setDiscardCaseVariations(true);
    recognizer.setEnableTransliteration(true);
    recognizer.setSpellingDistortion((short)200);
    recognizer.setGlyphDistortion((short)7);
    recognizer.setOverrideCasingScheme(CasingScheme.LEGACY_CASE);
    recognizer.setSpeedQualityCompromise(SpeedQualityCompromise.MAXIMIZE_SPEED);
    recognizer.setFuzzyPinyinFlags(FuzzyPinyinFlags.K_G);
    assertEquals(!outOfLexicon, recognizer.getEnableOutOfLExicon());
    assertTrue(recognizer.getDiscardCaseVariations());
    assertTrue(recognizer.getEnableTransliteration());
    assertEquals(200, recognizer.getSpellingDistortion());
    assertEquals(7, recognizer.getGlyphDistortion());
    // assertSame requires the getters to return the very constants that were set, not merely equal
    // ones.
    assertSame(CasingScheme.LEGACY_CASE, recognizer.getOverrideCasingScheme());
    assertSame(SpeedQualityCompromise.MAXIMIZE_SPEED, recognizer.getSpeedQualityCompromise());
    assertSame(FuzzyPinyinFlags.K_G, recognizer.getFuzzyPinyinFlags());
    // Only three settings are reset; transliteration, the distortions, the casing scheme and the
    // pinyin flags keep their set values and are not checked again.
    recognizer.resetEnableOutOfLexicon();
    recognizer.resetDiscardCaseVariations();
    recognizer.resetSpeedQualityCompromise();
    assertEquals(outOfLexicon, recognizer.getEnableOutOfLExicon());
    // The test takes false and MAXIMIZE_QUALITY to be the defaults these two settings return to.
    assertFalse(recognizer.getDiscardCaseVariations());
    assertSame(SpeedQualityCompromise.MAXIMIZE_QUALITY, recognizer.getSpeedQualityCompromise());
  }

  @Test
  public void textRecognizerSettings()
  {
    TextRecognizer recognizer = TextRecognizer.create(engine);
    assertEquals(TextRecognizer.DEFAULT_TEXT_LIST_SIZE, recognizer.getTextCandidateListSize());
    recognizer.setTextCandidateListSize(3);
    recognizer.setDiscardAccentuationVariations(true);
    recognizer.setOverrideAccentuationScheme(AccentuationScheme.LAX_ACCENTUATION);
    recognizer.setSpeedQualityCompromise(SpeedQualityCompromise.MAXIMIZE_SPEED);
    assertEquals(3, recognizer.getTextCandidateListSize());
    assertTrue(recognizer.getDiscardAccentuationVariations());
    assertSame(AccentuationScheme.LAX_ACCENTUATION, recognizer.getOverrideAccentuationScheme());
    assertSame(SpeedQualityCompromise.MAXIMIZE_SPEED, recognizer.getSpeedQualityCompromise());
    // Only the text list size and the accentuation flag are reset; the override scheme and the
    // speed trade-off are left as set.
    recognizer.resetTextCandidateListSize();
    recognizer.resetDiscardAccentuationVariations();
    assertEquals(TextRecognizer.DEFAULT_TEXT_LIST_SIZE, recognizer.getTextCandidateListSize());
    assertFalse(recognizer.getDiscardAccentuationVariations());
  }

  @Test
  public void candidateListSizesOutsideOneToTwentyAreRefused()
  {
    StructuredInputRecognizer recognizer = StructuredInputRecognizer.create(engine);
    TextRecognizer textRecognizer = TextRecognizer.create(engine);
    // 0 and 21 are the first values outside 1 to 20; the loop checks the word size on one
    // recognizer type and the character size on the other.
    for (int bad : new int[] { 0, 21 })
    {
      try
      {
        recognizer.setWordCandidateListSize(bad);
        // fail runs only if the setter returned normally, and its AssertionError is not an
        // IllegalArgumentException, so the empty catch below cannot swallow it.
        fail("size accepted: " + bad);
      }
      catch (IllegalArgumentException expected)
      {
      }
      try
      {
        textRecognizer.setCharacterCandidateListSize(bad);
        fail("size accepted: " + bad);
      }
      catch (IllegalArgumentException expected)
      {
      }
    }
    // The refused sizes must not have replaced the default word size.
    assertEquals(Recognizer.DEFAULT_WORD_LIST_SIZE, recognizer.getWordCandidateListSize());
  }
}
