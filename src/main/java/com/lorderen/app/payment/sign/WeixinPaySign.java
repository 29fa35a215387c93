/*
 * Starts WeChat signing through BDWeixinSignActivity when WeChat is installed, and otherwise shows
 * a dialog that can send the user to the store listing. A single shared instance holds the
 * callback from startWeixinPaySign until setPaySignResult forwards a result to it, so only the
 * callback from the latest accepted start is reached.
 */
package com.lorderen.app.payment.sign;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.lorderen.app.payment.activity.BDWeixinSignActivity;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.open.SignParamVO;
import com.lorderen.app.payment.util.Util;

public class WeixinPaySign {
    /**
     * Lazily built by the synchronized getInstance, so every caller shares this one object and its
     * callback.
     */
    private static WeixinPaySign instance;

    public static synchronized WeixinPaySign getInstance(){
        if(instance==null){
            instance = new WeixinPaySign();
        }
        return instance;
    }

    /**
     * Set only when a start passes the install and sign-info checks; it stays set after results
     * arrive.
     */
    private PaySignCallBack wxCallBack;

    /**
     * Without a stored callback the result is dropped.
     */
    public void setPaySignResult(PayResultVO vo){
        if(wxCallBack!=null)wxCallBack.onSignResult(vo);
    }

    public void startWeixinPaySign(Context context, SignParamVO vo, PaySignCallBack callBack){
        boolean weixinInstalled = Util.isAppInstalled(context,"com.tencent.mm");
        if(weixinInstalled){
            // A null parameter object or empty sign info ends the call without storing the
            // callback or telling the caller.
            if(vo==null||TextUtils.isEmpty(vo.getSignInfo()))return;
            this.wxCallBack = callBack;
            Intent intent = new Intent(context, BDWeixinSignActivity.class);
            // The same three extra keys as the Alipay path carry sign info, flow id and auth code
            // to the activity.
            intent.putExtra("data",vo.getSignInfo());
            intent.putExtra("flowId",vo.getFlowId());
            intent.putExtra("authCode",vo.getAuthCode());
            context.startActivity(intent);
        }else {
            // Failures while creating or showing the install prompt are printed and ignored; no
            // result is reported.
            try{
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("您未安装微信,是否去安装?")
                        .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("去安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Util.toAppStore(context, "com.tencent.mm");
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
