/*
 * Implements OkHttp's Dns interface with a fixed list of host names given at construction. For a
 * host in that list, lookup tries to use a configured IP address. For other hosts, or when that
 * attempt yields nothing or throws, it resolves through the system DNS.
 */
package com.chinaums.opensdk.net;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Dns;

public class HttpDns implements Dns
{
    /**
     * Thread-safe list, since OkHttp may call lookup from several threads.
     */
    private CopyOnWriteArrayList<String> mHostList = new CopyOnWriteArrayList<>();

    //用户自己识别对访问域名对应IP的能力
    public HttpDns(List<String> hostNames){
        // The names are copied once; later changes to the caller's list are not seen, and a null
        // list throws NullPointerException.
        this.mHostList.addAll(hostNames);
    }

    /**
     * Matching is an exact, case-sensitive contains check on the host string. Exceptions on the
     * configured-IP path are swallowed so the system lookup still runs.
     */
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException
    {
       /*
        * hostname空处理
        */
        if (hostname == null){
            throw new UnknownHostException("host == null");
        }
        /*
         * 如果在需要通过HttpDns解析的域名列表里边，则尝试使用指定的IP地址
         */
        if (mHostList != null && mHostList.contains(hostname)){
            try{
                /*
                 * 未配置指定IP时为空
                 * */
                String ip = "";
                if (!TextUtils.isEmpty(ip)){
                    List<InetAddress> inetAddresses = new ArrayList<>();
                    inetAddresses.add(InetAddress.getByName(ip));
                    return inetAddresses;
                }
            }catch (Exception e){
                //ignore exception
            }
        }
        /*
         * 如果无法使用HttpDns，则交由系统DNS解析
         */
        return Dns.SYSTEM.lookup(hostname);
    }
}
