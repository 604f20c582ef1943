/*
 * Java face of a native object with a position and rotation, sitting below Playable in the class
 * chain. The setters pass the native addresses of their argument wrappers and map the returned
 * code to EngineError. The getters wrap the returned native value in a new owning Vector3 or
 * Quaternion.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;
import com.twobigears.audio360.EngineError;

public class Object3D extends Playable {
  /**
   * Pointer typed as this class; the constructor hands the upcast address to Playable, so each
   * level of the chain keeps its own view of the same native object.
   */
  private transient long swigCPtr;
  
  protected Object3D(long cPtr, boolean cMemoryOwn) {
    super(Audio360JNI.Object3D_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Object3D obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * An owning wrapper clears ownership and then throws, because the native destructor is not
   * public; its pointer stays set and Playable's delete is not reached. A non-owning wrapper
   * zeroes its pointer and lets Playable do the same.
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
  
  public EngineError setPosition(Vector3 pos) {
    return EngineError.swigToEnum(Audio360JNI.Object3D_setPosition(swigCPtr, this, Vector3.getCPtr(pos), pos));
  }
  
  /**
   * The returned Vector3 is created as owner, so it frees its own native memory on delete or
   * collection, apart from this object.
   */
  public Vector3 getPosition() {
    return new Vector3(Audio360JNI.Object3D_getPosition(swigCPtr, this), true);
  }
  
  public EngineError setRotation(Quaternion rot) {
    return EngineError.swigToEnum(Audio360JNI.Object3D_setRotation__SWIG_0(swigCPtr, this, Quaternion.getCPtr(rot), rot));
  }
  
  /**
   * Builds the rotation from a forward and an up vector instead of from a quaternion.
   */
  public EngineError setRotation(Vector3 forward, Vector3 up) {
    return EngineError.swigToEnum(Audio360JNI.Object3D_setRotation__SWIG_1(swigCPtr, this, Vector3.getCPtr(forward), forward, Vector3.getCPtr(up), up));
  }
  
  public Quaternion getRotation() {
    return new Quaternion(Audio360JNI.Object3D_getRotation(swigCPtr, this), true);
  }
}
