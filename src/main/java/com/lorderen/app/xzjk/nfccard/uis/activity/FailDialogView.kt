/*
 * Shows the recharge-failure version of the shared NFC alert dialog layout and wires up its three
 * controls. onBind restyles the layout with the fail assets, hides the message line and sets the
 * labels. The retry button calls NfcCardRechargeAC.recharge() and then dismisses the dialog, while
 * the close icon and the exit button only dismiss it.
 */
package com.lorderen.app.xzjk.nfccard.uis.activity

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * Keeps the recharge activity so that retry can start a new order from the same card and the
 * current amount field.
 */
class FailDialogView(private val activity: NfcCardRechargeAC) : OnBindView<CustomDialog>(R.layout.widget_nfc_alert_dialog) {

    override fun onBind(dialog: CustomDialog, v: View) {
        val layout: LinearLayout = v.findViewById(R.id.layout_content)
        val ivDismiss: ImageView = v.findViewById(R.id.iv_dismiss)
        val ivStatus: ImageView = v.findViewById(R.id.iv_status)
        val tvTitle: TextView = v.findViewById(R.id.tv_title)
        val tvMessage: TextView = v.findViewById(R.id.tv_message)
        val btnPositive: Button = v.findViewById(R.id.btn_positive)
        val btnNegative: TextView = v.findViewById(R.id.btn_negative)

        layout.setBackgroundResource(R.mipmap.icon_nfc_dialog_bg_fail)
        ivStatus.setImageResource(R.mipmap.icon_nfc_dialog_fail)
        btnPositive.setBackgroundResource(R.drawable.shape_nfc_dialog_btn_fail)

        // Because the message line is hidden, its empty text is never shown in this version.
        tvMessage.visibility = View.GONE

        tvTitle.text = "充值失败"
        tvMessage.text = ""
        btnPositive.text = "重试"
        btnNegative.text = "退出"

        ivDismiss.setOnClickListener { v -> onCloseClick(dialog, v) }
        btnPositive.setOnClickListener { v -> onRetryClick(this@FailDialogView.activity, dialog, v) }
        btnNegative.setOnClickListener { v -> onExitClick(dialog, v) }
    }

    private fun onCloseClick(dialog: CustomDialog, v: View) {
        dialog.dismiss()
    }

    /**
     * recharge() re-reads the amount field and may stop early with a toast, but the dialog is
     * dismissed either way.
     */
    private fun onRetryClick(activity: NfcCardRechargeAC, dialog: CustomDialog, v: View) {
        activity.recharge()
        dialog.dismiss()
    }

    private fun onExitClick(dialog: CustomDialog, v: View) {
        dialog.dismiss()
    }

}
