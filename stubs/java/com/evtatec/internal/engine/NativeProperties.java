/*
 * Stand-in for the native engine, which cannot be had here: the properties of objects, with their
 * defaults, and the read-only properties computed from an object's state. A property belongs to
 * the type in the upper 16 bits of its id and to the types derived from it.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.text.VO_HANDWRITINGCONTEXT_PROP;
import com.evtatec.internal.text.VO_RECOGNIZER_PROP;
import com.evtatec.internal.text.VO_RESOURCE_PROP;
import com.evtatec.internal.text.VO_SPEED_QUALITY_COMPROMISE;
import com.evtatec.internal.text.VO_TEXT_T;
import com.evtatec.internal.text.VO_VOCABULARY_PROP;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

final class NativeProperties
{
  private static final Map<Integer, Object> DEFAULTS = new HashMap<Integer, Object>();
  private static final Map<Integer, Function<NativeObject, Object>> COMPUTED = new HashMap<Integer, Function<NativeObject, Object>>();

  static
  {
    define(VO_RESOURCE_PROP.VO_RESOURCE_NAME, new byte[0]);
    define(VO_RESOURCE_PROP.VO_RESOURCE_VERSION, 0L);
    define(VO_HANDWRITINGCONTEXT_PROP.VO_SPEED_QUALITY_COMPROMISE, (long)VO_SPEED_QUALITY_COMPROMISE.VO_MAXIMIZE_QUALITY.getValue());
    define(VO_RECOGNIZER_PROP.VO_CHAR_CANDIDATE_LIST_SIZE, 2L);
    define(VO_RECOGNIZER_PROP.VO_WORD_CANDIDATE_LIST_SIZE, 2L);
    define(VO_RECOGNIZER_PROP.VO_TEXT_CANDIDATE_LIST_SIZE, 2L);
    define(VO_RECOGNIZER_PROP.VO_DISCARD_CASE_VARIATIONS, 0L);
    define(VO_RECOGNIZER_PROP.VO_OVERRIDE_CASING_SCHEME, 0L);
    define(VO_RECOGNIZER_PROP.VO_OVERRIDE_ACCENTUATION_SCHEME, 0L);
    define(VO_RECOGNIZER_PROP.VO_DISCARD_ACCENTUATION_VARIATIONS, 0L);
    define(VO_RECOGNIZER_PROP.VO_GLYPH_DISTORTION, 0L);
    define(VO_RECOGNIZER_PROP.VO_SPELLING_DISTORTION, 2L);
    define(VO_RECOGNIZER_PROP.VO_ENABLE_OUT_OF_LEXICON, 1L);
    define(VO_RECOGNIZER_PROP.VO_ENABLE_ROTATED_TEXT, 0L);
    define(VO_RECOGNIZER_PROP.VO_ENABLE_TRANSLITERATION, 0L);
    define(VO_RECOGNIZER_PROP.VO_HALF_WIDTH_FULL_WIDTH_SCHEME, 0L);
    define(VO_RECOGNIZER_PROP.VO_ENABLE_ALIEN_CHARACTERS, 0L);
    define(VO_RECOGNIZER_PROP.VO_FUZZY_PINYIN_FLAGS, 0L);
    define(VO_VOCABULARY_PROP.VO_FREQUENCY_SCALE, 1.0f);
    define(VO_VOCABULARY_PROP.VO_RESERVED_RECOGNITION_PATHS, 0.0f);
    define(VO_VOCABULARY_PROP.VO_RECOGNITION_PATH_LIMIT, 1.0f);
    define(VO_VOCABULARY_PROP.VO_CASING_SCHEME, 0L);
    define(VO_VOCABULARY_PROP.VO_ACCENTUATION_SCHEME, 0L);
  }

  private NativeProperties()
  {
  }

  static void define(TypeSafeEnum property, Object defaultValue)
  {
    DEFAULTS.put(property.getValue(), defaultValue);
  }

  /**
   * Defines a read-only property whose value is computed from the object.
   */
  static void computed(TypeSafeEnum property, Function<NativeObject, Object> getter)
  {
    COMPUTED.put(property.getValue(), getter);
  }

  /**
   * The current value of a property of object: a Long, a Float or bytes.
   */
  static Object get(NativeObject object, int property)
  {
    check(object, property);
    Function<NativeObject, Object> getter = COMPUTED.get(property);
    if (getter != null)
      return getter.apply(object);
    Object value = object.properties.get(property);
    return value != null ? value : DEFAULTS.get(property);
  }

  /**
   * Sets a property of object; a null value resets it to its default.
   */
  static void set(NativeObject object, int property, Object value)
  {
    check(object, property);
    if (COMPUTED.containsKey(property))
      throw new NativeError(VO_ENGINE_ERR.VO_READ_ONLY_PROPERTY, "invalid property: " + property + " is read-only");
    if (value == null)
      object.properties.remove(property);
    else
      object.properties.put(property, value);
  }

  private static void check(NativeObject object, int property)
  {
    if (!DEFAULTS.containsKey(property) && !COMPUTED.containsKey(property))
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid property: " + property);
    int owner = property >>> 16;
    // the text recognizer takes the settings of a handwriting context and of a recognizer
    boolean recognizerSetting = object.type == VO_TEXT_T.VO_TextRecognizer.getValue()
      && (owner == VO_TEXT_T.VO_Recognizer.getValue() || owner == VO_TEXT_T.VO_HandwritingContext.getValue());
    if (!recognizerSetting && !NativeTypes.isCompatible(object.type, owner))
      throw new NativeError(VO_ENGINE_ERR.VO_INVALID_ARGUMENT, "invalid property: " + property + " does not apply to type " + object.type);
  }
}
