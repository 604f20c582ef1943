/*
 * Checks the members all spatial decoders share, using a queue decoder from a default engine:
 * rotation from forward and up vectors, volume in both units, and scheduled play and faded pause.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static unnamed.QuaternionTest.assertVector;

import com.twobigears.audio360.PlayState;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SpatDecoderInterfaceTest {
  private final AudioEngine engine = new AudioEngine(null, null, null);
  private final SpatDecoderQueue decoder = engine.createSpatDecoderQueue();

  @AfterEach
  void deleteEngine() {
    engine.delete();
  }

  @Test
  void rotationFromForwardAndUp() {
    decoder.setRotation(new Vector3(0, 0, -1), new Vector3(1, 0, 0));
    Quaternion q = decoder.getRotation();
    assertVector(0, 0, -1, Quaternion.getForwardFromQuat(q));
    assertVector(1, 0, 0, Quaternion.getUpFromQuat(q));
  }

  @Test
  void volumeInDecibelsAndLinear() {
    decoder.setVolumeDecibels(-20, 100);
    // -20 dB is 10^(-20/20) = 0.1 as a linear gain.
    assertEquals(0.1f, decoder.getVolume(), 1e-6);
    decoder.setVolume(0.5f, 100, true);
    // A gain of 0.5 is 20·log10(0.5) ≈ -6.0206 dB.
    assertEquals(-6.0206f, decoder.getVolumeDecibels(), 1e-3);
  }

  @Test
  void scheduledPlayAndPauseWaitForTheClock() throws InterruptedException {
    decoder.playScheduled(150);
    // Right after playScheduled(150) the decoder has not started yet; after 400 ms it has.
    assertEquals(PlayState.STOPPED, decoder.getPlayState());
    Thread.sleep(400);
    assertEquals(PlayState.PLAYING, decoder.getPlayState());
    decoder.pauseWithFade(50);
    assertEquals(PlayState.PAUSED, decoder.getPlayState());
  }
}
