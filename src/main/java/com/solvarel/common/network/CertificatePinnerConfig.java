package com.solvarel.common.network;

/**
 * Which hosts are pinned and to which public keys: the host pattern and pins in OkHttp's form
 * ("sha256/..."), and the pins for the XMPP connection's trust manager.
 */
public interface CertificatePinnerConfig {
    String getPattern();

    String[] getPins();

    /** The XMPP connection's pins, in JavaPinning's form. */
    String certificates();
}
