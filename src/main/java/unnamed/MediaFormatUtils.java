/*
 * Static helpers that read MediaFormat keys with a fallback for a missing key, plus one-line
 * wrappers for MediaSession, RenderNode and starting a foreground service. Most numeric getters
 * return -1 or -1.0 as the missing marker. Encoder delay, encoder padding, rotation and
 * getIntegerOrDefault return 0, the pixel aspect ratio returns 1.0, and the subsample offset
 * returns Long.MAX_VALUE. Callers must therefore compare each result against its own default.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.media.session.MediaSession;

import com.galvilix.player.RecordingService.RecordService;

public abstract class MediaFormatUtils {
   public static float getPixelAspectRatio(MediaFormat format) {
      // A missing ratio defaults to 1.0, which is square pixels.
      return format.getFloat("pixel-width-height-ratio-float", 1.0F);
   }

   public static MediaSession getMediaSession(Context context, String tag) {
      // The third argument to the constructor is passed as null.
      return new MediaSession(context, tag, null);
   }

   public static int getCaptionServiceNumber(MediaFormat format) {
      return format.getInteger("caption-service-number", -1);
   }

   public static int getChannelCount(MediaFormat format) {
      return format.getInteger("channel-count", -1);
   }

   public static float getFrameRate(MediaFormat format) {
      return format.getFloat("frame-rate", -1.0F);
   }

   public static int getEncoderDelay(MediaFormat format) {
      return format.getInteger("encoder-delay", 0);
   }

   public static int getEncoderPadding(MediaFormat format) {
      return format.getInteger("encoder-padding", 0);
   }

   public static int getExoPcmEncoding(MediaFormat format) {
      return format.getInteger("exo-pcm-encoding", -1);
   }

   public static int getHeight(MediaFormat format) {
      return format.getInteger("height", -1);
   }

   /**
    * Unlike most getters here, a missing key yields 0, not -1, so 0 cannot be told apart from
    * absent.
    */
   public static int getIntegerOrDefault(MediaFormat format, String key) {
      return format.getInteger(key, 0);
   }

   public static int getMaxInputSize(MediaFormat format) {
      return format.getInteger("max-input-size", -1);
   }

   public static int getRotationDegrees(MediaFormat format) {
      return format.getInteger("rotation-degrees", 0);
   }

   public static int getSampleRate(MediaFormat format) {
      return format.getInteger("sample-rate", -1);
   }

   public static int getWidth(MediaFormat format) {
      return format.getInteger("width", -1);
   }

   public static int getBitrate(MediaFormat format) {
      return format.getInteger("bitrate", -1);
   }

   public static long getSubsampleOffsetUs(MediaFormat format) {
      // Long.MAX_VALUE marks an absent offset, since any real offset is smaller.
      return format.getLong("subsample-offset-us-long", Long.MAX_VALUE);
   }

   public static void setNodePosition(RenderNode node, int width, int height) {
      // The node is anchored at the origin, so width and height become its right and bottom edges.
      node.setPosition(0, 0, width, height);
   }

   public static RenderNode createBlurViewNode() {
      return new RenderNode("BlurViewNode");
   }

   public static void startRecordingForeground(RecordService service, Notification notification) {
      // Uses notification id 23 and the three-argument form, which also passes a foreground
      // service type.
      service.startForeground(23, notification, 1);
   }

   /**
    * The three colour getters all use -1 for an absent key.
    */
   public static int getColorStandard(MediaFormat format) {
      return format.getInteger("color-standard", -1);
   }

   public static int getColorRange(MediaFormat format) {
      return format.getInteger("color-range", -1);
   }

   public static int getColorTransfer(MediaFormat format) {
      return format.getInteger("color-transfer", -1);
   }
}
