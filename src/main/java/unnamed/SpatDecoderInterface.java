/*
 * Common Java base for native spatial decoders, adding focus control, volume and transport on top
 * of Object3D. Every method forwards to one JNI call with this class's native pointer. The
 * transport methods override Playable's and convert the native status to EngineError or PlayState.
 * SpatDecoderFile and SpatDecoderQueue extend it and pass their own upcast pointers through its
 * constructor.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;
import com.twobigears.audio360.EngineError;
import com.twobigears.audio360.PlayState;

public class SpatDecoderInterface extends Object3D {
  /**
   * Address of the same native object typed as this class; Object3D receives the upcast form in
   * the constructor.
   */
  private transient long swigCPtr;
  
  protected SpatDecoderInterface(long cPtr, boolean cMemoryOwn) {
    super(Audio360JNI.SpatDecoderInterface_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(SpatDecoderInterface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Throws while ownership is held; otherwise zeroes this level's pointer before Object3D clears
   * its own.
   */
  @Override
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      
      swigCPtr = 0;
    }
    
    super.delete();
  }
  
  public void enableFocus(boolean value, boolean fillEnergy) {
    // fillEnergy travels in the same native call as the on/off value.
    Audio360JNI.SpatDecoderInterface_enableFocus(swigCPtr, this, value, fillEnergy);
  }
  
  public void setFocusProperties(float focusDegrees_, float focusDegreesOffset_) {
    Audio360JNI.SpatDecoderInterface_setFocusProperties(swigCPtr, this, focusDegrees_, focusDegreesOffset_);
  }
  
  public void setOffFocusLeveldB(float dB) {
    Audio360JNI.SpatDecoderInterface_setOffFocusLeveldB(swigCPtr, this, dB);
  }
  
  public void setFocusWidthDegrees(float degrees) {
    Audio360JNI.SpatDecoderInterface_setFocusWidthDegrees(swigCPtr, this, degrees);
  }
  
  public void setFocusOrientationQuat(Quaternion orientation) {
    // A null orientation is passed as address 0 through getCPtr.
    Audio360JNI.SpatDecoderInterface_setFocusOrientationQuat(swigCPtr, this, Quaternion.getCPtr(orientation), orientation);
  }
  
  /**
   * The two-argument overload calls a separate native entry without forceUpdate, so its behaviour
   * for that flag is set natively.
   */
  public void setVolume(float value, float faderDurationMs, boolean forceUpdate) {
    Audio360JNI.SpatDecoderInterface_setVolume__SWIG_0(swigCPtr, this, value, faderDurationMs, forceUpdate);
  }
  
  public void setVolume(float value, float faderDurationMs) {
    Audio360JNI.SpatDecoderInterface_setVolume__SWIG_1(swigCPtr, this, value, faderDurationMs);
  }
  
  /**
   * Decibel counterpart of setVolume, with the same pair of overloads mapped to separate native
   * entries.
   */
  public void setVolumeDecibels(float valueDb, float faderDurationMs, boolean forceUpdate) {
    Audio360JNI.SpatDecoderInterface_setVolumeDecibels__SWIG_0(swigCPtr, this, valueDb, faderDurationMs, forceUpdate);
  }
  
  public void setVolumeDecibels(float valueDb, float faderDurationMs) {
    Audio360JNI.SpatDecoderInterface_setVolumeDecibels__SWIG_1(swigCPtr, this, valueDb, faderDurationMs);
  }
  
  public float getVolume() {
    return Audio360JNI.SpatDecoderInterface_getVolume(swigCPtr, this);
  }
  
  public float getVolumeDecibels() {
    return Audio360JNI.SpatDecoderInterface_getVolumeDecibels(swigCPtr, this);
  }
  
  @Override
  public EngineError play() {
    // Overrides Playable, so calls through a Playable reference reach the decoder through this
    // class's native entry point.
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderInterface_play(swigCPtr, this));
  }
  
  @Override
  public EngineError playScheduled(float when) {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderInterface_playScheduled(swigCPtr, this, when));
  }
  
  @Override
  public EngineError playWithFade(float durationMs) {
    // durationMs is forwarded unchanged; a zero duration gets no special case in Java.
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderInterface_playWithFade(swigCPtr, this, durationMs));
  }
  
  @Override
  public EngineError pause() {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderInterface_pause(swigCPtr, this));
  }
  
  @Override
  public EngineError pauseScheduled(float when) {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderInterface_pauseScheduled(swigCPtr, this, when));
  }
  
  @Override
  public EngineError pauseWithFade(float durationMs) {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderInterface_pauseWithFade(swigCPtr, this, durationMs));
  }
  
  @Override
  public PlayState getPlayState() {
    // Converts the native integer state with PlayState.swigToEnum.
    return PlayState.swigToEnum(Audio360JNI.SpatDecoderInterface_getPlayState(swigCPtr, this));
  }
}
