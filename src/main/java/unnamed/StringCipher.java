package unnamed;

import android.util.Base64;

import java.util.Random;

public class StringCipher {
  private static Random random = new Random();

  private String key = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";

  public StringCipher() {
    // The key is swapped for Base64's encoding of its bytes, so CipherUtil only ever receives
    // the encoded form.
    key = Base64.encodeToString(key.getBytes(), 2);
  }

  public String encrypt(byte[] bytes){
    // Bytes become text through Base64 first, because CipherUtil takes a String.
    String str = Base64.encodeToString(bytes, 2);
    return CipherUtil.encrypt(key, str);
  }

  public String encrypt(String str){
    return CipherUtil.encrypt(key, str);
  }

  public String decrypt(String str){
    return CipherUtil.decrypt(key, str);
  }
}
