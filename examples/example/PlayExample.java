/*
 * Plays the WAV file through a spatial file decoder, then sends a tenth of a second of silence
 * through a queue decoder, both from one engine. The memory settings give each pool one place and
 * the queue 4800 samples per channel, exactly what the second part enqueues. Each part waits on a
 * latch that its listener counts down at END_OF_STREAM, which arrives on the engine's thread. The
 * decoders are never destroyed one by one; engine.delete frees them at the end.
 */
package example;

import com.twobigears.audio360.ChannelMap;
import com.twobigears.audio360.EngineError;
import com.twobigears.audio360.Event;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import unnamed.AudioEngine;
import unnamed.EventListener;
import unnamed.MemorySettings;
import unnamed.NetworkSettings;
import unnamed.PlatformSettings;
import unnamed.Quaternion;
import unnamed.SpatDecoderFile;
import unnamed.SpatDecoderQueue;
import unnamed.Vector3;

/**
 * Plays the WAV file named on the command line from a place in 3D, then a queue of PCM samples.
 */
public final class PlayExample {
  public static void main(String[] args) throws InterruptedException {
    // Exit code 2 marks a usage error and 1 a file that can't be opened.
    if (args.length != 1) {
      System.err.println("usage: PlayExample FILE.wav");
      System.exit(2);
    }
    MemorySettings memory = new MemorySettings();
    memory.setSpatDecoderFilePoolSize(1);
    memory.setSpatDecoderQueuePoolSize(1);
    memory.setSpatQueueSizePerChannel(4800);
    AudioEngine engine = new AudioEngine(memory, new NetworkSettings(), new PlatformSettings());

    SpatDecoderFile file = engine.createSpatDecoderFile();
    EngineError error = file.open(args[0]);
    if (error != EngineError.OK) {
      System.err.println("cannot open " + args[0] + ": " + error);
      // The engine is freed first because System.exit never returns to the delete at the end of
      // main.
      engine.delete();
      System.exit(1);
    }
    file.setPosition(new Vector3(1, 0, 2));
    file.setRotation(Quaternion.getQuatFromEulerAngles(0, 90, 0));
    CountDownLatch fileEnded = new CountDownLatch(1);
    file.setEventListener(printer("file", fileEnded));
    file.play();
    // await returns false when 250 ms pass without the latch opening, so progress is printed about
    // four times a second until the file ends.
    while (!fileEnded.await(250, TimeUnit.MILLISECONDS)) {
      System.out.printf("file: %.0f of %.0f ms%n", file.getElapsedTimeInMs(), file.getAssetDurationInMs());
    }

    SpatDecoderQueue queue = engine.createSpatDecoderQueue();
    CountDownLatch queueEnded = new CountDownLatch(1);
    queue.setEventListener(printer("queue", queueEnded));
    // A tenth of a second of 16-bit stereo silence at 48 kHz.
    int taken = queue.enqueueDataInt16(ByteBuffer.allocateDirect(4800 * 2 * 2), 4800, ChannelMap.STEREO);
    // The buffer holds 4800 frames × 2 channels × 2 bytes = 19200 bytes; taken is below 4800 only
    // if the queue has less room than that.
    System.out.println("queue: took " + taken + " samples per channel");
    // queueEnded opens only on END_OF_STREAM and the await below has no timeout, so the end of the
    // stream has to be marked before waiting.
    queue.setEndOfStream(true);
    queue.play();
    queueEnded.await();
    System.out.println("queue: dequeued " + queue.getNumSamplesDequeuedPerChannel() + " samples per channel");
    engine.delete();
  }

  /**
   * Gives each decoder its own listener, which prints every event under the given name and
   * releases that decoder's latch at END_OF_STREAM.
   */
  private static EventListener printer(String name, CountDownLatch ended) {
    return new EventListener() {
      @Override
      public void onNewEvent(Event event) {
        System.out.println(name + ": " + event);
        if (event == Event.END_OF_STREAM) {
          ended.countDown();
        }
      }
    };
  }
}
