/*
 * Wraps a native platform-settings struct holding one flag, read and written through JNI with the
 * stored pointer. The public constructor allocates and owns the struct; delete frees it once and
 * zeroes the pointer, and finalize calls delete.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;

public class PlatformSettings {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected PlatformSettings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(PlatformSettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Every call after the first does nothing, because the pointer is zeroed and ownership is
   * cleared before the native free.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        Audio360JNI.delete_PlatformSettings(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }

  public void setUseAndroidFastPath(boolean value) {
    Audio360JNI.PlatformSettings_useAndroidFastPath_set(swigCPtr, this, value);
  }
  
  public boolean getUseAndroidFastPath() {
    return Audio360JNI.PlatformSettings_useAndroidFastPath_get(swigCPtr, this);
  }
  
  public PlatformSettings() {
    this(Audio360JNI.new_PlatformSettings(), true);
  }

}
