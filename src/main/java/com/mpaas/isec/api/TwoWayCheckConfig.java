/*
 * Holds the certificates, private keys, aliases and password that buildSocketFactory loads into a
 * key store for two-way TLS. The fields are public and are read directly, so calling the setters
 * is optional.
 */
package com.mpaas.isec.api;

import java.security.PrivateKey;

public class TwoWayCheckConfig {

    public String signCert;
    public String encryptCert;
    public String password;
    public PrivateKey signKey;

    public PrivateKey encryptKey;

    /**
     * These aliases have no setters and must be assigned directly. buildSocketFactory files both
     * keys under these names in one key store.
     */
    public String signAlias;
    public String encryptAlias;

    public void setEncryptCert(String encryptCert) {
        this.encryptCert = encryptCert;
    }

    public void setEncryptKey(PrivateKey encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }

    public void setSignKey(PrivateKey signKey) {
        this.signKey = signKey;
    }

}
