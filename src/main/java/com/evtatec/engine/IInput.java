package com.evtatec.engine;

/**
 * Input that an input consumer reads, such as a StructuredInput.
 */
public interface IInput extends IEngineObject
{
}
