/*
 * Java handle for a native decoder that plays a spatial audio asset from a path, layered on
 * SpatDecoderInterface, Object3D and Playable. A caller opens an asset with one of the open
 * overloads, then controls seeking, sync to an external clock, volume fades and looping. Each of
 * these is one JNI call on the stored native pointer, with status codes mapped to EngineError.
 * delete throws while this wrapper owns the native object. An event listener is registered
 * natively and also kept in a Java field.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;
import com.twobigears.audio360.ChannelMap;
import com.twobigears.audio360.EngineError;
import com.twobigears.audio360.SyncMode;

public class SpatDecoderFile extends SpatDecoderInterface {
  /**
   * Pointer typed as this class; the superclass receives the upcast address of the same native
   * object.
   */
  private transient long swigCPtr;
  /**
   * Strong Java reference to the registered listener, which keeps it reachable from this decoder
   * while it is registered.
   */
  private EventListener eventListener;
  
  protected SpatDecoderFile(long cPtr, boolean cMemoryOwn) {
    super(Audio360JNI.SpatDecoderFile_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(SpatDecoderFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Same rule as the superclasses: an owning wrapper throws, while a non-owning one zeroes its
   * pointer and then runs each superclass delete in turn.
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
  
  // Drops any previous listener and registers the given one with the native decoder.
  public void setEventListener(EventListener listener) {
    // The previous listener is only dropped, not deleted: its caller may set it again or use it elsewhere.
    this.eventListener = listener;
    // A null listener reaches native code as address 0 through getCPtr.
    setEventListenerInternal(this.eventListener);
  }
  
  public EngineError open(String assetPath, ChannelMap channelMap) {
    // channelMap is dereferenced for swigValue, so a null map throws NullPointerException before
    // any native call.
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderFile_open__SWIG_0(swigCPtr, this, assetPath, channelMap.swigValue()));
  }
  
  public EngineError open(String assetPath) {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderFile_open__SWIG_1(swigCPtr, this, assetPath));
  }
  
  /**
   * A null layout is passed as address 0 through getCPtr, and channelMap must not be null.
   */
  public EngineError open(String assetPath, SpeakerLayout layout, ChannelMap channelMap) {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderFile_open__SWIG_2(swigCPtr, this, assetPath, SpeakerLayout.getCPtr(layout), layout, channelMap.swigValue()));
  }
  
  public EngineError open(String assetPath, SpeakerLayout layout) {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderFile_open__SWIG_3(swigCPtr, this, assetPath, SpeakerLayout.getCPtr(layout), layout));
  }
  
  public void close() {
    Audio360JNI.SpatDecoderFile_close(swigCPtr, this);
  }
  
  public boolean isOpen() {
    return Audio360JNI.SpatDecoderFile_isOpen(swigCPtr, this);
  }
  
  /**
   * Sample and millisecond positions use separate native calls; neither is converted in Java.
   */
  public EngineError seekToSample(long pos) {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderFile_seekToSample(swigCPtr, this, pos));
  }
  
  public EngineError seekToMs(float posMs) {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderFile_seekToMs(swigCPtr, this, posMs));
  }
  
  public long getElapsedTimeInSamples() {
    return Audio360JNI.SpatDecoderFile_getElapsedTimeInSamples(swigCPtr, this);
  }
  
  public double getElapsedTimeInMs() {
    return Audio360JNI.SpatDecoderFile_getElapsedTimeInMs(swigCPtr, this);
  }
  
  public long getAssetDurationInSamples() {
    return Audio360JNI.SpatDecoderFile_getAssetDurationInSamples(swigCPtr, this);
  }
  
  public float getAssetDurationInMs() {
    return Audio360JNI.SpatDecoderFile_getAssetDurationInMs(swigCPtr, this);
  }
  
  /**
   * mode is dereferenced for its value, so null throws before native code is reached.
   */
  public void setSyncMode(SyncMode mode) {
    Audio360JNI.SpatDecoderFile_setSyncMode(swigCPtr, this, mode.swigValue());
  }

  public SyncMode getSyncMode() {
    return SyncMode.swigToEnum(Audio360JNI.SpatDecoderFile_getSyncMode(swigCPtr, this));
  }
  
  public void setExternalClockInMs(double time) {
    Audio360JNI.SpatDecoderFile_setExternalClockInMs(swigCPtr, this, time);
  }
  
  public void setFreewheelTimeInMs(double time) {
    Audio360JNI.SpatDecoderFile_setFreewheelTimeInMs(swigCPtr, this, time);
  }
  
  public double getFreewheelTimeInMs() {
    return Audio360JNI.SpatDecoderFile_getFreewheelTimeInMs(swigCPtr, this);
  }
  
  public void setResyncThresholdMs(double threshold) {
    Audio360JNI.SpatDecoderFile_setResyncThresholdMs(swigCPtr, this, threshold);
  }
  
  public double getResyncThresholdMs() {
    return Audio360JNI.SpatDecoderFile_getResyncThresholdMs(swigCPtr, this);
  }
  
  /**
   * All three values are passed straight to native code; nothing is checked here.
   */
  public void applyVolumeFade(float targetVolume, float faderDurationMs, float triggerTimeMs) {
    Audio360JNI.SpatDecoderFile_applyVolumeFade(swigCPtr, this, targetVolume, faderDurationMs, triggerTimeMs);
  }
  
  public void enableLooping(boolean enable) {
    Audio360JNI.SpatDecoderFile_enableLooping(swigCPtr, this, enable);
  }
  
  public boolean loopingEnabled() {
    return Audio360JNI.SpatDecoderFile_loopingEnabled(swigCPtr, this);
  }
  
  // -------------- Private methods. --------------
  private void setEventListenerInternal(EventListener listener) {
    // Passes the listener's native address, 0 for null, together with the Java object.
    Audio360JNI.SpatDecoderFile_setEventListenerInternal(swigCPtr, this, EventListener.getCPtr(listener), listener);
  }
}
