/*
 * Wraps a native memory-settings struct through JNI. Each getter and setter forwards to
 * Audio360JNI with the stored native pointer, so values live only on the native side and nothing
 * is cached in Java. The public constructor allocates a new struct and takes ownership. delete
 * frees it at most once and zeroes the pointer, and finalize calls delete when the object is
 * collected. After delete, accessors pass a zero pointer to the native calls.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;

public class MemorySettings {
  /**
   * Address of the native struct; zero means none, or that it has already been released.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native struct; the protected constructor lets a caller
   * wrap a pointer it does not own by passing false.
   */
  protected transient boolean swigCMemOwn;
  
  protected MemorySettings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for a null argument, so a native call taking a settings object gets a zero address
   * instead of a Java NullPointerException.
   */
  protected static long getCPtr(MemorySettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is cleared before the native free and the pointer is zeroed after it, so a second
   * call, or finalize after an explicit delete, does nothing; a non-owning wrapper just forgets
   * its pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        Audio360JNI.delete_MemorySettings(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public void setSpatDecoderQueuePoolSize(int value) {
    Audio360JNI.MemorySettings_spatDecoderQueuePoolSize_set(swigCPtr, this, value);
  }
  
  public int getSpatDecoderQueuePoolSize() {
    return Audio360JNI.MemorySettings_spatDecoderQueuePoolSize_get(swigCPtr,
                                                                   this);
  }
  
  public void setSpatDecoderFilePoolSize(int value) {
    Audio360JNI.MemorySettings_spatDecoderFilePoolSize_set(swigCPtr,
                                                           this, value);
  }
  
  public int getSpatDecoderFilePoolSize() {
    return Audio360JNI.MemorySettings_spatDecoderFilePoolSize_get(swigCPtr,
                                                                  this);
  }
  
  public void setSpatQueueSizePerChannel(int value) {
    Audio360JNI.MemorySettings_spatQueueSizePerChannel_set(swigCPtr,
                                                           this, value);
  }
  
  public int getSpatQueueSizePerChannel() {
    return Audio360JNI.MemorySettings_spatQueueSizePerChannel_get(swigCPtr,
                                                                  this);
  }
  
  public void setAudioObjectPoolSize(int value) {
    Audio360JNI.MemorySettings_audioObjectPoolSize_set(swigCPtr, this, value);
  }
  
  public int getAudioObjectPoolSize() {
    return Audio360JNI.MemorySettings_audioObjectPoolSize_get(swigCPtr,
                                                              this);
  }
  
  /**
   * Unlike the other pool sizes, this one is a long on the Java side.
   */
  public void setSpeakersVirtualizersPoolSize(long value) {
    Audio360JNI.MemorySettings_speakersVirtualizersPoolSize_set(swigCPtr,
                                                                this, value);
  }
  
  public long getSpeakersVirtualizersPoolSize() {
    return Audio360JNI.MemorySettings_speakersVirtualizersPoolSize_get(swigCPtr, this);
  }
  
  /**
   * Allocates the native struct and passes true, so delete or finalize will free it.
   */
  public MemorySettings() {
    this(Audio360JNI.new_MemorySettings(), true);
  }
}
