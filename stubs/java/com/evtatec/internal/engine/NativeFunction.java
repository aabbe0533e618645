/*
 * Stand-in for the native engine, which cannot be had here: one function of a native interface.
 * It answers a Boolean, an Integer, a Float or a Long handle, and fails by throwing NativeError.
 */
package com.evtatec.internal.engine;

interface NativeFunction
{
  Object call(NativeEngine engine, NativeObject target, ParameterList params);
}
