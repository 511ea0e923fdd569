/*
 * Builds the standard Base64 alphabet and its inverse lookup table once, in a static initializer.
 */
package base64;

public abstract class Base642 {
    public static final char[] alphabet = new char[64];

    // Maps ASCII codes back to their 6-bit values; -1 marks characters outside the alphabet.
    public static final byte[] decodeTable;

    static {
        int i = 0;

        for (char c = 'A'; c <= 'Z'; i++, c = (char) (c + 1)) {
            alphabet[i] = c;
        }
        for (char c = 'a'; c <= 'z'; i++, c = (char) (c + 1)) {
            alphabet[i] = c;
        }
        for (char c = '0'; c <= '9'; i++, c = (char) (c + 1)) {
            alphabet[i] = c;
        }
        // After 26 upper-case letters, 26 lower-case letters and 10 digits, i is 62, so '+' gets
        // 62 and '/' gets 63.
        alphabet[i++] = '+';
        alphabet[i++] = '/';

        decodeTable = new byte[128];
        for (int j = 0; j < decodeTable.length; j++) {
            decodeTable[j] = -1;
        }

        for (i = 0; i < 64; i++) {
            // Inverts the alphabet, e.g. 'A' maps to 0, 'a' to 26, '0' to 52.
            decodeTable[alphabet[i]] = (byte) i;
        }
    }
}
