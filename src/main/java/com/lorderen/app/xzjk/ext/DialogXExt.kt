package com.lorderen.app.xzjk.ext

import android.app.Activity
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * 显示加载框（DialogX WaitDialog），文字用 message，没有时用 title；
 * onBackPressedCancel 返回键可关闭，touchOutsideCancel 点击外部可关闭
 */
fun showLoadingDialog(
    activity: Activity,
    title: String = "",
    message: String = "",
    onBackPressedCancel: Boolean = true,
    touchOutsideCancel: Boolean = false
) {
    WaitDialog.show(activity, message.ifEmpty { title })
        .setOnBackPressedListener { onBackPressedCancel }
        .setOnBackgroundMaskClickListener { _, _ -> !touchOutsideCancel }
}

/**
 * 关闭 activity 上的加载框
 */
fun dismissLoadingDialog(activity: Activity) {
    WaitDialog.dismiss(activity)
}
