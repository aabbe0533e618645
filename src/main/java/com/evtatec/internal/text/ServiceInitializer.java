/*
 * Populates two registries when the class is initialized: each text-engine type code from
 * VO_TEXT_T is passed with its public API class to EngineObjectFactory.register, and each text
 * error code from VO_TEXT_ERR is passed with its exception class to ExceptionFactory.register. All
 * the work sits in the static block, so it runs once per class loader, on the first active use of
 * the class, and the JVM holds other threads until it finishes. The empty initialize() exists to
 * cause that first use, so code that needs these mappings should have called it, or otherwise
 * touched the class, beforehand. The class keeps no other state.
 */
package com.evtatec.internal.text;

import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.ExceptionFactory;
import com.evtatec.text.AlphabetKnowledge;
import com.evtatec.text.Archive;
import com.evtatec.text.CandidateIterator;
import com.evtatec.text.CharStrokeLimitExceededException;
import com.evtatec.text.CursiveAlphabetKnowledge;
import com.evtatec.text.DigitalInkTagger;
import com.evtatec.text.DigitalTextMatcher;
import com.evtatec.text.Grammar;
import com.evtatec.text.HandPrintedAlphabetKnowledge;
import com.evtatec.text.HandwritingContext;
import com.evtatec.text.InputLimitExceededException;
import com.evtatec.text.IsolatedAlphabetKnowledge;
import com.evtatec.text.LexicalUnit;
import com.evtatec.text.Lexicon;
import com.evtatec.text.LinguisticKnowledge;
import com.evtatec.text.LinguisticKnowledgeBuilder;
import com.evtatec.text.MissingAlphabetKnowledgeException;
import com.evtatec.text.MissingSourceException;
import com.evtatec.text.RecognitionResult;
import com.evtatec.text.Recognizer;
import com.evtatec.text.RegexInvalidCharacterException;
import com.evtatec.text.RegexInvalidReferenceException;
import com.evtatec.text.RegexSubExpImbalanceException;
import com.evtatec.text.RegexTrailingEscapeException;
import com.evtatec.text.RegexUnescapedOperatorException;
import com.evtatec.text.RegexUnmatchedCloseRefException;
import com.evtatec.text.RegexUnmatchedCloseSetException;
import com.evtatec.text.RegexUnmatchedOpenRefException;
import com.evtatec.text.RegexUnmatchedOpenSetException;
import com.evtatec.text.Resource;
import com.evtatec.text.SegmentIterator;
import com.evtatec.text.StructuredInputRecognizer;
import com.evtatec.text.SubsetKnowledge;
import com.evtatec.text.TagIterator;
import com.evtatec.text.TagList;
import com.evtatec.text.TextSegmenter;
import com.evtatec.text.Vocabulary;
import com.evtatec.text.WordIterator;

/**
 * Final, with a private constructor and only static members, so it serves only as a holder for the
 * one-time registration and is never used as an object.
 */
public final class ServiceInitializer
{
/**
 * Runs during class initialization, which initialize() or any other first static access triggers;
 * if a register call throws here, initialization fails with ExceptionInInitializerError, and later
 * uses of the class get NoClassDefFoundError.
 */
static
  {
    // Object registrations pair the int from getValue() of one VO_TEXT_T constant with the public
    // class of the matching name; keep that one-to-one naming when adding entries so codes and
    // classes stay aligned.
    EngineObjectFactory.register(
      VO_TEXT_T.VO_HandwritingContext.getValue(), 
      HandwritingContext.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_Recognizer.getValue(), 
      Recognizer.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_StructuredInputRecognizer.getValue(), 
      StructuredInputRecognizer.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_DigitalTextMatcher.getValue(), 
      DigitalTextMatcher.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_Resource.getValue(), 
      Resource.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_AlphabetKnowledge.getValue(), 
      AlphabetKnowledge.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_CursiveAlphabetKnowledge.getValue(), 
      CursiveAlphabetKnowledge.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_HandPrintedAlphabetKnowledge.getValue(), 
      HandPrintedAlphabetKnowledge.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_IsolatedAlphabetKnowledge.getValue(), 
      IsolatedAlphabetKnowledge.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_LinguisticKnowledge.getValue(), 
      LinguisticKnowledge.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_Vocabulary.getValue(), 
      Vocabulary.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_LexicalUnit.getValue(), 
      LexicalUnit.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_Lexicon.getValue(), 
      Lexicon.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_Grammar.getValue(), 
      Grammar.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_SubsetKnowledge.getValue(), 
      SubsetKnowledge.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_Archive.getValue(), 
      Archive.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_WordIterator.getValue(), 
      WordIterator.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_RecognitionResult.getValue(), 
      RecognitionResult.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_CandidateIterator.getValue(), 
      CandidateIterator.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_SegmentIterator.getValue(), 
      SegmentIterator.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_DigitalInkTagger.getValue(), 
      DigitalInkTagger.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_TagList.getValue(), 
      TagList.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_TagIterator.getValue(), 
      TagIterator.class);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_TextSegmenter.getValue(), 
      TextSegmenter.class);

    // Last object registration; the mappings below go to a separate registry keyed by VO_TEXT_ERR
    // codes rather than VO_TEXT_T codes.
    EngineObjectFactory.register(
      VO_TEXT_T.VO_LinguisticKnowledgeBuilder.getValue(), 
      LinguisticKnowledgeBuilder.class);

    // Error registrations pair each VO_TEXT_ERR code with an exception class; the regex group
    // gives a distinct class to each pattern error: unbalanced sub-expressions, unmatched open or
    // close sets and references, a trailing escape, an invalid character or reference, and an
    // unescaped operator.
    ExceptionFactory.register(
      VO_TEXT_ERR.VO_MISSING_ALPHABET_KNOWLEDGE.getValue(), 
      MissingAlphabetKnowledgeException.class);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_MISSING_SOURCE.getValue(), 
      MissingSourceException.class);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_CHAR_STROKE_LIMIT_EXCEEDED.getValue(), 
      CharStrokeLimitExceededException.class);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_SUBEXP_IMBALANCE.getValue(), 
      RegexSubExpImbalanceException.class);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_UNMATCHED_OPEN_SET.getValue(), 
      RegexUnmatchedOpenSetException.class);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_UNMATCHED_OPEN_REF.getValue(), 
      RegexUnmatchedOpenRefException.class);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_TRAILING_ESCAPE.getValue(), 
      RegexTrailingEscapeException.class);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_INVALID_CHARACTER.getValue(), 
      RegexInvalidCharacterException.class);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_INVALID_REFERENCE.getValue(), 
      RegexInvalidReferenceException.class);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_UNMATCHED_CLOSE_SET.getValue(), 
      RegexUnmatchedCloseSetException.class);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_UNMATCHED_CLOSE_REF.getValue(), 
      RegexUnmatchedCloseRefException.class);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_UNESCAPED_OPERATOR.getValue(), 
      RegexUnescapedOperatorException.class);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_INPUT_LIMIT_EXCEEDED.getValue(), 
      InputLimitExceededException.class);
  }

  /**
   * Has an empty body: calling it forces the JVM to initialize the class and so run the static
   * block exactly once, and repeat calls do nothing more.
   */
  public static final void initialize()
  {
  }

  /**
   * Private so no instance can be created; the class is reached only through initialize() or its
   * static initialization.
   */
  private ServiceInitializer()
  {
  }
}
