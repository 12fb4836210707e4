/*
 * Holds the fields of a FLAC stream-info block, either read bit by bit from a byte array or passed
 * in directly, and derives the frame-header codes for sample rate and bit depth. Instances never
 * change. The with methods return copies that swap in a seek table or add metadata after any
 * metadata already held. Helper methods estimate frame size, compute the duration and a seek
 * sample, and build a media Format whose initialization data is the caller's stream header with
 * one flag byte changed.
 */
package audio.flac;

import java.util.Collections;
import java.util.List;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.VorbisUtil;

/** FLAC StreamInfo. */
public final class FlacStreamInfo {

  public final int minBlockSize;
  public final int maxBlockSize;
  public final int minFrameSize;
  public final int maxFrameSize;
  public final int sampleRate;
  public final int sampleRateCode;
  public final int channelCount;
  public final int bitsPerSample;
  public final int bitsPerSampleCode;
  public final long totalSamples;
  public final SeekTable seekTable;
  public final Metadata drmInitData;

  /**
   * Skips the first streamMarkerAndInfoBlockSize bytes, then reads the fields most significant bit
   * first in fixed widths of 16, 16, 24, 24, 20, 3, 5 and 36 bits. The seek table and metadata
   * start as null.
   */
  public FlacStreamInfo(byte[] data, int streamMarkerAndInfoBlockSize) {
    ParsableBitArray scratch = new ParsableBitArray(data);
    scratch.skipBits(streamMarkerAndInfoBlockSize * 8);
    minBlockSize = scratch.readBits(16);
    maxBlockSize = scratch.readBits(16);
    minFrameSize = scratch.readBits(24);
    maxFrameSize = scratch.readBits(24);
    sampleRate = scratch.readBits(20);
    // Any rate that is not in the table gives -1, for example 11025.
    sampleRateCode = sampleRateToCode(sampleRate);
    // The 3-bit and 5-bit fields store the value minus one, so a raw 1 gives 2 channels and a raw
    // 15 gives 16 bits per sample.
    channelCount = scratch.readBits(3) + 1;
    bitsPerSample = scratch.readBits(5) + 1;
    bitsPerSampleCode = bitsPerSampleToCode(bitsPerSample);
    totalSamples = scratch.readBitsToLong(36);
    seekTable = null;
    drmInitData = null;
  }

  public FlacStreamInfo(
      int minBlockSize,
      int maxBlockSize,
      int minFrameSize,
      int maxFrameSize,
      int sampleRate,
      int channels,
      int bitsPerSample,
      long totalSamples,
      SeekTable seekTable,
      Metadata drmInitData) {
    this.minBlockSize = minBlockSize;
    this.maxBlockSize = maxBlockSize;
    this.minFrameSize = minFrameSize;
    this.maxFrameSize = maxFrameSize;
    this.sampleRate = sampleRate;
    this.sampleRateCode = sampleRateToCode(sampleRate);
    this.channelCount = channels;
    this.bitsPerSample = bitsPerSample;
    this.bitsPerSampleCode = bitsPerSampleToCode(bitsPerSample);
    this.totalSamples = totalSamples;
    this.seekTable = seekTable;
    this.drmInitData = drmInitData;
  }

  /**
   * Maps each listed rate to a 4-bit code, for example 44100 to 0x9. Every other rate, including
   * 0, gives -1.
   */
  public static int sampleRateToCode(int sampleRate) {
    switch (sampleRate) {
      case 88200:
        return 0x1;
      case 176400:
        return 0x2;
      case 192000:
        return 0x3;
      case 8000:
        return 0x4;
      case 16000:
        return 0x5;
      case 22050:
        return 0x6;
      case 24000:
        return 0x7;
      case 32000:
        return 0x8;
      case 44100:
        return 0x9;
      case 48000:
        return 0xA;
      case 96000:
        return 0xB;
      default:
        return -1;
    }
  }

  /**
   * Maps each listed depth to a code, for example 16 to 0x4. A depth that is not listed, such as
   * 10, gives -1.
   */
  public static int bitsPerSampleToCode(int bitsPerSample) {
    switch (bitsPerSample) {
      case 8:
        return 0x1;
      case 12:
        return 0x2;
      case 16:
        return 0x4;
      case 20:
        return 0x5;
      case 24:
        return 0x6;
      case 32:
        return 0x7;
      default:
        return -1;
    }
  }

  public FlacStreamInfo withSeekTable(SeekTable seekTable) {
    return new FlacStreamInfo(
        minBlockSize,
        maxBlockSize,
        minFrameSize,
        maxFrameSize,
        sampleRate,
        channelCount,
        bitsPerSample,
        totalSamples,
        seekTable,
        drmInitData);
  }

  /**
   * Wraps the entries in a new Metadata and appends them after any metadata already held, through
   * mergeDrmInitData. The seek table is kept.
   */
  public FlacStreamInfo withDrmInitData(List entries) {
    Metadata seekInitData = mergeDrmInitData(new Metadata(entries));
    return new FlacStreamInfo(
        minBlockSize,
        maxBlockSize,
        minFrameSize,
        maxFrameSize,
        sampleRate,
        channelCount,
        bitsPerSample,
        totalSamples,
        seekTable,
        seekInitData);
  }

  /**
   * Parses the Vorbis comment strings into Metadata with VorbisUtil first, then merges them the
   * same way as withDrmInitData.
   */
  public FlacStreamInfo withDrmInitDataFromList(List vorbisComments) {
    Metadata seekInitData = mergeDrmInitData(VorbisUtil.parseVorbisComments(vorbisComments));
    return new FlacStreamInfo(
        minBlockSize,
        maxBlockSize,
        minFrameSize,
        maxFrameSize,
        sampleRate,
        channelCount,
        bitsPerSample,
        totalSamples,
        seekTable,
        seekInitData);
  }

  /**
   * Returns the approximate bytes per frame, estimated from the block size when no maximum frame
   * size is known.
   */
  public long getApproximateBytesPerFrame() {
    long approxBytesPerFrame;
    if (maxFrameSize > 0) {
      // Uses the midpoint of the minimum and maximum frame sizes plus one. For example, min 1000
      // and max 3000 give 2001.
      approxBytesPerFrame = ((long) maxFrameSize + minFrameSize) / 2 + 1;
    } else {
      // The block size is used only when it is fixed, meaning min equals max and is positive.
      // Otherwise 4096 is assumed. For example, 4096 samples, 2 channels and 16 bits give
      // 4096*2*16/8 + 64 = 16448.
      long blockSize = minBlockSize == maxBlockSize && minBlockSize > 0 ? minBlockSize : 4096L;
      approxBytesPerFrame = blockSize * channelCount * bitsPerSample / 8 + 64;
    }
    return approxBytesPerFrame;
  }

  /** Returns the duration of the stream in microseconds, or -9223372036854775807 if unknown. */
  public long getDurationUs() {
    // A total of zero means unknown. For example, 441000 samples at 44100 Hz give 10,000,000 µs. A
    // zero sample rate with a nonzero total throws ArithmeticException.
    return totalSamples == 0 ? -9223372036854775807L : totalSamples * 1000000L / sampleRate;
  }

  /**
   * Returns the {@link Format} for this stream.
   *
   * @param streamMarker The stream header bytes, used as initialization data.
   * @param id3Metadata Optional {@link Metadata} to include.
   * @return The {@link Format}.
   */
  public Format toMediaFormat(
      byte[] streamMarker, Metadata id3Metadata) {
    // Set the last-metadata-block flag, ignore the other blocks
    streamMarker[4] = (byte) 0x80;
    // A maxFrameSize of zero means unknown and becomes -1.
    int maxInputSize = maxFrameSize > 0 ? maxFrameSize : -1;
    // The id3 entries are placed after any metadata already held.
    Metadata drmInitData = mergeDrmInitData(id3Metadata);
    Format.Builder formatBuilder =
        new Format.Builder()
            .setSampleMimeType("audio/flac")
            .setMaxInputSize(maxInputSize)
            .setChannelCount(channelCount)
            .setSampleRate(sampleRate)
            .setPcmEncoding(Util.getPcmEncoding(bitsPerSample))
            .setInitializationData(Collections.singletonList(streamMarker))
            .setMetadata(drmInitData);
    return formatBuilder.build();
  }

  /** Returns the sample number for the given time, clamped to the stream's samples. */
  public long getSeekSampleForTimeUs(long timeUs) {
    // For example, 2,000,000 µs at 48000 Hz gives sample 96000. The result is then clamped to the
    // range 0 to totalSamples - 1.
    long targetSampleNumber = timeUs * sampleRate / 1000000L;
    return Util.constrainValue(targetSampleNumber, 0L, totalSamples - 1);
  }

  /**
   * Returns the argument unchanged when no metadata is held. Otherwise it returns a copy of the
   * held metadata with the argument's entries appended.
   */
  public Metadata mergeDrmInitData(Metadata metadata) {
    if (drmInitData == null) {
      return metadata;
    } else {
      return drmInitData.copyWithAppendedEntriesFrom(metadata);
    }
  }

  /** Holds the two arrays of a seek table. */
  public static class SeekTable {

    public final long[] timesUs;
    public final long[] offsets;

    /**
     * Stores the caller's arrays as they are, without copying them.
     */
    public SeekTable(long[] timesUs, long[] offsets) {
      this.timesUs = timesUs;
      this.offsets = offsets;
    }
  }
}
