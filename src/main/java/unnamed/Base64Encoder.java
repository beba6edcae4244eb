/*
 * Encodes byte arrays as standard Base64, using the '+' and '/' alphabet and '=' padding. encode
 * sizes the output exactly before writing anything. It then turns each whole 3-byte group into 4
 * characters and writes one padded final group for any 1 or 2 leftover bytes. With truncated set,
 * it puts a CR LF after every 76 characters but never after the last line. encodeToString only
 * wraps that result in a String.
 */
package unnamed;

import java.util.Arrays;

public class Base64Encoder {
  private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
  /**
   * Reverse lookup indexed by character code: -1 for characters outside the alphabet, the 6-bit
   * value otherwise, with '=' read as 0.
   */
  private static final int[] decodeTable = new int[0x100];

  static {
    Arrays.fill(decodeTable, -1);
    for (int i = 0, iS = alphabet.length; i < iS; i++)
      decodeTable[alphabet[i]] = i;
    decodeTable['='] = 0;
  }

  public static final char[] encode(byte[] bytes, boolean truncated) {
    int bytesLength = bytes != null ? bytes.length : 0;
    if (bytesLength == 0)
      return new char[0];

    // Example: 58 bytes give full = 57 and rem = 1, so 76 + 4 = 80 characters; with truncated, (80
    // - 1) / 76 = 1 line break adds 2, for 82.
    int full = (bytesLength / 3) * 3;
    int rem = bytesLength - full;
    int characters = (full / 3) << 2;
    if (rem > 0) characters += 4;
    // Now, truncated is added
    characters += truncated ? ((characters - 1) / 76) << 1 : 0;

    char[] encodedCharacters = new char[characters];
    int i = 0, outCharacter = 0, lineCount = 0;
    while (i < full) /* Encode every 3 bytes as 4 chars */ {
      int bb = ((bytes[i++] & 0xff) << 16) | ((bytes[i++] & 0xff) << 8) | (bytes[i++] & 0xff);
      encodedCharacters[outCharacter++] = alphabet[(bb >>> 18) & 0x3f];
      encodedCharacters[outCharacter++] = alphabet[(bb >>> 12) & 0x3f];
      encodedCharacters[outCharacter++] = alphabet[(bb >>> 6) & 0x3f];
      encodedCharacters[outCharacter++] = alphabet[(bb) & 0x3f];
      /* If truncated, there should be a CrLf sequence after each 76 characters */
      if (truncated && ++lineCount == 19 && outCharacter < characters - 2) {
        // The outCharacter check keeps a break off the end: for 114 bytes the array holds 154
        // characters, one CR LF follows the first 76, and after the last group outCharacter is
        // 154, which is not below 152.
        encodedCharacters[outCharacter++] = '\r';
        encodedCharacters[outCharacter++] = '\n';
        lineCount = 0;
      }
    }

    /* remaining bytes */
    if (rem > 0) {
      int b1 = bytes[i++] & 0xff;
      int b2 = (i < bytesLength) ? bytes[i++] & 0xff : 0;
      // For one leftover byte 0xFF, bb is 0x3FC00, giving '/' then 'w' and two '=' signs; b2 is 0
      // in that case, so it adds no bits.
      int bb = (b1 << 10) | (b2 << 2);
      encodedCharacters[characters - 4] = alphabet[bb >> 12];
      encodedCharacters[characters - 3] = alphabet[(bb >>> 6) & 0x3f];
      encodedCharacters[characters - 2] = (rem == 2) ? alphabet[bb & 0x3f] : '=';
      encodedCharacters[characters - 1] = '=';
    }

    return encodedCharacters;
  }

  /**
   * 将字节数组base64编码成字符串
   * 当truncated为true时,每76个字符后会加回车换行符
   */
  public static final String encodeToString(byte[] bytes, boolean truncated) {
    return new String(Base64Encoder.encode(bytes, truncated));
  }
}
