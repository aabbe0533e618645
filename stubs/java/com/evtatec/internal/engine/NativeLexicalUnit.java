/*
 * Stand-in for the native engine, which cannot be had here: a lexical unit resource (ILexicalUnit,
 * ICompilable). Its named regexes, main regex and imported vocabularies are kept; each regex is
 * checked when it is defined, and text is accepted when it matches the main regex, each {name}
 * standing for that regex or vocabulary. The regexes are translated to java.util.regex.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.text.VO_TEXT_ERR;
import com.evtatec.internal.text.VO_TEXT_I;
import com.evtatec.internal.text.VO_TEXT_T;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

final class NativeLexicalUnit extends NativeKnowledge
{
  /** The named regexes, in definition order. */
  final Map<String, String> regexes = new LinkedHashMap<String, String>();
  /** The imported vocabularies, in import order. */
  final Map<String, NativeKnowledge> imports = new LinkedHashMap<String, NativeKnowledge>();
  /** The weights of the named regexes and imports. */
  final Map<String, Float> weights = new HashMap<String, Float>();
  String main;
  float mainWeight;
  boolean compiled;

  NativeLexicalUnit(NativeEngine engine, int type)
  {
    super(engine, type);
  }

  @Override
  boolean accepts(String text)
  {
    return accepts(text, false);
  }

  @Override
  boolean matches(String lexical)
  {
    return accepts(lexical, true);
  }

  private boolean accepts(String text, boolean lexical)
  {
    return main != null && Pattern.compile(translate(main, true, lexical), Pattern.DOTALL).matcher(text).matches();
  }

  @Override
  Collection<String> words()
  {
    return Collections.emptyList();
  }

  static void register()
  {
    VO_TEXT_T unit = VO_TEXT_T.VO_LexicalUnit;
    NativeTypes.factory(unit, (engine, type, initializer) -> new NativeLexicalUnit(engine, type));
    NativeTypes.function(unit, VO_TEXT_I.VO_ILexicalUnit, 0, (engine, target, params) -> {
      NativeLexicalUnit lexicalUnit = ((NativeLexicalUnit)target).change();
      String name = lexicalUnit.newName(text(engine, params, 3));
      String regex = lexicalUnit.check(text(engine, params, 4));
      lexicalUnit.regexes.put(name, regex);
      lexicalUnit.weights.put(name, ((Float32)params.member(5)).get());
      return true;
    });
    NativeTypes.function(unit, VO_TEXT_I.VO_ILexicalUnit, 1, (engine, target, params) -> {
      NativeLexicalUnit lexicalUnit = ((NativeLexicalUnit)target).change();
      lexicalUnit.main = lexicalUnit.check(text(engine, params, 3));
      lexicalUnit.mainWeight = ((Float32)params.member(4)).get();
      return true;
    });
    NativeTypes.function(unit, VO_TEXT_I.VO_ILexicalUnit, 2, (engine, target, params) -> {
      NativeLexicalUnit lexicalUnit = ((NativeLexicalUnit)target).change();
      String name = lexicalUnit.newName(text(engine, params, 3));
      NativeObject vocabulary = engine.object(NativeData.handle(params, 4));
      if (!vocabulary.is(VO_TEXT_T.VO_Vocabulary))
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OBJECT, "invalid vocabulary: the object is no vocabulary");
      if (vocabulary == lexicalUnit || (vocabulary instanceof NativeLexicalUnit && ((NativeLexicalUnit)vocabulary).uses(lexicalUnit)))
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid vocabulary: a lexical unit cannot import itself");
      lexicalUnit.imports.put(name, (NativeKnowledge)vocabulary);
      lexicalUnit.weights.put(name, ((Float32)params.member(5)).get());
      return true;
    });
    NativeTypes.function(unit, VO_ENGINE_I.VO_ICompilable, 0, (engine, target, params) -> ((NativeLexicalUnit)target).compiled ? 1 : 0);
    NativeTypes.function(unit, VO_ENGINE_I.VO_ICompilable, 1, (engine, target, params) -> {
      NativeLexicalUnit lexicalUnit = (NativeLexicalUnit)target;
      if (lexicalUnit.main == null)
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_OPERATION, "invalid operation: the lexical unit has no main regex");
      NativeEngine.progress(params, 2, 0, 1);
      lexicalUnit.compiled = true;
      NativeEngine.progress(params, 2, 1, 1);
      return true;
    });
  }

  private static String text(NativeEngine engine, ParameterList params, int index)
  {
    return NativeData.text(engine, params, 2, (voString)NativeData.pointed(params, index));
  }

  /**
   * This unit, once checked that it may change: a compiled unit, which cannot be decompiled, is
   * read-only.
   */
  private NativeLexicalUnit change()
  {
    if (compiled)
      throw new NativeError(VO_ENGINE_ERR.VO_MODIFICATION_ACCESS_DENIED, "modification access denied: the lexical unit is compiled");
    return this;
  }

  private String newName(String name)
  {
    if (!name.codePoints().allMatch(c -> Character.isLetterOrDigit(c) || c == '_' || c == '-'))
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid name: only letters, digits, '_' and '-' are allowed");
    if (regexes.containsKey(name) || imports.containsKey(name))
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid name: " + name + " is already defined");
    return name;
  }

  private boolean uses(NativeLexicalUnit other)
  {
    for (NativeKnowledge vocabulary : imports.values())
      if (vocabulary == other || (vocabulary instanceof NativeLexicalUnit && ((NativeLexicalUnit)vocabulary).uses(other)))
        return true;
    return false;
  }

  private String check(String regex)
  {
    try
    {
      Pattern.compile(translate(regex, false, false));
    }
    catch (PatternSyntaxException e)
    {
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid regular expression: " + e.getDescription());
    }
    return regex;
  }

  /**
   * Checks regex and translates it to java.util.regex. With expand, each {name} becomes what it
   * names; without, only its existence is checked. With lexical, a space may be left out where it
   * does not stand between two alphanumerics.
   */
  private String translate(String regex, boolean expand, boolean lexical)
  {
    if (regex.codePoints().anyMatch(Character::isISOControl))
      throw error(VO_TEXT_ERR.VO_REGEX_INVALID_CHARACTER, "a control character is not allowed");
    StringBuilder out = new StringBuilder();
    Deque<Integer> open = new ArrayDeque<Integer>();
    boolean operand = false;
    for (int i = 0; i < regex.length(); )
    {
      int c = regex.codePointAt(i);
      i += Character.charCount(c);
      switch (c)
      {
        case '\\':
          c = escaped(regex, i);
          i += Character.charCount(c);
          out.append(literal(c, lexical));
          operand = true;
          break;
        case '(':
          out.append("(?:");
          open.push(out.length());
          operand = false;
          break;
        case ')':
          if (open.isEmpty())
            throw error(VO_TEXT_ERR.VO_REGEX_SUBEXP_IMBALANCE, "')' closes no '('");
          if (out.substring(open.pop()).replace("|", "").isEmpty())
            throw error(VO_TEXT_ERR.VO_REGEX_SUBEXP_IMBALANCE, "a subexpression is empty");
          out.append(')');
          operand = true;
          break;
        case '|':
          out.append('|');
          operand = false;
          break;
        case '*':
        case '+':
        case '?':
          if (!operand)
            throw error(VO_TEXT_ERR.VO_REGEX_UNESCAPED_OPERATOR, "'" + (char)c + "' applies to nothing; escape it");
          out.append((char)c);
          operand = false;
          break;
        case '[':
          i = set(regex, i, out);
          operand = true;
          break;
        case ']':
          throw error(VO_TEXT_ERR.VO_REGEX_UNMATCHED_CLOSE_SET, "']' closes no '['");
        case '{':
          int end = regex.indexOf('}', i);
          if (end < 0 || regex.substring(i, end).indexOf('{') >= 0)
            throw error(VO_TEXT_ERR.VO_REGEX_UNMATCHED_OPEN_REF, "'{' is not closed by '}'");
          out.append("(?:").append(reference(regex.substring(i, end), expand, lexical)).append(')');
          i = end + 1;
          operand = true;
          break;
        case '}':
          throw error(VO_TEXT_ERR.VO_REGEX_UNMATCHED_CLOSE_REF, "'}' closes no '{'");
        case '.':
          out.append('.');
          operand = true;
          break;
        default:
          out.append(literal(c, lexical));
          operand = true;
      }
    }
    if (!open.isEmpty())
      throw error(VO_TEXT_ERR.VO_REGEX_SUBEXP_IMBALANCE, "'(' is not closed by ')'");
    return out.toString();
  }

  /**
   * Translates the set whose '[' ends before i and answers the index after its ']'. A ']' first
   * in the set, or escaped, stands for itself; '-' between two characters gives a range.
   */
  private static int set(String regex, int i, StringBuilder out)
  {
    out.append('[');
    if (regex.startsWith("^", i))
      out.append(regex.charAt(i++));
    for (int first = i; ; )
    {
      if (i >= regex.length())
        throw error(VO_TEXT_ERR.VO_REGEX_UNMATCHED_OPEN_SET, "'[' is not closed by ']'");
      int c = regex.codePointAt(i);
      i += Character.charCount(c);
      if (c == ']' && i - 1 > first)
      {
        out.append(']');
        return i;
      }
      if (c == '\\')
      {
        c = escaped(regex, i);
        i += Character.charCount(c);
        out.append(literal(c));
      }
      else
        out.append(c == '-' && i - 1 > first && i < regex.length() && regex.charAt(i) != ']' ? "-" : literal(c));
    }
  }

  private static int escaped(String regex, int i)
  {
    if (i >= regex.length())
      throw error(VO_TEXT_ERR.VO_REGEX_TRAILING_ESCAPE, "a trailing '\\' escapes nothing");
    return regex.codePointAt(i);
  }

  private static String literal(int c)
  {
    return "\\x{" + Integer.toHexString(c) + "}";
  }

  private static String literal(int c, boolean lexical)
  {
    return lexical && c == ' ' ? "(?: |(?<![\\p{L}\\p{N}])|(?![\\p{L}\\p{N}]))" : literal(c);
  }

  private String reference(String name, boolean expand, boolean lexical)
  {
    String regex = regexes.get(name);
    NativeKnowledge vocabulary = imports.get(name);
    if (regex == null && vocabulary == null)
      throw error(VO_TEXT_ERR.VO_REGEX_INVALID_REFERENCE, "{" + name + "} names no regex or imported vocabulary");
    if (!expand)
      return "";
    if (regex != null)
      return translate(regex, true, lexical);
    if (vocabulary instanceof NativeLexicalUnit)
    {
      NativeLexicalUnit other = (NativeLexicalUnit)vocabulary;
      return other.main == null ? "(?!)" : other.translate(other.main, true, lexical);
    }
    StringBuilder words = new StringBuilder();
    for (String word : vocabulary.words())
    {
      word.codePoints().forEach(c -> words.append(literal(c, lexical)));
      words.append('|');
    }
    return words.append("(?!)").toString();
  }

  private static NativeError error(TypeSafeEnum code, String message)
  {
    return new NativeError(code, "invalid regular expression: " + message);
  }
}
