/*
 * Callback interface that reports a clicked item's position together with a caller-defined type.
 */
package com.lorderen.app.payment.listener;

/**
 * 此类为项目组件之间通信接口
 *
 *
 */

public interface OnCustomItemClickListener {
    void onItemClick(int position, int type);
}
