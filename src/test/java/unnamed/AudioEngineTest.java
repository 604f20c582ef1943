/*
 * With pools of one, checks that a second live decoder of either kind is refused with null, that
 * file and queue decoders are counted apart, and that destroying a decoder frees its place for the
 * next create.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class AudioEngineTest {
  @Test
  void poolsBoundLiveDecodersAndDestroyFreesAPlace() {
    MemorySettings memory = new MemorySettings();
    memory.setSpatDecoderFilePoolSize(1);
    memory.setSpatDecoderQueuePoolSize(1);
    AudioEngine engine = new AudioEngine(memory, null, null);
    SpatDecoderFile file = engine.createSpatDecoderFile();
    assertNotNull(file);
    assertNull(engine.createSpatDecoderFile());
    SpatDecoderQueue queue = engine.createSpatDecoderQueue();
    assertNotNull(queue);
    assertNull(engine.createSpatDecoderQueue());
    engine.destroySpatDecoderFile(file);
    engine.destroySpatDecoderQueue(queue);
    assertNotNull(engine.createSpatDecoderFile());
    assertNotNull(engine.createSpatDecoderQueue());
    engine.delete();
  }
}
