/*
 * Builds one Glide signature key per package from the app's version code and caches it for the
 * life of the process.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;

import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

public abstract class AppVersionSignature {
	public static final ConcurrentMap signatureCache = new ConcurrentHashMap();

	public static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
			return null;
		}
	}

	public static String getVersionString(PackageInfo packageInfo) {
		if (packageInfo != null) {
			return String.valueOf(packageInfo.versionCode);
		}
		// Without package info, a random UUID is used. Because getSignature caches the key, it
		// stays stable within a process but differs on the next launch.
		return UUID.randomUUID().toString();
	}

	public static Key getSignature(Context context) {
		String packageName = context.getPackageName();
		ConcurrentMap concurrentMap = signatureCache;
		Key key = (Key) concurrentMap.get(packageName);
		if (key == null) {
			key = createSignature(context);
			// putIfAbsent keeps whichever key was stored first, so threads racing on a cold cache
			// all return the same instance.
			Key key2 = (Key) concurrentMap.putIfAbsent(packageName, key);
			return key2 != null ? key2 : key;
		}
		return key;
	}

	public static Key createSignature(Context context) {
		return new ObjectKey(getVersionString(getPackageInfo(context)));
	}
}
