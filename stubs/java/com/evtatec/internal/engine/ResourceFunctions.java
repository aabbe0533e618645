/*
 * Stand-in for the native engine, which cannot be had here: the functions of the subset knowledge
 * (ISubsetKnowledge) and alphabet knowledge (IAlphabet) resources, and the registration of the
 * lexicon, lexical unit and linguistic knowledge builder modules.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.text.VO_TEXT_I;
import com.evtatec.internal.text.VO_TEXT_T;

final class ResourceFunctions
{
  private ResourceFunctions()
  {
  }

  static void register()
  {
    NativeLexicon.register();
    NativeLexicalUnit.register();
    NativeBuilder.register();

    VO_TEXT_T subset = VO_TEXT_T.VO_SubsetKnowledge;
    VO_TEXT_I iSubset = VO_TEXT_I.VO_ISubsetKnowledge;
    NativeTypes.factory(subset, (engine, type, initializer) -> new NativeSubset(engine, type));
    NativeTypes.function(subset, iSubset, 0, (engine, target, params) -> all((NativeSubset)target, true));
    NativeTypes.function(subset, iSubset, 1, (engine, target, params) -> all((NativeSubset)target, false));
    NativeTypes.function(subset, iSubset, 2, (engine, target, params) -> set(engine, target, params, false, false));
    NativeTypes.function(subset, iSubset, 3, (engine, target, params) -> set(engine, target, params, true, false));
    NativeTypes.function(subset, iSubset, 4, (engine, target, params) -> set(engine, target, params, false, true));
    NativeTypes.function(subset, iSubset, 5, (engine, target, params) -> set(engine, target, params, true, true));

    VO_TEXT_T alphabet = VO_TEXT_T.VO_AlphabetKnowledge;
    NativeTypes.function(alphabet, VO_TEXT_I.VO_IAlphabet, 0, (engine, target, params) -> ((NativeAlphabet)target).symbols.size());
    NativeTypes.function(alphabet, VO_TEXT_I.VO_IAlphabet, 1, ResourceFunctions::getSymbolAt);
    NativeTypes.function(alphabet, VO_TEXT_I.VO_IAlphabet, 2, (engine, target, params) ->
      ((NativeAlphabet)target).symbols.indexOf(NativeData.text(engine, params, 2, (voString)NativeData.pointed(params, 3))));
  }

  private static Object all(NativeSubset subset, boolean disabled)
  {
    subset.allDisabled = disabled;
    subset.exceptions.clear();
    return true;
  }

  /**
   * Enables or disables the characters of the string at position 3 of params; with one, the
   * string must hold exactly one character.
   */
  private static Object set(NativeEngine engine, NativeObject target, ParameterList params, boolean enabled, boolean one)
  {
    NativeSubset subset = (NativeSubset)target;
    int[] characters = NativeData.text(engine, params, 2, (voString)NativeData.pointed(params, 3)).codePoints().toArray();
    if (one && characters.length != 1)
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid character: exactly one character is expected");
    for (int c : characters)
      if (Character.isISOControl(c) || c == 0xFFFD)
        throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid character: U+" + Integer.toHexString(c) + " is not defined");
    for (int c : characters)
      if (subset.allDisabled == enabled)
        subset.exceptions.add(c);
      else
        subset.exceptions.remove(c);
    return true;
  }

  private static Object getSymbolAt(NativeEngine engine, NativeObject target, ParameterList params)
  {
    NativeAlphabet alphabet = (NativeAlphabet)target;
    long index = ((UInt32)params.member(2)).get();
    if (index >= alphabet.symbols.size())
      throw new NativeError(VO_ENGINE_ERR.VO_INDEX_OUT_OF_BOUNDS, "invalid index: " + index + " is not below the symbol count " + alphabet.symbols.size());
    NativeData.write((voString)NativeData.pointed(params, 4), alphabet.symbols.get((int)index).getBytes(NativeData.charset(engine, params, 3)));
    return true;
  }
}
