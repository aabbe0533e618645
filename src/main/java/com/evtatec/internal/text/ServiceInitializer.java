package com.evtatec.internal.text;

import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.ExceptionFactory;

/**
 * Maps the engine's numeric type codes and text error codes to their Java classes, registering
 * them with EngineObjectFactory and ExceptionFactory once, when the class is first initialized.
 */
public final class ServiceInitializer
{
  /**
   * Each field caches the class resolved by classForName; the static block fills it on first use,
   * so it is null only before registration.
   */
  static Class handwritingContextClass;
  static Class recognizerClass;
  static Class structuredInputRecognizerClass;

  static Class digitalTextMatcherClass;

  static Class resourceClass;
  static Class alphabetKnowledgeClass;

  static Class cursiveAlphabetKnowledgeClass;

  static Class handPrintedAlphabetKnowledgeClass;

  static Class isolatedAlphabetKnowledgeClass;

  static Class linguisticKnowledgeClass;

  static Class vocabularyClass;
  static Class lexicalUnitClass;
  static Class lexiconClass;
  static Class grammarClass;
  static Class subsetKnowledgeClass;

  static Class archiveClass;
  static Class wordIteratorClass;

  static Class recognitionResultClass;

  static Class candidateIteratorClass;

  static Class segmentIteratorClass;

  static Class digitalInkTaggerClass;

  static Class tagListClass;
  static Class tagIteratorClass;
  static Class textSegmenterClass;

  static Class linguisticKnowledgeBuilderClass;

  static Class missingAlphabetKnowledgeExceptionClass;

  static Class missingSourceExceptionClass;

  static Class charStrokeLimitExceededExceptionClass;

  static Class regexSubExpImbalanceExceptionClass;

  static Class regexUnmatchedOpenSetExceptionClass;

  static Class regexUnmatchedOpenRefExceptionClass;

  static Class regexTrailingEscapeExceptionClass;

  static Class regexInvalidCharacterExceptionClass;

  static Class regexInvalidReferenceExceptionClass;

  static Class regexUnmatchedCloseSetExceptionClass;

  static Class regexUnmatchedCloseRefExceptionClass;

  static Class regexUnescapedOperatorExceptionClass;

  static Class inputLimitExceededExceptionClass;

/**
 * Every public entry point goes through this block, so all mappings exist before any code reads
 * them. A class missing from the classpath stops the whole block.
 */
static
  {
    // The key is the engine type code from VO_TEXT_T, and the value is the Java class the factory
    // instantiates for objects of that type.
    EngineObjectFactory.register(
      VO_TEXT_T.VO_HandwritingContext.getValue(), 
      handwritingContextClass == null ? (ServiceInitializer.handwritingContextClass = classForName(
      "com.evtatec.text.HandwritingContext")) : ServiceInitializer.handwritingContextClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_Recognizer.getValue(), 
      recognizerClass == null ? (ServiceInitializer.recognizerClass = classForName(
      "com.evtatec.text.Recognizer")) : ServiceInitializer.recognizerClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_StructuredInputRecognizer.getValue(), 
      structuredInputRecognizerClass == null ? (ServiceInitializer.structuredInputRecognizerClass = classForName(
      "com.evtatec.text.StructuredInputRecognizer")) : ServiceInitializer.structuredInputRecognizerClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_DigitalTextMatcher.getValue(), 
      digitalTextMatcherClass == null ? (ServiceInitializer.digitalTextMatcherClass = classForName(
      "com.evtatec.text.DigitalTextMatcher")) : ServiceInitializer.digitalTextMatcherClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_Resource.getValue(), 
      resourceClass == null ? (ServiceInitializer.resourceClass = classForName(
      "com.evtatec.text.Resource")) : ServiceInitializer.resourceClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_AlphabetKnowledge.getValue(), 
      alphabetKnowledgeClass == null ? (ServiceInitializer.alphabetKnowledgeClass = classForName(
      "com.evtatec.text.AlphabetKnowledge")) : ServiceInitializer.alphabetKnowledgeClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_CursiveAlphabetKnowledge.getValue(), 
      cursiveAlphabetKnowledgeClass == null ? (ServiceInitializer.cursiveAlphabetKnowledgeClass = classForName(
      "com.evtatec.text.CursiveAlphabetKnowledge")) : ServiceInitializer.cursiveAlphabetKnowledgeClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_HandPrintedAlphabetKnowledge.getValue(), 
      handPrintedAlphabetKnowledgeClass == null ? (ServiceInitializer.handPrintedAlphabetKnowledgeClass = classForName(
      "com.evtatec.text.HandPrintedAlphabetKnowledge")) : ServiceInitializer.handPrintedAlphabetKnowledgeClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_IsolatedAlphabetKnowledge.getValue(), 
      isolatedAlphabetKnowledgeClass == null ? (ServiceInitializer.isolatedAlphabetKnowledgeClass = classForName(
      "com.evtatec.text.IsolatedAlphabetKnowledge")) : ServiceInitializer.isolatedAlphabetKnowledgeClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_LinguisticKnowledge.getValue(), 
      linguisticKnowledgeClass == null ? (ServiceInitializer.linguisticKnowledgeClass = classForName(
      "com.evtatec.text.LinguisticKnowledge")) : ServiceInitializer.linguisticKnowledgeClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_Vocabulary.getValue(), 
      vocabularyClass == null ? (ServiceInitializer.vocabularyClass = classForName(
      "com.evtatec.text.Vocabulary")) : ServiceInitializer.vocabularyClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_LexicalUnit.getValue(), 
      lexicalUnitClass == null ? (ServiceInitializer.lexicalUnitClass = classForName(
      "com.evtatec.text.LexicalUnit")) : ServiceInitializer.lexicalUnitClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_Lexicon.getValue(), 
      lexiconClass == null ? (ServiceInitializer.lexiconClass = classForName(
      "com.evtatec.text.Lexicon")) : ServiceInitializer.lexiconClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_Grammar.getValue(), 
      grammarClass == null ? (ServiceInitializer.grammarClass = classForName(
      "com.evtatec.text.Grammar")) : ServiceInitializer.grammarClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_SubsetKnowledge.getValue(), 
      subsetKnowledgeClass == null ? (ServiceInitializer.subsetKnowledgeClass = classForName(
      "com.evtatec.text.SubsetKnowledge")) : ServiceInitializer.subsetKnowledgeClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_Archive.getValue(), 
      archiveClass == null ? (ServiceInitializer.archiveClass = classForName(
      "com.evtatec.text.Archive")) : ServiceInitializer.archiveClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_WordIterator.getValue(), 
      wordIteratorClass == null ? (ServiceInitializer.wordIteratorClass = classForName(
      "com.evtatec.text.WordIterator")) : ServiceInitializer.wordIteratorClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_RecognitionResult.getValue(), 
      recognitionResultClass == null ? (ServiceInitializer.recognitionResultClass = classForName(
      "com.evtatec.text.RecognitionResult")) : ServiceInitializer.recognitionResultClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_CandidateIterator.getValue(), 
      candidateIteratorClass == null ? (ServiceInitializer.candidateIteratorClass = classForName(
      "com.evtatec.text.CandidateIterator")) : ServiceInitializer.candidateIteratorClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_SegmentIterator.getValue(), 
      segmentIteratorClass == null ? (ServiceInitializer.segmentIteratorClass = classForName(
      "com.evtatec.text.SegmentIterator")) : ServiceInitializer.segmentIteratorClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_DigitalInkTagger.getValue(), 
      digitalInkTaggerClass == null ? (ServiceInitializer.digitalInkTaggerClass = classForName(
      "com.evtatec.text.DigitalInkTagger")) : ServiceInitializer.digitalInkTaggerClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_TagList.getValue(), 
      tagListClass == null ? (ServiceInitializer.tagListClass = classForName(
      "com.evtatec.text.TagList")) : ServiceInitializer.tagListClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_TagIterator.getValue(), 
      tagIteratorClass == null ? (ServiceInitializer.tagIteratorClass = classForName(
      "com.evtatec.text.TagIterator")) : ServiceInitializer.tagIteratorClass);

    EngineObjectFactory.register(
      VO_TEXT_T.VO_TextSegmenter.getValue(), 
      textSegmenterClass == null ? (ServiceInitializer.textSegmenterClass = classForName(
      "com.evtatec.text.TextSegmenter")) : ServiceInitializer.textSegmenterClass);

    // Registering a type code a second time leaves the result to EngineObjectFactory's register,
    // so each VO_TEXT_T value appears only once in this block.
    EngineObjectFactory.register(
      VO_TEXT_T.VO_LinguisticKnowledgeBuilder.getValue(), 
      linguisticKnowledgeBuilderClass == null ? (ServiceInitializer.linguisticKnowledgeBuilderClass = classForName(
      "com.evtatec.text.LinguisticKnowledgeBuilder")) : ServiceInitializer.linguisticKnowledgeBuilderClass);

    // Error codes are registered separately from object types, so a native VO_TEXT_ERR code can be
    // raised as its matching Java exception class.
    ExceptionFactory.register(
      VO_TEXT_ERR.VO_MISSING_ALPHABET_KNOWLEDGE.getValue(), 
      missingAlphabetKnowledgeExceptionClass == null ? (ServiceInitializer.missingAlphabetKnowledgeExceptionClass = classForName(
      "com.evtatec.text.MissingAlphabetKnowledgeException")) : ServiceInitializer.missingAlphabetKnowledgeExceptionClass);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_MISSING_SOURCE.getValue(), 
      missingSourceExceptionClass == null ? (ServiceInitializer.missingSourceExceptionClass = classForName(
      "com.evtatec.text.MissingSourceException")) : ServiceInitializer.missingSourceExceptionClass);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_CHAR_STROKE_LIMIT_EXCEEDED.getValue(), 
      charStrokeLimitExceededExceptionClass == null ? (ServiceInitializer.charStrokeLimitExceededExceptionClass = classForName(
      "com.evtatec.text.CharStrokeLimitExceededException")) : ServiceInitializer.charStrokeLimitExceededExceptionClass);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_SUBEXP_IMBALANCE.getValue(), 
      regexSubExpImbalanceExceptionClass == null ? (ServiceInitializer.regexSubExpImbalanceExceptionClass = classForName(
      "com.evtatec.text.RegexSubExpImbalanceException")) : ServiceInitializer.regexSubExpImbalanceExceptionClass);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_UNMATCHED_OPEN_SET.getValue(), 
      regexUnmatchedOpenSetExceptionClass == null ? (ServiceInitializer.regexUnmatchedOpenSetExceptionClass = classForName(
      "com.evtatec.text.RegexUnmatchedOpenSetException")) : ServiceInitializer.regexUnmatchedOpenSetExceptionClass);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_UNMATCHED_OPEN_REF.getValue(), 
      regexUnmatchedOpenRefExceptionClass == null ? (ServiceInitializer.regexUnmatchedOpenRefExceptionClass = classForName(
      "com.evtatec.text.RegexUnmatchedOpenRefException")) : ServiceInitializer.regexUnmatchedOpenRefExceptionClass);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_TRAILING_ESCAPE.getValue(), 
      regexTrailingEscapeExceptionClass == null ? (ServiceInitializer.regexTrailingEscapeExceptionClass = classForName(
      "com.evtatec.text.RegexTrailingEscapeException")) : ServiceInitializer.regexTrailingEscapeExceptionClass);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_INVALID_CHARACTER.getValue(), 
      regexInvalidCharacterExceptionClass == null ? (ServiceInitializer.regexInvalidCharacterExceptionClass = classForName(
      "com.evtatec.text.RegexInvalidCharacterException")) : ServiceInitializer.regexInvalidCharacterExceptionClass);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_INVALID_REFERENCE.getValue(), 
      regexInvalidReferenceExceptionClass == null ? (ServiceInitializer.regexInvalidReferenceExceptionClass = classForName(
      "com.evtatec.text.RegexInvalidReferenceException")) : ServiceInitializer.regexInvalidReferenceExceptionClass);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_UNMATCHED_CLOSE_SET.getValue(), 
      regexUnmatchedCloseSetExceptionClass == null ? (ServiceInitializer.regexUnmatchedCloseSetExceptionClass = classForName(
      "com.evtatec.text.RegexUnmatchedCloseSetException")) : ServiceInitializer.regexUnmatchedCloseSetExceptionClass);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_UNMATCHED_CLOSE_REF.getValue(), 
      regexUnmatchedCloseRefExceptionClass == null ? (ServiceInitializer.regexUnmatchedCloseRefExceptionClass = classForName(
      "com.evtatec.text.RegexUnmatchedCloseRefException")) : ServiceInitializer.regexUnmatchedCloseRefExceptionClass);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_REGEX_UNESCAPED_OPERATOR.getValue(), 
      regexUnescapedOperatorExceptionClass == null ? (ServiceInitializer.regexUnescapedOperatorExceptionClass = classForName(
      "com.evtatec.text.RegexUnescapedOperatorException")) : ServiceInitializer.regexUnescapedOperatorExceptionClass);

    ExceptionFactory.register(
      VO_TEXT_ERR.VO_INPUT_LIMIT_EXCEEDED.getValue(), 
      inputLimitExceededExceptionClass == null ? (ServiceInitializer.inputLimitExceededExceptionClass = classForName(
      "com.evtatec.text.InputLimitExceededException")) : ServiceInitializer.inputLimitExceededExceptionClass);
  }

  /**
   * This method is empty on purpose: calling it forces class initialization and so runs the static
   * registration block.
   */
  public static final void initialize()
  {
  }

  /**
   * The private constructor prevents instances; this class exists only for its static side
   * effects.
   */
  private ServiceInitializer()
  {
  }

  /**
   * Resolves a class by name using the caller's class loader.
   */
  static Class classForName(String paramString)
  {
    try
    {
      // The checked ClassNotFoundException becomes a NoClassDefFoundError, which can be thrown
      // from a static initializer. The cause is kept so the missing name still shows.
      return Class.forName(paramString); } catch (ClassNotFoundException localClassNotFoundException) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(localClassNotFoundException);
    }
  }
}
