/*
 * Extension helpers that open DialogX dialogs from an Activity or from any LifecycleOwner. The
 * public two-button helpers all go through showTwoButtonDialog and differ only in parameter names,
 * defaults and which text pair fills the first slot. The list helpers build a RecyclerView with
 * listView and hand it to a CustomDialog or BottomDialog. Every dialog opens over dialogActivity,
 * so the owner must be an Activity or a Fragment attached to one. An item click closes its dialog
 * through a reference that the dialog's onBind stores.
 */
package com.lorderen.app.xzjk.ext

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView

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
    // With message "" and title "加载中", ifEmpty picks "加载中". The back listener answers
    // onBackPressedCancel as given, but the mask listener answers its negation, so with the
    // default touchOutsideCancel=false it answers true.
    WaitDialog.show(activity, message.ifEmpty { title })
        .setOnBackPressedListener { onBackPressedCancel }
        .setOnBackgroundMaskClickListener { _, _ -> !touchOutsideCancel }
}

/**
 * 关闭 activity 上的加载框
 */
fun dismissLoadingDialog(activity: Activity) {
    // Pass the same activity that showLoadingDialog was given.
    WaitDialog.dismiss(activity)
}

/**
 * 消息框：第一个按钮 cancelText/cancel（默认"确定"），第二个按钮 confirmText/confirm（文字为空时不显示）。
 * 点哪个按钮都会关闭弹框，再回调。
 */
fun LifecycleOwner.showMessageDialog(
    title: String? = "",
    message: String? = "",
    cancelText: String? = "确定",
    cancel: () -> Unit = {},
    confirmText: String? = "",
    confirm: () -> Unit = {},
    cancelable: Boolean = true
) {
    // The cancel pair goes into the first (ok) slot and the confirm pair into the second. A call
    // with only the defaults therefore shows one "确定" button that runs cancel, and the empty
    // confirmText hides the other button.
    showTwoButtonDialog(title, message, confirmText, confirm, cancelText, cancel, cancelable)
}

/**
 * 确认框：confirmText/onConfirm（默认"确定"）和 cancelText/onCancel（默认"取消"）
 */
fun LifecycleOwner.showConfirmDialog(
    title: String? = "",
    content: String? = "",
    confirmText: String? = "确定",
    onConfirm: () -> Unit = {},
    cancelText: String? = "取消",
    onCancel: () -> Unit = {},
    cancelable: Boolean = true
) {
    // Here, as in the alert, centre and retry helpers, the confirm-like pair fills the first slot
    // and the cancel pair the second, in the order they are declared.
    showTwoButtonDialog(title, content, confirmText, onConfirm, cancelText, onCancel, cancelable)
}

/**
 * 提示框：okText/onOk 和 cancelText/onCancel
 */
fun LifecycleOwner.showAlertDialog(
    title: String? = "",
    message: String? = "",
    okText: String? = "确定",
    onOk: () -> Unit = {},
    cancelText: String? = "取消",
    onCancel: () -> Unit = {},
    cancelable: Boolean = true
) {
    showTwoButtonDialog(title, message, okText, onOk, cancelText, onCancel, cancelable)
}

/**
 * 居中的确认框：confirmText/onConfirm 和 cancelText/onCancel
 */
fun LifecycleOwner.showCenterDialog(
    title: String? = "",
    content: String? = "",
    confirmText: String? = "确定",
    onConfirm: () -> Unit = {},
    cancelText: String? = "取消",
    onCancel: () -> Unit = {},
    cancelable: Boolean = true
) {
    showTwoButtonDialog(title, content, confirmText, onConfirm, cancelText, onCancel, cancelable)
}

/**
 * 重试框：retryText/onRetry（默认"重试"）和另一条出路 otherText/onOther
 */
fun LifecycleOwner.showRetryDialog(
    title: String? = "",
    message: String? = "",
    retryText: String? = "重试",
    onRetry: () -> Unit = {},
    otherText: String? = "取消",
    onOther: () -> Unit = {},
    cancelable: Boolean = true
) {
    showTwoButtonDialog(title, message, retryText, onRetry, otherText, onOther, cancelable)
}

/**
 * 居中的列表弹框，点一项先关闭弹框再回调 onItemClick(adapter, view, position)
 */
fun LifecycleOwner.showListDialog(
    items: List<String>,
    onItemClick: (BaseQuickAdapter<*, *>, View, Int) -> Unit,
    cancelable: Boolean = true
) {
    // shown stays null until onBind runs, so a click that arrives before binding only calls
    // onItemClick. After binding, the click dismisses this dialog first.
    var shown: CustomDialog? = null
    val list = listView(items) { adapter, view, position ->
        shown?.dismiss()
        onItemClick(adapter, view, position)
    }
    CustomDialog.build(object : OnBindView<CustomDialog>(list) {
        override fun onBind(dialog: CustomDialog, v: View) {
            // Storing the bound dialog here is what lets the item listener built above close it.
            shown = dialog
        }
    }).setMaskColor(0x66000000).setCancelable(cancelable).show(dialogActivity())
}

/**
 * 底部列表弹框，带"取消"按钮；点一项先关闭弹框再回调
 */
fun LifecycleOwner.showBottomListDialog(
    items: List<String>,
    onItemClick: (BaseQuickAdapter<*, *>, View, Int) -> Unit,
    cancelable: Boolean = true
) {
    showBottomList(items, onItemClick, cancelable, "取消")
}

/**
 * 底部菜单：点一项或点外面关闭；点一项先关闭再回调
 */
fun LifecycleOwner.showMenuDialog(
    items: List<String>,
    onItemClick: (BaseQuickAdapter<*, *>, View, Int) -> Unit,
    cancelable: Boolean = true
) {
    showBottomList(items, onItemClick, cancelable, null)
}

/** The activity a dialog opens over: the owner itself, or a fragment's host. */
private fun LifecycleOwner.dialogActivity(): Activity =
    if (this is Fragment) requireActivity() else this as Activity

/** DialogX MessageDialog: ok is the first choice, cancel the second; an empty text hides its button. */
private fun LifecycleOwner.showTwoButtonDialog(
    title: String?,
    message: String?,
    okText: String?,
    onOk: () -> Unit,
    cancelText: String?,
    onCancel: () -> Unit,
    cancelable: Boolean
) {
    // Both button listeners return false after their callback has run, which lets DialogX close
    // the dialog once the callback returns.
    MessageDialog.build()
        .setTitle(title)
        .setMessage(message)
        .setOkButton(okText) { _, _ ->
            onOk()
            false
        }
        .setCancelButton(cancelText) { _, _ ->
            onCancel()
            false
        }
        .setCancelable(cancelable)
        .show(dialogActivity())
}

/**
 * Shared body of the bottom list and menu helpers. cancelText is "取消" from showBottomListDialog
 * and null from showMenuDialog, and it goes to setCancelButton as is. Like showListDialog, it
 * captures the bound dialog in onBind so that an item tap can dismiss it before onItemClick runs.
 */
private fun LifecycleOwner.showBottomList(
    items: List<String>,
    onItemClick: (BaseQuickAdapter<*, *>, View, Int) -> Unit,
    cancelable: Boolean,
    cancelText: String?
) {
    var shown: BottomDialog? = null
    val list = listView(items) { adapter, view, position ->
        shown?.dismiss()
        onItemClick(adapter, view, position)
    }
    BottomDialog.build(object : OnBindView<BottomDialog>(list) {
        override fun onBind(dialog: BottomDialog, v: View) {
            shown = dialog
        }
    }).setCancelButton(cancelText).setCancelable(cancelable).show(dialogActivity())
}

/** A list of the items; a tap calls onItemClick(adapter, view, position). */
private fun LifecycleOwner.listView(
    items: List<String>,
    onItemClick: (BaseQuickAdapter<*, *>, View, Int) -> Unit
): RecyclerView {
    // requireActivity throws IllegalStateException when the fragment has no host, and the cast
    // throws ClassCastException for any owner that is neither a Fragment nor an Activity.
    val activity = dialogActivity()
    // toMutableList gives the adapter its own copy, so later changes to items do not reach the
    // list shown.
    val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, items.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }
    val list = RecyclerView(activity)
    list.layoutManager = LinearLayoutManager(activity)
    list.setBackgroundColor(android.graphics.Color.WHITE)
    list.adapter = adapter
    // The adapter's click is forwarded unchanged, so position is the adapter position of the
    // tapped string.
    adapter.setOnItemClickListener { quickAdapter, view, position -> onItemClick(quickAdapter, view, position) }
    return list
}
