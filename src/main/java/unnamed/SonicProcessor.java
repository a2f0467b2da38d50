package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Sonic audio stream processor for time/pitch stretching on 16-bit samples.
 *
 * <p>The no-argument constructor fills the same fields with a path, paints and shadow colors
 * instead of sample buffers.
 */
public final class SonicProcessor implements SampleOps {

  public static final int[] THREE_STOP_COLORS = new int[3];
  public static final float[] THREE_STOP_POSITIONS = {0.0F, 0.5F, 1.0F};
  public static final int[] FOUR_STOP_COLORS = new int[4];
  public static final float[] FOUR_STOP_POSITIONS = {0.0F, 0.0F, 0.5F, 1.0F};

  public int pitchPeriod;
  public int speechRate;
  public int savedPitchPeriod;

  // buffer holds output provided to getScratchBuffer()
  public Object outputBuffer;

  public final Object config;

  // buffer for reading data from input
  public Object inputBuffer;

  // buffer for storing downsampled data for finding pitch period
  public final Object pitchBuffer;

  // frames kept for interpolation, sized by the pitch frame count
  public Object scratchBuffer;

  public SonicProcessor() {
    config = new Path();
    Paint paint = new Paint();
    scratchBuffer = paint;
    pitchBuffer = new Paint();
    pitchPeriod = ColorUtil.withAlpha(-16777216, 68);
    speechRate = ColorUtil.withAlpha(-16777216, 20);
    savedPitchPeriod = ColorUtil.withAlpha(-16777216, 0);
    ((Paint) pitchBuffer).setColor(pitchPeriod);
    paint.setColor(0);
    Paint fillPaint = new Paint(4);
    inputBuffer = fillPaint;
    fillPaint.setStyle(Paint.Style.FILL);
    outputBuffer = new Paint(fillPaint);
  }

  /**
   * Constructs a Sonic audio stream processor.
   *
   * @param config the state the processor works on.
   */
  public SonicProcessor(SonicState config) {
    this.config = config;
    pitchBuffer = new short[config.maxRequired];
    inputBuffer = new short[config.maxRequired * config.channelCount];
    outputBuffer = new short[config.maxRequired * config.channelCount];
    scratchBuffer = new short[config.maxRequired * config.channelCount];
  }

  @Override
  public void interpolateRows(int srcIndex, long curInputs, long curOutputs) {
    SonicState state = (SonicState) config;
    for (int i = 0; i < state.channelCount; i++) {
      int index = srcIndex * state.channelCount + i;
      short left = ((short[]) scratchBuffer)[index];
      short right = ((short[]) scratchBuffer)[index + state.channelCount];
      long position = state.newRatePosition * curInputs;
      long nextPosition = (state.oldRatePosition + 1) * curOutputs;
      long leftWeight = nextPosition - position;
      long total = nextPosition - state.oldRatePosition * curOutputs;
      ((short[]) outputBuffer)[state.outputFrameCount * state.channelCount + i] =
          (short) (((total - leftWeight) * right + left * leftWeight) / total);
    }
  }

  @Override
  public void clearRange(int output, int outputFrameCount) {
    for (int i = 0;
        i < outputFrameCount * ((SonicState) config).channelCount;
        i++) {
      ((short[]) inputBuffer)[output + i] = 0;
    }
  }

  /** Averages {@code scale} frames to create one frame, starting at {@code bStartFrameIndex}. */
  @Override
  public void averageInto(int bStartFrameIndex, int scale) {
    short[] mInputBuffer = (short[]) inputBuffer;
    for (int i = 0;
        i < ((SonicState) config).maxRequired / scale; i++) {
      int k = i * scale * ((SonicState) config).channelCount
          + bStartFrameIndex * ((SonicState) config).channelCount;
      int value = 0;
      for (int j = 0;
          j < scale * ((SonicState) config).channelCount; j++) {
        value += mInputBuffer[k];
        k++;
      }
      value /= scale * ((SonicState) config).channelCount;
      ((short[]) pitchBuffer)[i] = (short) value;
    }
  }

  /** Finds the best pitch period in the input buffer at {@code position} (in frames). */
  @Override
  public int findPitchPeriodAt(int position, int min, int max) {
    return findPitchPeriod((short[]) inputBuffer, position, min, max);
  }

  @Override
  public void saveState() {
    savedPitchPeriod = pitchPeriod;
  }

  @Override
  public Object getInputBuffer() {
    return (short[]) inputBuffer;
  }

  @Override
  public void flush() {
    savedPitchPeriod = 0;
    pitchPeriod = 0;
    speechRate = 0;
  }

  @Override
  public Object getScratchBuffer() {
    return (short[]) outputBuffer;
  }

  /** Makes sure the output buffer can hold {@code sizeNeededInFrames} more frames. */
  @Override
  public void ensureOutputCapacity(int sizeNeededInFrames) {
    outputBuffer = resizeBuffer((short[]) outputBuffer, ((SonicState) config).outputFrameCount, sizeNeededInFrames);
  }

  /** Returns whether the previous pitch period should be used instead of the new one. */
  @Override
  public boolean needsRestore() {
    return pitchPeriod != 0 && ((SonicState) config).prevPeriod != 0
        && speechRate <= 3 * pitchPeriod && 3 * savedPitchPeriod < 2 * pitchPeriod;
  }

  @Override
  public Object getOutputBuffer() {
    return (short[]) scratchBuffer;
  }

  /**
   * Cross-fades {@code overlapCount} frames from {@code rampDown} into {@code rampUp} and writes
   * them at {@code output}.
   */
  @Override
  public void overlapAdd(
      int overlapCount, int numChannels, int output, int rampDown, int rampUp) {
    short[] mOutputBuffer = (short[]) outputBuffer;
    short[] mInputBuffer = (short[]) inputBuffer;
    for (int i = 0;
        i < numChannels; i++) {
      int o = output * numChannels + i;
      int u = rampUp * numChannels + i;
      int d = rampDown * numChannels + i;
      for (int t = 0;
          t < overlapCount; t++) {
        mOutputBuffer[o] =
            (short) ((mInputBuffer[u] * t
                + (overlapCount - t) * mInputBuffer[d]) / overlapCount);
        o += numChannels;
        d += numChannels;
        u += numChannels;
      }
    }
  }

  /** Finds the pitch period in the downsampled buffer. */
  @Override
  public int findPeriodInRange(int min, int max) {
    return findPitchPeriod((short[]) pitchBuffer, 0, min, max);
  }

  @Override
  public void readInput(ByteBuffer buffer, int inputSizeInBytes) {
    buffer.asShortBuffer().get((short[]) inputBuffer,
        ((SonicState) config).inputFrameCount * ((SonicState) config).channelCount,
        inputSizeInBytes / 2);
    ((Buffer) buffer).position(buffer.position() + inputSizeInBytes);
  }

  @Override
  public void resizeScratch(int newSizeInFrames) {
    scratchBuffer = resizeBuffer((short[]) scratchBuffer, ((SonicState) config).pitchFrameCount, newSizeInFrames);
  }

  @Override
  public int getChannelCount() {
    return 2;
  }

  @Override
  public void resizeInput(int newCapacityFrames) {
    inputBuffer = resizeBuffer((short[]) inputBuffer, ((SonicState) config).inputFrameCount, newCapacityFrames);
  }

  @Override
  public void writeOutput(ByteBuffer buffer, int outputFrameCount) {
    buffer.asShortBuffer().put((short[]) outputBuffer, 0, outputFrameCount * ((SonicState) config).channelCount);
    ((Buffer) buffer).position(outputFrameCount * 2 * ((SonicState) config).channelCount + buffer.position());
  }

  public short[] resizeBuffer(short[] oldBuffer, int oldSizeInFrames, int newSizeInFrames) {
    int oldCapacityInFrames = oldBuffer.length / ((SonicState) config).channelCount;

    // If we have sufficient capacity, don't reallocate.
    if (oldSizeInFrames + newSizeInFrames <= oldCapacityInFrames) {
      return oldBuffer;
    }

    // Otherwise use Arrays.copyOf, which zeros any newly-added samples.
    return Arrays.copyOf(oldBuffer,
        (oldCapacityInFrames * 3 / 2 + newSizeInFrames) * ((SonicState) config).channelCount);
  }

  /**
   * Returns the period between {@code minPeriod} and {@code maxPeriod} with the smallest summed
   * difference between consecutive periods at {@code position}, and records the smallest and
   * largest differences per frame.
   */
  public int findPitchPeriod(short[] buffer, int position, int minPeriod, int maxPeriod) {
    int inputIndex = position * ((SonicState) config).channelCount;
    int worstPeriod = 255;
    int minDiff = 1;
    int retPeriod = 0;
    int maxDiff = 0;
    for (int i = minPeriod;
        i <= maxPeriod; i++) {
      int diff = 0;
      for (int j = 0;
          j < i; j++) {
        diff += Math.abs(buffer[inputIndex + j] - buffer[inputIndex + i + j]);
      }
      if (diff * retPeriod < minDiff * i) {
        retPeriod = i;
        minDiff = diff;
      }
      if (diff * worstPeriod > maxDiff * i) {
        worstPeriod = i;
        maxDiff = diff;
      }
    }
    pitchPeriod = minDiff / retPeriod;
    speechRate = maxDiff / worstPeriod;
    return retPeriod;
  }
}
