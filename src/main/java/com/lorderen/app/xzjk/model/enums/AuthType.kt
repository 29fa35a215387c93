/*
 * Enumerates the verification methods, each tagged with an integer code from 0 to 2.
 */
package com.lorderen.app.xzjk.model.enums

/**
 * 验证方式
 */
enum class AuthType(val authType: Int?) {
    LOGIN_PWD(0),
    PHONE_NUM(1),
    REAL_NAME_INFO(2),
}
