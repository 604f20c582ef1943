// Stand-in for the native engine's play states.
package com.twobigears.audio360;

public enum PlayState {
  PLAYING, PAUSED, STOPPED;

  public static PlayState swigToEnum(int value) { return values()[value]; }
}
