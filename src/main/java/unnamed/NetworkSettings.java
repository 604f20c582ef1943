/*
 * Wraps a native network-settings struct through JNI, with the same ownership scheme as
 * MemorySettings. The public constructor allocates and owns the struct, delete frees it at most
 * once and zeroes the pointer, and finalize calls delete. Each property is read and written
 * directly in native memory through the stored pointer.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;

public class NetworkSettings {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected NetworkSettings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NetworkSettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Clearing ownership before the free and zeroing the pointer after it makes every call after the
   * first do nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        Audio360JNI.delete_NetworkSettings(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }

  public void setStreamingBufferSizeBytes(long value) {
      Audio360JNI.NetworkSettings_streamingBufferSizeBytes_set(swigCPtr,
                                                               this, value);
  }
  
  public long getStreamingBufferSizeBytes() {
      return Audio360JNI.NetworkSettings_streamingBufferSizeBytes_get(swigCPtr,
                                                                      this);
  }
  
  public void setMaxDownloadSpeedBytes(long value) {
      Audio360JNI.NetworkSettings_maxDownloadSpeedBytes_set(swigCPtr,
                                                            this, value);
  }
  
  public long getMaxDownloadSpeedBytes() {
      return Audio360JNI.NetworkSettings_maxDownloadSpeedBytes_get(swigCPtr,
                                                                   this);
  }

  public void setPrintDebugInfo(boolean value) {
    Audio360JNI.NetworkSettings_printDebugInfo_set(swigCPtr, this, value);
  }
  
  public boolean getPrintDebugInfo() {
    return Audio360JNI.NetworkSettings_printDebugInfo_get(swigCPtr, this);
  }
  
  /**
   * Passes true, so the new native struct is freed by delete or finalize.
   */
  public NetworkSettings() {
    this(Audio360JNI.new_NetworkSettings(), true);
  }

}
