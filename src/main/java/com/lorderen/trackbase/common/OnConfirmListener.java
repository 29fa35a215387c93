package com.lorderen.trackbase.common;

/** The confirm button of a one-button alert (DialogUtils.showAlert). */
public interface OnConfirmListener {
    void onConfirm();
}
