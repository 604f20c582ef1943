/*
 * Each getter reads one coordinate through the handle, so a vector must be read before delete
 * zeroes that handle.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;

/**
 * Wraps a native x, y, z vector. The public constructor and the vectors that other wrappers
 * return own their native value, which delete or the finalizer frees.
 */
public class Vector3 {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected Vector3(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Vector3 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the native value only when owned; a non-owning wrapper just drops its handle, and repeat
   * calls do nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        Audio360JNI.delete_TBVector(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public Vector3(float x, float y, float z) {
    this(Audio360JNI.new_TBVector(x, y, z), true);
  }
  
  public float getX() {
    return Audio360JNI.TBVector_x_get(swigCPtr, this);
  }
  
  public float getY() {
    return Audio360JNI.TBVector_y_get(swigCPtr, this);
  }
  
  public float getZ() {
    return Audio360JNI.TBVector_z_get(swigCPtr, this);
  }
}
