/*
 * Joins the command-line words into one typed string and recognizes it with an alphabet resource
 * loaded from a file and a six-word lexicon. It then prints up to three candidates per recognized
 * word, each with its score and flags. All objects are created on one engine, which the finally
 * block disposes.
 */
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.StructuredInput;
import com.evtatec.text.CandidateFlags;
import com.evtatec.text.CandidateIterator;
import com.evtatec.text.Lexicon;
import com.evtatec.text.SegmentIterator;
import com.evtatec.text.StructuredInputRecognizer;

/**
 * Recognizes the words given on the command line, typed into a StructuredInput, with the alphabet
 * knowledge of stubs/resources and a small lexicon, and prints each word's candidates.
 */
public class RecognizeWords
{
  public static void main(String[] args)
  {
    // Exit code 2 reports misuse; a single empty argument still passes this check and then makes
    // addString throw IllegalArgumentException.
    if (args.length == 0)
    {
      System.err.println("usage: java -cp target/classes examples/RecognizeWords.java word...");
      System.exit(2);
    }
    Engine engine = Engine.create();
    try
    {
      StructuredInputRecognizer recognizer = StructuredInputRecognizer.create(engine);
      recognizer.attach(EngineObject.load(engine, "stubs/resources/cursive-alphabet.res"));
      Lexicon lexicon = Lexicon.create(engine);
      lexicon.setName("demo");
      // Words go in before the lexicon is attached, as an attached object may refuse changes.
      for (String word : new String[] { "hello", "help", "world", "word", "text", "next" })
        lexicon.addWord(word);
      recognizer.attach(lexicon);
      recognizer.setWordCandidateListSize(3);

      StructuredInput input = StructuredInput.create(engine);
      // Arguments are joined by single spaces, so [helo, wrld] becomes "helo wrld".
      input.addString(String.join(" ", args));
      recognizer.setSource(input);
      recognizer.run();

      CandidateIterator text = recognizer.getResult().getCandidates();
      if (text.isAtEnd())
        return;
      for (SegmentIterator words = text.getSegments(); !words.isAtEnd(); words.next())
      {
        System.out.println("word at " + words.getInputRange());
        for (CandidateIterator c = words.getCandidates(); !c.isAtEnd(); c.next())
          System.out.printf("  %-12s score %.2f  %s%n", c.getLabel(), c.getNormalizedRecognitionScore(), flags(c.getFlags()));
      }
    }
    finally
    {
      engine.dispose();
    }
  }

  private static String flags(CandidateFlags flags)
  {
    StringBuilder names = new StringBuilder();
    String[] labels = { "OUT_OF_LEXICON", "SUBSTITUTED", "OMITTED", "SUPERFLUOUS" };
    CandidateFlags[] values = { CandidateFlags.OUT_OF_LEXICON, CandidateFlags.SUBSTITUTED, CandidateFlags.OMITTED, CandidateFlags.SUPERFLUOUS };
    // labels and values pair up by index; a value with the OUT_OF_LEXICON and OMITTED bits set
    // gives "OUT_OF_LEXICON OMITTED", and one with none of the four bits gives an empty string.
    for (int i = 0; i < values.length; ++i)
      if ((flags.getValue() & values[i].getValue()) != 0)
        names.append(names.length() == 0 ? "" : " ").append(labels[i]);
    return names.toString();
  }
}
