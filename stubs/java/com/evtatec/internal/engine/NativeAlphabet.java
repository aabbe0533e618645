/*
 * Stand-in for the native engine, which cannot be had here: an alphabet knowledge resource, the
 * symbols it can recognize.
 */
package com.evtatec.internal.engine;

import java.util.ArrayList;
import java.util.List;

final class NativeAlphabet extends NativeObject
{
  final List<String> symbols = new ArrayList<String>();

  NativeAlphabet(NativeEngine engine, int type)
  {
    super(engine, type);
  }
}
