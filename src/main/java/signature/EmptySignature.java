/*
 * A Glide key that adds nothing to the disk cache digest, exposed as one shared instance.
 */
package signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
	public static final EmptySignature EMPTY = new EmptySignature();

	public static EmptySignature getInstance() {
		return EMPTY;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
	}

	public String toString() {
		return "EmptySignature";
	}
}
