// Stand-in for the events that the native engine raises through an EventListener.
package com.twobigears.audio360;

public enum Event { END_OF_STREAM, LOOPED }
