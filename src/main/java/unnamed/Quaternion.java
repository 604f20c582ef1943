/*
 * Wraps a native quaternion of four float components through JNI. Instance methods act on this
 * object's native value. The static helpers build, convert and combine quaternions and vectors,
 * and each returns a new owning Quaternion or Vector3 around the native result, so each result can
 * be deleted or collected on its own. Arguments are passed as their native addresses through
 * getCPtr, and a null wrapper becomes address 0.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;

public class Quaternion {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected Quaternion(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Quaternion obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the native value only when this wrapper owns it, clearing ownership first, so finalize
   * after an explicit delete does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        Audio360JNI.delete_TBQuat(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public void setX(float value) {
    Audio360JNI.TBQuat_x_set(swigCPtr, this, value);
  }
  
  public float getX() {
    return Audio360JNI.TBQuat_x_get(swigCPtr, this);
  }
  
  public void setY(float value) {
    Audio360JNI.TBQuat_y_set(swigCPtr, this, value);
  }
  
  public float getY() {
    return Audio360JNI.TBQuat_y_get(swigCPtr, this);
  }
  
  public void setZ(float value) {
    Audio360JNI.TBQuat_z_set(swigCPtr, this, value);
  }
  
  public float getZ() {
    return Audio360JNI.TBQuat_z_get(swigCPtr, this);
  }
  
  public void setW(float value) {
    Audio360JNI.TBQuat_w_set(swigCPtr, this, value);
  }
  
  public float getW() {
    return Audio360JNI.TBQuat_w_get(swigCPtr, this);
  }
  
  /**
   * The starting components come from the native no-argument constructor.
   */
  public Quaternion() {
    this(Audio360JNI.new_TBQuat__SWIG_0(), true);
  }
  
  public Quaternion(float x, float y, float z, float w) {
    this(Audio360JNI.new_TBQuat__SWIG_1(x, y, z, w), true);
  }
  
  /**
   * Creates a new owned native quaternion from src's native value, so the two wrappers hold
   * different pointers.
   */
  public Quaternion(Quaternion src) {
    this(Audio360JNI.new_TBQuat__SWIG_2(Quaternion.getCPtr(src), src), true);
  }
  
  /**
   * Formatting is done natively; precision is passed through unchanged.
   */
  public String toString(int precision) {
    return Audio360JNI.TBQuat_toString__SWIG_0(swigCPtr, this, precision);
  }
  
  @Override
  public String toString() {
    return Audio360JNI.TBQuat_toString__SWIG_1(swigCPtr, this);
  }
  
  /**
   * Returns the result as a new owning wrapper instead of changing this object's pointer.
   */
  public Quaternion invert() {
    return new Quaternion(Audio360JNI.TBQuat_invert(swigCPtr, this), true);
  }
  
  public static Quaternion convertFromOpenGLQuaternion(float x, float y, float z, float w) {
    return new Quaternion(Audio360JNI.TBQuat_convertFromOpenGLQuaternion(x, y, z, w), true);
  }
  
  public static Quaternion getQuatFromEulerAngles(float pitch, float yaw, float roll) {
    return new Quaternion(Audio360JNI.TBQuat_getQuatFromEulerAngles(pitch, yaw, roll), true);
  }
  
  public static Vector3 getEulerAnglesFromQuat(Quaternion mQuat) {
    return new Vector3(Audio360JNI.TBQuat_getEulerAnglesFromQuat(Quaternion.getCPtr(mQuat), mQuat), true);
  }
  
  /**
   * The product is returned unnormalised; call normalise on the result, which works in place, when
   * a unit quaternion is needed.
   */
  public static Quaternion quatProductUnNormalised(Quaternion quaternionObjectA, Quaternion quaternionObjectB) {
    return new Quaternion(Audio360JNI.TBQuat_quatProductUnNormalised(Quaternion.getCPtr(quaternionObjectA), quaternionObjectA, Quaternion.getCPtr(quaternionObjectB), quaternionObjectB), true);
  }
  
  public static Vector3 rotateVectorByQuat(Quaternion quaternionObjectA, Vector3 vectorToBeRotated) {
    return new Vector3(Audio360JNI.TBQuat_rotateVectorByQuat(Quaternion.getCPtr(quaternionObjectA), quaternionObjectA, Vector3.getCPtr(vectorToBeRotated), vectorToBeRotated), true);
  }
  
  /**
   * Takes the same arguments as rotateVectorByQuat and also returns a new owning Vector3; the
   * wrappers passed in keep their pointers.
   */
  public static Vector3 antiRotateVectorByQuat(Quaternion quaternionObjectA, Vector3 vectorToBeRotated) {
    return new Vector3(Audio360JNI.TBQuat_antiRotateVectorByQuat(Quaternion.getCPtr(quaternionObjectA), quaternionObjectA, Vector3.getCPtr(vectorToBeRotated), vectorToBeRotated), true);
  }
  
  public static Quaternion getFromToQuatRotation(Vector3 from, Vector3 to) {
    return new Quaternion(Audio360JNI.TBQuat_getFromToQuatRotation(Vector3.getCPtr(from), from, Vector3.getCPtr(to), to), true);
  }
  
  public static Vector3 getForwardFromQuat(Quaternion mQuat) {
    return new Vector3(Audio360JNI.TBQuat_getForwardFromQuat(Quaternion.getCPtr(mQuat), mQuat), true);
  }
  
  public static Vector3 getUpFromQuat(Quaternion mQuat) {
    return new Vector3(Audio360JNI.TBQuat_getUpFromQuat(Quaternion.getCPtr(mQuat), mQuat), true);
  }
  
  public static Vector3 getRightFromQuat(Quaternion mQuat) {
    return new Vector3(Audio360JNI.TBQuat_getRightFromQuat(Quaternion.getCPtr(mQuat), mQuat), true);
  }
  
  public static Quaternion getQuatFromForwardAndUpVectors(Vector3 forward, Vector3 up) {
    return new Quaternion(Audio360JNI.TBQuat_getQuatFromForwardAndUpVectors(Vector3.getCPtr(forward), forward, Vector3.getCPtr(up), up), true);
  }
  
  /**
   * The nine floats are the matrix entries, with the row and column given by each suffix, for
   * example m_12 is row 1, column 2.
   */
  public static Quaternion getQuatFromMatrix(float m_00, float m_01, float m_02, float m_10, float m_11, float m_12, float m_20, float m_21, float m_22) {
    return new Quaternion(Audio360JNI.TBQuat_getQuatFromMatrix(m_00, m_01, m_02, m_10, m_11, m_12, m_20, m_21, m_22), true);
  }
  
  public static Quaternion identity() {
    return new Quaternion(Audio360JNI.TBQuat_identity(), true);
  }
  
  /**
   * Unlike most methods here, this one changes this quaternion's native value in place and returns
   * nothing.
   */
  public void normalise() {
    Audio360JNI.TBQuat_normalise(swigCPtr, this);
  }
  
  /**
   * The random value is produced natively; no seed is exposed in Java.
   */
  public static Quaternion generateRandomQuat() {
    return new Quaternion(Audio360JNI.TBQuat_generateRandomQuat(), true);
  }
}
