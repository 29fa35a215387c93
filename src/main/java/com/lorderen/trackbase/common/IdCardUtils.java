package com.lorderen.trackbase.common;

import com.blankj.utilcode.util.RegexUtils;

public class IdCardUtils {

    /** A mainland resident ID number: 18 characters with a valid check digit, or the old 15 digits. */
    public static boolean isValid(String idCardNo) {
        return idCardNo != null && (RegexUtils.isIDCard18Exact(idCardNo) || RegexUtils.isIDCard15(idCardNo));
    }
}
