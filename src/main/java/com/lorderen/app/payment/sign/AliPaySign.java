/*
 * Launches Alipay signing through BDAliPaySignActivity when the Alipay app is installed, and
 * otherwise shows a dialog that can open the app store page for it. One shared instance keeps the
 * caller's callback between startAliPaySign and setPaySignResult, so a result goes to whichever
 * callback the most recent accepted start stored.
 */
package com.lorderen.app.payment.sign;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.lorderen.app.payment.activity.BDAliPaySignActivity;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.open.SignParamVO;
import com.lorderen.app.payment.util.Util;

public class AliPaySign {
    /**
     * Created lazily in getInstance; the method is synchronized so concurrent first calls still
     * share one instance.
     */
    private static AliPaySign instance;

    public static synchronized AliPaySign getInstance(){
        if(instance==null){
            instance = new AliPaySign();
        }
        return instance;
    }

    /**
     * Replaced on each start that passes the checks and never cleared after a result, so later
     * results reach the same callback.
     */
    private PaySignCallBack aliapyCallBack;

    /**
     * Does nothing until a start has stored a callback.
     */
    public void setPaySignResult(PayResultVO vo){
        if(aliapyCallBack!=null)aliapyCallBack.onSignResult(vo);
    }

    public void startAliPaySign(Context context, SignParamVO vo, PaySignCallBack callBack){
        boolean aliPayInstalled = Util.isAppInstalled(context,"com.eg.android.AlipayGphone");
        if(aliPayInstalled){
            // Returns silently, leaving any earlier callback in place, and the new callback is
            // never called.
            if(vo==null||TextUtils.isEmpty(vo.getSignInfo()))return;
            this.aliapyCallBack = callBack;
            Intent intent = new Intent(context, BDAliPaySignActivity.class);
            // The activity gets the sign info, flow id and auth code under the keys data, flowId
            // and authCode.
            intent.putExtra("data",vo.getSignInfo());
            intent.putExtra("flowId",vo.getFlowId());
            intent.putExtra("authCode",vo.getAuthCode());
            context.startActivity(intent);
        }else {
            // The dialog (title "Notice", asking whether to install Alipay) is built and shown
            // here; any exception is printed and swallowed, and the callback is not called on this
            // path.
            try{
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("您未安装支付宝,是否去安装?")
                        .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("去安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Util.toAppStore(context, "com.eg.android.AlipayGphone");
                                dialogInterface.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


}
