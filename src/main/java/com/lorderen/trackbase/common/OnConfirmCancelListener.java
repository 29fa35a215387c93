package com.lorderen.trackbase.common;

/** The two buttons of a confirm dialog (DialogUtils.showConfirm). */
public interface OnConfirmCancelListener {
    void onConfirm();

    void onCancel();
}
