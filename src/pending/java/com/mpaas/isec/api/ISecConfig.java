/*
 * Keeps process-wide TLS settings in static fields, which ISecUtil reads when it builds socket
 * factories. Callers first call init with a Context, then set trust certificates. For two-way
 * checks they also set either a PFXBiConfig or a TwoWayCheckConfig before asking ISecUtil for a
 * factory. Per-module settings live in configs, looked up by ConfigType, and a module without an
 * entry falls back to these globals. Nothing here is synchronized, and arrays and objects are
 * stored by reference as passed.
 */
package com.mpaas.isec.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

public class ISecConfig {

    /**
     * Base64 X.509 certificates, decoded with NO_WRAP, that become the trusted CAs. A null or
     * empty array makes the createSecure socket helpers throw.
     */
    public static String[] trustCerts;

    public static String protocol = "TLSV1";

    public static String[] cipherSuites;

    public static int retryCount = 3;

    public static HostnameVerifier hostnameVerifier;

    /**
     * buildSocketFactory passes this value to KeyManagerFactory.getInstance.
     */
    public static String trustAlgorithm = "PKIX";

    public static PFXBiConfig pfxConfig;

    public static TwoWayCheckConfig twoWayCheckConfig;

    /**
     * init does not set this flag; it changes only through setInitialized.
     */
    public static boolean initialized = false;

    public static boolean twoWayCheck = false;

    /**
     * When false, createDefaultSocketFactory returns null instead of a factory.
     */
    public static boolean enabled = true;

    public static String[] supportedProtocols;

    /**
     * Keyed by ConfigType, so lookups match on name plus code. Putting a second config under an
     * equal key replaces the first.
     */
    public static Map<ConfigType,ModuleConfig> configs = new HashMap<ConfigType, ModuleConfig>();

    public static void setTrustCerts(String[] trustCerts) {
        ISecConfig.trustCerts = trustCerts;
    }

    public static void putConfig(ConfigType type,ModuleConfig config){
        ISecConfig.configs.put(type,config);
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static String[] getCipherSuites() {
        return cipherSuites;
    }

    public static ModuleConfig getConfig(ConfigType type){
        return ISecConfig.configs.get(type);
    }

    public static String[] getSupportedProtocols() {
        return supportedProtocols;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public static String getTrustAlgorithm() {
        return trustAlgorithm;
    }

    public static PFXBiConfig getPfxConfig() {
        return pfxConfig;
    }

    public static String getProtocol() {
        return protocol;
    }

    public static String[] getTrustCerts() {
        return trustCerts;
    }

    /**
     * Must run before any ISecUtil factory method, because those throw IllegalAccessException
     * while no Context is stored.
     */
    public static void init(Context context) {
        ISecUtil.init(context);
    }

    public static boolean getInitialized() {
        return initialized;
    }

    public static TwoWayCheckConfig getTwoWayCheckConfig() {
        return twoWayCheckConfig;
    }

    public static boolean getTwoWayCheck() {
        return twoWayCheck;
    }

    public static boolean getEnabled() {
        return enabled;
    }

    /**
     * 初始化标志位
     */
    public static void setInitialized(boolean b) {
        initialized = b;
    }

    /**
     * 重试次数
     */
    public static void setRetryCount(int count) {
        retryCount = count;
    }

    /**
     * 设置Cipher套件
     */
    public static void setCipherSuites(String... ciphers) {
        cipherSuites = ciphers;
    }

    /**
     * 设置协议版本
     */
    public static void setSupportedProtocols(String[] protocols) {
        supportedProtocols = protocols;
    }

    /**
     * 设置主机认证代理
     */
    public static void setHostnameVerifier(HostnameVerifier hostname) {
        hostnameVerifier = hostname;
    }

    /**
     * 配置pfx
     */
    public static void setPfxConfig(PFXBiConfig pfxBi) {
        pfxConfig = pfxBi;
    }

    /**
     * 设置协议
     */
    public static void setProtocol(String prot) {
        protocol = prot;
    }

    /**
     * 配置双向证书
     */
    public static void setTwoWayCheckConfig(TwoWayCheckConfig config) {
        twoWayCheckConfig = config;
    }

    /**
     * 双向认证配置
     */
    public static void setTwoWayCheck(boolean b) {
        twoWayCheck = b;
    }

    /**
     * 安全模块打开
     */
    public static void setEnabled(boolean b) {
        enabled = b;
    }
}
