/*
 * Reversibly scrambles digit blocks under a 31-bit seed. permuteBits is used both to fit that seed
 * to each block's width and to fold each block back into the seed. Each scramble call changes the
 * seed from the block's plain and scrambled values. An encoder and a decoder must therefore start
 * from the same seed and pass the same blocks in the same order. fbs returns its input unchanged
 * and scramble_mfp does nothing.
 */
package com.lanretro.drm.t8;

// Instances of this subclass should not be shared across threads, as they
// contain state (mutable) that cannot be overlapped.
public class T8_SYMCEntitlementScrambler extends T8_Scrambler {
    // Spreads or gathers the low bits of val between a prvbits-wide and a mskbits-wide field
    private int permuteBits(int val, int prvbits, int mskbits) {
        // When mskbits exceeds prvbits, one output bit is produced per step and the input bit
        // advances whenever the accumulator passes mskbits. For example, val 2 with prvbits 2 and
        // mskbits 4 gives 6. The other branch ORs successive input bits into an output bit that
        // advances the same way.
        int res = 0;
        int btbit = 1;
        int mymsk = 1;
        int myidx;
        int myinc;
        if (mskbits > prvbits) {
            myidx = mskbits;
            myinc = prvbits;
            for (--myidx; myidx >= 0; --myidx, btbit <<= 1) {
                if ((val & mymsk) != 0) res |= btbit;
                if ((myinc += prvbits) >= mskbits) {
                    mymsk <<= 1;
                    myinc -= mskbits;
                }
            }
        } else {
            myidx = prvbits;
            myinc = mskbits;
            for (--myidx; myidx >= 0; --myidx, btbit <<= 1) {
                if ((val & btbit) != 0) res |= mymsk;
                if ((myinc += mskbits) >= prvbits) {
                    mymsk <<= 1;
                    myinc -= prvbits;
                }
            }
        }
        return res;
    }

    @Override
    public void initSeed() { seed = 1398361411; }
    @Override
    public void initSeed(int key, int mask) { seed = permuteBits(key, mask, 31); }
    @Override
    public void updateSeed() { seed ^= (seed << 17) ^ (seed >>> 11); }
    @Override
    public void updateSeed(int blk) { seed ^= (blk << 13) ^ (blk >>> 19); }
    @Override
    public int fbs(int mod, int[] dat, BaseDesc bd, int mode) { return mod; }

    @Override
    public int scramble(int blk, BaseDesc bd, int i, boolean b) {
        // i is 1-based and selects the width and modulus for that digit position; the seed mask
        // and the block are both reduced modulo lim = MOD + 1.
        int     msb = bd.getMSB(i-1);
        long    msk = ((long)permuteBits(seed, 31, msb)) & 0xffffffffL;
        long    mod = ((long)blk) & 0xffffffffL;

        long    lim = bd.getMod(i-1) + 1;
        boolean modulo = (lim & 0xffffffffL) != 0;
        
        if (modulo) {
            msk %= lim;
            mod %= lim;
        }
        
        long ret;
        // Decoding (b true) subtracts the mask modulo lim and encoding adds it, so the two undo
        // each other. With lim 10, mask 7 and block 5, encoding gives 2 and decoding 2 gives 5.
        if (b) {
            if (msk > mod) {
                ret = (lim - msk) + mod;
            } else {
                ret = mod - msk;
            }
        } else {
            if (msk >= (lim - mod)) {
                ret = msk - (lim - mod);
            } else {
                ret = msk + mod;
            }
        }
        // The seed is updated from the plain value first and the scrambled value second in both
        // directions, so encoder and decoder seeds stay equal.
        mod = b ? (((long)blk) & 0xffffffffL) : ret;
        seed ^= permuteBits((int)((mod<< 23)^mod^(mod>>>  7)), 31, 13) << 13;
        mod = b ? ret : (((long)blk) & 0xffffffffL);
        seed ^= permuteBits((int)(  (mod<<  3)^mod^(mod>>>29)), 31, 19)      ;
        return (int)ret;
    }

    @Override
    public void scramble_mfp(byte[] mfp, int i, boolean b) {}
}
