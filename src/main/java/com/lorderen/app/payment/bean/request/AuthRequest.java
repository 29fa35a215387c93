/*
 * Plain holder for four strings: authCode, platCode, encryptedData and wxIv. Each getter and
 * setter stores and returns the reference unchanged, every field is null until its setter runs,
 * and nothing checks that the four are set together.
 */
package com.lorderen.app.payment.bean.request;

public class AuthRequest {

    private String authCode;
    private String platCode;
    private String encryptedData;
    private String wxIv;

    public String getAuthCode() {
        return authCode;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public String getPlatCode() {
        return platCode;
    }

    public String getWxIv() {
        return wxIv;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public void setPlatCode(String platCode) {
        this.platCode = platCode;
    }

    public void setWxIv(String wxIv) {
        this.wxIv = wxIv;
    }
}
