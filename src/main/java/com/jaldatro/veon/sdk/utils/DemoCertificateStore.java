/*
 * Supplies keystore settings through StoreConfig: a fixed password, a keystore file path derived
 * from the app cache directory, the platform default keystore type, and X.509 certificates. The
 * certificates are parsed once, at construction, from an embedded PEM block. A parsing failure is
 * logged and leaves an empty array instead of throwing, so callers must handle zero certificates.
 * getCertificates hands out a copy, so callers cannot reorder or replace the stored entries.
 */
package com.jaldatro.veon.sdk.utils;

import android.content.Context;

import com.solvarel.common.Preconditions;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.common.store.StoreConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;

public class DemoCertificateStore implements StoreConfig {

    /**
     * A zero-length array has no elements to change, so one shared instance serves every store as
     * the failure result.
     */
    private static final Certificate[] EMPTY_CERTIFICATES = new Certificate[0];

    private final String password;
    private final File keyStoreFile;
    private final Certificate[] certificates;

    public DemoCertificateStore(Context context) {
        // The context is null-checked here before buildKeyStoreFile reads its cache directory.
        Preconditions.requireNonNull(context, "context");
        this.password = "KEYSTORE_PASSWORD_PLACEHOLDER";
        this.keyStoreFile = buildKeyStoreFile(context);
        // Static and independent of the context, so parsing happens once per store instance.
        this.certificates = loadCertificates();
    }

    private static Certificate[] loadCertificates() {
        Collection<? extends Certificate> certs;
        final String demoCert =
                "-----BEGIN CERTIFICATE-----\n" +
                "MIIDXDCCAkQCCQD2+ZT40m/99zANBgkqhkiG9w0BAQsFADBwMQswCQYDVQQGEwJO\n" +
                "TDEWMBQGA1UECAwNTm9vcmQtSG9sbGFuZDESMBAGA1UEBwwJQW1zdGVyZGFtMRcw\n" +
                "FQYDVQQKDA5BbXN0ZXJkYW0gQi5WLjEcMBoGA1UECwwTRW5nYWdlbWVudCBQbGF0\n" +
                "Zm9ybTAeFw0xNjA5MjMwOTE1MDZaFw0xNzA5MjMwOTE1MDZaMHAxCzAJBgNVBAYT\n" +
                "Ak5MMRYwFAYDVQQIDA1Ob29yZC1Ib2xsYW5kMRIwEAYDVQQHDAlBbXN0ZXJkYW0x\n" +
                "FzAVBgNVBAoMDkFtc3RlcmRhbSBCLlYuMRwwGgYDVQQLDBNFbmdhZ2VtZW50IFBs\n" +
                "YXRmb3JtMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA31RSKamFTf/F\n" +
                "RkZLB4HxRh2/RkSKGiBO7NPbefs+XQ7eEcTP3Emp4eC4NuKn0glSAcGE2758Agyr\n" +
                "msYJjn2AftboVOTnAMH+rekL48CGijYHWUqmyKwl/bIwC1qeFTkupCjD0xixr3N2\n" +
                "AMS+0Cvnl2whSLHUN7eWV83UTAVsNfBAz/+8gCOEO8yNX2XeLgg3oOulKEpRrM4S\n" +
                "3dJ8sUXym0jOu1t9nKrhSfIweSWMJpeCtkLas+TRrwHAz1iA5XwYMmZnWFcyXJd6\n" +
                "PKPcDwRephKocBHE0IC5S+fBXC6566iQ5SXSiW+kuE3iMfT7fSSfPvU1M+N7Mq0X\n" +
                "0NYe/p3QhwIDAQABMA0GCSqGSIb3DQEBCwUAA4IBAQBY6+5+uzT55s54cfhU6oXz\n" +
                "eGzTHF10J78We8VKI2vlkom9UHuB/DQep2/e93FJZ+WGYozXX6kr1TK/XHFZmSK6\n" +
                "9TC7xfbYkJwRC+NezX9dmL4z+kaDOC4sBhuZ1yK5/3i+uQAaAA+NCPR6Tflh17y8\n" +
                "fMocahyx3j3lWmanY7w6kNwDUcoZVo8lREj2he9rmFBiVY95ef4FM6sCH8ANMgBJ\n" +
                "69J0+aSrbTosKECszsGEZth+7Le0p1bAg2SXXdUIcvR4zmMFFplV2PnEROpW/gqZ\n" +
                "kRlealKTgZ06184GnZGdXiB9MVRsXJSFvPqQWu463p0/g/52+2PG4YGvMI+NSbJg\n" +
                "-----END CERTIFICATE-----";
        try {
            // generateCertificates reads every certificate in the stream. Any extra PEM blocks
            // appended to the string would all be returned.
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // PEM text is plain ASCII, so the UTF-8 bytes are the same as the ASCII bytes the
            // parser expects.
            certs = certificateFactory.generateCertificates(
                    new ByteArrayInputStream(demoCert.getBytes("UTF-8")));
        } catch (CertificateException|UnsupportedEncodingException e) {
            Logger.error(e, "unable to load cert");
            certs = null;
        }

        // A null collection marks a parse failure. Otherwise the array is sized exactly to the
        // parsed count.
        return certs != null
                ? certs.toArray(new Certificate[certs.size()])
                : EMPTY_CERTIFICATES;
    }

    private static File buildKeyStoreFile(Context context) {
        // Only a File object is built here; nothing is created or read on disk.
        return new File(context.getCacheDir().getPath() + File.pathSeparator + "xxyyzz.ks");
    }

    @Override
    public Certificate[] getCertificates() {
        // The array is a shallow copy: callers get their own array, but the Certificate objects
        // themselves are shared.
        return certificates.clone();
    }

    @Override
    public String getKeystoreType() {
        // Comes from the platform's keystore.type security setting, so the type can differ between
        // devices.
        return KeyStore.getDefaultType();
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public File getKeystoreFile() {
        return keyStoreFile;
    }
}
