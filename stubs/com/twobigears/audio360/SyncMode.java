// Stand-in for the native engine's sync modes: the engine's own clock, or the caller's.
package com.twobigears.audio360;

public enum SyncMode {
  INTERNAL, EXTERNAL;

  public int swigValue() { return ordinal(); }

  public static SyncMode swigToEnum(int value) { return values()[value]; }
}
