/*
 * Gathers static dispatch helpers for load and format events, one per MediaSourceEventListener
 * callback, all with empty bodies. Calling any of them has no effect: the listener is never
 * invoked and no argument is read, so null arguments pass without error.
 */
package unnamed;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

/**
 * No-op callbacks for a {@link MediaSourceEventListener}.
 */
public abstract class MediaSourceEvents {

  /**
   * Although it takes the same window index, period id, load info and load data that a load-start
   * callback would receive, nothing is forwarded.
   */
  public static void dispatchLoadStarted(
    MediaSourceEventListener listener,
    int windowIndex,
    MediaSource.MediaPeriodId mediaPeriodId,
    LoadEventInfo loadEventInfo,
    MediaLoadData mediaLoadData) {
  }

  public static void dispatchLoadCompleted(
    MediaSourceEventListener listener,
    int windowIndex,
    MediaSource.MediaPeriodId mediaPeriodId,
    LoadEventInfo loadEventInfo,
    MediaLoadData mediaLoadData) {
  }

  public static void dispatchLoadCanceled(
    MediaSourceEventListener listener,
    int windowIndex,
    MediaSource.MediaPeriodId mediaPeriodId,
    LoadEventInfo loadEventInfo,
    MediaLoadData mediaLoadData) {
  }

  /**
   * The extra IOException and wasCanceled flag are accepted but not read, so an error reported
   * here is dropped in the same way as the other events.
   */
  public static void dispatchLoadError(
    MediaSourceEventListener listener,
    int windowIndex,
    MediaSource.MediaPeriodId mediaPeriodId,
    LoadEventInfo loadEventInfo,
    MediaLoadData mediaLoadData,
    IOException error,
    boolean wasCanceled) {
  }

  /**
   * The discard and format-change helpers take no LoadEventInfo, only MediaLoadData, and likewise
   * return without acting.
   */
  public static void dispatchUpstreamDiscarded(
    MediaSourceEventListener listener,
    int windowIndex,
    MediaSource.MediaPeriodId mediaPeriodId,
    MediaLoadData mediaLoadData) {
  }

  public static void dispatchDownstreamFormatChanged(
    MediaSourceEventListener listener,
    int windowIndex,
    MediaSource.MediaPeriodId mediaPeriodId,
    MediaLoadData mediaLoadData) {
  }
}
