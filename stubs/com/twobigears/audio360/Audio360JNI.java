// Stand-in for the native engine, a renderer that can't be had here. Each native object is a plain
// Java object in a table of handles. It keeps settings, does the rotation maths, reads files'
// headers, keeps queues, and runs a clock thread per engine in place of the audio device; it
// renders no sound.
//
// Frame: x right, y up, z forward; forward, up and right are the images of (0,0,1), (0,1,0) and
// (1,0,0). A quaternion (x, y, z, w) rotates v to q v q*. Euler angles are degrees, given and
// returned as (pitch about x, yaw about y, roll about z) and applied roll, then pitch, then yaw.
// OpenGL looks down -z, so its conversion mirrors z.
package com.twobigears.audio360;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.DoubleFunction;
import java.util.stream.Collectors;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import org.apache.commons.math3.geometry.euclidean.threed.Rotation;
import org.apache.commons.math3.geometry.euclidean.threed.RotationConvention;
import org.apache.commons.math3.geometry.euclidean.threed.RotationOrder;
import org.apache.commons.math3.geometry.euclidean.threed.Vector3D;
import unnamed.EventListener;

public final class Audio360JNI {
  private static final int OK = EngineError.OK.ordinal();
  private static final long TICK_MS = 5;
  private static final int DEVICE_SAMPLE_RATE = 48000;
  private static final Map<Long, Object> table = new ConcurrentHashMap<>();
  private static final AtomicLong lastHandle = new AtomicLong();

  private Audio360JNI() {}

  private static final class Mem { int queuePool = 4, filePool = 4, queueSize = 4096, objectPool = 32; long virtualizers = 4; }
  private static final class Net { long bufferBytes = 1 << 20, maxSpeedBytes; boolean debug; }
  private static final class Plat { boolean androidFastPath; }
  private record Scheduled(double atMs, PlayState state) {}

  private static final class Engine {
    final int filePool, queuePool, queueSize;
    final List<Dec> decoders = new ArrayList<>();
    final Thread clock = new Thread(() -> run(this), "engine clock");
    double nowMs;

    Engine(Mem m) { filePool = m.filePool; queuePool = m.queuePool; queueSize = m.queueSize; clock.setDaemon(true); }
  }

  private abstract static class Dec {
    final Engine engine;
    final List<Scheduled> pending = new ArrayList<>();
    double[] position = {0, 0, 0}, rotation = {0, 0, 0, 1}, focusOrientation;
    PlayState state = PlayState.STOPPED;
    float volume = 1, focusDegrees, focusOffsetDegrees, offFocusDb, focusWidthDegrees;
    boolean focus, fillEnergy;
    EventListener listener;

    Dec(Engine engine) { this.engine = engine; }

    abstract void advance(double ms, List<Runnable> events);

    void raise(Event event, List<Runnable> events) {
      EventListener l = listener;
      if (l != null) events.add(() -> l.onNewEvent(event));
    }
  }

  private static final class FileDec extends Dec {
    boolean open, looping;
    long frames;
    float rate = DEVICE_SAMPLE_RATE;
    double elapsed, freewheelMs, resyncMs;
    Object layout;
    SyncMode sync = SyncMode.INTERNAL;

    FileDec(Engine engine) { super(engine); }

    void advance(double ms, List<Runnable> events) {
      if (sync == SyncMode.EXTERNAL) return;
      elapsed += ms * rate / 1000;
      if (elapsed < frames) return;
      if (looping) {
        elapsed %= frames;
        raise(Event.LOOPED, events);
      } else {
        elapsed = frames;
        state = PlayState.STOPPED;
        raise(Event.END_OF_STREAM, events);
      }
    }
  }

  private static final class QueueDec extends Dec {
    final int room;
    int queued;
    long dequeued;
    double due;
    boolean endOfStream;

    QueueDec(Engine engine) { super(engine); room = engine.queueSize; }

    void advance(double ms, List<Runnable> events) {
      due += ms * DEVICE_SAMPLE_RATE / 1000;
      int n = (int) Math.min((long) due, queued);
      queued -= n;
      dequeued += n;
      due = n < (long) due ? 0 : due - n;
      if (queued == 0 && endOfStream) {
        state = PlayState.STOPPED;
        raise(Event.END_OF_STREAM, events);
      }
    }

    int take(int n) {
      int k = Math.min(n, room - queued);
      queued += k;
      return k;
    }
  }

  private static long put(Object o) { long p = lastHandle.incrementAndGet(); table.put(p, o); return p; }
  private static long values(double... v) { return put(v); }
  private static double[] arr(long p) { return (double[]) table.get(p); }
  private static Mem mem(long p) { return (Mem) table.get(p); }
  private static Net net(long p) { return (Net) table.get(p); }
  private static Plat plat(long p) { return (Plat) table.get(p); }
  private static Engine engine(long p) { return (Engine) table.get(p); }
  private static Dec dec(long p) { return (Dec) table.get(p); }
  private static FileDec file(long p) { return (FileDec) table.get(p); }
  private static QueueDec queue(long p) { return (QueueDec) table.get(p); }
  private static int channels(int map) { return ChannelMap.values()[map].channels; }

  // Commons-math keeps (w, -x, -y, -z) for the rotation that this frame writes (x, y, z, w).
  private static Rotation rot(long p) { double[] q = arr(p); return new Rotation(q[3], -q[0], -q[1], -q[2], false); }
  private static double[] quat(Rotation r) { return new double[] {-r.getQ1(), -r.getQ2(), -r.getQ3(), r.getQ0()}; }
  private static Vector3D vec(long p) { double[] v = arr(p); return new Vector3D(v[0], v[1], v[2]); }
  private static Rotation forwardUp(long f, long u) { return new Rotation(Vector3D.PLUS_K, Vector3D.PLUS_J, vec(f), vec(u)); }
  private static double[] unit(double[] q) { double n = Math.sqrt(Arrays.stream(q).map(c -> c * c).sum()); for (int i = 0; i < q.length; i++) q[i] /= n; return q; }
  private static String text(long p, DoubleFunction<String> f) { return Arrays.stream(arr(p)).mapToObj(f).collect(Collectors.joining(", ", "(", ")")); }

  // Settings.
  public static long new_MemorySettings() { return put(new Mem()); }
  public static void delete_MemorySettings(long p) { table.remove(p); }
  public static void MemorySettings_spatDecoderQueuePoolSize_set(long p, Object self, int v) { mem(p).queuePool = v; }
  public static int MemorySettings_spatDecoderQueuePoolSize_get(long p, Object self) { return mem(p).queuePool; }
  public static void MemorySettings_spatDecoderFilePoolSize_set(long p, Object self, int v) { mem(p).filePool = v; }
  public static int MemorySettings_spatDecoderFilePoolSize_get(long p, Object self) { return mem(p).filePool; }
  public static void MemorySettings_spatQueueSizePerChannel_set(long p, Object self, int v) { mem(p).queueSize = v; }
  public static int MemorySettings_spatQueueSizePerChannel_get(long p, Object self) { return mem(p).queueSize; }
  /**
   * Object pool and virtualizer sizes are only stored here and new_AudioEngine never reads them,
   * while the Audio360 engine sizes its pools from them.
   */
  public static void MemorySettings_audioObjectPoolSize_set(long p, Object self, int v) { mem(p).objectPool = v; }
  public static int MemorySettings_audioObjectPoolSize_get(long p, Object self) { return mem(p).objectPool; }
  public static void MemorySettings_speakersVirtualizersPoolSize_set(long p, Object self, long v) { mem(p).virtualizers = v; }
  public static long MemorySettings_speakersVirtualizersPoolSize_get(long p, Object self) { return mem(p).virtualizers; }
  public static long new_NetworkSettings() { return put(new Net()); }
  public static void delete_NetworkSettings(long p) { table.remove(p); }
  public static void NetworkSettings_streamingBufferSizeBytes_set(long p, Object self, long v) { net(p).bufferBytes = v; }
  public static long NetworkSettings_streamingBufferSizeBytes_get(long p, Object self) { return net(p).bufferBytes; }
  public static void NetworkSettings_maxDownloadSpeedBytes_set(long p, Object self, long v) { net(p).maxSpeedBytes = v; }
  public static long NetworkSettings_maxDownloadSpeedBytes_get(long p, Object self) { return net(p).maxSpeedBytes; }
  public static void NetworkSettings_printDebugInfo_set(long p, Object self, boolean v) { net(p).debug = v; }
  public static boolean NetworkSettings_printDebugInfo_get(long p, Object self) { return net(p).debug; }
  public static long new_PlatformSettings() { return put(new Plat()); }
  public static void delete_PlatformSettings(long p) { table.remove(p); }
  public static void PlatformSettings_useAndroidFastPath_set(long p, Object self, boolean v) { plat(p).androidFastPath = v; }
  public static boolean PlatformSettings_useAndroidFastPath_get(long p, Object self) { return plat(p).androidFastPath; }

  // Vectors and quaternions.
  public static long new_TBVector(float x, float y, float z) { return values(x, y, z); }
  public static void delete_TBVector(long p) { table.remove(p); }
  public static float TBVector_x_get(long p, Object self) { return (float) arr(p)[0]; }
  public static float TBVector_y_get(long p, Object self) { return (float) arr(p)[1]; }
  public static float TBVector_z_get(long p, Object self) { return (float) arr(p)[2]; }
  public static long new_TBQuat__SWIG_0() { return values(0, 0, 0, 1); }
  public static long new_TBQuat__SWIG_1(float x, float y, float z, float w) { return values(x, y, z, w); }
  public static long new_TBQuat__SWIG_2(long p, Object src) { return put(arr(p).clone()); }
  public static void delete_TBQuat(long p) { table.remove(p); }
  public static void TBQuat_x_set(long p, Object self, float v) { arr(p)[0] = v; }
  public static float TBQuat_x_get(long p, Object self) { return (float) arr(p)[0]; }
  public static void TBQuat_y_set(long p, Object self, float v) { arr(p)[1] = v; }
  public static float TBQuat_y_get(long p, Object self) { return (float) arr(p)[1]; }
  public static void TBQuat_z_set(long p, Object self, float v) { arr(p)[2] = v; }
  public static float TBQuat_z_get(long p, Object self) { return (float) arr(p)[2]; }
  public static void TBQuat_w_set(long p, Object self, float v) { arr(p)[3] = v; }
  public static float TBQuat_w_get(long p, Object self) { return (float) arr(p)[3]; }
  public static String TBQuat_toString__SWIG_0(long p, Object self, int precision) { return text(p, c -> String.format(Locale.ROOT, "%." + precision + "f", c)); }
  public static String TBQuat_toString__SWIG_1(long p, Object self) { return text(p, c -> Float.toString((float) c)); }
  public static long TBQuat_identity() { return values(0, 0, 0, 1); }
  public static void TBQuat_normalise(long p, Object self) { unit(arr(p)); }
  public static long TBQuat_generateRandomQuat() { ThreadLocalRandom r = ThreadLocalRandom.current(); return put(unit(new double[] {r.nextGaussian(), r.nextGaussian(), r.nextGaussian(), r.nextGaussian()})); }
  public static long TBQuat_convertFromOpenGLQuaternion(float x, float y, float z, float w) { return values(-x, -y, z, w); }

  public static long TBQuat_invert(long p, Object self) {
    double[] q = arr(p);
    double n = q[0] * q[0] + q[1] * q[1] + q[2] * q[2] + q[3] * q[3];
    return values(-q[0] / n, -q[1] / n, -q[2] / n, q[3] / n);
  }

  public static long TBQuat_quatProductUnNormalised(long pa, Object a_, long pb, Object b_) {
    double[] a = arr(pa), b = arr(pb);
    return values(a[3] * b[0] + a[0] * b[3] + a[1] * b[2] - a[2] * b[1],
                  a[3] * b[1] - a[0] * b[2] + a[1] * b[3] + a[2] * b[0],
                  a[3] * b[2] + a[0] * b[1] - a[1] * b[0] + a[2] * b[3],
                  a[3] * b[3] - a[0] * b[0] - a[1] * b[1] - a[2] * b[2]);
  }

  public static long TBQuat_getQuatFromEulerAngles(float pitch, float yaw, float roll) {
    return put(quat(new Rotation(RotationOrder.YXZ, RotationConvention.VECTOR_OPERATOR, Math.toRadians(yaw), Math.toRadians(pitch), Math.toRadians(roll))));
  }

  public static long TBQuat_getEulerAnglesFromQuat(long p, Object q) {
    double[] a = rot(p).getAngles(RotationOrder.YXZ, RotationConvention.VECTOR_OPERATOR);
    return values(Math.toDegrees(a[1]), Math.toDegrees(a[0]), Math.toDegrees(a[2]));
  }

  public static long TBQuat_getQuatFromMatrix(float m00, float m01, float m02, float m10, float m11, float m12, float m20, float m21, float m22) {
    return put(quat(new Rotation(new double[][] {{m00, m01, m02}, {m10, m11, m12}, {m20, m21, m22}}, 1e-3)));
  }

  public static long TBQuat_rotateVectorByQuat(long pq, Object q, long pv, Object v) { return put(rot(pq).applyTo(vec(pv)).toArray()); }
  public static long TBQuat_antiRotateVectorByQuat(long pq, Object q, long pv, Object v) { return put(rot(pq).applyInverseTo(vec(pv)).toArray()); }
  public static long TBQuat_getFromToQuatRotation(long pf, Object f, long pt, Object t) { return put(quat(new Rotation(vec(pf), vec(pt)))); }
  public static long TBQuat_getForwardFromQuat(long p, Object q) { return put(rot(p).applyTo(Vector3D.PLUS_K).toArray()); }
  public static long TBQuat_getUpFromQuat(long p, Object q) { return put(rot(p).applyTo(Vector3D.PLUS_J).toArray()); }
  public static long TBQuat_getRightFromQuat(long p, Object q) { return put(rot(p).applyTo(Vector3D.PLUS_I).toArray()); }
  public static long TBQuat_getQuatFromForwardAndUpVectors(long pf, Object f, long pu, Object u) { return put(quat(forwardUp(pf, pu))); }

  // The engine, its clock and its pools.
  public static long new_AudioEngine(long pm, Object m, long pn, Object n, long pp, Object p) {
    Engine e = new Engine(pm == 0 ? new Mem() : mem(pm));
    e.clock.start();
    return put(e);
  }

  public static synchronized void delete_AudioEngine(long p) {
    Engine e = (Engine) table.remove(p);
    e.clock.interrupt();
    table.values().removeAll(e.decoders);
    e.decoders.clear();
  }

  private static void run(Engine e) {
    long last = System.nanoTime();
    try {
      while (true) {
        Thread.sleep(TICK_MS);
        long now = System.nanoTime();
        tick(e, (now - last) / 1e6);
        last = now;
      }
    } catch (InterruptedException stopped) {
      // delete_AudioEngine stops the clock.
    }
  }

  // Moves the engine's time on by ms; events reach the listeners after the lock is released.
  private static void tick(Engine e, double ms) {
    List<Runnable> events = new ArrayList<>();
    synchronized (Audio360JNI.class) {
      e.nowMs += ms;
      for (Dec d : e.decoders) {
        for (Scheduled s : List.copyOf(d.pending)) {
          if (s.atMs() <= e.nowMs) {
            d.state = s.state();
            d.pending.remove(s);
          }
        }
        if (d.state == PlayState.PLAYING) d.advance(ms, events);
      }
    }
    events.forEach(Runnable::run);
  }

  private static long add(Engine e, Dec d, int pool) {
    if (e.decoders.stream().filter(x -> x.getClass() == d.getClass()).count() >= pool) return 0;
    e.decoders.add(d);
    return put(d);
  }

  public static synchronized long AudioEngine_createSpatDecoderFile(long p, Object self) { Engine e = engine(p); return add(e, new FileDec(e), e.filePool); }
  public static synchronized long AudioEngine_createSpatDecoderQueue(long p, Object self) { Engine e = engine(p); return add(e, new QueueDec(e), e.queuePool); }
  public static synchronized void AudioEngine_destroySpatDecoderFile(long p, Object self, long pd, Object d) { engine(p).decoders.remove(table.remove(pd)); }
  public static synchronized void AudioEngine_destroySpatDecoderQueue(long p, Object self, long pd, Object d) { engine(p).decoders.remove(table.remove(pd)); }

  // Object3D and the decoders' common members.
  public static long Object3D_SWIGUpcast(long p) { return p; }
  public static int Object3D_setPosition(long p, Object self, long pv, Object v) { dec(p).position = arr(pv).clone(); return OK; }
  public static long Object3D_getPosition(long p, Object self) { return put(dec(p).position.clone()); }
  public static int Object3D_setRotation__SWIG_0(long p, Object self, long pq, Object q) { dec(p).rotation = arr(pq).clone(); return OK; }
  public static int Object3D_setRotation__SWIG_1(long p, Object self, long pf, Object f, long pu, Object u) { dec(p).rotation = quat(forwardUp(pf, pu)); return OK; }
  public static long Object3D_getRotation(long p, Object self) { return put(dec(p).rotation.clone()); }
  public static long SpatDecoderInterface_SWIGUpcast(long p) { return p; }
  /**
   * Focus settings are only stored in this stub and nothing reads them, while the Audio360
   * renderer uses them to shape what the listener hears.
   */
  public static void SpatDecoderInterface_enableFocus(long p, Object self, boolean on, boolean fill) { Dec d = dec(p); d.focus = on; d.fillEnergy = fill; }
  public static void SpatDecoderInterface_setFocusProperties(long p, Object self, float deg, float offset) { Dec d = dec(p); d.focusDegrees = deg; d.focusOffsetDegrees = offset; }
  public static void SpatDecoderInterface_setOffFocusLeveldB(long p, Object self, float db) { dec(p).offFocusDb = db; }
  public static void SpatDecoderInterface_setFocusWidthDegrees(long p, Object self, float deg) { dec(p).focusWidthDegrees = deg; }
  public static void SpatDecoderInterface_setFocusOrientationQuat(long p, Object self, long pq, Object q) { dec(p).focusOrientation = pq == 0 ? null : arr(pq).clone(); }
  /**
   * Here the volume jumps at once and fadeMs and force are ignored, whereas the Audio360 decoder
   * ramps to the new volume over the fade.
   */
  public static void SpatDecoderInterface_setVolume__SWIG_0(long p, Object self, float v, float fadeMs, boolean force) { dec(p).volume = v; }
  public static void SpatDecoderInterface_setVolume__SWIG_1(long p, Object self, float v, float fadeMs) { dec(p).volume = v; }
  public static void SpatDecoderInterface_setVolumeDecibels__SWIG_0(long p, Object self, float db, float fadeMs, boolean force) { dec(p).volume = (float) Math.pow(10, db / 20); }
  public static void SpatDecoderInterface_setVolumeDecibels__SWIG_1(long p, Object self, float db, float fadeMs) { dec(p).volume = (float) Math.pow(10, db / 20); }
  public static float SpatDecoderInterface_getVolume(long p, Object self) { return dec(p).volume; }
  public static float SpatDecoderInterface_getVolumeDecibels(long p, Object self) { return (float) (20 * Math.log10(dec(p).volume)); }

  // Play and pause take effect at once, or once the engine's clock has run `when` ms; fades are the renderer's.
  private static int schedule(Dec d, float when, PlayState s) {
    if (s == PlayState.PLAYING && d instanceof FileDec f && !f.open) return EngineError.NOT_OPEN.ordinal();
    if (when > 0) d.pending.add(new Scheduled(d.engine.nowMs + when, s));
    else d.state = s;
    return OK;
  }

  public static synchronized int SpatDecoderInterface_play(long p, Object self) { return schedule(dec(p), 0, PlayState.PLAYING); }
  public static synchronized int SpatDecoderInterface_playScheduled(long p, Object self, float when) { return schedule(dec(p), when, PlayState.PLAYING); }
  public static synchronized int SpatDecoderInterface_playWithFade(long p, Object self, float ms) { return schedule(dec(p), 0, PlayState.PLAYING); }
  public static synchronized int SpatDecoderInterface_pause(long p, Object self) { return schedule(dec(p), 0, PlayState.PAUSED); }
  public static synchronized int SpatDecoderInterface_pauseScheduled(long p, Object self, float when) { return schedule(dec(p), when, PlayState.PAUSED); }
  public static synchronized int SpatDecoderInterface_pauseWithFade(long p, Object self, float ms) { return schedule(dec(p), 0, PlayState.PAUSED); }
  public static synchronized int SpatDecoderInterface_getPlayState(long p, Object self) { return dec(p).state.ordinal(); }

  public static int Playable_play(long p, Object self) { return SpatDecoderInterface_play(p, self); }
  public static int Playable_playScheduled(long p, Object self, float when) { return SpatDecoderInterface_playScheduled(p, self, when); }
  public static int Playable_playWithFade(long p, Object self, float ms) { return SpatDecoderInterface_playWithFade(p, self, ms); }
  public static int Playable_pause(long p, Object self) { return SpatDecoderInterface_pause(p, self); }
  public static int Playable_pauseScheduled(long p, Object self, float when) { return SpatDecoderInterface_pauseScheduled(p, self, when); }
  public static int Playable_pauseWithFade(long p, Object self, float ms) { return SpatDecoderInterface_pauseWithFade(p, self, ms); }
  public static int Playable_getPlayState(long p, Object self) { return SpatDecoderInterface_getPlayState(p, self); }

  // The file decoder.
  private static int open(FileDec f, String path, long layout, ChannelMap map) {
    close(f);
    AudioFileFormat format;
    try {
      format = AudioSystem.getAudioFileFormat(new File(path));
    } catch (IOException | UnsupportedAudioFileException e) {
      return EngineError.CANNOT_READ_FILE.ordinal();
    }
    if (map != null && map.channels != format.getFormat().getChannels()) return EngineError.CHANNEL_MAP_MISMATCH.ordinal();
    f.frames = format.getFrameLength();
    f.rate = format.getFormat().getSampleRate();
    f.layout = table.get(layout);
    f.open = true;
    return OK;
  }

  private static void close(FileDec f) { f.open = false; f.state = PlayState.STOPPED; f.elapsed = 0; f.pending.clear(); }

  private static int seek(FileDec f, double pos) {
    if (!f.open) return EngineError.NOT_OPEN.ordinal();
    if (pos < 0 || pos > f.frames) return EngineError.OUT_OF_RANGE.ordinal();
    f.elapsed = pos;
    return OK;
  }

  public static long SpatDecoderFile_SWIGUpcast(long p) { return p; }
  public static synchronized int SpatDecoderFile_open__SWIG_0(long p, Object self, String path, int map) { return open(file(p), path, 0, ChannelMap.values()[map]); }
  public static synchronized int SpatDecoderFile_open__SWIG_1(long p, Object self, String path) { return open(file(p), path, 0, null); }
  public static synchronized int SpatDecoderFile_open__SWIG_2(long p, Object self, String path, long pl, Object l, int map) { return open(file(p), path, pl, ChannelMap.values()[map]); }
  public static synchronized int SpatDecoderFile_open__SWIG_3(long p, Object self, String path, long pl, Object l) { return open(file(p), path, pl, null); }
  public static synchronized void SpatDecoderFile_close(long p, Object self) { close(file(p)); }
  public static synchronized boolean SpatDecoderFile_isOpen(long p, Object self) { return file(p).open; }
  public static synchronized int SpatDecoderFile_seekToSample(long p, Object self, long pos) { return seek(file(p), pos); }
  public static synchronized int SpatDecoderFile_seekToMs(long p, Object self, float ms) { FileDec f = file(p); return seek(f, (double) ms * f.rate / 1000); }
  public static synchronized long SpatDecoderFile_getElapsedTimeInSamples(long p, Object self) { return (long) file(p).elapsed; }
  public static synchronized double SpatDecoderFile_getElapsedTimeInMs(long p, Object self) { FileDec f = file(p); return f.elapsed * 1000 / f.rate; }
  public static synchronized long SpatDecoderFile_getAssetDurationInSamples(long p, Object self) { return file(p).frames; }
  public static synchronized float SpatDecoderFile_getAssetDurationInMs(long p, Object self) { FileDec f = file(p); return (float) (f.frames * 1000.0 / f.rate); }
  public static synchronized void SpatDecoderFile_setSyncMode(long p, Object self, int mode) { file(p).sync = SyncMode.swigToEnum(mode); }
  public static synchronized int SpatDecoderFile_getSyncMode(long p, Object self) { return file(p).sync.swigValue(); }
  /**
   * Freewheel and resync times are only stored here; setExternalClockInMs never consults them,
   * whereas the Audio360 decoder uses them to decide when to follow the external clock.
   */
  public static synchronized void SpatDecoderFile_setFreewheelTimeInMs(long p, Object self, double ms) { file(p).freewheelMs = ms; }
  public static synchronized double SpatDecoderFile_getFreewheelTimeInMs(long p, Object self) { return file(p).freewheelMs; }
  public static synchronized void SpatDecoderFile_setResyncThresholdMs(long p, Object self, double ms) { file(p).resyncMs = ms; }
  public static synchronized double SpatDecoderFile_getResyncThresholdMs(long p, Object self) { return file(p).resyncMs; }
  /**
   * The target volume is set at once, ignoring fadeMs and triggerMs, unlike the Audio360 decoder,
   * which fades to it.
   */
  public static synchronized void SpatDecoderFile_applyVolumeFade(long p, Object self, float target, float fadeMs, float triggerMs) { file(p).volume = target; }
  public static synchronized void SpatDecoderFile_enableLooping(long p, Object self, boolean on) { file(p).looping = on; }
  public static synchronized boolean SpatDecoderFile_loopingEnabled(long p, Object self) { return file(p).looping; }
  public static synchronized void SpatDecoderFile_setEventListenerInternal(long p, Object self, long pl, EventListener l) { file(p).listener = pl == 0 ? null : l; }

  // In the external sync mode the caller's clock, kept within the asset, is the decoder's time.
  public static synchronized void SpatDecoderFile_setExternalClockInMs(long p, Object self, double ms) {
    FileDec f = file(p);
    if (f.sync == SyncMode.EXTERNAL) f.elapsed = Math.max(0, Math.min(f.frames, ms * f.rate / 1000));
  }

  // The queue decoder; its room and counts are samples per channel.
  public static long SpatDecoderQueue_SWIGUpcast(long p) { return p; }
  public static synchronized int SpatDecoderQueue_getFreeSpaceInQueue(long p, Object self, int map) { QueueDec q = queue(p); return q.room - q.queued; }
  public static synchronized int SpatDecoderQueue_getQueueSize(long p, Object self, int map) { return queue(p).queued; }
  public static synchronized int SpatDecoderQueue_enqueueSilence(long p, Object self, int n, int map) { return queue(p).take(n); }
  /**
   * Only the buffer's capacity is used, to cap n; the samples are never read, whereas the Audio360
   * queue copies them in for playback.
   */
  public static synchronized int SpatDecoderQueue_enqueueDataInt16(long p, Object self, ByteBuffer b, int n, int map) { return queue(p).take(Math.min(n, b.capacity() / (2 * channels(map)))); }
  public static synchronized int SpatDecoderQueue_enqueueDataFloat(long p, Object self, ByteBuffer b, int n, int map) { return queue(p).take(Math.min(n, b.capacity() / (4 * channels(map)))); }
  public static synchronized void SpatDecoderQueue_flushQueue(long p, Object self) { queue(p).queued = 0; }
  public static synchronized BigInteger SpatDecoderQueue_getNumSamplesDequeuedPerChannel(long p, Object self) { return BigInteger.valueOf(queue(p).dequeued); }
  public static synchronized void SpatDecoderQueue_setEndOfStream(long p, Object self, boolean v) { queue(p).endOfStream = v; }
  public static synchronized boolean SpatDecoderQueue_getEndOfStreamStatus(long p, Object self) { return queue(p).endOfStream; }
  public static synchronized void SpatDecoderQueue_setEventListenerInternal(long p, Object self, long pl, EventListener l) { queue(p).listener = pl == 0 ? null : l; }

  // Listeners and layouts carry nothing native but their identity.
  public static long new_EventListener() { return put(new Object()); }
  public static void delete_EventListener(long p) { table.remove(p); }
  public static long new_SpeakerLayout() { return put(new Object()); }
  public static void delete_SpeakerLayout(long p) { table.remove(p); }
}
