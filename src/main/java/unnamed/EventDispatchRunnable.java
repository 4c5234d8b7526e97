/*
 * Runnable holding an audio EventDispatcher, an exception and a kind code. run passes the
 * dispatcher and exception to a static EventDispatcher method chosen by kind: b for kind 0, and h
 * for any other value.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class EventDispatchRunnable implements Runnable {
   public final AudioRendererEventListener.EventDispatcher dispatcher;
   public final Exception error;
   public final int kind;

   public EventDispatchRunnable(AudioRendererEventListener.EventDispatcher dispatcher, Exception error, int kind) {
      this.kind = kind;
      this.dispatcher = dispatcher;
      this.error = error;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            AudioRendererEventListener.EventDispatcher.b(this.dispatcher, this.error);
            return;
         default:
            AudioRendererEventListener.EventDispatcher.h(this.dispatcher, this.error);
            return;
      }
   }
}
