/*
 * Stand-in for the native engine, which cannot be had here: a subset knowledge resource, the
 * characters recognition may give; all are enabled at first.
 */
package com.evtatec.internal.engine;

import java.util.HashSet;
import java.util.Set;

final class NativeSubset extends NativeObject
{
  /** When true, the characters in exceptions are the enabled ones; else the disabled ones. */
  boolean allDisabled;
  final Set<Integer> exceptions = new HashSet<Integer>();

  NativeSubset(NativeEngine engine, int type)
  {
    super(engine, type);
  }

  boolean enabled(int codePoint)
  {
    return allDisabled == exceptions.contains(codePoint);
  }
}
