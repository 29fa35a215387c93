/*
 * A serializable holder for an account's profile, binding flags and status, filled through public
 * fields. initPwd is a boxed Boolean, so it can be null, whereas the primitive flags default to
 * false.
 */
package com.lorderen.app.xzjk.model.data;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public boolean bindAlipay;
    public boolean bindApple;
    public boolean bindWechat;
    public String avatar;
    public String birthday;
    public String fullMobile;
    public String fullName;
    public String gender;
    public String identityCard;
    public String mobile;
    public String nickName;
    public String realName;
    public String status;
    public String uid;
    public boolean merchantStatus;
    public Boolean initPwd;
    public String countdown;

    @Override
    public String toString() {
        // Every field is printed, including the full mobile, full name and identity card. Strings
        // appear in single quotes, so a null value and the text "null" print alike. merchantStatus
        // comes last even though it is declared earlier.
        return "UserInfo{" +
                "bindAlipay=" + bindAlipay +
                ", bindApple=" + bindApple +
                ", bindWechat=" + bindWechat +
                ", avatar='" + avatar + '\'' +
                ", birthday='" + birthday + '\'' +
                ", fullMobile='" + fullMobile + '\'' +
                ", fullName='" + fullName + '\'' +
                ", gender='" + gender + '\'' +
                ", identityCard='" + identityCard + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickName='" + nickName + '\'' +
                ", realName='" + realName + '\'' +
                ", status='" + status + '\'' +
                ", uid='" + uid + '\'' +
                ", initPwd=" + initPwd +
                ", countdown='" + countdown + '\'' +
                ", merchantStatus=" + merchantStatus +
                '}';
    }
}
