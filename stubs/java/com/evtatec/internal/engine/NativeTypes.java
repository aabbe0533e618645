/*
 * Stand-in for the native engine, which cannot be had here: the type hierarchy, the interfaces each
 * type implements, how each concrete type is created, and the function table of every interface.
 * Each module of the stand-in registers its own types' factories and functions here.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.document.VO_DOCUMENT_I;
import com.evtatec.internal.text.VO_TEXT_I;
import com.evtatec.internal.text.VO_TEXT_T;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class NativeTypes
{
  /**
   * Creates the object of a concrete type from its optional initializer.
   */
  interface Factory
  {
    NativeObject create(NativeEngine engine, int type, Value initializer);
  }

  /** The type code of com.evtatec.document.ContentField. */
  static final int CONTENT_FIELD = 3204;

  private static final Map<Integer, Integer> PARENTS = new HashMap<Integer, Integer>();
  private static final Map<Integer, Set<Integer>> INTERFACES = new HashMap<Integer, Set<Integer>>();
  private static final Map<Integer, Factory> FACTORIES = new HashMap<Integer, Factory>();
  private static final Map<Long, NativeFunction> FUNCTIONS = new HashMap<Long, NativeFunction>();

  static
  {
    int object = VO_ENGINE_T.VO_EngineObject.getValue();
    type(object, 0);
    type(VO_ENGINE_T.VO_Charset, object);
    type(VO_ENGINE_T.VO_Iterator, object, VO_ENGINE_I.VO_IIterator);
    type(VO_ENGINE_T.VO_StructuredInput, object, VO_ENGINE_I.VO_IInput, VO_ENGINE_I.VO_IStructuredInput);
    type(VO_TEXT_T.VO_HandwritingContext, object, VO_ENGINE_I.VO_IAttachTarget, VO_ENGINE_I.VO_IInputConsumer);
    type(VO_TEXT_T.VO_Recognizer, VO_TEXT_T.VO_HandwritingContext.getValue(), VO_ENGINE_I.VO_IRunnable, VO_TEXT_I.VO_IRecognitionResultProvider);
    type(VO_TEXT_T.VO_StructuredInputRecognizer, VO_TEXT_T.VO_Recognizer.getValue());
    type(VO_TEXT_T.VO_TextRecognizer, object, VO_ENGINE_I.VO_IAttachTarget, VO_DOCUMENT_I.VO_IContentFieldProcessor);
    type(VO_TEXT_T.VO_DigitalTextMatcher, object, VO_ENGINE_I.VO_IAttachTarget, VO_TEXT_I.VO_IDigitalTextMatcher);
    type(VO_TEXT_T.VO_Resource, object);
    type(VO_TEXT_T.VO_AlphabetKnowledge, VO_TEXT_T.VO_Resource.getValue(), VO_TEXT_I.VO_IAlphabet);
    type(VO_TEXT_T.VO_CursiveAlphabetKnowledge, VO_TEXT_T.VO_AlphabetKnowledge.getValue());
    type(VO_TEXT_T.VO_HandPrintedAlphabetKnowledge, VO_TEXT_T.VO_AlphabetKnowledge.getValue());
    type(VO_TEXT_T.VO_IsolatedAlphabetKnowledge, VO_TEXT_T.VO_AlphabetKnowledge.getValue());
    type(VO_TEXT_T.VO_LinguisticKnowledge, VO_TEXT_T.VO_Resource.getValue());
    type(VO_TEXT_T.VO_Vocabulary, VO_TEXT_T.VO_LinguisticKnowledge.getValue());
    type(VO_TEXT_T.VO_LexicalUnit, VO_TEXT_T.VO_Vocabulary.getValue(), VO_TEXT_I.VO_ILexicalUnit, VO_ENGINE_I.VO_ICompilable);
    type(VO_TEXT_T.VO_Lexicon, VO_TEXT_T.VO_Vocabulary.getValue(), VO_TEXT_I.VO_ILexicon, VO_ENGINE_I.VO_ICompilable);
    type(VO_TEXT_T.VO_Grammar, VO_TEXT_T.VO_LinguisticKnowledge.getValue());
    type(VO_TEXT_T.VO_SubsetKnowledge, VO_TEXT_T.VO_Resource.getValue(), VO_TEXT_I.VO_ISubsetKnowledge);
    type(VO_TEXT_T.VO_Archive, VO_TEXT_T.VO_Resource.getValue(), VO_ENGINE_I.VO_IAttachTarget);
    type(VO_TEXT_T.VO_WordIterator, VO_ENGINE_T.VO_Iterator.getValue(), VO_TEXT_I.VO_IWordIterator);
    type(VO_TEXT_T.VO_RecognitionResult, object, VO_TEXT_I.VO_IRecognitionResult);
    type(VO_TEXT_T.VO_CandidateIterator, VO_ENGINE_T.VO_Iterator.getValue(), VO_TEXT_I.VO_ICandidateIterator);
    type(VO_TEXT_T.VO_SegmentIterator, VO_ENGINE_T.VO_Iterator.getValue(), VO_TEXT_I.VO_ISegmentIterator);
    type(VO_TEXT_T.VO_DigitalInkTagger, VO_TEXT_T.VO_HandwritingContext.getValue(), VO_ENGINE_I.VO_IRunnable, VO_TEXT_I.VO_IDigitalInkTagger);
    type(VO_TEXT_T.VO_TagList, object, VO_TEXT_I.VO_ITagList);
    type(VO_TEXT_T.VO_TagIterator, VO_ENGINE_T.VO_Iterator.getValue(), VO_TEXT_I.VO_ITagIterator);
    type(VO_TEXT_T.VO_TextSegmenter, object, VO_ENGINE_I.VO_IAttachTarget, VO_TEXT_I.VO_ITextSegmenter);
    type(VO_TEXT_T.VO_LinguisticKnowledgeBuilder, object, VO_TEXT_I.VO_ILinguisticKnowledgeBuilder);
    type(CONTENT_FIELD, object);
    implement(CONTENT_FIELD, VO_ENGINE_I.VO_IInputConsumer, VO_TEXT_I.VO_IRecognitionResultProvider);

    factory(VO_ENGINE_T.VO_Charset, NativeCharset::new);
    for (TypeSafeEnum plain : new TypeSafeEnum[] { VO_TEXT_T.VO_StructuredInputRecognizer, VO_TEXT_T.VO_TextRecognizer, VO_TEXT_T.VO_Archive })
      factory(plain, (engine, type, initializer) -> new NativeObject(engine, type));
    // each module of the stand-in registers its factories and functions
    EngineFunctions.register();
    NativeInput.register();
    ResourceFunctions.register();
    NativeRecognizer.register();
    NativeMatcher.register();
    NativeSegmenter.register();
    NativeTagger.register();
  }

  private NativeTypes()
  {
  }

  private static void type(TypeSafeEnum type, int parent, TypeSafeEnum... interfaces)
  {
    type(type.getValue(), parent);
    implement(type.getValue(), interfaces);
  }

  private static void type(int type, int parent)
  {
    PARENTS.put(type, parent);
    INTERFACES.put(type, new HashSet<Integer>());
  }

  private static void implement(int type, TypeSafeEnum... interfaces)
  {
    for (TypeSafeEnum iface : interfaces)
      INTERFACES.get(type).add(iface.getValue());
  }

  static void factory(TypeSafeEnum type, Factory factory)
  {
    factory(type.getValue(), factory);
  }

  static void factory(int type, Factory factory)
  {
    FACTORIES.put(type, factory);
  }

  /**
   * Registers the function at slot of iface for objects of type and of the types derived from it,
   * unless a derived type registers its own.
   */
  static void function(TypeSafeEnum type, TypeSafeEnum iface, int slot, NativeFunction function)
  {
    function(type.getValue(), iface.getValue(), slot, function);
  }

  static void function(int type, int iface, int slot, NativeFunction function)
  {
    FUNCTIONS.put(key(type, iface, slot), function);
  }

  static boolean isCompatible(int type, int base)
  {
    for (Integer t = type; t != null && t != 0; t = PARENTS.get(t))
      if (t == base)
        return true;
    return false;
  }

  static boolean implementsInterface(int type, int iface)
  {
    for (Integer t = type; t != null && t != 0; t = PARENTS.get(t))
      if (INTERFACES.get(t).contains(iface))
        return true;
    return false;
  }

  static Factory factory(int type)
  {
    return FACTORIES.get(type);
  }

  static NativeFunction function(int type, int iface, int slot)
  {
    for (Integer t = type; t != null && t != 0; t = PARENTS.get(t))
    {
      NativeFunction function = FUNCTIONS.get(key(t, iface, slot));
      if (function != null)
        return function;
    }
    return null;
  }

  private static long key(int type, int iface, int slot)
  {
    return ((long)type << 32) | ((long)iface << 8) | slot;
  }
}
