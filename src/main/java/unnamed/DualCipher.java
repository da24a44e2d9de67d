package unnamed;

public class DualCipher {
	private ByteCipher cipherA;
	private ByteCipher cipherB;
	
	// Two ciphers with the same key, one per direction; both work in place.
	public DualCipher (byte[] data) {
		cipherA = new ByteCipher(data);
		cipherB = new ByteCipher(data);
	}
	
	public byte[] encrypt (byte[] data) {
		// Processes the array in place; the returned array is the same one passed in.
		cipherA.process(data);
		return data;
	}
	
	public byte[] decrypt (byte[] data) {
		cipherB.process(data);
		return data;
	}
}
