/*
 * A registration result with an auth token and two flags, all required.
 */
package com.lorderen.app.xzjk.model.response

data class RegisterResp(var authToken:String,var hasMobile:Boolean,var initPwd:Boolean)
