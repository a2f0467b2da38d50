/*
 * Maps playback times to byte offsets in data made of equal-size frames that start at
 * firstFrameOffset. The constructor counts whole frames and derives the duration from that count.
 * getSeekPoints turns a target time into a frame index, clamps it to the existing frames and
 * returns that frame's start. When the target lies past that frame's start, it also returns the
 * next frame.
 */
package unnamed;

import java.math.RoundingMode;

public final class BlockSeekMap implements SeekTable {
   public final BlockFormat format;
   public final int bitrate;
   public final long firstFrameOffset;
   public final long frameCount;
   public final long durationUs;

   public BlockSeekMap(BlockFormat format, int bitrate, long firstFrameOffset, long endOfData) {
      this.format = format;
      this.bitrate = bitrate;
      this.firstFrameOffset = firstFrameOffset;
      // Only whole frames count: 1000 bytes after the offset with frameSize 300 gives 3 frames.
      this.frameCount = (endOfData - firstFrameOffset) / format.frameSize;
      this.durationUs = this.timeUsToFrame(this.frameCount);
   }

   @Override
   public final boolean isSeekable() {
      return true;
   }

   @Override
   public final SeekPointPair getSeekPoints(long targetTimeUs) {
      BlockFormat format = this.format;
      // With sampleRate 8000 and bitrate 160, a target of 1,010,000 us gives index 50 (8000 *
      // 1,010,000 / 160,000,000 rounded down), whose time is 1,000,000 us.
      long frameIndex = format.sampleRate * targetTimeUs / (this.bitrate * 1000000L);
      long lastFrameIndex = this.frameCount - 1L;
      long clampedIndex = MediaUtil.clamp(frameIndex, 0L, lastFrameIndex);
      int frameSize = format.frameSize;
      long firstFrameOffset = this.firstFrameOffset;
      long seekTimeUs = this.timeUsToFrame(clampedIndex);
      SeekPosition firstSeekPoint = new SeekPosition(seekTimeUs, frameSize * clampedIndex + firstFrameOffset);
      // In that example 1,000,000 < 1,010,000, so frame 51 at 1,020,000 us becomes the second
      // point. An exact hit or the last frame returns one point twice.
      if (seekTimeUs < targetTimeUs && clampedIndex != lastFrameIndex) {
         long nextIndex = clampedIndex + 1L;
         long nextTimeUs = this.timeUsToFrame(nextIndex);
         SeekPosition secondSeekPoint = new SeekPosition(nextTimeUs, frameSize * nextIndex + firstFrameOffset);
         return new SeekPointPair(firstSeekPoint, secondSeekPoint);
      }

      return new SeekPointPair(firstSeekPoint, firstSeekPoint);
   }

   @Override
   public final long getDurationUs() {
      return this.durationUs;
   }

   public final long timeUsToFrame(long frameIndex) {
      long scaled = frameIndex * this.bitrate;
      long sampleRate = this.format.sampleRate;
      int sdkInt = MediaUtil.sdkInt;
      return MediaUtil.scaleRounded(scaled, 1000000L, sampleRate, RoundingMode.DOWN);
   }
}
