/*
 * Keeps one fixed deep link string that opens a mini program page.
 */
package com.lorderen.trackbase.config2

// 短链直接调用小程序
object MiniProgramLinks {
    const val miniProgramLink: String = "exampleapp://" +
            "startmini?appId=YOUR_MINI_APP_ID&pages=pages/my/services/index"
}
