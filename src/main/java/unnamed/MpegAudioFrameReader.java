/*
 * Splits a byte stream into audio frames with a three-state machine. State 0 scans for a frame
 * sync, state 1 collects and checks the four-byte header, and state 2 copies the rest of the frame
 * to the track output. f() must run before b(), since it creates trackOutput, and the first valid
 * header writes the track format exactly once. Each finished frame becomes one sample stamped with
 * timeUs, which then advances by a fixed per-frame duration. c() resets the machine and clears the
 * timestamp.
 */
package unnamed;

public final class MpegAudioFrameReader implements xv0 {

    public final String trackId;
    public final int channelCount;
    public final String language;

    /**
     * Four bytes. Byte 0 is fixed at 0xFF, because the scan consumes the 0xFF sync byte and only
     * copies the byte that follows it.
     */
    public final bs2 headerScratch;
    public final ug2 header;

    public wy3 trackOutput;
    public String mimeLanguage;

    /**
     * Keeps its value across calls, so a 0xFF at the end of one buffer can pair with the first
     * byte of the next buffer.
     */
    public boolean lastByteWasSync;
    public boolean formatWritten;
    /**
     * 0 means scanning for sync, 1 means reading the header, 2 means copying the frame body.
     */
    public int state = 0;
    /**
     * Counts bytes of the current frame, header included. After a sync it starts at 2, because two
     * header bytes are already known.
     */
    public int frameBytesRead;
    public int frameSize;
    /**
     * Long.MIN_VALUE + 1 marks a timestamp that has not been set. c() restores it and e() replaces
     * it.
     */
    public long timeUs = -9223372036854775807L;
    public long frameDurationUs;

    public MpegAudioFrameReader(String trackId, int channelCount, String language) {
        headerScratch = new bs2(4);
        headerScratch.a[0] = -1;
        header = new ug2();
        this.trackId = trackId;
        this.channelCount =  channelCount;
        this.language = language;
    }

    @Override
    public final void b(bs2 data) {
        outer:
        while (data.a() > 0) {
            boolean match;
            switch (state) {
                case 0:
                    byte[] pDataArr = data.a;
                    int i = data.b;
                    int limit = data.c;

                    // Look for the frame sync: 0xFF followed by a byte with its top three bits set.
                    for (; i < limit; i++) {
                        byte current = pDataArr[i];
                        boolean byteIsFF = (current & 0xff) == 255;
                        boolean found = lastByteWasSync && (current & 0xe0) == 224;
                        lastByteWasSync = byteIsFF;
                        if (found) {
                            // The 0xFF byte can't be copied here because it may have come from an
                            // earlier buffer. That is why byte 0 of the scratch is preset.
                            data.M(i + 1);
                            lastByteWasSync = false;
                            headerScratch.a[1] = pDataArr[i];
                            frameBytesRead = 2;
                            state = 1;
                            continue outer;
                        }
                    }
                    data.M(limit);
                    break;
                case 1:
                    // Takes only what the buffer holds. If 1 byte is left after the sync,
                    // frameBytesRead becomes 3 and the loop ends, and the next call finishes the
                    // header.
                    int min = Math.min(data.a(), 4 - frameBytesRead);
                    byte[] headerDataArr = headerScratch.a;
                    data.k(frameBytesRead, min, headerDataArr);
                    frameBytesRead += min;
                    if (frameBytesRead < 4) {
                        break;
                    } else {
                        headerScratch.M(0);
                        if (!header.a(headerScratch.m())) {
                            frameBytesRead = 0;
                            state = 1;
                            break;
                        } else {
                            // frameSize includes the four header bytes, because frameBytesRead
                            // keeps counting from 4 in state 2.
                            frameSize = header.b;
                            if (!formatWritten) {
                                // Integer microseconds per frame. For example, f = 1152 and c =
                                // 44100 give 1152000000 / 44100 = 26122.
                                frameDurationUs = (header.f * 1000000L) / header.c;
                                n81 formatBuilder = new n81();
                                formatBuilder.a = mimeLanguage;
                                formatBuilder.l = nf2.l(language);
                                formatBuilder.m = nf2.l((String) header.g);
                                formatBuilder.n = 4096;
                                formatBuilder.E = header.d;
                                formatBuilder.F = header.c;
                                formatBuilder.d = trackId;
                                formatBuilder.f = channelCount;
                                trackOutput.g(new o81(formatBuilder));
                                formatWritten = true;
                            }
                            // The scratch is rewound so that all four header bytes go to the
                            // output ahead of the body.
                            headerScratch.M(0);
                            trackOutput.e(4, headerScratch);
                            state = 2;
                        }
                    }
                    break;
                case 2:
                    // Copies at most the bytes still missing from the frame. With frameSize 417
                    // and 4 bytes read, up to 413 are taken.
                    int min2 = Math.min(data.a(), frameSize - frameBytesRead);
                    trackOutput.e(min2, data);
                    frameBytesRead += min2;
                    if (frameBytesRead < frameSize) {
                        break;
                    } else {
                        if (timeUs != -9223372036854775807L) {
                            match = true;
                        }else {
                            match = false;
                        }
                        // The flag passed says whether a timestamp has been set.
                        b3.q(match);
                        trackOutput.a(timeUs, 1, frameSize, 0, null);
                        // Timestamps accumulate. Starting at 0 with a duration of 26122, the third
                        // sample is stamped 52244.
                        timeUs += frameDurationUs;
                        frameBytesRead = 0;
                        state = 0;
                    }
                    break;
                default:
                    ti4.x();
                    return;
            }
        }
    }

    @Override
    public final void c() {
        state = 0;
        frameBytesRead = 0;
        lastByteWasSync = false;
        timeUs = -9223372036854775807L;
    }

    @Override
    public final void d(boolean z) {
    }

    /**
     * Only the timestamp argument is used. It becomes the time of the next emitted sample.
     */
    @Override
    public final void e(int i, long j) {
        timeUs = j;
    }

    @Override
    public final void f(e21 extractorOutput, z20 idGenerator) {
        idGenerator.i();
        idGenerator.o();
        mimeLanguage = (String) idGenerator.f;
        idGenerator.o();
        trackOutput = extractorOutput.o(idGenerator.d, 1);
    }
}
