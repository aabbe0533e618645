/*
 * Stand-in for the native engine, which cannot be had here: storing resources to files and loading
 * them back, in the stand-in's own plain-text format. A file holds one resource:
 *
 *   begin <type>                      Lexicon, LexicalUnit, Grammar, SubsetKnowledge, Archive,
 *                                     Cursive-, HandPrinted- or IsolatedAlphabetKnowledge
 *   name <name>                       version <number>
 *   property <id> TAB long|float|bytes TAB <value>
 *   retrieval, compiled, disabled     flags of a lexicon, lexical unit or subset
 *   word <word> [TAB <transliteration>]
 *   import <weight> TAB <name>        followed by the imported vocabulary's begin ... end
 *   regex <weight> TAB <name> TAB <regex>
 *   main <weight> TAB <regex>
 *   exception <character>             enabled if disabled is set, else disabled
 *   symbol <symbol>
 *   begin ... end                     in an archive, each attached resource
 *   end
 *
 * Lines starting with '#' are comments; '\' escapes a backslash, a tab (\t), a newline (\n) or a
 * carriage return (\r) in a value.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.text.VO_RESOURCE_PROP;
import com.evtatec.internal.text.VO_TEXT_T;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

final class NativeStorage
{
  private static final TypeSafeEnum[] TYPES = { VO_TEXT_T.VO_Lexicon, VO_TEXT_T.VO_LexicalUnit, VO_TEXT_T.VO_Grammar,
    VO_TEXT_T.VO_SubsetKnowledge, VO_TEXT_T.VO_Archive, VO_TEXT_T.VO_CursiveAlphabetKnowledge,
    VO_TEXT_T.VO_HandPrintedAlphabetKnowledge, VO_TEXT_T.VO_IsolatedAlphabetKnowledge };
  private static final String[] NAMES = { "Lexicon", "LexicalUnit", "Grammar", "SubsetKnowledge", "Archive",
    "CursiveAlphabetKnowledge", "HandPrintedAlphabetKnowledge", "IsolatedAlphabetKnowledge" };
  private static final int NAME = VO_RESOURCE_PROP.VO_RESOURCE_NAME.getValue();
  private static final int VERSION = VO_RESOURCE_PROP.VO_RESOURCE_VERSION.getValue();

  private NativeStorage()
  {
  }

  /**
   * The resource stored in the file at path; the resources of an archive are added to the engine
   * and attached to it again.
   */
  static NativeObject load(NativeEngine engine, String path)
  {
    Iterator<String> lines;
    try
    {
      lines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8).iterator();
    }
    catch (IOException | InvalidPathException e)
    {
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid path: cannot read " + path);
    }
    try
    {
      return read(engine, lines, next(lines));
    }
    catch (NativeError e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid file: " + path + " holds no resource in the stand-in's format");
    }
  }

  static void store(NativeObject object, String path)
  {
    StringBuilder out = new StringBuilder("# resource stored by the stand-in for the native engine\n");
    write(object, out);
    try
    {
      Files.write(Paths.get(path), out.toString().getBytes(StandardCharsets.UTF_8));
    }
    catch (IOException | InvalidPathException e)
    {
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid path: cannot write " + path);
    }
  }

  private static void write(NativeObject object, StringBuilder out)
  {
    int kind = 0;
    while (kind < TYPES.length && TYPES[kind].getValue() != object.type)
      ++kind;
    if (kind == TYPES.length)
      throw new NativeError(VO_ENGINE_ERR.VO_UNSUPPORTED_SERIALIZATION, "invalid object: objects of type " + object.type + " cannot be stored");
    line(out, "begin", NAMES[kind]);
    for (Map.Entry<Integer, Object> property : object.properties.entrySet())
    {
      Object value = property.getValue();
      if (property.getKey() == NAME)
        line(out, "name", new String((byte[])value, StandardCharsets.ISO_8859_1));
      else if (property.getKey() == VERSION)
        line(out, "version", value.toString());
      else if (value instanceof byte[])
        line(out, "property", property.getKey().toString(), "bytes", new String((byte[])value, StandardCharsets.ISO_8859_1));
      else
        line(out, "property", property.getKey().toString(), value instanceof Float ? "float" : "long", value.toString());
    }
    if (object instanceof NativeLexicon)
    {
      NativeLexicon lexicon = (NativeLexicon)object;
      flag(out, "retrieval", lexicon.retrieval);
      flag(out, "compiled", lexicon.compiled);
      for (String word : lexicon.words)
        line(out, "word", word);
    }
    else if (object instanceof NativeGrammar)
      for (Map.Entry<String, String> word : ((NativeGrammar)object).words.entrySet())
        line(out, "word", word.getKey(), word.getValue());
    else if (object instanceof NativeLexicalUnit)
    {
      NativeLexicalUnit unit = (NativeLexicalUnit)object;
      flag(out, "compiled", unit.compiled);
      for (Map.Entry<String, NativeKnowledge> vocabulary : unit.imports.entrySet())
      {
        line(out, "import", unit.weights.get(vocabulary.getKey()).toString(), vocabulary.getKey());
        write(vocabulary.getValue(), out);
      }
      for (Map.Entry<String, String> regex : unit.regexes.entrySet())
        line(out, "regex", unit.weights.get(regex.getKey()).toString(), regex.getKey(), regex.getValue());
      if (unit.main != null)
        line(out, "main", Float.toString(unit.mainWeight), unit.main);
    }
    else if (object instanceof NativeSubset)
    {
      flag(out, "disabled", ((NativeSubset)object).allDisabled);
      for (int c : new TreeSet<Integer>(((NativeSubset)object).exceptions))
        line(out, "exception", new String(Character.toChars(c)));
    }
    else if (object instanceof NativeAlphabet)
      for (String symbol : ((NativeAlphabet)object).symbols)
        line(out, "symbol", symbol);
    else
      for (NativeObject attached : object.attached)
        write(attached, out);
    out.append("end\n");
  }

  /**
   * Reads the resource whose begin line is given, up to its end line.
   */
  private static NativeObject read(NativeEngine engine, Iterator<String> lines, String begin)
  {
    String[] header = begin.split(" ", 2);
    int kind = Arrays.asList(NAMES).indexOf(header[0].equals("begin") ? header[1] : "");
    int type = TYPES[kind].getValue();
    NativeObject object = kind == 0 ? new NativeLexicon(engine, type) : kind == 1 ? new NativeLexicalUnit(engine, type)
      : kind == 2 ? new NativeGrammar(engine, type) : kind == 3 ? new NativeSubset(engine, type)
      : kind == 4 ? new NativeObject(engine, type) : new NativeAlphabet(engine, type);
    for (String line = next(lines); !line.equals("end"); line = next(lines))
    {
      String key = line.split(" ", 2)[0];
      String[] values = line.length() > key.length() ? line.substring(key.length() + 1).split("\t", -1) : new String[0];
      for (int i = 0; i < values.length; ++i)
        values[i] = unescape(values[i]);
      switch (key)
      {
        case "name":
          object.properties.put(NAME, values[0].getBytes(StandardCharsets.ISO_8859_1));
          break;
        case "version":
          object.properties.put(VERSION, Long.valueOf(values[0]));
          break;
        case "property":
          object.properties.put(Integer.valueOf(values[0]), values[1].equals("float") ? Float.valueOf(values[2])
            : values[1].equals("bytes") ? values[2].getBytes(StandardCharsets.ISO_8859_1) : Long.valueOf(values[2]));
          break;
        case "retrieval":
          ((NativeLexicon)object).retrieval = true;
          break;
        case "compiled":
          if (object instanceof NativeLexicon)
            ((NativeLexicon)object).compiled = true;
          else
            ((NativeLexicalUnit)object).compiled = true;
          break;
        case "word":
          if (object instanceof NativeLexicon)
            ((NativeLexicon)object).words.add(values[0]);
          else
            ((NativeGrammar)object).add(values[0], values.length > 1 ? values[1] : null);
          break;
        case "import":
          ((NativeLexicalUnit)object).imports.put(values[1], (NativeKnowledge)read(engine, lines, next(lines)));
          ((NativeLexicalUnit)object).weights.put(values[1], Float.valueOf(values[0]));
          break;
        case "regex":
          ((NativeLexicalUnit)object).regexes.put(values[1], values[2]);
          ((NativeLexicalUnit)object).weights.put(values[1], Float.valueOf(values[0]));
          break;
        case "main":
          ((NativeLexicalUnit)object).mainWeight = Float.valueOf(values[0]);
          ((NativeLexicalUnit)object).main = values[1];
          break;
        case "disabled":
          ((NativeSubset)object).allDisabled = true;
          break;
        case "exception":
          ((NativeSubset)object).exceptions.add(values[0].codePointAt(0));
          break;
        case "symbol":
          ((NativeAlphabet)object).symbols.add(values[0]);
          break;
        case "begin":
          if (kind != 4)
            throw new IllegalArgumentException(line);
          object.attached.add(engine.add(read(engine, lines, line)));
          break;
        default:
          throw new IllegalArgumentException(line);
      }
    }
    return object;
  }

  /**
   * The next line that is neither blank nor a comment.
   */
  private static String next(Iterator<String> lines)
  {
    String line = lines.next();
    return line.trim().isEmpty() || line.startsWith("#") ? next(lines) : line;
  }

  private static void flag(StringBuilder out, String key, boolean set)
  {
    if (set)
      out.append(key).append('\n');
  }

  /**
   * Writes a line of key and the values, escaped and separated by tabs; null values are left out.
   */
  private static void line(StringBuilder out, String key, String... values)
  {
    out.append(key);
    char separator = ' ';
    for (String value : values)
      if (value != null)
      {
        out.append(separator).append(value.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r"));
        separator = '\t';
      }
    out.append('\n');
  }

  private static String unescape(String value)
  {
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < value.length(); ++i)
    {
      char c = value.charAt(i);
      if (c == '\\' && i + 1 < value.length())
      {
        c = value.charAt(++i);
        c = c == 't' ? '\t' : c == 'n' ? '\n' : c == 'r' ? '\r' : c;
      }
      out.append(c);
    }
    return out.toString();
  }
}
