/*
 * A Glide key wrapping one non-null object. Equality and hash come from that object, and the disk
 * cache digest comes from its toString text.
 */
package signature;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
	public final Object object;

	public ObjectKey(Object object) {
		this.object = Preconditions.checkNotNull(object);
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		// Two objects that are not equal but print the same text produce the same disk digest.
		messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ObjectKey) {
			ObjectKey objectKey = (ObjectKey) obj;
			return this.object.equals(objectKey.object);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.object.hashCode();
	}

	@Override
	public String toString() {
		return "ObjectKey{object=" + this.object + '}';
	}
}
