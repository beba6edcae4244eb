package unnamed;

/**
 * One round over a shared CipherState; the Bitslice* rounds implement it.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
