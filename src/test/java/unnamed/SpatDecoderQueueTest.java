/*
 * Checks queue decoders built with a given room per channel: how much each enqueue takes as the
 * queue fills, how playing drains it into the dequeued count, and that end of stream stops the
 * decoder and reaches its listener. queue makes a new engine on each call and keeps it in the
 * field for deleteEngine, so each test calls it once.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.twobigears.audio360.ChannelMap;
import com.twobigears.audio360.Event;
import com.twobigears.audio360.PlayState;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SpatDecoderQueueTest {
  private AudioEngine engine;

  private SpatDecoderQueue queue(int sizePerChannel) {
    MemorySettings memory = new MemorySettings();
    memory.setSpatQueueSizePerChannel(sizePerChannel);
    engine = new AudioEngine(memory, new NetworkSettings(), new PlatformSettings());
    return engine.createSpatDecoderQueue();
  }

  @AfterEach
  void deleteEngine() {
    engine.delete();
  }

  @Test
  void fullQueueTakesNoMoreThanItsRoomAndFlushGivesItBack() {
    SpatDecoderQueue decoder = queue(1000);
    assertEquals(600, decoder.enqueueDataInt16(ByteBuffer.allocateDirect(600 * 2 * 2), 600, ChannelMap.STEREO));
    // 600 samples per channel are already queued, so only 1000 - 600 = 400 of the 800 offered fit;
    // the buffer is 800 × 4 bytes × 2 channels.
    assertEquals(400, decoder.enqueueDataFloat(ByteBuffer.allocateDirect(800 * 4 * 2), 800, ChannelMap.STEREO));
    // The queue is full, so silence is refused entirely, with 0 rather than an error.
    assertEquals(0, decoder.enqueueSilence(10, ChannelMap.STEREO));
    assertEquals(1000, decoder.getQueueSize(ChannelMap.STEREO));
    decoder.flushQueue();
    // Flushing empties the queue and gives all 1000 samples of room back.
    assertEquals(1000, decoder.getFreeSpaceInQueue(ChannelMap.STEREO));
  }

  @Test
  void playingDrainsTheQueueIntoTheDequeuedCount() throws InterruptedException {
    SpatDecoderQueue decoder = queue(48000);
    decoder.enqueueSilence(4800, ChannelMap.MONO);
    decoder.play();
    // Waits at most 200 × 10 ms = 2 s for the queue to empty.
    for (int i = 0; i < 200 && decoder.getQueueSize(ChannelMap.MONO) > 0; i++) {
      Thread.sleep(10);
    }
    assertEquals(BigInteger.valueOf(4800), decoder.getNumSamplesDequeuedPerChannel());
    // Without end of stream an empty queue leaves the decoder PLAYING.
    assertEquals(PlayState.PLAYING, decoder.getPlayState());
  }

  @Test
  void endOfStreamStopsTheDecoderAndReachesTheListener() throws InterruptedException {
    SpatDecoderQueue decoder = queue(4096);
    BlockingQueue<Event> events = new LinkedBlockingQueue<>();
    EventListener listener = new EventListener() {
      @Override
      public void onNewEvent(Event event) {
        events.add(event);
      }
    };
    decoder.setEventListener(listener);
    decoder.setEventListener(listener);
    decoder.enqueueSilence(480, ChannelMap.MONO);
    decoder.setEndOfStream(true);
    decoder.play();
    assertEquals(Event.END_OF_STREAM, events.poll(2, TimeUnit.SECONDS));
    assertEquals(PlayState.STOPPED, decoder.getPlayState());
  }
}
