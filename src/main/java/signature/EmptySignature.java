package signature;

import app.key.Key;

import java.security.MessageDigest;

/**
 * Adds no bytes to a digest. Use the shared EMPTY instance.
 */
public final class EmptySignature implements Key {
	public static final EmptySignature EMPTY = new EmptySignature();

	public static EmptySignature getInstance() {
		return EMPTY;
	}

	@Override
	public void updateDigest(MessageDigest messageDigest) {
	}

	public String toString() {
		return "EmptySignature";
	}
}
