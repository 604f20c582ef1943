/*
 * Holds an owned native handle made by the public constructor and freed once by delete or the
 * finalizer; the base onNewEvent ignores every event.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;
import com.twobigears.audio360.Event;

/**
 * Receives a decoder's events. Callers override onNewEvent; the engine calls it from its own
 * thread.
 */
public class EventListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected EventListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(EventListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * The flag is cleared before the native delete, so a second call, whether from the finalizer or
   * an explicit delete, only finds a zero handle and does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        Audio360JNI.delete_EventListener(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public EventListener() {
    this(Audio360JNI.new_EventListener(), true);
  }
  
  public void onNewEvent(Event event) {
  }
}
