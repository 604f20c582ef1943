/*
 * An owned native handle with no accessors, made by the public constructor and freed by delete or
 * the finalizer; both clear the flag and zero the handle, so only the first call frees it.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;

/**
 * Wraps a native speaker layout, which SpatDecoderFile.open may take.
 */
public class SpeakerLayout {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected SpeakerLayout(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(SpeakerLayout obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        Audio360JNI.delete_SpeakerLayout(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public SpeakerLayout() {
    this(Audio360JNI.new_SpeakerLayout(), true);
  }
}
