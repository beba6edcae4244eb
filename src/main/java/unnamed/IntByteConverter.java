/*
 * Splits an int into 4 bytes, least significant first: 0x12345678 becomes 0x78, 0x56, 0x34, 0x12.
 */
package unnamed;

public final class IntByteConverter {
  /**
   * int数值按小端顺序转换成4字节byte数组
   */
  public static byte[] toBytes(int value) {
    byte[] byteArray = new byte[4];
    for (int i = 0; i < 4; i++) {
      int offset = i * 8;// 将int数字从小位数一字节一字节移动
      byteArray[i] = (byte) ((value >> offset) & 0xFF);
    }
    return byteArray;
  }
}
