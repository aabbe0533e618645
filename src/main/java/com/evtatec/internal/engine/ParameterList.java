package com.evtatec.internal.engine;

/**
 * The parameters of a native function, in the order the function takes them.
 */
public abstract class ParameterList extends Structure
{
}
