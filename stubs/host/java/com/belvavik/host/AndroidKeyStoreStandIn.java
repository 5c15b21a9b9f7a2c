/*
 * Stand-in for the device's Android keystore (test scope: the Robolectric host has none).
 *
 * A java.security Provider named "AndroidKeyStore" offering what EncryptedSharedPreferences /
 * MasterKey and Tink's Android keystore client call: a KeyStore (load, containsAlias, getKey,
 * deleteEntry, aliases) and an AES KeyGenerator that accepts a KeyGenParameterSpec and stores the
 * generated key under the spec's alias. Keys live in memory for the life of the JVM, as they would
 * live in a device's keystore for the life of the app's data. The tests (and the start command)
 * call install() before the app builds its PreferencesHelper.
 */
package com.belvavik.host;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreStandIn extends Provider {
    public static final String NAME = "AndroidKeyStore";

    /** The stored secret keys by alias, shared by every KeyStore instance (one device keystore). */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();
    private static final Map<String, Date> CREATED = new ConcurrentHashMap<>();

    public AndroidKeyStoreStandIn() {
        super(NAME, "1.0", "In-memory stand-in for the Android keystore");
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null));
        putService(new Service(this, "KeyGenerator", "AES", AesGenerator.class.getName(), null, null));
    }

    /**
     * Registers the provider (replacing one a former test class loader registered), so that
     * KeyStore.getInstance("AndroidKeyStore") and KeyGenerator.getInstance("AES", "AndroidKeyStore")
     * reach it.
     */
    public static synchronized void install() {
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreStandIn());
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return CREATED.get(alias);
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            if (!(key instanceof SecretKey)) {
                throw new KeyStoreException("only secret keys are kept: " + key);
            }
            KEYS.put(alias, (SecretKey) key);
            CREATED.put(alias, new Date());
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("encoded key entries are not supported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("certificate entries are not supported");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
            CREATED.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the Android keystore is not exported");
        }

        /** Like the device keystore, it needs no stream: load(null) opens it. */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) {
                throw new IllegalArgumentException("the Android keystore loads from no stream");
            }
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("the Android keystore needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("expected a KeyGenParameterSpec: " + params);
            }
            // Only the spec's alias and key size are used. Its purposes, block modes, paddings and
            // user-authentication settings are not enforced here, whereas the device keystore
            // restricts each key to them.
            spec = (KeyGenParameterSpec) params;
            if (random != null) {
                this.random = random;
            }
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("the Android keystore needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) {
                throw new IllegalStateException("not initialised with a KeyGenParameterSpec");
            }
            int bits = spec.getKeySize() > 0 ? spec.getKeySize() : 256;
            byte[] bytes = new byte[bits / 8];
            random.nextBytes(bytes);
            // Here the key is a SecretKeySpec whose getEncoded gives the raw bytes. Keys from the
            // device's Android keystore never expose their material, and their getEncoded gives
            // null.
            SecretKey key = new SecretKeySpec(bytes, "AES");
            KEYS.put(spec.getKeystoreAlias(), key);
            CREATED.put(spec.getKeystoreAlias(), new Date());
            return key;
        }
    }
}
