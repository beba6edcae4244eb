/*
 * Decrypts strings through CipherUtil with a built-in key, which the constructor replaces with the
 * Base64 encoding of its bytes before any call uses it.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

public class CipherDecoder {
  private String key = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";

  public CipherDecoder() {
    key = Base64.encodeToString(key.getBytes(), 0);
  }

  public String decrypt(String str){
    return CipherUtil.decrypt(key, str);
  }

  /**
   * 第一解密字符串,得到一个Base64编码过的字符串，然后再对字符串进行Base64解码成最终的内容
   */
  public String decodeText(String str){
    String deStr = CipherUtil.decrypt(key, str);
    String value = null;
    // Returns null when decryption gives an empty result or Base64.decode throws
    // IllegalArgumentException.
    if(!TextUtils.isEmpty(deStr)){
      try{
        // Flag 0 is Base64.DEFAULT. The decrypted text is itself Base64 and is decoded to the
        // final bytes, which become a String in the platform default charset.
        byte[] bytes = Base64.decode(deStr, 0);
        value = new String(bytes);
      }catch (IllegalArgumentException e){
      }
    }
    return value;
  }
}
