/*
 * Checks that an alphabet resource loads through the engine provided by EngineFixture, then checks
 * its name, version, symbol set, charset conversion and index bounds, and that a missing file is
 * refused.
 */
package com.evtatec.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evtatec.engine.Charset;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.Version;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class AlphabetKnowledgeTest extends EngineFixture
{
  @Test
  public void loadedFromItsFile() throws Exception
  {
    String path = new File(getClass().getResource("/cursive-alphabet.res").toURI()).getPath();
    CursiveAlphabetKnowledge alphabet = (CursiveAlphabetKnowledge)EngineObject.load(engine, path);
    assertEquals("cursive-latin", alphabet.getName());
    assertEquals(new Version(1, 0), alphabet.getVersion());
    int count = alphabet.getSymbolCount();
    // The expected count works out to 82.
    assertEquals(26 + 26 + 10 + 20, count);
    Set<String> symbols = new HashSet<String>();
    for (int i = 0; i < count; ++i)
      symbols.add(alphabet.getSymbolAt(i));
    // A set of the same size as the count proves no symbol occurs twice.
    assertEquals(count, symbols.size());
    for (String symbol : new String[] { "a", "z", "A", "Z", "0", "9", ".", ",", "?", "'", "\"", "-" })
      assertTrue(symbol, symbols.contains(symbol));
    // The symbol at index 3 fetched in UTF-16LE through an engine Charset must equal Java's own
    // UTF-16LE encoding of the same symbol.
    assertArrayEquals(alphabet.getSymbolAt(3).getBytes(StandardCharsets.UTF_16LE), alphabet.getSymbolAt(3, Charset.create(engine, "UTF-16LE")));
    // Both -1 and count lie just outside the valid range 0 to count - 1.
    for (int index : new int[] { -1, count })
    {
      try
      {
        alphabet.getSymbolAt(index);
        fail("index accepted: " + index);
      }
      catch (IndexOutOfBoundsException expected)
      {
      }
    }
    // A path that names no file must be refused with IllegalArgumentException.
    try
    {
      EngineObject.load(engine, path + ".missing");
      fail("missing file loaded");
    }
    catch (IllegalArgumentException expected)
    {
    }
  }
}
