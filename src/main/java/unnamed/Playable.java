/*
 * Turns play and pause calls into native calls on the decoder's handle and maps the returned int
 * back to EngineError or PlayState. The immediate, scheduled and faded variants each use their own
 * native call, passing when and durationMs through unchanged. A wrapper built with cMemoryOwn true
 * can't be deleted: delete throws, and since the flag is cleared first, a second delete or the
 * finalizer then only zeroes the handle.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;
import com.twobigears.audio360.EngineError;
import com.twobigears.audio360.PlayState;

/**
 * Top of the decoder chain. It holds the ownership flag that every level reads, and ends the
 * delete chain.
 */
public class Playable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected Playable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to handle 0.
   */
  protected static long getCPtr(Playable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Same rule as Object3D.delete: an owning instance throws after clearing its flag.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      
      swigCPtr = 0;
    }
  }
  
  public EngineError play() {
    return EngineError.swigToEnum(Audio360JNI.Playable_play(swigCPtr, this));
  }
  
  public EngineError playScheduled(float when) {
    return EngineError.swigToEnum(Audio360JNI.Playable_playScheduled(swigCPtr, this, when));
  }
  
  public EngineError playWithFade(float durationMs) {
    return EngineError.swigToEnum(Audio360JNI.Playable_playWithFade(swigCPtr, this, durationMs));
  }
  
  public EngineError pause() {
    return EngineError.swigToEnum(Audio360JNI.Playable_pause(swigCPtr, this));
  }
  
  public EngineError pauseScheduled(float when) {
    return EngineError.swigToEnum(Audio360JNI.Playable_pauseScheduled(swigCPtr, this, when));
  }
  
  public EngineError pauseWithFade(float durationMs) {
    return EngineError.swigToEnum(Audio360JNI.Playable_pauseWithFade(swigCPtr, this, durationMs));
  }
  
  public PlayState getPlayState() {
    return PlayState.swigToEnum(Audio360JNI.Playable_getPlayState(swigCPtr, this));
  }
}
