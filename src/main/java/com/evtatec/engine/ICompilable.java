package com.evtatec.engine;

/**
 * An object that can be compiled into a form ready for use, and decompiled back.
 */
public interface ICompilable
{
  boolean isCompiled();

  /**
   * Calls on an object that is not compiled may throw NotCompiledException.
   */
  void compile();

  void compile(IProgress progress);

  void decompile();

  void decompile(IProgress progress);
}
