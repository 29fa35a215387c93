/*
 * Lists reasons for contacting customer service, each carrying a display title and a subtitle.
 */
package com.lorderen.app.xzjk.model.enums

/**
 * 联系客服的原因
 */
enum class ContactCustomer(
    val title: String?,
    val subtitle: String?
) {
    RETRIEVE_PWD("找回密码", "为保证您的账号安全，请联系客服为您重设密码"),
    NOT_MY_ACCOUNT("这不是我的账号", "若您的手机号被他人注册，请联系客服处理");
}
