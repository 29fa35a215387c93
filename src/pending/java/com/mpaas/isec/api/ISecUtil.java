/*
 * Builds TLS socket factories, trust managers and sockets from certificate settings held in
 * ISecConfig or a ModuleConfig, using Bouncy Castle providers. init stores the application context
 * and registers the providers. createDefaultSocketFactory, createSocketFactory and
 * createSocketFactoryForType refuse to run until that context is set, and every lookup by the name
 * BCJSSE needs the JSSE provider that init registers. There are two paths. The createSocketFactory
 * family hands base64 trust certificates, plus the sign.pfx and enc.pfx assets for two-way checks,
 * to TLSAndroidUtils. buildSocketFactory instead assembles keystores and an SSLContext itself from
 * base64 certificates and in-memory keys. The createSecure* methods pick one path and wrap an
 * existing socket through createSocket.
 */
package com.mpaas.isec.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.bouncycastle.jsse.provider.BouncyCastleJsseProvider;
import cn.com.infosec.mobile.tls.TLSAndroidUtils;

import com.mpaas.isec.LogCatUtil;
import com.mpaas.isec.https.IsecSSLSocketFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class ISecUtil {

    /**
     * Context stored by init. While it is null, the createSocketFactory methods throw
     * IllegalAccessException. Its AssetManager supplies the pfx files in two-way mode.
     */
    public static Context appContext;

    /**
     * Loads each configured base64 trust certificate into an empty keystore and returns the first
     * trust manager of a BCJSSE X509 factory built on that keystore. An entry that does not parse
     * as X.509 throws CertificateException.
     */
    public static X509TrustManager getTrustManager() throws CertificateException, NoSuchProviderException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        X509TrustManager trustManager;
        // ca证书的base64数组
        String[] ca = ISecConfig.getTrustCerts();
        // x509 的 cf
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        String caAlias;
        X509Certificate cert;
        KeyStore caKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) creates an empty in-memory keystore, and entries can only be set after
        // a keystore has been loaded.
        caKeyStore.load(null, null);
        for (int i = 0; i < ca.length; i++) {
            // The alias comes from the array index, so three certificates become ca0, ca1 and ca2
            // and none overwrites another.
            caAlias = "ca" + i;
            cert = (X509Certificate) cf.generateCertificate(new
                    ByteArrayInputStream(Base64.decode(ca[i], Base64.NO_WRAP)));
            caKeyStore.setCertificateEntry(caAlias, cert);
        }
        // 初始化信任信息管理工厂 用JsseProvider的名字是BCJSSE的信任管理器工厂
        TrustManagerFactory tf = TrustManagerFactory.getInstance("X509",
                "BCJSSE");
        // 初始化信任库
        tf.init(caKeyStore);
        // 输出信息
        LogCatUtil.a("[getTrustManager]",
                "init trustManager");
        // Only the first trust manager is used, and the cast expects the BCJSSE factory to put an
        // X509TrustManager there.
        trustManager = (X509TrustManager) (tf.getTrustManagers()[0]);
        return trustManager;
    }

    /**
     * Reads everything from the global ISecConfig. When ISecConfig is disabled it returns null
     * rather than a factory, so callers must test the result. One-way mode passes only the trust
     * certificates; two-way mode also opens sign.pfx and enc.pfx from the app assets with the
     * configured passwords and aliases.
     */
    public static SSLSocketFactory createDefaultSocketFactory() throws IllegalAccessException,IOException, GeneralSecurityException {

        SSLSocketFactory socketFactory = null;
        // The context check runs before the enabled check, so a missing init is reported even when
        // the feature is disabled.
        if(appContext == null){
            throw new IllegalAccessException("ISec ssl has not init!!,please init first!");
        }
        if(!ISecConfig.getEnabled()){
            return socketFactory;
        }
        String[] certs = ISecConfig.getTrustCerts();

        if(!ISecConfig.getTwoWayCheck()){
            socketFactory = TLSAndroidUtils.createSSLSocketFactory(ISecConfig.getProtocol(),certs);
        }else{
            if(ISecConfig.getPfxConfig()==null){
                throw new IllegalAccessException("pfx has not configured, please config first");
            }
            LogCatUtil.a("[getSocketFactory]","start init sslContext from pfx");

            String signPfxPass = ISecConfig.getPfxConfig().signPassword;
            String signAlias = ISecConfig.getPfxConfig().signAlias;
            String encPfxPass = ISecConfig.getPfxConfig().encryptPassword;
            String encAlias = ISecConfig.getPfxConfig().encryptAlias;
            AssetManager assets = appContext.getAssets();
            // assets.open throws IOException if either pfx file is absent from the assets, before
            // TLSAndroidUtils is reached.
            socketFactory = TLSAndroidUtils.createSSLSocketFactory(ISecConfig.getProtocol(),certs,assets.open("sign.pfx"),signPfxPass,signAlias,
            assets.open("enc.pfx"),encPfxPass,encAlias);

        }


        return socketFactory;
    }


    /**
     * Looks up the ModuleConfig for the type and delegates. If getConfig returns null,
     * createSocketFactory falls back to the global settings.
     */
    public static SSLSocketFactory createSocketFactoryForType(ConfigType type) throws IllegalAccessException,IOException, GeneralSecurityException{
        if(appContext == null){
            throw new IllegalAccessException("ISec ssl has not init!!,please init first!");
        }
        return createSocketFactory(ISecConfig.getConfig(type));
    }

    /**
     * Works like createDefaultSocketFactory, but the protocol, trust certificates and pfx settings
     * come from the given ModuleConfig. For a non-null config the enabled flag is not consulted.
     */
    public static SSLSocketFactory createSocketFactory(ModuleConfig config) throws IllegalAccessException,IOException, GeneralSecurityException{
        if(appContext == null){
            throw new IllegalAccessException("ISec ssl has not init!!,please init first!");
        }
        // A null config defers to the global settings, which return null when ISecConfig is
        // disabled.
        if(config == null){
            return createDefaultSocketFactory();
        }

        SSLSocketFactory socketFactory = null;
        String[] certs = config.trustCerts;

        if(!config.twoWayCheck){
            socketFactory = TLSAndroidUtils.createSSLSocketFactory(config.protocol,certs);
        }else{
            if(config.pfxConfig==null){
                throw new IllegalAccessException("pfx has not configured, please config first");
            }
            LogCatUtil.a("[getSocketFactory]","start init sslContext from pfx");
            PFXBiConfig pfxBiConfig = config.pfxConfig;
            String signPfxPass = pfxBiConfig.signPassword;
            String signAlias = pfxBiConfig.signAlias;
            String encPfxPass = pfxBiConfig.encryptPassword;
            String encAlias = pfxBiConfig.encryptAlias;
            AssetManager assets = appContext.getAssets();
            socketFactory = TLSAndroidUtils.createSSLSocketFactory(config.protocol,certs,assets.open("sign.pfx"),signPfxPass,signAlias,
                    assets.open("enc.pfx"),encPfxPass,encAlias);
        }


        return socketFactory;
    }

    /**
     * Builds the SSLContext directly instead of through TLSAndroidUtils. Trust certificates from
     * ISecConfig go into an in-memory keystore, as in getTrustManager. In two-way mode the sign
     * and encrypt keys and certificates from TwoWayCheckConfig become the client key material. It
     * checks neither appContext nor the enabled flag.
     */
    public static SSLSocketFactory buildSocketFactory() throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, NoSuchProviderException, KeyManagementException, UnrecoverableKeyException, IllegalAccessException {
        // ca证书的base64数组
        String[] ca = ISecConfig.getTrustCerts();
        // x509 的 cf
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        String caAlias;
        X509Certificate cert;
        KeyStore caKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        caKeyStore.load(null, null);
        for (int i = 0; i < ca.length; i++) {
            caAlias = "ca" + i;
            cert = (X509Certificate) cf.generateCertificate(new
                    ByteArrayInputStream(Base64.decode(ca[i], Base64.NO_WRAP)));
            // 将证书集合赋予caKeyStore
            caKeyStore.setCertificateEntry(caAlias, cert);
            // 输出信息
            LogCatUtil.a("[getSocketFactory]","get trust:" + ca[i]);
        }

        KeyManager[] keyManagers = null;
        // If two-way checking is on but getTwoWayCheckConfig returns null, keyManagers stays null
        // and the context gets no client keys from here.
        if(ISecConfig.getTwoWayCheck()){

            LogCatUtil.a("[getSocketFactory]","start double check config");

            KeyManagerFactory keyManagerFact = KeyManagerFactory.getInstance(ISecConfig.getTrustAlgorithm(),
                    "BCJSSE");

            TwoWayCheckConfig config = ISecConfig.getTwoWayCheckConfig();

            if(config!=null){

                // The checks run in the order encryptKey, encryptCert, signCert, signKey, and the
                // first missing piece throws before any keystore is built.
                if(config.encryptKey==null){
                    throw new IllegalAccessException("config double verify without encrypt cert private key!!");
                }

                if(config.encryptCert==null){
                    throw new IllegalAccessException("config double verify without encrypt cert!!");
                }

                if(config.signCert==null){
                    throw new IllegalAccessException("config double verify without sign cert!!");
                }

                if(config.signKey==null){
                    throw new IllegalAccessException("config double verify without signCert cert private key");
                }

                // One password protects both key entries and also unlocks them for the key
                // manager. A null or empty config.password becomes a null password.
                char[] pass;
                if(!TextUtils.isEmpty(config.password)){
                    pass = config.password.toCharArray();

                }else{
                    pass = null;
                }

                X509Certificate signCert = parseCertificate(config.signCert);
                X509Certificate encCert = parseCertificate(config.encryptCert);

                // The provider instance is passed directly instead of being looked up by name.
                KeyStore signKeyStore =  KeyStore.getInstance("BKS",
                        new org.bouncycastle.jce.provider.BouncyCastleProvider());
                signKeyStore.load(null, null);
                signKeyStore.setKeyEntry(config.signAlias,config.signKey,pass,
                        new Certificate[]{signCert});

                // 输出打印（不输出私钥）
                LogCatUtil.a("[getSocketFactory]","double check sign config- cert:" + config.signCert);

                KeyStore encKeyStore =  KeyStore.getInstance("BKS",
                        new org.bouncycastle.jce.provider.BouncyCastleProvider());
                encKeyStore.load(null, null);
                encKeyStore.setKeyEntry(config.encryptAlias,config.encryptKey,pass,
                        new Certificate[]{encCert});

                // 输出打印（不输出私钥）
                LogCatUtil.a("[getSocketFactory]","double check encrypt config- cert:" + config.encryptCert);

                // Copies the encrypt key and its chain into the sign keystore, so a single
                // keystore, and therefore one KeyManagerFactory, offers both the sign and the
                // encrypt key pairs. encKeyStore only stages that entry. If signAlias equals
                // encryptAlias, the copy replaces the sign entry.
                signKeyStore.setKeyEntry(config.encryptAlias, encKeyStore.getKey(config.encryptAlias, pass), pass,
                        encKeyStore.getCertificateChain(config.encryptAlias));
                // The password used to store the entries must also unlock them here.
                keyManagerFact.init(signKeyStore, pass);
                keyManagers = keyManagerFact.getKeyManagers();
            }
        }

        // The protocol name comes from ISecConfig.
        SSLContext sslContext = SSLContext.getInstance(ISecConfig.getProtocol(),"BCJSSE");

        TrustManagerFactory tf = TrustManagerFactory.getInstance("X509",
                "BCJSSE");
        // 初始化信任库 (前面的步骤拿到了证书集合 将其传给tf)
        tf.init(caKeyStore);

        // Each call builds a fresh context with its own SecureRandom; nothing is cached between
        // calls.
        sslContext.init(keyManagers,tf.getTrustManagers(), new SecureRandom());
        // 输出log
        LogCatUtil.a("[getSocketFactory]","init sslContext");
        return sslContext.getSocketFactory();
    }

    /**
     * Requires at least one configured trust certificate, then wraps the socket with a factory
     * that buildSocketFactory builds anew on every call.
     */
    public static SSLSocket createSecureSocket(Socket socket, String host, int port, boolean autoClose) throws IllegalAccessException, IOException, CertificateException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, KeyManagementException, UnrecoverableKeyException {
        if(ISecConfig.getTrustCerts() == null || ISecConfig.getTrustCerts().length==0){
            throw new IllegalAccessException("no certs data,please config certs first!!");
        }
        SSLSocketFactory socketFactory = buildSocketFactory();
        return createSocket(socketFactory,socket,host,port,autoClose);
    }

    /**
     * Layers TLS over an already connected socket. autoClose decides whether closing the SSLSocket
     * also closes the underlying socket.
     */
    public static SSLSocket createSocket(SSLSocketFactory socketFactory,Socket socket, String host, int port, boolean autoClose) throws IOException {
        // 输出打印
        LogCatUtil.a("[getSocketFactory]","start create sslSocket");
        SSLSocket socket1 = (SSLSocket) socketFactory.createSocket(socket, host, port, autoClose);
        return socket1;
    }

    /**
     * Has the same certificate precondition as createSecureSocket but takes the TLSAndroidUtils
     * path through createDefaultSocketFactory. It turns the null returned for a disabled
     * ISecConfig into an IllegalAccessException.
     */
    public static SSLSocket createSecureSocketWithPfx(Socket socket, String host, int port, boolean autoClose) throws IllegalAccessException, IOException, GeneralSecurityException{
        if(ISecConfig.getTrustCerts() == null || ISecConfig.getTrustCerts().length==0){
            throw new IllegalAccessException("no certs data,please config certs first!!");
        }
        SSLSocketFactory socketFactory = createDefaultSocketFactory();
        if(socketFactory == null){
            throw new IllegalAccessException("ISec ssl is disabled, please enable it first!");
        }
        // 输出信息
        LogCatUtil.a("[getSocketFactory]","finish init sslContext from pfx");
        return createSocket(socketFactory,socket,host,port,autoClose);
    }

    /**
     * Decodes one base64 string to bytes and parses a single X.509 certificate from them.
     * buildSocketFactory uses it for the sign and encrypt certificates.
     */
    public static X509Certificate parseCertificate(String certBase64Str) throws CertificateException {
        CertificateFactory cf;
        X509Certificate cert;
        cf = CertificateFactory.getInstance("X.509");
        cert = (X509Certificate) cf.generateCertificate(new
                ByteArrayInputStream(Base64.decode(certBase64Str, Base64.NO_WRAP)));
        return cert;
    }

    /**
     * 保存上下文并注册BC安全提供者
     *
     * @param context
     */
    public static void init(Context context) {
        appContext = context;

        // Looks up the provider named BC. If it is absent, a new one is appended at the lowest
        // priority; if it is older than the shown threshold, it is replaced. Security.addProvider
        // ignores a provider whose name is already installed, so calling init again does not
        // duplicate the JSSE provider.
        Provider provider = Security.getProvider("BC");

        if (null == provider) {
            Security.addProvider(new BouncyCastleProvider());
        } else {
            // 已注册的BC版本过低时, 重新注册BC provider
            if (provider.getVersion() < 1.62) {
                Security.removeProvider("BC");
                Security.addProvider(new BouncyCastleProvider());
            }
        }
        // 用JsseProvider的名字是这个的provider来处理ssl
        Security.addProvider(new BouncyCastleJsseProvider("BC"));
    }

    /**
     * Wraps the given LayeredSocketFactory in an IsecSSLSocketFactory built from the config and
     * context. The constructor's checked exceptions pass straight through.
     */
    public static LayeredSocketFactory createLayeredSocketFactory(ModuleConfig config,LayeredSocketFactory ori,Context context) throws IllegalAccessException, GeneralSecurityException, IOException {
        IsecSSLSocketFactory factory = new IsecSSLSocketFactory(config,ori,context);
        return factory;
    }

    /**
     * Delegates to TLSAndroidUtils for a trust manager over the given certificate strings, which
     * take the same form as the configured trust certificates.
     */
    public static TrustManager createTrustManager(String[] certs) throws GeneralSecurityException, IOException {
        TrustManager trustManager = TLSAndroidUtils.createTrustManager(certs);
        return trustManager;
    }

    /**
     * Returns the first X509KeyManager in array order. If there is none, including for an empty
     * array, it throws KeyManagementException with the array's contents in the message.
     */
    public static final X509KeyManager findX509KeyManager(KeyManager[] keyManagers) throws KeyManagementException {
        for (KeyManager keyManager : keyManagers) {
            if (keyManager instanceof X509KeyManager) { return ((X509KeyManager)keyManager); }
        }
        throw new KeyManagementException("Failed to find an X509KeyManager in " + Arrays.toString(keyManagers));
    }

    /**
     * Initialises a factory of the platform's default algorithm with no keystore and returns its
     * X509KeyManager. Each checked failure from the factory is rethrown wrapped in a
     * KeyManagementException, so callers handle a single exception type.
     */
    public static final KeyManager getDefaultKeyManager() throws KeyManagementException {
        try {
            final KeyManagerFactory kmFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmFactory.init(null, null);
            return (findX509KeyManager(kmFactory.getKeyManagers()));
        } catch (final NoSuchAlgorithmException e) {
            throw new KeyManagementException(e);
        } catch (final UnrecoverableKeyException e) {
            throw new KeyManagementException(e);
        } catch (final KeyStoreException e) {
            throw new KeyManagementException(e);
        }
    }

}
