package unnamed;

/**
 * RC4 stream cipher. Each instance keeps its own key stream, so one instance serves one direction
 * of a conversation; encrypting and decrypting are the same step.
 */
public class ByteCipher {
    private final int[] state = new int[256];
    private int i;
    private int j;

    public ByteCipher(byte[] key) {
        for (int k = 0; k < 256; k++) {
            state[k] = k;
        }
        int jj = 0;
        for (int k = 0; k < 256; k++) {
            // Key schedule. Key bytes repeat cyclically, and & 0xff turns a signed byte into
            // 0..255. An empty key throws on k % 0.
            jj = (jj + state[k] + (key[k % key.length] & 0xff)) & 0xff;
            swap(k, jj);
        }
    }

    /**
     * XORs the data in place with the next bytes of the key stream.
     */
    public void process(byte[] data) {
        for (int k = 0; k < data.length; k++) {
            // i and j persist across calls, so two calls give the same result as one call over the
            // joined data.
            i = (i + 1) & 0xff;
            j = (j + state[i]) & 0xff;
            swap(i, j);
            data[k] ^= state[(state[i] + state[j]) & 0xff];
        }
    }

    private void swap(int a, int b) {
        int t = state[a];
        state[a] = state[b];
        state[b] = t;
    }
}
