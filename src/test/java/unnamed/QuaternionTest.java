/*
 * Checks the Quaternion helpers against each other rather than against fixed tables: rotation and
 * anti-rotation undo each other, Euler angles round-trip, and three ways of building a quarter
 * turn about y agree. assertVector is shared with SpatDecoderInterfaceTest and compares each
 * coordinate within 1e-4.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class QuaternionTest {
  static void assertVector(float x, float y, float z, Vector3 v) {
    assertEquals(x, v.getX(), 1e-4);
    assertEquals(y, v.getY(), 1e-4);
    assertEquals(z, v.getZ(), 1e-4);
  }

  @Test
  void rotateThenAntiRotateAndFromTo() {
    Quaternion q = Quaternion.getQuatFromEulerAngles(10, 20, 30);
    assertVector(1, 2, 3, Quaternion.antiRotateVectorByQuat(q, Quaternion.rotateVectorByQuat(q, new Vector3(1, 2, 3))));
    Quaternion fromTo = Quaternion.getFromToQuatRotation(new Vector3(1, 0, 0), new Vector3(0, 0, 1));
    assertVector(0, 0, 1, Quaternion.rotateVectorByQuat(fromTo, new Vector3(1, 0, 0)));
  }

  @Test
  void eulerRoundTripAndYawFromEulerMatrixAndForwardUpAgree() {
    assertVector(10, 20, 30, Quaternion.getEulerAnglesFromQuat(Quaternion.getQuatFromEulerAngles(10, 20, 30)));
    Quaternion euler = Quaternion.getQuatFromEulerAngles(0, 90, 0);
    // Read as rows, this matrix sends (0,0,1) to (1,0,0) and (1,0,0) to (0,0,-1), the same quarter
    // turn as yaw 90.
    Quaternion matrix = Quaternion.getQuatFromMatrix(0, 0, 1, 0, 1, 0, -1, 0, 0);
    Quaternion forwardUp = Quaternion.getQuatFromForwardAndUpVectors(new Vector3(1, 0, 0), new Vector3(0, 1, 0));
    for (Quaternion q : List.of(euler, matrix, forwardUp)) {
      // Forward (1,0,0), up unchanged and right (0,0,-1) together fix a turn of 90° about y in
      // this frame.
      assertVector(1, 0, 0, Quaternion.getForwardFromQuat(q));
      assertVector(0, 1, 0, Quaternion.getUpFromQuat(q));
      assertVector(0, 0, -1, Quaternion.getRightFromQuat(q));
    }
    // OpenGL's frame is mirrored in z, so the same yaw there turns the other way.
    float s = (float) Math.sqrt(0.5);
    assertVector(-1, 0, 0, Quaternion.getForwardFromQuat(Quaternion.convertFromOpenGLQuaternion(0, s, 0, s)));
  }

  @Test
  void productWithInverseIsIdentity() {
    Quaternion q = new Quaternion(1, 2, 3, 4);
    Quaternion p = Quaternion.quatProductUnNormalised(q, q.invert());
    // q is not a unit quaternion (squared norm 1+4+9+16 = 30), so this yields the identity only if
    // invert gives the true inverse and not just the conjugate.
    assertEquals("(0.000, 0.000, 0.000, 1.000)", p.toString(3));
    // normalise changes q in place; afterwards its squared norm is 1.
    q.normalise();
    assertEquals(1, q.getX() * q.getX() + q.getY() * q.getY() + q.getZ() * q.getZ() + q.getW() * q.getW(), 1e-5);
  }
}
