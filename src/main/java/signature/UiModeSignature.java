/*
 * A Glide key that pairs the app version signature with the night-mode bits of the current
 * configuration, so cached images differ between light and dark mode.
 */
package signature;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeSignature implements Key {
	public final int uiMode;
	public final Key wrappedKey;

	public UiModeSignature(int uiMode, Key wrappedKey) {
		this.uiMode = uiMode;
		this.wrappedKey = wrappedKey;
	}

	public static Key forContext(Context context) {
		Key signature = AppVersionSignature.getSignature(context);
		// Example: a uiMode of 0x21 is kept as 0x20, while 0x11 is kept as 0x10.
		int uiMode = context.getResources().getConfiguration().uiMode;
		// only the night-mode bits of uiMode are kept
		return new UiModeSignature(
				uiMode &
						0x30,
				signature);
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		this.wrappedKey.updateDiskCacheKey(messageDigest);
		// The wrapped key is digested first, then uiMode as four big-endian bytes.
		messageDigest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof UiModeSignature)) {
			return false;
		}
		UiModeSignature other = (UiModeSignature) obj;
		return this.uiMode == other.uiMode && this.wrappedKey.equals(other.wrappedKey);
	}

	@Override
	public int hashCode() {
		return Util.hashCode(this.wrappedKey, this.uiMode);
	}
}
