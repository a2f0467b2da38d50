// Left out of the build: the roles of unnamed.TypedHolder whose types exist nowhere (Matroska/WebVTT/MediaCodec, Pangle,
// Glide, Toolbar, ViewPager2, jsoup, ...) or that nothing builds: the window-insets holder TypedHolder(View) (type 24), the
// billing product list (type 12), the random-eight feed answer (type 23), the ScreenPosts feed-reload button (finishActivity
// default), moved here unchanged. The fields, the (int, Object) constructor and the TV search item click (type 21) stand in
// src/main/java/unnamed/TypedHolder.java; the ScreenPosts mirroring interstitial callbacks (type 19) in MixedCallbackHandler
// (kind 19); the ScreenFullPost download-dialog answer (type 17) in ScreenFullPost.showDownloadModalActivity.
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.google.ads.mediation.pangle.PangleConstants;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.ads.mediation.pangle.renderer.PangleAppOpenAd;
import com.google.ads.mediation.pangle.renderer.PangleRewardedAd;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.atv.AppDetailsActivity;
import com.evdaria.chromecastapps.atv.SearchFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Each instance holds an int type and one target object. Most methods cast target to the single
 * class they need, such as ParserState, MediaCodec, BufferedStream or an ad object, so a method
 * must only be called on an instance whose constructor or setter stored that class; otherwise the
 * cast throws ClassCastException. Methods that serve more than one role, such as onAdClicked or
 * createMonitor, switch on type to pick the cast.
 */
public final class TypedHolder implements Recyclable, EbmlElementHandler, CodecInputHandler, NativeAdHandler, PAGAppOpenAdInteractionListener, PAGRewardedAdInteractionListener, ViewCommand, DialogListener, InterstitialCallback, UriFetcherFactory, CueParser, ArticlesCallback, StreamRewinder, LoaderFactory, ServerErrorListener, MenuCallback, FocusSearchListener {

    private final void clearState() {
    }

    /**
     * The initial target depends on the type: 7 gets a ParsableByteArray that parseWebvttCues
     * later reuses, 16 gets a LinkedHashSet, and every other value gets a LinkedHashMap.
     */
    public TypedHolder(int i) {
        this.type = i;
        switch (i) {
            case 7:
                this.target = new ParsableByteArray();
                return;
            case 16:
                this.target = new LinkedHashSet();
                return;
            default:
                // The third argument true makes the map keep access order rather than insertion
                // order, so each get moves its entry to the end. The map starts with capacity 0
                // and the usual 0.75 load factor.
                this.target = new LinkedHashMap(0, 0.75f, true);
                return;
        }
    }

    /**
     * Splits on dots and parses each piece as a decimal int, so "1.24.3" gives {1, 24, 3}.
     * StringTokenizer skips empty pieces, so "1..2" gives {1, 2}.
     */
    public static int[] parseVersion(String str) {
        try {
            // The empty check throws inside the try, so the catch below rewraps it like any parse
            // error, and callers always see the outer message.
            if (str.isEmpty()) {
                throw new IllegalArgumentException("Version string is empty");
            }
            StringTokenizer stringTokenizer = new StringTokenizer(str, ".");
            int[] versionParts = new int[stringTokenizer.countTokens()];
            for (int index = 0; index < versionParts.length; index++) {
                versionParts[index] = Integer.parseInt(stringTokenizer.nextToken());
            }
            return versionParts;
        } catch (RuntimeException e) {
            // Any NumberFormatException, for example from "1.x", ends up here and is rethrown with
            // the whole input string quoted in the message.
            throw new IllegalArgumentException(HashUtil.concat("Unable to parse HTTP flags version string: `", str, "`"), e);
        }
    }

    /**
     * Runs inside a named trace section and closes that section on both the normal and the
     * throwing path. The version string is parsed first only so that a malformed one is rejected;
     * the parsed parts are discarded.
     */
    public static TypedHolder resolveFlags(FlagsInput flagsInput, String str, boolean z) {
        TraceSection.beginSection("Cronet ResolvedFlags#resolve");
        TypedHolder typedHolder;
        try {
            parseVersion(str);
            HashMap hashMap = new HashMap();
            // The flags map is wrapped read-only before iteration, so this loop cannot change it.
            Iterator it = Collections.unmodifiableMap(flagsInput.flags).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                try {
                    Iterator it2 = ((FlagValues) entry.getValue()).values.iterator();
                    if (it2.hasNext()) {
                        if (it2.next() != null) {
                            throw new ClassCastException();
                        }
                        if (!z) {
                            throw null;
                        }
                        throw null;
                    }
                } catch (RuntimeException e) {
                    // A failure while examining one flag's values is rethrown with that flag's key
                    // in the message, so the caller can see which entry was rejected.
                    throw new IllegalArgumentException("Unable to resolve HTTP flag `" + ((String) entry.getKey()) + "`", e);
                }
            }
            typedHolder = new TypedHolder(14, hashMap);
        } catch (Throwable e) {
            try {
                Trace.endSection();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Trace.endSection();
        return typedHolder;
    }

    /**
     * Reads the body of the element with id i and size i2 bytes and stores the results in the
     * shared ParserState. Ids 161 and 163 carry laced samples and go through a three-step state
     * machine held in blockState. Each of the other ids copies its bytes into the current track or
     * into parser fields, and any unknown id throws.
     */
    public void readBlockData(int i, int i2, ExtractorInput extractorInput) throws ParserException {
        ParserState parserState = (ParserState) this.target;
        VarintReader varintReader = parserState.varintReader;
        SparseArray sparseArray = parserState.tracks;
        ParsableByteArray parsableByteArray = parserState.scratch;
        ParsableByteArray parsableByteArray2 = parserState.header;
        // blockState 0 means nothing of this block has been read yet, 1 means the track number is
        // known, and 2 means the sample sizes are known and samples are being consumed. Because
        // this state lives in ParserState, a call that finds it at 1 or 2 skips the steps already
        // done.
        if (i == 161 || i == 163) {
            if (parserState.blockState == 0) {
                // The track number is a varint of at most 8 bytes. Its byte length becomes
                // blockStartPos, and every size computed below subtracts it from i2.
                parserState.blockTrackNumber = (int) varintReader.readUnsignedVarint(extractorInput, false, true, 8);
                parserState.blockStartPos = varintReader.length;
                parserState.blockTimeUs = -9223372036854775807L;
                parserState.blockState = 1;
                // Empties the header buffer so that the ensureLength calls below fill it from the
                // first block header byte onward.
                parsableByteArray2.reset(0);
            }
            TrackEntry trackEntry = (TrackEntry) sparseArray.get(parserState.blockTrackNumber);
            // A block whose track number has no TrackEntry is not parsed. The rest of the element,
            // its size minus the varint bytes already read, is skipped and the state goes back to
            // 0.
            if (trackEntry == null) {
                extractorInput.skipFully(i2 - parserState.blockStartPos);
                parserState.blockState = 0;
                return;
            }
            trackEntry.output.getClass();
            if (parserState.blockState == 1) {
                // ensureLength is always called with one past the highest header index about to be
                // read. Here 3 covers the two timecode bytes and the flags byte at index 2.
                parserState.ensureLength(extractorInput, 3);
                // Lacing: 0 none, 1 Xiph, 2 fixed-size, 3 EBML
                int lacing = (parsableByteArray2.data[2] & 6) >> 1;
                // Without lacing the block holds exactly one sample, which fills the element after
                // the varint and the three header bytes. For example, i2 = 500 and blockStartPos =
                // 1 give a 496-byte sample.
                if (lacing == 0) {
                    parserState.sampleCount = 1;
                    int[] sizes = parserState.sampleSizes;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        // A grown array is a new one, so its old contents are dropped. Every slot
                        // up to the sample count is written again below.
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    parserState.sampleSizes = sizes;
                    sizes[0] = i2 - parserState.blockStartPos - 3;
                } else {
                    parserState.ensureLength(extractorInput, 4);
                    // With lacing, header byte 3 holds the sample count minus one, so 0 means one
                    // sample and 255 means 256 samples.
                    int count = (parsableByteArray2.data[3] & 255) + 1;
                    parserState.sampleCount = count;
                    int[] sizes = parserState.sampleSizes;
                    if (sizes == null) {
                        sizes = new int[count];
                    } else if (sizes.length < count) {
                        sizes = new int[Math.max(sizes.length * 2, count)];
                    }
                    parserState.sampleSizes = sizes;
                    // Fixed-size lacing splits the remaining bytes evenly. For example, 400 bytes
                    // after the 4-byte header with byte 3 equal to 3 give four samples of 100
                    // bytes; integer division drops any remainder.
                    if (lacing == 2) {
                        int totalSize = i2 - parserState.blockStartPos - 4;
                        int sampleCount = parserState.sampleCount;
                        Arrays.fill(sizes, 0, sampleCount, totalSize / sampleCount);
                    } else if (lacing == 1) {
                        // Each size except the last is a run of bytes added together until a byte
                        // below 255 ends the run. For three samples with lace bytes 255, 45, 100,
                        // the sizes are 300 and 100 and headerPos ends at 7. With i2 = 1000 and
                        // blockStartPos = 1, the last sample gets 1000 - 1 - 7 - 400 = 592 bytes.
                        int sampleIdx = 0;
                        int totalSize = 0;
                        int headerPos = 4;
                        int lastIdx;
                        int[] sampleSizes;
                        while (true) {
                            lastIdx = parserState.sampleCount - 1;
                            sampleSizes = parserState.sampleSizes;
                            // Only samples before the last are filled inside the loop; the last
                            // one gets whatever remains, computed after the loop from totalSize
                            // and headerPos.
                            if (sampleIdx >= lastIdx) {
                                break;
                            }
                            sampleSizes[sampleIdx] = 0;
                            while (true) {
                                int nextPos = headerPos + 1;
                                parserState.ensureLength(extractorInput, nextPos);
                                int byteValue = parsableByteArray2.data[headerPos] & 255;
                                int size = parserState.sampleSizes[sampleIdx] += byteValue;
                                if (byteValue != 255) {
                                    totalSize += size;
                                    sampleIdx++;
                                    headerPos = nextPos;
                                    break;
                                }
                                headerPos = nextPos;
                            }
                        }
                        sampleSizes[lastIdx] = i2 - parserState.blockStartPos - headerPos - totalSize;
                    } else if (lacing == 3) {
                        // Each size except the last is an EBML varint. The first varint is an
                        // absolute size, each later one is a signed difference from the previous
                        // size, and the last sample again takes the remaining bytes.
                        int sampleIdx = 0;
                        int totalSize = 0;
                        int headerPos = 4;
                        int lastIdx;
                        int[] sampleSizes;
                        while (true) {
                            lastIdx = parserState.sampleCount - 1;
                            sampleSizes = parserState.sampleSizes;
                            if (sampleIdx >= lastIdx) {
                                break;
                            }
                            sampleSizes[sampleIdx] = 0;
                            int readPos = headerPos + 1;
                            parserState.ensureLength(extractorInput, readPos);
                            // A zero first byte has no length marker bit, so the width of the
                            // varint cannot be known and the block is rejected.
                            if (parsableByteArray2.data[headerPos] == 0) {
                                throw ParserException.a(null, "No valid varint length mask found");
                            }
                            int bitIndex = 0;
                            int endPos;
                            long value;
                            while (true) {
                                if (bitIndex >= 8) {
                                    value = 0L;
                                    endPos = readPos;
                                    break;
                                }
                                // bitIndex counts the leading zero bits of the first byte, which
                                // equals the number of extra bytes that follow, and the marker bit
                                // is cleared from the value. For 0x81 this gives no extra bytes
                                // and value 1; for 0x40 0x05 it gives one extra byte and value 5.
                                int mask = 1 << (7 - bitIndex);
                                if ((parsableByteArray2.data[headerPos] & mask) == 0) {
                                    bitIndex++;
                                    continue;
                                }
                                endPos = readPos + bitIndex;
                                parserState.ensureLength(extractorInput, endPos);
                                value = ~mask & (parsableByteArray2.data[headerPos] & 255);
                                for (; readPos < endPos; readPos++) {
                                    value = (value << 8) | (parsableByteArray2.data[readPos] & 255);
                                }
                                // Later sizes are stored with a bias of 2^(7*bitIndex+6) - 1,
                                // which makes them signed. For a one-byte varint the bias is 63,
                                // so 0xBF (raw value 63) means a difference of 0 and 0x80 (raw
                                // value 0) means -63.
                                if (sampleIdx > 0) {
                                    value -= (1L << ((bitIndex * 7) + 6)) - 1L;
                                }
                                break;
                            }
                            // The range check runs before the cast to int, so an out-of-range
                            // value is rejected instead of silently wrapping.
                            if (value < -2147483648L || value > 2147483647L) {
                                throw ParserException.a(null, "EBML lacing sample size out of range.");
                            }
                            int sampleSize = (int) value;
                            int[] currentSizes = parserState.sampleSizes;
                            if (sampleIdx != 0) {
                                // Adding the previous sample's size turns the difference into an
                                // absolute size; for example, a previous size of 300 and a
                                // difference of -63 give 237.
                                sampleSize += currentSizes[sampleIdx - 1];
                            }
                            currentSizes[sampleIdx] = sampleSize;
                            totalSize += sampleSize;
                            sampleIdx++;
                            headerPos = endPos;
                        }
                        sampleSizes[lastIdx] = i2 - parserState.blockStartPos - headerPos - totalSize;
                    } else {
                        throw ParserException.a(null, "Unexpected lacing value: " + lacing);
                    }
                }
                // The first two header bytes form a signed 16-bit offset, because bArr[0] keeps
                // its sign when shifted: bytes 0xFF 0xFE give -2. The offset is scaled and added
                // to the current cluster timecode.
                byte[] bArr = parsableByteArray2.data;
                int timecodeHigh = bArr[0] << 8;
                int relativeTimecode = (bArr[1] & 255) | timecodeHigh;
                long clusterTimecode = parserState.clusterTimecode;
                parserState.blockTimecode = parserState.scaleTimecode(relativeTimecode) + clusterTimecode;
                // blockKeyframe is 1 for tracks whose type field is 1, and for id 163 when the top
                // bit of the flags byte is set; every other case gives 0.
                parserState.blockKeyframe = trackEntry.type != 1 && (i != 163 || (parsableByteArray2.data[2] & 128) != 128) ? 0 : 1;
                parserState.blockState = 2;
                parserState.sampleIndex = 0;
            }
            // For id 163 every sample is read and committed in one pass. Sample n is stamped with
            // blockTimecode plus n times defaultSampleDurationNs divided by 1000, so a duration of
            // 20000000 spaces the samples 20000 apart. The state then goes back to 0.
            if (i == 163) {
                while (true) {
                    int sampleIndex = parserState.sampleIndex;
                    if (sampleIndex >= parserState.sampleCount) {
                        break;
                    }
                    int sampleSize = parserState.readSample(extractorInput, trackEntry, parserState.sampleSizes[sampleIndex], false);
                    long blockTimecode = parserState.blockTimecode;
                    parserState.commitSample(trackEntry, parserState.sampleIndex * trackEntry.defaultSampleDurationNs / 1000 + blockTimecode, parserState.blockKeyframe, sampleSize, 0);
                    parserState.sampleIndex++;
                }
                parserState.blockState = 0;
                return;
            }
            // For id 161 each sample is read with the last argument true, and its slot is
            // overwritten with what readSample returns. blockState stays at 2, which is the state
            // that id 165 checks before reading its payload.
            while (true) {
                int sampleIndex = parserState.sampleIndex;
                if (sampleIndex >= parserState.sampleCount) {
                    return;
                }
                int[] sizes = parserState.sampleSizes;
                sizes[sampleIndex] = parserState.readSample(extractorInput, trackEntry, sizes[sampleIndex], true);
                parserState.sampleIndex++;
            }
        } else if (i == 16981) {
            // As in every track-level branch of this class, ensureTrack is called with the id
            // before parserState.track is written.
            parserState.ensureTrack(i);
            parserState.track.sampleStrippedBytes = new byte[i2];
            extractorInput.readFully(parserState.track.sampleStrippedBytes, 0, i2);
        } else if (i == 18402) {
            byte[] bArr2 = new byte[i2];
            extractorInput.readFully(bArr2, 0, i2);
            parserState.ensureTrack(i);
            parserState.track.cryptoData = new CryptoData(1, bArr2, 0, 0);
        } else if (i == 21419) {
            // The value is read right-aligned into a zeroed 4-byte scratch, so missing leading
            // bytes read as zero. i2 must be at most 4, or the start offset becomes negative.
            Arrays.fill(parsableByteArray.data, (byte) 0);
            extractorInput.readFully(parsableByteArray.data, 4 - i2, i2);
            parsableByteArray.setPosition(0);
            parserState.lastIdValue = (int) parsableByteArray.readUnsignedInt();
        } else if (i == 25506) {
            parserState.ensureTrack(i);
            parserState.track.codecPrivate = new byte[i2];
            extractorInput.readFully(parserState.track.codecPrivate, 0, i2);
        } else if (i == 30322) {
            parserState.ensureTrack(i);
            parserState.track.projectionData = new byte[i2];
            extractorInput.readFully(parserState.track.projectionData, 0, i2);
        } else if (i == 16877) {
            parserState.ensureTrack(i);
            TrackEntry trackEntry4 = parserState.track;
            int blockAddIdType = trackEntry4.blockAddIdType;
            // The payload is kept only when blockAddIdType, set earlier by id 16871 in
            // readIntegerElement, is one of the two accepted values. Any other payload is skipped
            // so that the input still moves past it.
            if (blockAddIdType != 1685485123 && blockAddIdType != 1685480259) {
                extractorInput.skipFully(i2);
                return;
            }
            trackEntry4.dolbyVisionConfigBytes = new byte[i2];
            extractorInput.readFully(trackEntry4.dolbyVisionConfigBytes, 0, i2);
        } else if (i == 165) {
            // Extra block data is only considered while a block is in state 2, that is, after id
            // 161 has read its samples.
            if (parserState.blockState == 2) {
                TrackEntry trackEntry5 = (TrackEntry) sparseArray.get(parserState.blockTrackNumber);
                int alphaBlockAddId = parserState.alphaBlockAddId;
                ParsableByteArray parsableByteArray3 = parserState.frameBuffer;
                // The payload is kept in frameBuffer, reset to the payload size first, only when
                // alphaBlockAddId (from id 238) is 4 and the track's codec id is "V_VP9". Any
                // other payload is skipped.
                if (alphaBlockAddId == 4 && "V_VP9".equals(trackEntry5.codecId)) {
                    parsableByteArray3.reset(i2);
                    extractorInput.readFully(parsableByteArray3.data, 0, i2);
                    return;
                }
                extractorInput.skipFully(i2);
            }
        } else {
            throw ParserException.a(null, "Unexpected id: " + i);
        }
    }

    /**
     * Builds parameters from this holder only after setProducts has stored a list; if nothing is
     * stored, it calls the MultiTypeHandler argument check instead.
     */
    public NotificationParams getProductList() {
        if (((ImmutableProductList) this.target) != null) {
            return new NotificationParams(this);
        }
        MultiTypeHandler.throwIllegalArgument("Product list must be set to a non empty list.");
        return null;
    }

    /**
     * Sets only the type, so target keeps its default null until something assigns it.
     */
    public TypedHolder(int i, boolean z) {
        this.type = i;
    }

    /**
     * Handles integer element i with value j. Track-level ids write into the current track after
     * ensureTrack, cue ids are ignored once parsedEnd is set, and a few ids only validate j and
     * throw ParserException for unsupported values.
     */
    public void readIntegerElement(int i, long j) throws ParserException {
        ParserState parserState = (ParserState) this.target;
        // Ids 240 and 241, handled at the end of this method, record a cue's cluster position and
        // relative position. Only the first value after the -1 reset done by id 183 in
        // readMasterElement is kept.
        if (i != 240) {
            if (i != 241) {
                // Ids 20529 and 20530 accept only j = 0 and j = 1 respectively, and throw for any
                // other value.
                if (i != 20529) {
                    if (i != 20530) {
                        boolean z = false;
                        switch (i) {
                            case 131:
                                // Input values are remapped: 1 becomes 2, 2 becomes 1, 17 becomes
                                // 3, 33 becomes 5, and anything else becomes -1. readBlockData
                                // treats every block of a track with type 1 as a keyframe.
                                int trackType = (int) j;
                                if (trackType != 1) {
                                    if (trackType != 2) {
                                        if (trackType != 17) {
                                            if (trackType != 33) {
                                                parserState.ensureTrack(i);
                                                parserState.track.type = -1;
                                                return;
                                            }
                                            parserState.ensureTrack(i);
                                            parserState.track.type = 5;
                                            return;
                                        }
                                        parserState.ensureTrack(i);
                                        parserState.track.type = 3;
                                        return;
                                    }
                                    parserState.ensureTrack(i);
                                    parserState.track.type = 1;
                                    return;
                                }
                                parserState.ensureTrack(i);
                                parserState.track.type = 2;
                                return;
                            // Only an exact 1 sets flagDefault; 0 or any other value clears it.
                            // The same z variable is reused for id 21930.
                            case 136:
                                parserState.ensureTrack(i);
                                TrackEntry trackEntry = parserState.track;
                                if (j == 1) {
                                    z = true;
                                }
                                trackEntry.flagDefault = z;
                                return;
                            // Converted through scaleTimecode, in the same way as ids 179 and 231.
                            case 155:
                                parserState.blockTimeUs = parserState.scaleTimecode(j);
                                return;
                            case 159:
                                parserState.ensureTrack(i);
                                parserState.track.channelCount = (int) j;
                                return;
                            case 176:
                                parserState.ensureTrack(i);
                                parserState.track.width = (int) j;
                                return;
                            // Cue fields are written only while parsedEnd is false. Once the end
                            // handling in readMasterElement sets it, later cue elements are
                            // ignored.
                            case 179:
                                if (parserState.parsedEnd) {
                                    return;
                                }
                                parserState.ensureCluster(i);
                                parserState.cueTime = parserState.scaleTimecode(j);
                                return;
                            case 186:
                                parserState.ensureTrack(i);
                                parserState.track.height = (int) j;
                                return;
                            case 215:
                                parserState.ensureTrack(i);
                                parserState.track.number = (int) j;
                                return;
                            // This value becomes the base to which readBlockData adds each block's
                            // relative timecode.
                            case 231:
                                parserState.clusterTimecode = parserState.scaleTimecode(j);
                                return;
                            // readBlockData reads this value for id 165, where only 4 together
                            // with a "V_VP9" track keeps the extra data.
                            case 238:
                                parserState.alphaBlockAddId = (int) j;
                                return;
                            case 247:
                                if (parserState.parsedEnd) {
                                    return;
                                }
                                parserState.ensureCluster(i);
                                parserState.cueTrack = (int) j;
                                return;
                            // Marks that block group parsing has begun; readMasterElement clears
                            // the flag again for id 160.
                            case 251:
                                parserState.inBlockGroup = true;
                                return;
                            // readBlockData reads this value back for id 16877 to decide whether
                            // that payload is kept.
                            case 16871:
                                parserState.ensureTrack(i);
                                parserState.track.blockAddIdType = (int) j;
                                return;
                            // These ids only validate and store nothing: ContentCompAlgo must be
                            // 3, DocTypeReadVersion must be 1 or 2, and so on, or a
                            // ParserException is thrown.
                            case 16980:
                                if (j != 3) {
                                    throw ParserException.a(null, "ContentCompAlgo " + j + " not supported");
                                }
                                return;
                            case 17029:
                                if (j < 1 || j > 2) {
                                    throw ParserException.a(null, "DocTypeReadVersion " + j + " not supported");
                                }
                                return;
                            case 17143:
                                if (j != 1) {
                                    throw ParserException.a(null, "EBMLReadVersion " + j + " not supported");
                                }
                                return;
                            case 18401:
                                if (j != 5) {
                                    throw ParserException.a(null, "ContentEncAlgo " + j + " not supported");
                                }
                                return;
                            case 18408:
                                if (j != 1) {
                                    throw ParserException.a(null, "AESSettingsCipherMode " + j + " not supported");
                                }
                                return;
                            // Stored as an absolute position by adding segmentStart, which
                            // readMasterElement records for id 408125543.
                            case 21420:
                                parserState.seekPosition = j + parserState.segmentStart;
                                return;
                            // Only the values 0, 1, 3 and 15 are mapped, to 0, 2, 1 and 3
                            // respectively. Any other value leaves the track's stereoMode
                            // unchanged.
                            case 21432:
                                int stereoMode = (int) j;
                                parserState.ensureTrack(i);
                                if (stereoMode != 0) {
                                    if (stereoMode != 1) {
                                        if (stereoMode != 3) {
                                            if (stereoMode != 15) {
                                                return;
                                            }
                                            parserState.track.stereoMode = 3;
                                            return;
                                        }
                                        parserState.track.stereoMode = 1;
                                        return;
                                    }
                                    parserState.track.stereoMode = 2;
                                    return;
                                }
                                parserState.track.stereoMode = 0;
                                return;
                            case 21680:
                                parserState.ensureTrack(i);
                                parserState.track.displayWidth = (int) j;
                                return;
                            case 21682:
                                parserState.ensureTrack(i);
                                parserState.track.displayUnit = (int) j;
                                return;
                            case 21690:
                                parserState.ensureTrack(i);
                                parserState.track.displayHeight = (int) j;
                                return;
                            case 21930:
                                parserState.ensureTrack(i);
                                TrackEntry trackEntry2 = parserState.track;
                                if (j == 1) {
                                    z = true;
                                }
                                trackEntry2.flagForced = z;
                                return;
                            case 21938:
                                parserState.ensureTrack(i);
                                TrackEntry trackEntry3 = parserState.track;
                                trackEntry3.hasColorInfo = true;
                                trackEntry3.bitsPerChannel = (int) j;
                                return;
                            case 21998:
                                parserState.ensureTrack(i);
                                parserState.track.maxBlockAdditionId = (int) j;
                                return;
                            case 22186:
                                parserState.ensureTrack(i);
                                parserState.track.codecDelayNs = j;
                                return;
                            case 22203:
                                parserState.ensureTrack(i);
                                parserState.track.seekPreRollNs = j;
                                return;
                            case 25188:
                                parserState.ensureTrack(i);
                                parserState.track.audioBitDepth = (int) j;
                                return;
                            // Stored for later timecode scaling; readMasterElement sets it back to
                            // 0 for id 160.
                            case 30114:
                                parserState.timecodeScale = j;
                                return;
                            // Values 0 to 3 are kept as they are; any other value leaves
                            // projectionType unchanged.
                            case 30321:
                                parserState.ensureTrack(i);
                                int projectionType = (int) j;
                                if (projectionType != 0) {
                                    if (projectionType != 1) {
                                        if (projectionType != 2) {
                                            if (projectionType != 3) {
                                                return;
                                            }
                                            parserState.track.projectionType = 3;
                                            return;
                                        }
                                        parserState.track.projectionType = 2;
                                        return;
                                    }
                                    parserState.track.projectionType = 1;
                                    return;
                                }
                                parserState.track.projectionType = 0;
                                return;
                            // readBlockData uses this value to space out the timestamps of the
                            // samples within one block.
                            case 2352003:
                                parserState.ensureTrack(i);
                                parserState.track.defaultSampleDurationNs = (int) j;
                                return;
                            case 2807729:
                                parserState.duration = j;
                                return;
                            default:
                                switch (i) {
                                    // Values 1 and 2 are swapped; any other value leaves
                                    // colorRange unchanged.
                                    case 21945:
                                        parserState.ensureTrack(i);
                                        int colorRange = (int) j;
                                        if (colorRange != 1) {
                                            if (colorRange != 2) {
                                                return;
                                            }
                                            parserState.track.colorRange = 1;
                                            return;
                                        }
                                        parserState.track.colorRange = 2;
                                        return;
                                    // LookupUtil returns -1 when it has no mapping, and in that
                                    // case the track keeps its previous colorTransfer.
                                    case 21946:
                                        parserState.ensureTrack(i);
                                        int colorTransfer = LookupUtil.colorTransferFromIso((int) j);
                                        if (colorTransfer != -1) {
                                            parserState.track.colorTransfer = colorTransfer;
                                            return;
                                        }
                                        return;
                                    // Unlike 21946, this id marks the track as having color info
                                    // even when the lookup finds no mapping.
                                    case 21947:
                                        parserState.ensureTrack(i);
                                        parserState.track.hasColorInfo = true;
                                        int colorSpace = LookupUtil.colorSpaceFromIso((int) j);
                                        if (colorSpace != -1) {
                                            parserState.track.colorSpace = colorSpace;
                                            return;
                                        }
                                        return;
                                    case 21948:
                                        parserState.ensureTrack(i);
                                        parserState.track.maxContentLuminance = (int) j;
                                        return;
                                    case 21949:
                                        parserState.ensureTrack(i);
                                        parserState.track.maxFrameAverageLuminance = (int) j;
                                        return;
                                    default:
                                        return;
                                }
                        }
                    } else if (j != 1) {
                        throw ParserException.a(null, "ContentEncodingScope " + j + " not supported");
                    }
                } else if (j != 0) {
                    throw ParserException.a(null, "ContentEncodingOrder " + j + " not supported");
                }
            } else if (!parserState.parsedEnd) {
                parserState.ensureCluster(i);
                if (parserState.cueRelativePosition == -1L) {
                    parserState.cueRelativePosition = j;
                }
            }
        } else if (!parserState.parsedEnd) {
            // -1 is the reset value set by id 183, so only the first cluster position of a cue
            // point is taken.
            parserState.ensureCluster(i);
            if (parserState.cueClusterPosition == -1L) {
                parserState.cueClusterPosition = j;
            }
        }
    }

    /**
     * Removes the child at index i. A child found there is first passed to r and has its animation
     * cleared, and removeViewAt runs even when getChildAt returned null.
     */
    public void removeChildView(int i) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            recyclerView.r(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    /**
     * Accepts a non-empty list whose products all share one type, ignoring "play_pass_subs"
     * entries in that comparison. For example, [inapp, play_pass_subs] passes and [inapp, subs] is
     * rejected. A null or empty list is rejected as well.
     */
    public void setProducts(List list) {
        if (list != null && !list.isEmpty()) {
            HashSet hashSet = new HashSet();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ProductEntry productEntry = (ProductEntry) it.next();
                if (!"play_pass_subs".equals(productEntry.productType)) {
                    hashSet.add(productEntry.productType);
                }
            }
            // A set size of 0, from a list that holds only play pass entries, also passes.
            if (hashSet.size() <= 1) {
                this.target = ImmutableProductList.copyOf((AbstractCollection) list);
                return;
            }
            MultiTypeHandler.throwIllegalArgument("All products should be of the same product type.");
            return;
        }
        MultiTypeHandler.throwIllegalArgument("Product list cannot be empty.");
    }

    /**
     * Type 23 keeps the listener as target, and both onServerError and shuffleAndSet deliver to
     * it.
     */
    public TypedHolder(WpPostUrl wpPostUrl, ResponseListener responseListener) {
        this.type = 23;
        this.target = responseListener;
    }

    /**
     * Wraps the stream in a pooled BufferedStream and marks its start with a read limit of 5242880
     * bytes (5 MiB). rewindAndGet resets to this mark, and cleanup releases the stream.
     */
    public TypedHolder(InputStream inputStream, BufferPool bufferPool) {
        this.type = 0;
        BufferedStream bufferedStream = new BufferedStream(inputStream, bufferPool);
        this.target = bufferedStream;
        bufferedStream.mark(5242880);
    }

    /**
     * Handles the start of master element i. j and j2 are stored as the segment start and size for
     * id 408125543. Most branches reset or create the per-element state that the later integer,
     * string and block reads fill in.
     */
    public void readMasterElement(int i, long j, long j2) throws ParserException {
        ParserState parserState = (ParserState) this.target;
        // Calling getClass here acts as a null check: with no output attached, processing stops
        // with a NullPointerException.
        parserState.output.getClass();
        if (i != 160) {
            if (i != 174) {
                if (i != 183) {
                    if (i != 187) {
                        // Clears the id and the position that ids 21419 and 21420 fill in later.
                        if (i == 19899) {
                            parserState.lastIdValue = -1;
                            parserState.seekPosition = -1L;
                            return;
                        }
                        if (i == 20533) {
                            parserState.ensureTrack(i);
                            parserState.track.hasContentEncryption = true;
                            return;
                        }
                        if (i == 21968) {
                            parserState.ensureTrack(i);
                            parserState.track.hasColorInfo = true;
                            return;
                        }
                        // A repeat of this element at the same position is accepted; one at a
                        // different position throws, so only one segment is ever parsed.
                        if (i == 408125543) {
                            long segmentStart = parserState.segmentStart;
                            if (segmentStart != -1L && segmentStart != j) {
                                throw ParserException.a(null, "Multiple Segment elements not supported");
                            }
                            parserState.segmentStart = j;
                            parserState.segmentSize = j2;
                            return;
                        }
                        if (i != 475249515) {
                            // If the input is seekable and cuesOffset is known, building the seek
                            // map is deferred. Otherwise a seek map built from durationUs goes to
                            // the output at once, and parsedEnd stops any further cue handling.
                            if (i == 524531317 && !parserState.parsedEnd) {
                                if (parserState.seekable && parserState.cuesOffset != -1L) {
                                    parserState.deferredCues = true;
                                    return;
                                }
                                parserState.output.setSeekMap(new SeekMapImpl(parserState.durationUs));
                                parserState.parsedEnd = true;
                                return;
                            }
                        } else if (!parserState.parsedEnd) {
                            parserState.cuesFound = true;
                            return;
                        }
                    } else if (!parserState.parsedEnd) {
                        // cueTime is reset to the same sentinel that readBlockData gives
                        // blockTimeUs.
                        parserState.ensureCluster(i);
                        parserState.cueTime = -9223372036854775807L;
                        return;
                    }
                } else if (!parserState.parsedEnd) {
                    // Resets the cue track and both positions to -1, so that ids 240, 241 and 247
                    // in readIntegerElement take fresh values.
                    parserState.ensureCluster(i);
                    parserState.cueTrack = -1;
                    parserState.cueRelativePosition = -1L;
                    parserState.cueClusterPosition = -1L;
                }
                return;
            }
            // Starts a new track. -1 marks fields that are not set yet, and the other values are
            // defaults that later elements may overwrite; for example, language stays "eng" until
            // id 2274716 sets one.
            TrackEntry trackEntry = new TrackEntry();
            trackEntry.width = -1;
            trackEntry.height = -1;
            trackEntry.bitsPerChannel = -1;
            trackEntry.displayWidth = -1;
            trackEntry.displayHeight = -1;
            trackEntry.displayUnit = 0;
            trackEntry.projectionType = -1;
            trackEntry.projectionPoseYaw = 0.0f;
            trackEntry.projectionPosePitch = 0.0f;
            trackEntry.projectionPoseRoll = 0.0f;
            trackEntry.projectionData = null;
            trackEntry.stereoMode = -1;
            trackEntry.hasColorInfo = false;
            trackEntry.colorSpace = -1;
            trackEntry.colorTransfer = -1;
            trackEntry.colorRange = -1;
            trackEntry.maxContentLuminance = 1000;
            trackEntry.maxFrameAverageLuminance = 200;
            trackEntry.primaryRChromaticityX = -1.0f;
            trackEntry.primaryRChromaticityY = -1.0f;
            trackEntry.primaryGChromaticityX = -1.0f;
            trackEntry.primaryGChromaticityY = -1.0f;
            trackEntry.primaryBChromaticityX = -1.0f;
            trackEntry.primaryBChromaticityY = -1.0f;
            trackEntry.whitePointChromaticityX = -1.0f;
            trackEntry.whitePointChromaticityY = -1.0f;
            trackEntry.maxMasteringLuminance = -1.0f;
            trackEntry.minMasteringLuminance = -1.0f;
            trackEntry.channelCount = 1;
            trackEntry.audioBitDepth = -1;
            trackEntry.sampleRate = 8000;
            trackEntry.codecDelayNs = 0L;
            trackEntry.seekPreRollNs = 0L;
            trackEntry.auxiliaryFlag = false;
            trackEntry.flagDefault = true;
            trackEntry.language = "eng";
            parserState.track = trackEntry;
            // isWebm is copied when the track is created, so the DocType string has to arrive
            // before the track for it to take effect.
            trackEntry.isWebm = parserState.isWebm;
            return;
        }
        // Id 160 reaches this point: it clears inBlockGroup, which id 251 sets, and sets
        // timecodeScale to 0.
        parserState.inBlockGroup = false;
        parserState.timecodeScale = 0L;
    }

    /**
     * Stores string element i. Id 134 sets the codec id that readBlockData compares with "V_VP9",
     * 21358 sets the name and 2274716 the language. Id 17026 must be "webm" or "matroska" and
     * records which one it is; other ids are ignored.
     */
    public void readStringElement(int i, String str) throws ParserException {
        ParserState parserState = (ParserState) this.target;
        if (i != 134) {
            if (i != 17026) {
                if (i != 21358) {
                    if (i != 2274716) {
                        return;
                    }
                    parserState.ensureTrack(i);
                    parserState.track.language = str;
                    return;
                }
                parserState.ensureTrack(i);
                parserState.track.name = str;
                return;
            } else if (!"webm".equals(str) && !"matroska".equals(str)) {
                throw ParserException.a(null, "DocType " + str + " not supported");
            } else {
                parserState.isWebm = str.equals("webm");
                return;
            }
        }
        parserState.ensureTrack(i);
        parserState.track.codecId = str;
    }

    @Override
    public void onAdImpression() {
    }

    /**
     * Passes the bundle straight to the MediaCodec held in target.
     */
    @Override
    public void setCodecParameters(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    /**
     * Always passes offset 0, so the buffer data must start at index 0; the platform crypto info
     * is taken from bufferCryptoInfo.
     */
    @Override
    public void queueSecureInputBuffer(int i, BufferCryptoInfo bufferCryptoInfo, long j, int flags) {
        ((MediaCodec) this.target).queueSecureInputBuffer(i, 0, bufferCryptoInfo.platformInfo, j, flags);
    }

    /**
     * Releases the BufferedStream built by the InputStream constructor.
     */
    @Override
    public void cleanup() {
        ((BufferedStream) this.target).release();
    }

    @Override
    public void flush() {
    }

    /**
     * Queues i2 bytes starting at offset 0 of buffer i.
     */
    @Override
    public void queueInputBuffer(int i, int i2, long j, int flags) {
        ((MediaCodec) this.target).queueInputBuffer(i, 0, i2, j, flags);
    }

    /**
     * Reads the current page from the pager passed in, subtracts one, and passes that index to d
     * on the pager stored as target's owner, but only while its r flag is set. It reports the
     * action as handled either way; on page 0 the index would be -1.
     */
    @Override
    public boolean perform(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        ComponentHolder componentHolder = (ComponentHolder) this.target;
        int currentItem = viewPager2.getCurrentItem() - 1;
        ViewPager2 viewPager22 = (ViewPager2) componentHolder.owner;
        if (viewPager22.r) {
            viewPager22.d(currentItem);
        }
        return true;
    }

    /**
     * Defers the work by posting a TaskRunnable of kind 21 that wraps this holder through
     * TaskScheduler.
     */
    @Override
    public void schedule() {
        TaskScheduler.post(new TaskRunnable(21, this));
    }

    /**
     * Once the swap holder is released, nothing is updated.
     */
    @Override
    public void refresh() {
        ViewSwapHolder viewSwapHolder = (ViewSwapHolder) this.target;
        if (!viewSwapHolder.released) {
            viewSwapHolder.update();
        }
    }

    /**
     * Type 8 ignores clicks. Type 10 forwards the click to the app-open ad's callback, and every
     * other type forwards it to the rewarded ad's callback, in each case only when that callback
     * is set.
     */
    @Override
    public void onAdClicked() {
        switch (this.type) {
            case 8:
                break;
            case 10:
                ads_mobile_sdk.vv1 appOpenCallback = ((PangleAppOpenAd) this.target).e;
                if (appOpenCallback != null) {
                    appOpenCallback.reportAdClicked();
                }
                break;
            default:
                ads_mobile_sdk.dw1 rewardedCallback = ((PangleRewardedAd) this.target).e;
                if (rewardedCallback != null) {
                    rewardedCallback.reportAdClicked();
                }
                return;
        }
    }

    /**
     * Both branches perform the same launch with last argument 1, on the object returned by a() of
     * the callback's a field. The launch is skipped when either the callback or that object is
     * null.
     */
    @Override
    public void onAdDismissed() {
        switch (this.type) {
            case 10:
                ads_mobile_sdk.vv1 appOpenCallback = ((PangleAppOpenAd) this.target).e;
                if (appOpenCallback != null) {
                    ads_mobile_sdk.gp3 gp = appOpenCallback.a.a();
                    if (gp != null) {
                        AsyncRunner.launch(new ads_mobile_sdk.ap3(gp, null, 1));
                    }
                }
                return;
            default:
                ads_mobile_sdk.dw1 rewardedCallback = ((PangleRewardedAd) this.target).e;
                if (rewardedCallback != null) {
                    ads_mobile_sdk.gp3 gp2 = rewardedCallback.a.a();
                    if (gp2 != null) {
                        AsyncRunner.launch(new ads_mobile_sdk.ap3(gp2, null, 1));
                    }
                }
                return;
        }
    }

    /**
     * The opened event is reported before the impression, and both are skipped when the callback
     * is null.
     */
    @Override
    public void onAdShowed() {
        switch (this.type) {
            case 10:
                PangleAppOpenAd pangleAppOpenAd = (PangleAppOpenAd) this.target;
                ads_mobile_sdk.vv1 appOpenCallback = pangleAppOpenAd.e;
                if (appOpenCallback != null) {
                    appOpenCallback.onAdOpened();
                    pangleAppOpenAd.e.reportAdImpression();
                }
                return;
            default:
                PangleRewardedAd pangleRewardedAd = (PangleRewardedAd) this.target;
                ads_mobile_sdk.dw1 rewardedCallback = pangleRewardedAd.e;
                if (rewardedCallback != null) {
                    rewardedCallback.onAdOpened();
                    pangleRewardedAd.e.reportAdImpression();
                }
                return;
        }
    }

    /**
     * Follows the same launch path as onAdDismissed, but with last argument 0.
     */
    @Override
    public void onUserEarnedReward(PAGRewardItem pAGRewardItem) {
        ads_mobile_sdk.dw1 rewardedCallback = ((PangleRewardedAd) this.target).e;
        if (rewardedCallback != null) {
            ads_mobile_sdk.gp3 gp = rewardedCallback.a.a();
            if (gp != null) {
                AsyncRunner.launch(new ads_mobile_sdk.ap3(gp, null, 0));
            }
        }
    }

    /**
     * Only logs the failure under the adapter's log tag; nothing is forwarded to a callback.
     */
    @Override
    public void onUserEarnedRewardFail(int i, String str) {
        AdError createSdkError = PangleConstants.createSdkError(i, "Failed to reward user: " + str);
        Log.d(PangleMediationAdapter.TAG, createSdkError.toString());
    }

    /**
     * Copies the whole input stream into file through a 65536-byte buffer taken from the pool.
     * Returns true only after every byte has been written and the file closed; an IOException
     * gives false and is logged when debug logging is enabled for "StreamEncoder". The input
     * stream is not closed here.
     */
    @Override
    public boolean writeStream(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        BufferPool bufferPool = (BufferPool) this.target;
        byte[] bArr = (byte[]) bufferPool.get(65536, byte[].class);
        boolean z = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            // Closing inside the try makes a close failure count as a failed write. The second
            // close in finally then has no effect on a FileOutputStream that is already closed.
            outputStream.close();
            z = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on every path, whether the copy succeeded or
            // failed.
            bufferPool.put(bArr);
        }
        return z;
    }

    @Override
    public void onServerError() {
        ((ResponseListener) this.target).onServerError();
    }

    /**
     * Each call builds a new fetcher for the uri, with kind 1 and the stored ContentResolver.
     */
    @Override
    public UriFetcher createResolver(Uri uri) {
        return new ContentUriFetcher(1, uri, (ContentResolver) this.target);
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void start() {
    }

    /**
     * Type 15 loads through the stored Resources; any other type gets a PassthroughLoader that
     * wraps this holder.
     */
    @Override
    public Loader createMonitor(ComponentHolder componentHolder) {
        switch (this.type) {
            case 15:
                return new ResourceIdLoader((Resources) this.target, LoaderDefaults.factory);
            default:
                return new PassthroughLoader(this);
        }
    }

    /**
     * Resets the stream to the mark set in the constructor before returning it, so each caller
     * starts reading from the beginning.
     */
    @Override
    public Object rewindAndGet() {
        BufferedStream bufferedStream = (BufferedStream) this.target;
        bufferedStream.reset();
        return bufferedStream;
    }

    /**
     * Reads MP4-boxed WebVTT from bArr between offset and offset + length. Each top-level box
     * starts with a 4-byte size and a 4-byte type; only cue boxes produce cues, and every other
     * box is skipped whole. All cues go out to the consumer in one TimedCues batch.
     */
    @Override
    public void parseWebvttCues(byte[] bArr, int offset, int length, OutputOptions outputOptions, CueConsumer cueConsumer) {
        ParsableByteArray parsableByteArray = (ParsableByteArray) this.target;
        parsableByteArray.K(length + offset, bArr);
        parsableByteArray.setPosition(offset);
        ArrayList arrayList = new ArrayList();
        while (parsableByteArray.bytesLeft() > 0) {
            // Every top-level box header needs 8 bytes, so fewer remaining bytes fail the check
            // instead of reading past the end.
            InputChecks.check("Incomplete Mp4Webvtt Top Level box header found.", parsableByteArray.bytesLeft() >= 8);
            int boxSize = parsableByteArray.readInt();
            // 'vttc' cue box
            if (parsableByteArray.readInt() == 1987343459) {
                // From here boxSize counts only the children still to be read. Each child
                // subtracts its 8-byte header and then its payload; for example, a child of size
                // 20 has 12 payload bytes.
                boxSize -= 8;
                CharSequence charSequence = null;
                CueBuilder cueBuilder = null;
                while (boxSize > 0) {
                    InputChecks.check("Incomplete vtt cue box header found.", boxSize >= 8);
                    int childSize = parsableByteArray.readInt();
                    int childType = parsableByteArray.readInt();
                    boxSize -= 8;
                    int payloadSize = childSize - 8;
                    byte[] data = parsableByteArray.data;
                    int position = parsableByteArray.position;
                    int sdkInt = PlatformUtil.sdkInt;
                    // Every child payload is decoded as UTF-8 and then skipped, so unknown child
                    // types are passed over as well.
                    String str = new String(data, position, payloadSize, StandardCharsets.UTF_8);
                    parsableByteArray.skipBytes(payloadSize);
                    boxSize -= payloadSize;
                    // 'sttg' settings box
                    if (childType == 1937011815) {
                        CueInfoBuilder cueInfoBuilder = new CueInfoBuilder();
                        WebvttParser.parseCueSettings(str, cueInfoBuilder);
                        cueBuilder = cueInfoBuilder.toCueBuilder();
                        continue;
                    }
                    // 'payl' payload box
                    if (childType == 1885436268) {
                        charSequence = WebvttParser.parseCueText(null, str.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A cue box with no payload child, such as a bare 8-byte box, still yields a cue,
                // with empty text.
                if (charSequence == null) {
                    charSequence = "";
                }
                SubtitleCue cue;
                // When settings were parsed, their builder is kept and only its text and alignment
                // are set; otherwise a default builder gets the text.
                if (cueBuilder != null) {
                    cueBuilder.text = charSequence;
                    cueBuilder.textAlignment = null;
                    cue = cueBuilder.build();
                } else {
                    Pattern pattern = WebvttParser.cueHeaderPattern;
                    CueInfoBuilder cueInfoBuilder2 = new CueInfoBuilder();
                    cueInfoBuilder2.text = charSequence;
                    cue = cueInfoBuilder2.toCueBuilder().build();
                }
                arrayList.add(cue);
                continue;
            }
            // Any other box type is skipped by its size minus the 8 header bytes already read.
            boxSize -= 8;
            parsableByteArray.skipBytes(boxSize);
        }
        // Both times of the batch are set to the same sentinel that the Matroska methods above
        // give blockTimeUs and cueTime.
        cueConsumer.accept(new TimedCues(-9223372036854775807L, -9223372036854775807L, arrayList));
    }

    /**
     * Picks eight distinct random indices and hands the posts at those indices, shuffled, to the
     * listener. With fewer than eight posts it records an exception and delivers an empty list;
     * the listener is called in both cases.
     */
    @Override
    public void shuffleAndSet(ArrayList arrayList) {
        ResponseListener responseListener = (ResponseListener) this.target;
        ArrayList arrayList2 = new ArrayList();
        if (arrayList.size() < 8) {
            CrashReporter.getInstance().recordException(new IllegalArgumentException("The list doesn't have enough elements"));
        } else {
            Random random = new Random();
            HashSet hashSet = new HashSet();
            // Drawing until the set holds eight distinct indices rules out repeated indices. The
            // loop always ends because the list has at least eight entries.
            while (hashSet.size() < 8) {
                hashSet.add(Integer.valueOf(random.nextInt(arrayList.size())));
            }
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                arrayList2.add((PostRecord) arrayList.get(((Integer) it.next()).intValue()));
            }
            // HashSet iteration follows hash buckets, which for small Integer keys tracks their
            // numeric order. Without this shuffle the chosen posts would come out in list order.
            Collections.shuffle(arrayList2);
        }
        responseListener.onArticlesLoaded(arrayList2);
    }

    /**
     * With focus in the results view, moving up (33, View.FOCUS_UP) goes to the speech orb when
     * speech is enabled, and to the search bar otherwise. With focus in the search bar, moving
     * down (130, View.FOCUS_DOWN) goes to the results view only if the results adapter has items.
     * Every other case returns null.
     */
    @Override
    public View findNextFocus(int i, View view) {
        VoiceSearchFragment voiceSearchFragment = (VoiceSearchFragment) this.target;
        BaseFragment baseFragment = voiceSearchFragment.resultsFragment;
        if (baseFragment != null && baseFragment.getView() != null && voiceSearchFragment.resultsFragment.getView().hasFocus()) {
            if (i == 33) {
                boolean speechEnabled = voiceSearchFragment.speechEnabled;
                View searchBar = voiceSearchFragment.searchBar;
                return speechEnabled ? searchBar.findViewById(R.id.lb_search_bar_speech_orb) : searchBar;
            }
        } else if (voiceSearchFragment.searchBar.hasFocus() && i == 130 && voiceSearchFragment.resultsFragment.getView() != null) {
            RowAdapter rowAdapter = voiceSearchFragment.resultsAdapter;
            if (rowAdapter != null && rowAdapter.items.size() > 0) {
                return voiceSearchFragment.resultsFragment.getView();
            }
        }
        return null;
    }

    /**
     * Lets each menu provider prepare the menu unless the overflow presenter reports that its
     * overflow is showing, then forwards the event to the handler in O when one is set.
     */
    @Override
    public void dispatchMenuEvent(MenuBuilderModel menuBuilderModel) {
        Toolbar toolbar = (Toolbar) this.target;
        OverflowPresenter overflowPresenter = toolbar.a.t;
        if (overflowPresenter == null || !overflowPresenter.isOverflowShowing()) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed
            // during prepareMenu do not disturb this loop.
            for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.G.c) {
                entry.provider.prepareMenu(menuBuilderModel);
            }
        }
        MultiPurposeHandler multiPurposeHandler = toolbar.O;
        if (multiPurposeHandler != null) {
            multiPurposeHandler.dispatchMenuEvent(menuBuilderModel);
        }
    }

    /**
     * Every type takes the default branch. The button is disabled first, so further presses are
     * ignored until something enables it again, and then the feed of its ScreenPosts activity
     * reloads.
     */
    @Override
    public void finishActivity() {
        switch (this.type) {
            default:
                ActionButton actionButton = (ActionButton) this.target;
                actionButton.setEnabled(false);
                ((ScreenPosts) actionButton.activity).getFeedController().reload();
                return;
        }
    }

    @Override
    public void onStop() {
    }

    /**
     * Puts view in the place of contentView, at the same child index in the same parent; if the
     * old view is not attached, the new view is only recorded. Once the holder is released,
     * nothing happens.
     */
    @Override
    public void replaceView(View view) {
        ViewSwapHolder viewSwapHolder = (ViewSwapHolder) this.target;
        if (!viewSwapHolder.released) {
            View currentView = viewSwapHolder.contentView;
            if (currentView != null && currentView.getParent() != null) {
                View oldView = viewSwapHolder.contentView;
                ViewGroup parent = (ViewGroup) oldView.getParent();
                if (parent != null) {
                    // The index is read before the old view is removed, so the new view takes the
                    // old view's position.
                    int indexOfChild = parent.indexOfChild(oldView);
                    ViewGroup oldParent = (ViewGroup) oldView.getParent();
                    if (oldParent != null) {
                        oldParent.removeView(oldView);
                    }
                    // Android refuses to add a view that already has a parent, so the new view is
                    // first detached from any previous parent.
                    ViewGroup newParent = (ViewGroup) view.getParent();
                    if (newParent != null) {
                        newParent.removeView(view);
                    }
                    parent.addView(view, indexOfChild);
                }
            }
            viewSwapHolder.contentView = view;
            viewSwapHolder.contentSet = true;
        }
    }

    /**
     * Type 24 picks the implementation by platform level: ModernViewController on API 30 and
     * later, and MixedCallbackHandler below that. Both are built with kind 20 and the view.
     */
    public TypedHolder(View view) {
        this.type = 24;
        if (Build.VERSION.SDK_INT >= 30) {
            ModernViewController modernViewController = new ModernViewController(20, view);
            modernViewController.view = view;
            this.target = modernViewController;
        } else {
            this.target = new MixedCallbackHandler(20, view);
        }
    }

    /**
     * Returning false reports the menu item as not handled here.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilderModel menuBuilderModel, MenuItem menuItem) {
        return false;
    }

    /**
     * Type 1 keeps a ContextFactory built from the context with kind 1.
     */
    public TypedHolder(Context context) {
        this.type = 1;
        ContextFactory contextFactory = new ContextFactory(context, 1);
        this.target = contextFactory;
    }
}
