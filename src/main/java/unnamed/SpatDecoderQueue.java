/*
 * Java handle for a native decoder fed from buffers the caller enqueues, rather than from a file.
 * A caller checks queue space for a channel map, pushes int16 or float samples or silence, marks
 * end of stream, and can flush. Each step is one JNI call on the stored pointer. delete and the
 * event listener follow the same pattern as SpatDecoderFile.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;
import com.twobigears.audio360.ChannelMap;

import java.math.BigInteger;
import java.nio.ByteBuffer;

public class SpatDecoderQueue extends SpatDecoderInterface {
  private transient long swigCPtr;
  /**
   * Holds the registered listener, so the Java object stays reachable while this queue refers to
   * it.
   */
  private EventListener eventListener;
  
  protected SpatDecoderQueue(long cPtr, boolean cMemoryOwn) {
    super(Audio360JNI.SpatDecoderQueue_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(SpatDecoderQueue obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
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
  
  // Drops any previous listener and registers the given one with the native queue.
  public void setEventListener(EventListener listener) {
    // The previous listener is only dropped, not deleted: its caller may set it again or use it elsewhere.
    this.eventListener = listener;
    setEventListenerInternal(this.eventListener);
  }
  
  public int getFreeSpaceInQueue(ChannelMap channelMap) {
    // channelMap is dereferenced for swigValue here and in every queue method, so a null map
    // throws before native code runs.
    return Audio360JNI.SpatDecoderQueue_getFreeSpaceInQueue(swigCPtr, this, channelMap.swigValue());
  }
  
  public int getQueueSize(ChannelMap channelMap) {
    return Audio360JNI.SpatDecoderQueue_getQueueSize(swigCPtr, this, channelMap.swigValue());
  }
  
  public int enqueueSilence(int numberSamplesPerChannel, ChannelMap channelMap) {
    // The native int result is returned as is.
    return Audio360JNI.SpatDecoderQueue_enqueueSilence(swigCPtr, this, numberSamplesPerChannel, channelMap.swigValue());
  } 
  
  public void flushQueue() {
    Audio360JNI.SpatDecoderQueue_flushQueue(swigCPtr, this);
  }
  
  public BigInteger getNumSamplesDequeuedPerChannel() {
    // The native count arrives as a BigInteger, so it is not limited to the signed long range.
    return Audio360JNI.SpatDecoderQueue_getNumSamplesDequeuedPerChannel(swigCPtr, this);
  }
  
  public void setEndOfStream(boolean value) {
    Audio360JNI.SpatDecoderQueue_setEndOfStream(swigCPtr, this, value);
  }
  
  public boolean getEndOfStreamStatus() {
    return Audio360JNI.SpatDecoderQueue_getEndOfStreamStatus(swigCPtr, this);
  }
  
  public int enqueueDataInt16(ByteBuffer buffer, int numberSamplesPerChannel, ChannelMap channelMap) {
    // buffer and the sample count are passed separately; nothing here checks that the buffer holds
    // numberSamplesPerChannel samples for the channels of channelMap.
    return Audio360JNI.SpatDecoderQueue_enqueueDataInt16(swigCPtr, this, buffer, numberSamplesPerChannel, channelMap.swigValue());
  }
  
  public int enqueueDataFloat(ByteBuffer buffer, int numberSamplesPerChannel, ChannelMap channelMap) {
    // Takes the same arguments as enqueueDataInt16 but goes to the float native entry.
    return Audio360JNI.SpatDecoderQueue_enqueueDataFloat(swigCPtr, this, buffer, numberSamplesPerChannel, channelMap.swigValue());
  }
  
  // -------------- Private methods. --------------
  private void setEventListenerInternal(EventListener listener) {
    // Passes the listener's native address, 0 for null, together with the Java object.
    Audio360JNI.SpatDecoderQueue_setEventListenerInternal(swigCPtr, this, EventListener.getCPtr(listener), listener);
  }

}
