/*
 * Produces pseudo-random bytes by putting a block plus a running counter through SHA-1 compression
 * and handing out the resulting state 20 bytes at a time. workWords is the shared scratch array:
 * words 0..15 hold the block, 16..79 the expanded schedule, and 81 a byte count. blockWords keeps
 * a saved copy of the state, a second block, and the saved first block. nextBytes drives the
 * rounds and transform compresses.
 */
package app.util;

/**
 * SHA-1 based pseudo-random byte generator. The SHA-1 state lives in workWords[82..86].
 */
public class Sha1Prng {

    /**
     * 0 means no seed, 1 means seeded with the length not yet placed, and 2 means ready. nextBytes
     * throws in state 0 and moves state 1 to 2.
     */
    public transient int state;

    public transient int[] workWords;

    /**
     * Holds the latest 20 output bytes. bufferPos is the next unread index, so 20 means empty;
     * leftover bytes are served on the next call.
     */
    public transient byte[] buffer;

    public transient int bufferPos;

    public transient long byteCount;

    /**
     * Counter written into the block each round and incremented after each compression.
     */
    public transient long bitCount;

    /**
     * Slots 0..4 copy the seeded state, 5..20 form a second 16-word block, and 21..36 hold the
     * first block while the second is hashed.
     */
    public transient int[] blockWords;

    public static final int[] padBits = new int[]{0x80000000, 8388608, 32768, 128};

    /**
     * These shift and mask tables are indexed by mask (the byte count modulo 4) and split the
     * counter across a partly filled word.
     */
    public static final int[] shiftHigh = new int[]{0, 40, 48, 56};

    public static final int[] shiftLow = new int[]{0, 8, 16, 24};

    public static final int[] shiftReverse = new int[]{0, 24, 16, 8};

    public static final int[] keepMasks = new int[]{-1, 16777215, 65535, 255};

    public Sha1Prng() {
        this.state = 0;
        this.workWords = new int[87];
        this.byteCount = 0L;
        this.blockWords = new int[37];
        this.buffer = new byte[20];
        this.bufferPos = 20;
        this.bitCount = 0L;
        this.state = 0;
        // SHA-1 initial chaining values.
        this.workWords[82] = 1732584193;
        this.workWords[83] = -271733879;
        this.workWords[84] = -1732584194;
        this.workWords[85] = 271733878;
        this.workWords[86] = -1009589776;
        this.byteCount = 0L;
    }

    /**
     * Synchronized on the instance, so overlapping calls run one after another over the shared
     * buffer and counter.
     */
    public synchronized void nextBytes(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("bytes == null");
        } else {
            int lengthSlot;
            if (this.workWords[81] == 0) {
                lengthSlot = 0;
            } else {
                // Example: a count of 9 gives (9 + 7) >> 2 = 4 as the counter's first word, and a
                // mask of 9 & 3 = 1.
                lengthSlot = this.workWords[81] + 7 >> 2;
            }

            int numBytes = 0;
            if (this.state == 0) {
                throw new IllegalStateException("No seed supplied!");
            } else {
                if (this.state == 1) {
                    // Saves the seeded state into blockWords[0..4] before any round changes it.
                    System.arraycopy(this.workWords, 82, this.blockWords, 0, 5);

                    // Zeroes the words after the counter and padding slots, up to word 17, so that
                    // stale data is not hashed.
                    for (int slot = lengthSlot + 3; slot < 18; ++slot) {
                        this.workWords[slot] = 0;
                    }

                    // Seed length in bits plus 64 for the two counter words. It goes into words 14
                    // and 15 of the first block when the count is below 48, otherwise into the
                    // matching slots of the second block.
                    long eightbitLen = (this.byteCount << 3) + 64L;
                    if (this.workWords[81] < 48) {
                        this.workWords[14] = (int) (eightbitLen >>> 32);
                        this.workWords[15] = (int) (eightbitLen & -1L);
                    } else {
                        this.blockWords[19] = (int) (eightbitLen >>> 32);
                        this.blockWords[20] = (int) (eightbitLen & -1L);
                    }

                    this.bufferPos = 20;
                }

                this.state = 2;
                if (bytes.length == 0) {
                    ;
                } else {
                    // First hand out whatever is left in the output buffer.
                    if (20 - this.bufferPos < bytes.length - 0) {
                        numBytes = 20 - this.bufferPos;
                    } else {
                        numBytes = bytes.length - 0;
                    }

                    int generated = 0;
                    if (numBytes > 0) {
                        System.arraycopy(this.buffer, this.bufferPos, bytes, 0, numBytes);
                        this.bufferPos += numBytes;
                        generated = 0 + numBytes;
                    }

                    if (generated >= bytes.length) {
                        ;
                    } else {
                        // mask is the byte count modulo 4; zero means the counter starts on a word
                        // boundary.
                        int mask = this.workWords[81] & 3;

                        while (generated < bytes.length) {
                            // Append the counter and padding to the seed block, then hash it.
                            if (mask == 0) {
                                this.workWords[lengthSlot] = (int) (this.bitCount >>> 32);
                                this.workWords[lengthSlot + 1] = (int) (this.bitCount & -1L);
                                this.workWords[lengthSlot + 2] = padBits[0];
                            } else {
                                this.workWords[lengthSlot] = this.workWords[lengthSlot] |
                                        (int) ((this.bitCount >>> shiftHigh[mask]) & keepMasks[mask]);
                                this.workWords[lengthSlot + 1] = (int) (this.bitCount >>> shiftLow[mask] & -1L);
                                this.workWords[lengthSlot + 2] = (int) (this.bitCount << shiftReverse[mask] | padBits[mask]);
                            }

                            // transform overwrites word 16 and all later words, so counter or
                            // padding that spilled into words 16 and 17 is first moved to the head
                            // of the second block.
                            if (this.workWords[81] > 48) {
                                this.blockWords[5] = this.workWords[16];
                                this.blockWords[6] = this.workWords[17];
                            }

                            transform(this.workWords);
                            // With a second block, the first block is saved, the second is loaded
                            // and compressed, and the first is then restored, so the next round
                            // writes its counter over the same seed words.
                            if (this.workWords[81] > 48) {
                                System.arraycopy(this.workWords, 0, this.blockWords, 21, 16);
                                System.arraycopy(this.blockWords, 5, this.workWords, 0, 16);
                                transform(this.workWords);
                                System.arraycopy(this.blockWords, 21, this.workWords, 0, 16);
                            }

                            // The state words are not reset between rounds, so each round
                            // continues from the previous digest.
                            ++this.bitCount;
                            int i = 0;

                            for (int word = 0; word < 5; ++word) {
                                int eValue = this.workWords[word + 82];
                                this.buffer[i] = (byte) (eValue >>> 24);
                                this.buffer[i + 1] = (byte) (eValue >>> 16);
                                this.buffer[i + 2] = (byte) (eValue >>> 8);
                                this.buffer[i + 3] = (byte) eValue;
                                i += 4;
                            }

                            // Example: a 25-byte request with an empty buffer takes 20 bytes from
                            // the first round and 5 from the second. bufferPos ends at 5, leaving
                            // 15 bytes for the next call.
                            this.bufferPos = 0;
                            if (20 < bytes.length - generated) {
                                numBytes = 20;
                            } else {
                                numBytes = bytes.length - generated;
                            }

                            if (numBytes > 0) {
                                System.arraycopy(this.buffer, 0, bytes, generated, numBytes);
                                generated += numBytes;
                                this.bufferPos += numBytes;
                            }
                        }
                    }
                }
            }
        }
    }

    // SHA-1 compression of the block in words[0..15] into the state words[82..86].
    public static void transform(int[] words) {
        int temp = 0;

        // Expands the 16 block words into 80 schedule words, rotating each left by one bit. This
        // overwrites words 16..79.
        for (int t = 16; t < 80; ++t) {
            temp = words[t - 3] ^ words[t - 8] ^ words[t - 14] ^ words[t - 16];
            words[t] = temp << 1 | temp >>> 31;
        }

        int aState = words[82];
        int bState = words[83];
        int cState = words[84];
        int dState = words[85];
        int eState = words[86];

        // Rounds 0..19 use the choose function, 20..39 and 60..79 use parity, and 40..59 use
        // majority, each with its SHA-1 constant; every round rotates a left by 5 and b left by
        // 30.
        for (int t = 0; t < 20; ++t) {
            temp = (aState << 5 | aState >>> 27) + (bState & cState | ~bState & dState) + eState + words[t] +
                    1518500249;
            eState = dState;
            dState = cState;
            cState = bState << 30 | bState >>> 2;
            bState = aState;
            aState = temp;
        }

        for (int t = 20; t < 40; ++t) {
            temp = (aState << 5 | aState >>> 27) + (bState ^ cState ^ dState) + eState + words[t] + 1859775393;
            eState = dState;
            dState = cState;
            cState = bState << 30 | bState >>> 2;
            bState = aState;
            aState = temp;
        }

        for (int t = 40; t < 60; ++t) {
            temp = (aState << 5 | aState >>> 27) + (bState & cState | bState & dState | cState & dState) + eState +
                    words[t] - 1894007588;
            eState = dState;
            dState = cState;
            cState = bState << 30 | bState >>> 2;
            bState = aState;
            aState = temp;
        }

        for (int t = 60; t < 80; ++t) {
            temp = (aState << 5 | aState >>> 27) + (bState ^ cState ^ dState) + eState + words[t] - 899497514;
            eState = dState;
            dState = cState;
            cState = bState << 30 | bState >>> 2;
            bState = aState;
            aState = temp;
        }

        // Adds the working variables back into the state, wrapping on int overflow.
        words[82] += aState;
        words[83] += bState;
        words[84] += cState;
        words[85] += dState;
        words[86] += eState;
    }
}
