/*
 * Drives a file decoder through open, seek, play, looping and external sync, using silent WAV
 * files written to a temporary folder so that frame counts, and therefore durations, are exact.
 * Each test gets a fresh engine with default settings and its decoder, which deleteEngine frees
 * afterwards. Events arrive on the engine's thread, so the recorder puts them in a blocking queue
 * and the tests wait on it with a timeout.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.twobigears.audio360.ChannelMap;
import com.twobigears.audio360.EngineError;
import com.twobigears.audio360.Event;
import com.twobigears.audio360.PlayState;
import com.twobigears.audio360.SyncMode;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpatDecoderFileTest {
  @TempDir
  Path dir;
  private final AudioEngine engine = new AudioEngine(null, null, null);
  private final SpatDecoderFile decoder = engine.createSpatDecoderFile();
  private final BlockingQueue<Event> events = new LinkedBlockingQueue<>();

  @AfterEach
  void deleteEngine() {
    engine.delete();
  }

  // A silent 16-bit WAV at 48 kHz.
  private String wav(int channels, int frames) throws IOException {
    AudioFormat format = new AudioFormat(48000, 16, channels, true, false);
    File file = dir.resolve("test.wav").toFile();
    // The stream holds frames × channels × 2 bytes of zeros and its length in frames is given, so
    // the header carries the exact frame count; each call overwrites test.wav in the test's
    // folder.
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[frames * channels * 2]), format, frames), AudioFileFormat.Type.WAVE, file);
    return file.getPath();
  }

  private EventListener recorder() {
    return new EventListener() {
      @Override
      public void onNewEvent(Event event) {
        events.add(event);
      }
    };
  }

  @Test
  void openGivesTheDuration() throws IOException {
    assertEquals(EngineError.OK, decoder.open(wav(2, 9600), new SpeakerLayout(), ChannelMap.STEREO));
    assertTrue(decoder.isOpen());
    // 9600 frames at 48000 Hz last 9600 / 48000 s = 200 ms.
    assertEquals(9600, decoder.getAssetDurationInSamples());
    assertEquals(200, decoder.getAssetDurationInMs(), 1e-3);
    decoder.close();
    assertFalse(decoder.isOpen());
  }

  @Test
  void missingFileWrongChannelMapAndClosedDecoderFail() throws IOException {
    assertEquals(EngineError.CANNOT_READ_FILE, decoder.open(dir.resolve("missing.wav").toString()));
    // The file is stereo but MONO is asked for; the failed open leaves the decoder closed, as the
    // next line checks.
    assertEquals(EngineError.CHANNEL_MAP_MISMATCH, decoder.open(wav(2, 480), ChannelMap.MONO));
    assertFalse(decoder.isOpen());
    // Play and seek on a closed decoder report NOT_OPEN instead of doing nothing silently.
    assertEquals(EngineError.NOT_OPEN, decoder.play());
    assertEquals(EngineError.NOT_OPEN, decoder.seekToSample(0));
  }

  @Test
  void seekMovesTheTimeWithinTheAsset() throws IOException {
    decoder.open(wav(1, 4800));
    // 50 ms at 48 kHz is 50 × 48000 / 1000 = 2400 samples.
    assertEquals(EngineError.OK, decoder.seekToMs(50));
    assertEquals(2400, decoder.getElapsedTimeInSamples());
    assertEquals(EngineError.OK, decoder.seekToSample(1200));
    // 1200 samples / 48000 Hz = 25 ms.
    assertEquals(25, decoder.getElapsedTimeInMs(), 1e-6);
    // 4800, the end of the asset, is the last valid position; 4801 is refused and must leave the
    // time at 1200.
    assertEquals(EngineError.OUT_OF_RANGE, decoder.seekToSample(4801));
    assertEquals(1200, decoder.getElapsedTimeInSamples());
  }

  @Test
  void playEndsWithEndOfStreamThroughTheCurrentListener() throws Exception {
    decoder.open(wav(1, 4800));
    // This first listener must be replaced: it records LOOPED for any event, so an event reaching
    // it would fail the END_OF_STREAM check.
    EventListener replaced = new EventListener() {
      @Override
      public void onNewEvent(Event event) {
        events.add(Event.LOOPED);
      }
    };
    decoder.setEventListener(replaced);
    EventListener recorder = recorder();
    decoder.setEventListener(recorder);
    // Setting the same listener twice must not deliver its events twice; the empty poll at the end
    // checks that.
    decoder.setEventListener(recorder);
    assertEquals(EngineError.OK, decoder.play());
    assertEquals(Event.END_OF_STREAM, events.poll(2, TimeUnit.SECONDS));
    assertEquals(PlayState.STOPPED, decoder.getPlayState());
    // At the end the time stays at the asset length, 4800 samples, instead of going back to 0.
    assertEquals(4800, decoder.getElapsedTimeInSamples());
    assertNull(events.poll(100, TimeUnit.MILLISECONDS));
  }

  @Test
  void loopingWrapsWithLooped() throws Exception {
    // 2400 frames is 50 ms, so the first wrap comes well within the 2 s wait, and looping keeps
    // the decoder PLAYING.
    decoder.open(wav(1, 2400));
    decoder.setEventListener(recorder());
    decoder.enableLooping(true);
    decoder.play();
    assertEquals(Event.LOOPED, events.poll(2, TimeUnit.SECONDS));
    assertEquals(PlayState.PLAYING, decoder.getPlayState());
  }

  @Test
  void externalClockSetsTheTime() throws Exception {
    decoder.open(wav(1, 48000));
    decoder.setSyncMode(SyncMode.EXTERNAL);
    decoder.play();
    decoder.setExternalClockInMs(250);
    // The 50 ms sleep checks that, in EXTERNAL mode, playing does not move the time on by itself.
    Thread.sleep(50);
    assertEquals(250, decoder.getElapsedTimeInMs(), 1e-6);
    // 5000 ms lies past the 48000-frame (1 s) asset, so the time is held at its end.
    decoder.setExternalClockInMs(5000);
    assertEquals(48000, decoder.getElapsedTimeInSamples());
  }
}
