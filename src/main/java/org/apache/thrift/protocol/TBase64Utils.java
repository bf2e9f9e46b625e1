/*
 * Converts between bytes and base64 one group at a time: encode splits up to three bytes into
 * 6-bit values written as ENCODE_TABLE characters, and decode maps each character back through
 * DECODE_TABLE and packs the bits into bytes. Neither method checks lengths, so the arrays must
 * have room for the group.
 */
package org.apache.thrift.protocol;

/**
 * Utility class to do BASE64 Binary conversion
 */
class TBase64Utils {
  private final static String ENCODE_TABLE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
  /**
   * Indexed by the unsigned value 0 to 255 of an input character; decode ORs the entry into the
   * output bits.
   */
  private final static byte[] DECODE_TABLE = {
    -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
    -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
    -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,62,-1,-1,-1,63,
    52,53,54,55,56,57,58,59,60,61,-1,-1,-1,-1,-1,-1,
    -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9,10,11,12,13,14, 
    15,16,17,18,19,20,21,22,23,24,25,-1,-1,-1,-1,-1,
    -1,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40, 
    41,42,43,44,45,46,47,48,49,50,51,-1,-1,-1,-1,-1,
    -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
    -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
    -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
    -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
    -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
    -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
    -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
    -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
  };
  
  /**
   * Encodes 1 to 3 bytes of in, starting at iOff, into 2 to 4 characters
   * of out, starting at oOff. No padding is written.
   */
  static final void encode(byte[] in, int iOff, int iLen, byte[] out, int oOff) {
    // The mask drops the sign bits that >> brings in for negative bytes: 0xFF shifted gives -1,
    // and masking gives 63.
    out[oOff] = (byte) ENCODE_TABLE.charAt((in[iOff] >> 2) & 0x3F);
    
    if (iLen == 3) {
      // Three bytes fill four characters: 77, 97, 110 split into 19, 22, 5, 46, which encode as
      // TWFu.
      out[oOff+1] = (byte) ENCODE_TABLE.charAt(((in[iOff] << 4) & 0x30) | ((in[iOff+1] >> 4) & 0x0F));
      out[oOff+2] = (byte) ENCODE_TABLE.charAt(((in[iOff+1] << 2) & 0x3C) | ((in[iOff+2] >> 6) & 0x03) );
      out[oOff+3] = (byte) ENCODE_TABLE.charAt(in[iOff+2] & 0x3F);
    } else if (iLen == 2) {
      out[oOff+1] = (byte) ENCODE_TABLE.charAt(((in[iOff] << 4) & 0x30) | ((in[iOff+1] >> 4) & 0x0F));
      out[oOff+2] = (byte) ENCODE_TABLE.charAt((in[iOff+1] << 2) & 0x3C);
    } else {
      out[oOff+1] = (byte) ENCODE_TABLE.charAt((in[iOff] << 4) & 0x30);
    }
  }  
  /*
   * Decodes 2 to 4 base64 characters of in, starting at iOff, into 1 to 3
   * bytes of out, starting at oOff.
   */
  static final void decode(byte[] in, int iOff, int iLen, byte[] out, int oOff) {
    // (in & 0xff) turns a signed byte into an index, and the (byte) cast drops bits shifted past
    // the low eight. Decoding TWE gives 19, 22, 4, so this byte is 76 | 1 = 77.
    out[oOff] = (byte)((DECODE_TABLE[(in[iOff]& 0xff)] << 2) | (DECODE_TABLE[(in[iOff+1]& 0xff)] >> 4));

    if (iLen > 2) {
      // The mask keeps the low four bits of the second value: (22 << 4) & 0xF0 is 96, and ORing in
      // 4 >> 2 gives 97.
      out[oOff+1] = (byte) (((DECODE_TABLE[(in[iOff+1]& 0xff)] << 4) & 0xF0) | (DECODE_TABLE[(in[iOff+2]& 0xff)] >> 2));
      if (iLen > 3) {
        out[oOff+2] = (byte) (((DECODE_TABLE[(in[iOff+2]& 0xff)] << 6) & 0xC0) | DECODE_TABLE[(in[iOff+3]& 0xff)]);
      }
    }
  }

}
