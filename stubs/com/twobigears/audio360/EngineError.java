// Stand-in for the native engine's error codes: OK and the failures that the stand-in reports.
package com.twobigears.audio360;

public enum EngineError {
  OK, NOT_OPEN, CANNOT_READ_FILE, CHANNEL_MAP_MISMATCH, OUT_OF_RANGE;

  public static EngineError swigToEnum(int value) { return values()[value]; }
}
