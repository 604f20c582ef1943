/*
 * Wraps a native engine handle: the public constructor creates it with ownership, delete or the
 * finalizer frees it once, and the create and destroy methods pass the engine's handle together
 * with the decoder's to the native side. Decoders are wrapped without ownership, so their own
 * delete only drops the handle.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;

/**
 * Owns a native engine and the decoders it makes. Decoders come from its pools, never own their
 * native side, and are freed through destroySpatDecoderFile / destroySpatDecoderQueue or with the
 * engine.
 */
public class AudioEngine {
  /**
   * Native handle, 0 after delete; later calls pass that 0 on unchanged.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected AudioEngine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(AudioEngine obj) {
    // A null engine maps to handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the engine together with every decoder it made.
   */
  public synchronized void delete() {
    // Clearing the flag before the native delete and then zeroing the handle make any later call,
    // such as the finalizer's after an explicit delete, do nothing.
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        Audio360JNI.delete_AudioEngine(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  /**
   * A null settings object stands for its defaults.
   */
  public AudioEngine(MemorySettings memorySettings, NetworkSettings networkSettings, PlatformSettings platformSettings) {
    this(Audio360JNI.new_AudioEngine(MemorySettings.getCPtr(memorySettings), memorySettings, NetworkSettings.getCPtr(networkSettings), networkSettings, PlatformSettings.getCPtr(platformSettings), platformSettings), true);
  }
  
  /**
   * Returns null when the file decoder pool is full.
   */
  public SpatDecoderFile createSpatDecoderFile() {
    long cPtr = Audio360JNI.AudioEngine_createSpatDecoderFile(swigCPtr, this);
    // Handle 0 means no place was free; cMemoryOwn false means deleting the wrapper never frees
    // the native decoder.
    return (cPtr == 0) ? null : new SpatDecoderFile(cPtr, false);
  }
  
  /**
   * Returns null when the queue decoder pool is full.
   */
  public SpatDecoderQueue createSpatDecoderQueue() {
    long cPtr = Audio360JNI.AudioEngine_createSpatDecoderQueue(swigCPtr, this);
    return (cPtr == 0) ? null : new SpatDecoderQueue(cPtr, false);
  }
  
  public void destroySpatDecoderFile(SpatDecoderFile decoder) {
    Audio360JNI.AudioEngine_destroySpatDecoderFile(swigCPtr, this, SpatDecoderFile.getCPtr(decoder), decoder);
  }
  
  public void destroySpatDecoderQueue(SpatDecoderQueue decoder) {
    Audio360JNI.AudioEngine_destroySpatDecoderQueue(swigCPtr, this, SpatDecoderQueue.getCPtr(decoder), decoder);
  }
}
