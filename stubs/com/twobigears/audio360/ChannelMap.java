// Stand-in for the native engine's channel layouts, each with its channel count.
package com.twobigears.audio360;

public enum ChannelMap {
  MONO(1), STEREO(2), AMBIX_4(4);

  public final int channels;

  ChannelMap(int channels) { this.channels = channels; }

  public int swigValue() { return ordinal(); }
}
