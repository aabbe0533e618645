/*
 * Packs a version into one int and reads it back; equals and hashCode use the packed value only.
 */
package com.evtatec.engine;

/**
 * A version packed on 32 bits: major (8 bits), minor (8 bits) and patch (16 bits).
 */
public final class Version
{
  private final int value;

  /**
   * Takes a packed value as is, without range checks.
   */
  public Version(int value)
  {
    this.value = value;
  }

  public Version(int major, int minor) throws IllegalArgumentException
  {
    this(major, minor, 0);
  }

  public Version(int major, int minor, int patch) throws IllegalArgumentException
  {
    if (major < 0 || major > 255)
      throw new IllegalArgumentException("invalid major: must lie in the 0 ... 255 range");
    if (minor < 0 || minor > 255)
      throw new IllegalArgumentException("invalid minor: must lie in the 0 ... 255 range");
    if (patch < 0 || patch > 65535)
      throw new IllegalArgumentException("invalid patch: must lie in the 0 ... 65535 range");
    // For 2.1.5 this gives 0x02010005; a major of 128 or more sets the sign bit, which is why
    // toString reads it back with >>>.
    this.value = (major << 24) | (minor << 16) | patch;
  }

  public int getValue()
  {
    return value;
  }

  @Override
  public boolean equals(Object other)
  {
    return other instanceof Version && ((Version)other).value == value;
  }

  @Override
  public int hashCode()
  {
    return value;
  }

  @Override
  public String toString()
  {
    return (value >>> 24) + "." + ((value >>> 16) & 0xFF) + "." + (value & 0xFFFF);
  }
}
