/*
 * Stand-in for the native engine, which cannot be had here: recognition of the typed characters of
 * an input (Recognizer.run, TextRecognizer.process on a ContentField) with the resources attached
 * to the recognizer and its settings, the result it leaves, and the ContentField type.
 *
 * Words are the runs of non-space characters. A word's candidates are the words of the attached
 * linguistic knowledge within the spelling distortion (edit distance), and the typed word itself,
 * out of lexicon, when no knowledge accepts it. A candidate's resemblance is 1 - edits / length,
 * its score the same, halved out of lexicon. Labels with a character the alphabet knowledge lacks
 * or a subset disables are dropped; the text candidates join the best word candidates.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.document.VO_DOCUMENT_I;
import com.evtatec.internal.text.VO_CANDIDATE_FLAG;
import com.evtatec.internal.text.VO_RECOGNIZER_PROP;
import com.evtatec.internal.text.VO_TEXT_ERR;
import com.evtatec.internal.text.VO_TEXT_I;
import com.evtatec.internal.text.VO_TEXT_T;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class NativeRecognizer
{
  private static final int OMITTED = VO_CANDIDATE_FLAG.OMITTED.getValue();
  private static final int SUPERFLUOUS = VO_CANDIDATE_FLAG.SUPERFLUOUS.getValue();
  private static final int SUBSTITUTED = VO_CANDIDATE_FLAG.SUBSTITUTED.getValue();
  private static final int OUT_OF_LEXICON = VO_CANDIDATE_FLAG.OUT_OF_LEXICON.getValue();

  /**
   * A typed character and where it lies: its component in unit 0 and its item there.
   */
  private static final class Typed
  {
    final String text;
    final int component, item;

    Typed(String text, int component, int item)
    {
      this.text = text;
      this.component = component;
      this.item = item;
    }
  }

  /**
   * How a label is made from the typed characters: for each label character the index of the
   * typed one it stands for (-1 when omitted), and the edits.
   */
  private static final class Alignment
  {
    int[] typedOf;
    int substituted, omitted, superfluous;

    int edits()
    {
      return substituted + omitted + superfluous;
    }
  }

  private final List<NativeKnowledge> knowledge;
  private final Set<String> symbols = new HashSet<String>();
  private final List<NativeSubset> subsets;
  private final int spellingDistortion, textListSize, wordListSize, characterListSize;
  private final boolean outOfLexicon, discardCaseVariations, transliteration;

  private NativeRecognizer(NativeObject recognizer)
  {
    knowledge = recognizer.attached(NativeKnowledge.class);
    subsets = recognizer.attached(NativeSubset.class);
    for (NativeAlphabet alphabet : recognizer.attached(NativeAlphabet.class))
      symbols.addAll(alphabet.symbols);
    spellingDistortion = setting(recognizer, VO_RECOGNIZER_PROP.VO_SPELLING_DISTORTION);
    textListSize = setting(recognizer, VO_RECOGNIZER_PROP.VO_TEXT_CANDIDATE_LIST_SIZE);
    wordListSize = setting(recognizer, VO_RECOGNIZER_PROP.VO_WORD_CANDIDATE_LIST_SIZE);
    characterListSize = setting(recognizer, VO_RECOGNIZER_PROP.VO_CHAR_CANDIDATE_LIST_SIZE);
    outOfLexicon = setting(recognizer, VO_RECOGNIZER_PROP.VO_ENABLE_OUT_OF_LEXICON) != 0;
    discardCaseVariations = setting(recognizer, VO_RECOGNIZER_PROP.VO_DISCARD_CASE_VARIATIONS) != 0;
    transliteration = setting(recognizer, VO_RECOGNIZER_PROP.VO_ENABLE_TRANSLITERATION) != 0;
  }

  static void register()
  {
    NativeResult.register();
    NativeTypes.factory(NativeTypes.CONTENT_FIELD, (engine, type, initializer) -> new NativeObject(engine, type));
    NativeTypes.function(VO_TEXT_T.VO_Recognizer, VO_ENGINE_I.VO_IRunnable, 0, (engine, target, params) -> {
      target.result = null;
      target.result = recognize(target, target.source, params, 2);
      return true;
    });
    NativeTypes.function(VO_TEXT_T.VO_TextRecognizer, VO_DOCUMENT_I.VO_IContentFieldProcessor, 0, (engine, target, params) -> {
      NativeObject field = engine.object(NativeData.handle(params, 2));
      if (!NativeTypes.isCompatible(field.type, NativeTypes.CONTENT_FIELD))
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OBJECT, "invalid field: it is no content field");
      field.result = null;
      field.result = recognize(target, field.source, params, 3);
      return true;
    });
    NativeFunction getResult = (engine, target, params) -> {
      if (target.result == null)
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_STATE, "invalid state: there is no result");
      return engine.add(new NativeResult(engine, ((NativeResult)target.result).candidates)).handle;
    };
    NativeTypes.function(VO_ENGINE_T.VO_EngineObject, VO_TEXT_I.VO_IRecognitionResultProvider, 0, getResult);
    NativeTypes.function(VO_ENGINE_T.VO_EngineObject, VO_TEXT_I.VO_IRecognitionResultProvider, 1, getResult);
  }

  /**
   * Recognizes the typed characters of source, reporting each word done to the progress at
   * progressIndex of params.
   */
  private static NativeResult recognize(NativeObject recognizer, NativeObject source, ParameterList params, int progressIndex)
  {
    if (recognizer.attached(NativeAlphabet.class).isEmpty())
      throw new NativeError(VO_TEXT_ERR.VO_MISSING_ALPHABET_KNOWLEDGE, "missing alphabet knowledge: attach one to the recognizer");
    if (source == null)
      throw new NativeError(VO_TEXT_ERR.VO_MISSING_SOURCE, "missing source: set the input to recognize");
    NativeRecognizer settings = new NativeRecognizer(recognizer);
    List<List<Typed>> words = words(source);
    List<List<NativeResult.Candidate>> lists = new ArrayList<List<NativeResult.Candidate>>();
    for (List<Typed> word : words)
    {
      lists.add(settings.wordCandidates(word));
      NativeEngine.progress(params, progressIndex, lists.size(), words.size());
    }
    return new NativeResult(recognizer.engine, settings.textCandidates(words, lists));
  }

  private static int setting(NativeObject recognizer, VO_RECOGNIZER_PROP property)
  {
    return ((Number)NativeProperties.get(recognizer, property.getValue())).intValue();
  }

  /**
   * The runs of non-space characters of the string components of source, strokes carrying none.
   */
  private static List<List<Typed>> words(NativeObject source)
  {
    List<List<Typed>> words = new ArrayList<List<Typed>>();
    List<Typed> word = new ArrayList<Typed>();
    List<NativeInput.Component> components = source instanceof NativeInput ? ((NativeInput)source).components : Collections.emptyList();
    for (int component = 0; component < components.size(); ++component)
    {
      String text = components.get(component).text;
      int[] points = text == null ? new int[0] : text.codePoints().toArray();
      for (int item = 0; item < points.length; ++item)
      {
        if (!Character.isWhitespace(points[item]))
          word.add(new Typed(Character.toString(points[item]), component, item));
        else if (!word.isEmpty())
        {
          words.add(word);
          word = new ArrayList<Typed>();
        }
      }
    }
    if (!word.isEmpty())
      words.add(word);
    return words;
  }

  private List<NativeResult.Candidate> wordCandidates(List<Typed> typed)
  {
    String[] input = new String[typed.size()];
    for (int i = 0; i < input.length; ++i)
      input[i] = typed.get(i).text;
    String word = String.join("", input);
    List<NativeResult.Candidate> found = new ArrayList<NativeResult.Candidate>();
    boolean known = false;
    for (NativeKnowledge k : knowledge)
    {
      if (k.accepts(word))
      {
        known = true;
        found.add(word(typed, input, word, k));
      }
      for (String label : k.words())
        if (!label.equals(word) && Math.abs(label.codePointCount(0, label.length()) - input.length) <= spellingDistortion
          && align(input, points(label)).edits() <= spellingDistortion)
          found.add(word(typed, input, label, k));
    }
    if (!known && outOfLexicon)
      found.add(word(typed, input, word, null));
    List<NativeResult.Candidate> kept = select(found, wordListSize);
    for (NativeResult.Candidate c : kept)
    {
      String transliterated = transliteration && c.source != null ? c.source.transliteration(c.label) : null;
      if (transliterated != null)
        c.transliterations.add(new NativeResult.Candidate(transliterated, c.score, c.resemblance, c.edits, c.length, c.flags, c.source));
    }
    return kept;
  }

  /**
   * A word candidate from source (out of lexicon when null), its segments the label's characters.
   */
  private NativeResult.Candidate word(List<Typed> typed, String[] input, String label, NativeKnowledge source)
  {
    String[] output = points(label);
    Alignment a = align(input, output);
    int length = Math.max(1, Math.max(input.length, output.length));
    float resemblance = 1f - (float)a.edits() / length;
    int flags = (a.substituted > 0 ? SUBSTITUTED : 0) | (a.omitted > 0 ? OMITTED : 0) | (a.superfluous > 0 ? SUPERFLUOUS : 0) | (source == null ? OUT_OF_LEXICON : 0);
    NativeResult.Candidate c = new NativeResult.Candidate(label, source == null ? resemblance / 2 : resemblance, resemblance, a.edits(), length, flags, source);
    for (int j = 0; j < output.length; ++j)
      c.segments.add(character(output[j], a.typedOf[j] < 0 ? null : typed.get(a.typedOf[j])));
    return c;
  }

  /**
   * The segment of a label character: the character itself, the typed one it stands for and a case
   * variant, best first; the label character is kept even beyond the list size.
   */
  private NativeResult.Segment character(String label, Typed typed)
  {
    String text = typed == null ? null : typed.text;
    NativeResult.Candidate chosen = character(label, text);
    List<NativeResult.Candidate> found = new ArrayList<NativeResult.Candidate>();
    found.add(chosen);
    for (String other : new String[] { text, swapCase(text == null ? label : text) })
      if (other != null)
        found.add(character(other, text));
    List<NativeResult.Candidate> kept = select(found, characterListSize);
    int selected = kept.indexOf(chosen);
    if (selected < 0)
    {
      if (kept.size() == characterListSize)
        kept.remove(kept.size() - 1);
      kept.add(chosen);
      selected = kept.size() - 1;
    }
    return new NativeResult.Segment(range(typed == null ? Collections.<Typed>emptyList() : Collections.singletonList(typed)), kept, selected);
  }

  private static NativeResult.Candidate character(String label, String typed)
  {
    boolean same = label.equals(typed);
    float resemblance = same ? 1f : typed != null && label.equalsIgnoreCase(typed) ? 0.5f : 0f;
    return new NativeResult.Candidate(label, resemblance, resemblance, same ? 0 : 1, 1, same ? 0 : typed == null ? OMITTED : SUBSTITUTED, null);
  }

  /**
   * The text candidates: the best joins of one candidate a word, each segment a word.
   */
  private List<NativeResult.Candidate> textCandidates(List<List<Typed>> words, List<List<NativeResult.Candidate>> lists)
  {
    List<int[]> beam = new ArrayList<int[]>();
    if (!words.isEmpty())
      beam.add(new int[0]);
    for (int w = 0; w < lists.size(); ++w)
    {
      List<int[]> next = new ArrayList<int[]>();
      for (int[] join : beam)
        for (int i = 0; i < lists.get(w).size(); ++i)
        {
          int[] longer = Arrays.copyOf(join, w + 1);
          longer[w] = i;
          next.add(longer);
        }
      next.sort((x, y) -> Float.compare(sum(lists, y), sum(lists, x)));
      beam = next.subList(0, Math.min(textListSize, next.size()));
    }
    List<NativeResult.Candidate> texts = new ArrayList<NativeResult.Candidate>();
    for (int[] join : beam)
    {
      List<String> labels = new ArrayList<String>(), transliterated = new ArrayList<String>();
      float resemblance = 0;
      int edits = 0, length = 0, flags = 0;
      NativeKnowledge source = lists.get(0).get(join[0]).source;
      for (int w = 0; w < join.length; ++w)
      {
        NativeResult.Candidate c = lists.get(w).get(join[w]);
        labels.add(c.label);
        transliterated.add(c.transliterations.isEmpty() ? c.label : c.transliterations.get(0).label);
        resemblance += c.resemblance / join.length;
        edits += c.edits;
        length += c.length;
        flags |= c.flags;
        source = source == c.source ? source : null;
      }
      NativeResult.Candidate text = new NativeResult.Candidate(String.join(" ", labels), sum(lists, join) / join.length, resemblance, edits, length, flags, source);
      for (int w = 0; w < join.length; ++w)
        text.segments.add(new NativeResult.Segment(range(words.get(w)), lists.get(w), join[w]));
      if (!transliterated.equals(labels))
        text.transliterations.add(new NativeResult.Candidate(String.join(" ", transliterated), text.score, resemblance, edits, length, flags, source));
      texts.add(text);
    }
    return texts;
  }

  private static float sum(List<List<NativeResult.Candidate>> lists, int[] join)
  {
    float sum = 0;
    for (int w = 0; w < join.length; ++w)
      sum += lists.get(w).get(join[w]).score;
    return sum;
  }

  /**
   * The candidates whose characters are all recognizable, best first, without repeats (nor case
   * variations when they are discarded), at most size of them.
   */
  private List<NativeResult.Candidate> select(List<NativeResult.Candidate> found, int size)
  {
    List<NativeResult.Candidate> sorted = new ArrayList<NativeResult.Candidate>(found);
    sorted.sort((x, y) -> Float.compare(y.score, x.score));
    List<NativeResult.Candidate> kept = new ArrayList<NativeResult.Candidate>();
    for (NativeResult.Candidate c : sorted)
    {
      boolean repeat = false;
      for (NativeResult.Candidate k : kept)
        repeat |= discardCaseVariations ? k.label.equalsIgnoreCase(c.label) : k.label.equals(c.label);
      if (kept.size() < size && !repeat && recognizable(c.label))
        kept.add(c);
    }
    return kept;
  }

  private boolean recognizable(String label)
  {
    for (int point : label.codePoints().toArray())
    {
      if (!symbols.contains(Character.toString(point)))
        return false;
      for (NativeSubset subset : subsets)
        if (!subset.enabled(point))
          return false;
    }
    return true;
  }

  /**
   * The input range of typed characters: one element a run of them in one component.
   */
  private static List<int[]> range(List<Typed> typed)
  {
    List<int[]> range = new ArrayList<int[]>();
    int[] last = null;
    for (Typed t : typed)
      if (last != null && last[0] == t.component)
        last[3] = t.item;
      else
        range.add(last = new int[] { t.component, t.item, t.component, t.item });
    return range;
  }

  private static String[] points(String text)
  {
    return text.codePoints().mapToObj(Character::toString).toArray(String[]::new);
  }

  private static String swapCase(String text)
  {
    String upper = text.toUpperCase(), swapped = text.equals(upper) ? text.toLowerCase() : upper;
    return swapped.equals(text) ? null : swapped;
  }

  /**
   * The least edits (Levenshtein) that make output from input: a label character missing from the
   * input is omitted, a typed character missing from the label superfluous, a changed one
   * substituted.
   */
  private static Alignment align(String[] input, String[] output)
  {
    int n = input.length, m = output.length;
    int[][] d = new int[n + 1][m + 1];
    for (int i = 0; i <= n; ++i)
      for (int j = 0; j <= m; ++j)
        d[i][j] = i == 0 || j == 0 ? i + j
          : Math.min(d[i - 1][j - 1] + (input[i - 1].equals(output[j - 1]) ? 0 : 1), Math.min(d[i - 1][j], d[i][j - 1]) + 1);
    Alignment a = new Alignment();
    a.typedOf = new int[m];
    for (int i = n, j = m; i > 0 || j > 0; )
    {
      boolean same = i > 0 && j > 0 && input[i - 1].equals(output[j - 1]);
      if (i > 0 && j > 0 && d[i][j] == d[i - 1][j - 1] + (same ? 0 : 1))
      {
        a.typedOf[--j] = --i;
        a.substituted += same ? 0 : 1;
      }
      else if (j > 0 && d[i][j] == d[i][j - 1] + 1)
      {
        a.typedOf[--j] = -1;
        a.omitted++;
      }
      else
      {
        --i;
        a.superfluous++;
      }
    }
    return a;
  }
}
