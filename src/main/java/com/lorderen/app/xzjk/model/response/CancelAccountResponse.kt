package com.lorderen.app.xzjk.model.response

/**
 * applyCancel and revokeApplyCancel answer the same {success} as every other command.
 */
typealias CancelAccountResponse = CommonResultResp
