package unnamed;

/**
 * What StringCipher and CipherDecoder call to turn text into ciphertext and back. The hidden
 * strings stay hidden: both calls throw.
 */
final class CipherUtil {
    static String encrypt(String key, String str) {
        throw new UnsupportedOperationException();
    }

    static String decrypt(String key, String str) {
        throw new UnsupportedOperationException();
    }
}
