/*
 * Converts between byte arrays and Base64 text that uses the alphabet A–Z, a–z, 0–9, '+' and '/',
 * with '=' as padding. Two lookup tables are built once in the static block. encode reads
 * ENCODE_TABLE by 6-bit value. decode reads DECODE_TABLE by character, and isValidBase64Char
 * treats a table value of -1 as "not in the alphabet". encode works through the input three bytes
 * at a time and then pads the tail. decode first strips spaces, tabs, CR and LF in place, then
 * rebuilds three bytes from every four characters, and accepts padding only in the final group.
 * Null input gives null from both methods, and malformed text makes decode return null rather than
 * throw.
 */
package com.elmeza.findparking.base.util;

public class Base64Codec {

    private static char PAD_CHAR = '=';
    /**
     * Indexed by character code 0–127. Entries outside the alphabet stay -1, and that includes
     * '=', so padding fails isValidBase64Char and is checked separately with isPadChar.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    /**
     * Maps a 6-bit value 0–63 to its character, e.g. 0 → 'A', 26 → 'a', 52 → '0', 63 → '/'.
     */
    private static char[] ENCODE_TABLE = new char[64];

    static {
        int i;
        //set up the DECODE array:
        for (i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1; //initialize entire map to -1
        }

        // 'A'..'Z' get 0..25, lowercase continues at 26 and digits at 52. This is the same order
        // in which ENCODE_TABLE is filled below, so the two tables invert each other.
        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        //set up the ENCODE array:
        i = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            ENCODE_TABLE[i++] = c;
        }
        for (char c = 'a'; c <= 'z'; c++) {
            ENCODE_TABLE[i++] = c;
        }
        for (char c = '0'; c <= '9'; c++) {
            ENCODE_TABLE[i++] = c;
        }
        ENCODE_TABLE[i++] = '+';
        ENCODE_TABLE[i++] = '/';
    }

    /**
     * Compacts the array in place by moving every non-whitespace character forward, and returns
     * how many were kept. Slots past that count still hold leftover input and must be ignored by
     * the caller. E.g. "QU\nJD" puts "QUJD" in the first 4 slots and returns 4.
     */
    private static int removeWhitespace(char[] decoded) {
        if (decoded == null) {
            return 0;
        }

        // remove white spaces
        int length = 0;
        for (char aDecoded : decoded) {
            if (!isWhitespace(aDecoded)) {
                decoded[length++] = aDecoded;
            }
        }
        return length;
    }

    public static String encode(byte[] raw) {
        if (raw == null) {
            return null;
        }
        StringBuilder encoded;
        int bitLength = raw.length * 8;
        // An empty array yields the empty string, not null.
        if (bitLength == 0) {
            return "";
        }
        // Capacity is four characters for each started 3-byte group. E.g. 5 bytes = 40 bits gives
        // 1 full group plus 16 leftover bits, so 8 characters.
        int finishOffLength = bitLength % 24;
        int bytesTripletNum = (bitLength / 24);
        if (finishOffLength != 0) {
            encoded = new StringBuilder(4 * (bytesTripletNum + 1));
        } else {
            encoded = new StringBuilder(4 * bytesTripletNum);
        }
        int i;
        int pad = 0;
        for (i = 0; i < bytesTripletNum; i++) {
            byte b1 = raw[pad++];
            byte b2 = raw[pad++];
            byte b3 = raw[pad++];

            byte b4 = (byte) (b2 & 0xf);
            byte b5 = (byte) (b1 & 3);

            // (b & ~0x7f) == 0 means the byte is non-negative. For a negative byte the arithmetic
            // shift fills with 1s, and the XOR clears the sign-filled bits of the low byte, so the
            // cast gives 0–63. E.g. (byte)0xFF >> 2 is -1, and after ^0xc0 the low byte is 0x3F =
            // 63.
            byte b6;
            if ((b1 & ~0x7f) == 0)
                b6 = (byte) (b1 >> 2);
            else
                b6 = (byte) ((b1 >> 2) ^ 0xc0);

            // The same sign correction keeps the top 4 bits of b2 (0–15), and below it the top 2
            // bits of b3 (0–3).
            byte b7;
            if ((b2 & ~0x7f) == 0)
                b7 = (byte) (b2 >> 4);
            else
                b7 = (byte) ((b2 >> 4) ^ 0xf0);

            byte b8;
            if ((b3 & ~0x7f) == 0)
                b8 = (byte) (b3 >> 6);
            else
                b8 = (byte) ((b3 >> 6) ^ 0xfc);

            // The four indices are: the top 6 bits of b1; the low 2 bits of b1 above the high
            // nibble of b2; the low nibble of b2 above the top 2 bits of b3; the low 6 bits of b3.
            // E.g. bytes 77, 97, 110 give 19, 22, 5, 46, which is "TWFu".
            encoded.append(ENCODE_TABLE[b6]);
            encoded.append(ENCODE_TABLE[(b7 | (b5 << 4))]);
            encoded.append(ENCODE_TABLE[(b8 | (b4 << 2))]);
            encoded.append(ENCODE_TABLE[(b3 & 0x3f)]);
        }
        // One byte left: it fills one character plus the top 2 bits of a second character whose
        // low 4 bits are zero, and two '=' follow. E.g. byte 77 gives "TQ==".
        if (finishOffLength == 8) {
            byte b1 = raw[pad];
            byte b3 = (byte) (b1 & 3);
            byte b4;
            if ((b1 & ~0x7f) == 0)
                b4 = (byte) (b1 >> 2);
            else
                b4 = (byte) ((b1 >> 2) ^ 0xc0);
            encoded.append(ENCODE_TABLE[b4]);
            encoded.append(ENCODE_TABLE[(b3 << 4)]);
            encoded.append(PAD_CHAR);
            encoded.append(PAD_CHAR);
        } else if (finishOffLength == 16) {
            // Two bytes left: they fill two characters plus 4 bits of a third, and one '='
            // follows. E.g. 77, 97 gives "TWE=".
            byte b1 = raw[pad];
            byte b2 = raw[pad + 1];
            byte b3 = (byte) (b2 & 0xf);
            byte b4 = (byte) (b1 & 3);
            byte b5;
            if ((b1 & ~0x7f) == 0)
                b5 = (byte) (b1 >> 2);
            else
                b5 = (byte) ((b1 >> 2) ^ 0xc0);

            byte b6;
            if ((b2 & ~0x7f) == 0)
                b6 = (byte) (b2 >> 4);
            else
                b6 = (byte) ((b2 >> 4) ^ 0xf0);

            encoded.append(ENCODE_TABLE[b5]);
            encoded.append(ENCODE_TABLE[(b6 | (b4 << 4))]);
            encoded.append(ENCODE_TABLE[(b3 << 2)]);
            encoded.append(PAD_CHAR);
        }

        return encoded.toString();
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    public static byte[] decode(String encoded) {
        byte[] decoded = null;
        if (encoded != null) {
            char[] base64Data = encoded.toCharArray();
            int length = removeWhitespace(base64Data);
            // After whitespace is stripped, the length must be a multiple of 4, so text without
            // its padding returns null.
            if (length % 4 != 0) {
                return null;
            }
            int quadrupleNum = length / 4;
            // Empty or all-whitespace input returns an empty array.
            if (quadrupleNum == 0) {
                return new byte[0];
            }

            // Sized for full groups. When the last group is padded, the bytes are copied into a
            // shorter array below.
            decoded = new byte[quadrupleNum * 3];
            int pos = 0;

            int i;
            int dataPos = 0;
            char char1, char2, char3, char4;
            byte b1, b2, b3, b4;
            // Every group except the last is decoded here and may hold only alphabet characters,
            // so an '=' before the final group returns null. Table values are 0–63, so the shifts
            // need no sign masking, and the byte casts drop bits above 8. E.g. T, W, F, u (19, 22,
            // 5, 46) give 77, 97, 110.
            for (i = 0; i < quadrupleNum - 1; i++) {
                char1 = base64Data[dataPos++];
                char2 = base64Data[dataPos++];
                char3 = base64Data[dataPos++];
                char4 = base64Data[dataPos++];

                if (!isValidBase64Char(char1) || !isValidBase64Char(char2)
                        || !isValidBase64Char(char3)
                        || !isValidBase64Char(char4)) {
                    return null;
                }
                b1 = DECODE_TABLE[char1];
                b2 = DECODE_TABLE[char2];
                b3 = DECODE_TABLE[char3];
                b4 = DECODE_TABLE[char4];
                decoded[pos++] = (byte) (b1 << 2 | b2 >> 4);
                decoded[pos++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
                decoded[pos++] = (byte) (b3 << 6 | b4);
            }

            // In the final group the first two characters must be alphabet characters. The loop
            // has left i at quadrupleNum - 1, so i * 3 and pos both equal the number of bytes
            // already written.
            if (!isValidBase64Char(base64Data[dataPos]) || !isValidBase64Char(base64Data[dataPos + 1])) {
                return null;
            }

            char1 = base64Data[dataPos++];
            char2 = base64Data[dataPos++];
            b1 = DECODE_TABLE[char1];
            b2 = DECODE_TABLE[char2];

            char3 = base64Data[dataPos++];
            char4 = base64Data[dataPos++];
            if (!isValidBase64Char(char3) || !isValidBase64Char(char4)) {

                // "xx==" holds one byte, and the low 4 bits of the second character would be
                // dropped, so they must be zero. E.g. "TQ==" is accepted (Q is 16) and "TR==" is
                // not (R is 17).
                if (isPadChar(char3) && isPadChar(char4)) {
                    if ((b2 & 0xf) != 0) {
                        return null;
                    }

                    byte[] tmp = new byte[i * 3 + 1];
                    System.arraycopy(
                            decoded, 0, tmp, 0, i * 3);
                    tmp[pos] = (byte) (b1 << 2 | b2 >> 4);
                    return tmp;
                } else if (!isPadChar(char3) && isPadChar(char4)) {
                    // "xxx=" holds two bytes, and the low 2 bits of the third character must be
                    // zero. E.g. "TWE=" passes (E is 4) and "TWF=" fails (F is 5).
                    b3 = DECODE_TABLE[char3];
                    if ((b3 & 3) != 0) {
                        return null;
                    }

                    byte[] tmp = new byte[i * 3 + 2];
                    System.arraycopy(
                            decoded, 0, tmp, 0, i * 3);
                    tmp[pos++] = (byte) (b1 << 2 | b2 >> 4);
                    tmp[pos] = (byte) ((b2 & 0xf) << 4 |
                            (b3 >> 2) & 0xf);
                    return tmp;
                } else {
                    // Any other combination returns null, such as '=' followed by an alphabet
                    // character, or a character outside the alphabet.
                    return null;
                }
            } else {
                // No padding: the final group decodes to three bytes and the full-size array is
                // returned as is.
                b3 = DECODE_TABLE[char3];
                b4 = DECODE_TABLE[char4];
                decoded[pos++] = (byte) (b1 << 2 | b2 >> 4);
                decoded[pos++] = (byte) ((b2 & 0xf) << 4 |
                        (b3 >> 2) & 0xf);
                decoded[pos++] = (byte) (b3 << 6 | b4);
                return decoded;
            }
        } else {
            return decoded;
        }
    }

    private static boolean isPadChar(char padChar) {
        return padChar == PAD_CHAR;
    }

    /**
     * Characters at or above 128 are rejected before indexing, because DECODE_TABLE has only 128
     * entries.
     */
    private static boolean isValidBase64Char(char base64Char) {
        if (base64Char >= 128) {
            return false;
        }

        return DECODE_TABLE[base64Char] != -1;
    }
}
