/*
 * Sends business requests to the open platform over an encrypted session and hands the decoded
 * replies to an IRequestCallback. A public doServerRequest builds a plain JSON request and, when a
 * session ID is held, encrypts it and sends it at once. Otherwise it first runs a handshake on a
 * background thread, which sends the client key seed under the server public key and stores the
 * returned session ID. The static sessionId and seed are shared by every call and key all later
 * encryption and decryption. Every network call goes through an AsyncTask that is started on the
 * main looper.
 */
package com.chinaums.opensdk.net;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.chinaums.opensdk.cons.OpenNetConst;
import com.chinaums.opensdk.manager.OpenNetManager;
import com.chinaums.opensdk.net.action.HandshakeAction;
import com.chinaums.opensdk.net.action.model.ClientInfoBean;
import com.chinaums.opensdk.net.action.model.EnvDataBean;
import com.chinaums.opensdk.net.base.APIPortalRequest;
import com.chinaums.opensdk.net.base.BaseRequest;
import com.chinaums.opensdk.net.base.BaseResponse;
import com.chinaums.opensdk.net.base.IRequestCallback;
import com.chinaums.opensdk.net.base.NormalBaseResponse;
import com.chinaums.opensdk.net.http.HttpRequest;
import com.chinaums.opensdk.net.http.HttpResponse;
import com.chinaums.opensdk.net.http.HttpTransporter;
import com.chinaums.opensdk.net.http.IHttpRequestCallback;
import com.chinaums.opensdk.util.ByteUtils;
import com.chinaums.opensdk.util.JsonUtils;
import com.chinaums.opensdk.util.OpenSDKCrypto;
import com.chinaums.opensdk.util.UmsLog;
import com.chinaums.opensdk.util.UmsStringUtils;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public class UmsConnection {


	/**
	 * One transporter is shared by every request made through this class, both the asynchronous
	 * and the synchronous ones.
	 */
	private static HttpTransporter httpTransporter = new HttpTransporter();

	/**
	 * A null value means no secure session. It is set from the handshake reply header and cleared
	 * on a failed handshake, on a 406/"1000" reply, or by clearSessionId.
	 */
	private static String sessionId;

	// 可打印ASCII字符（32~126）组成的密钥种子
	private static String seed = RandomStringUtils.random(32, 32, 127, false,
			false, null, new SecureRandom());

	/**
	 * The same header name is read from the handshake reply and written on every encrypted
	 * business request.
	 */
	private static final String X_SESSION_ID = "X-Session-ID";

	// 用于单次执行的锁
	private static final Object singleRunLock = new Object();
	
	// 用于等待其他线程执行结果的锁
	private static final Object waitLock = new Object();

	/**
	 * Builds the handshake request, whose body carries the shared seed as keySeed; client ID,
	 * version and type go in the query string. The body is encrypted with the server public key,
	 * because no session key exists yet.
	 */
	private static HttpRequest getSecureRequest() throws Exception {
		HandshakeAction.HandshakeRequest bodyData = new HandshakeAction.HandshakeRequest();
		ClientInfoBean clientInfo = bodyData.clientInfo;
		bodyData.keySeed = seed;

		HttpRequest request = new HttpRequest();
		request.url = getRequestURL(bodyData.getActionCode());
		request.url = request.url + "?clientId=" + clientInfo.clientId
				+ "&clientVersion=" + clientInfo.clientVersion + "&clientType="
				+ clientInfo.clientType;
		request.requestMethod = HttpRequest.RequestMethod.Post;
		request.contentType = HttpRequest.ContentType.Stream;
		// This uses the same condition as encrypt and decrypt, so the handshake and the later
		// traffic use the same algorithm family (SM when enabled with a non-empty SM key,
		// otherwise RSA).
		if (OpenNetManager.getInstance().getIsUseSM()
				&& !UmsStringUtils.isEmpty(OpenNetManager.getInstance()
						.getPkSM()))
			request.payload = encryptWithSM2(bodyData.toJsonString().getBytes());
		else
			request.payload = encryptWithRSA(bodyData.toJsonString());

		UmsLog.d("request url:" + request.url);

		return request;
	}

	/**
	 * Wraps the business JSON and env data in an APIPortalRequest and returns it as plain UTF-8
	 * bytes. The caller encrypts the payload only once a session ID is known.
	 */
	private static HttpRequest getHttpRequest(String appId, String actionCode,
			JSONObject request, JSONObject envData) throws Exception {
		APIPortalRequest apiPortalRequest = new APIPortalRequest();
		apiPortalRequest.setAppId(appId);
		apiPortalRequest.setBizData(request);
		apiPortalRequest.setEnvData(envData);

		HttpRequest httpRequest = new HttpRequest();
		httpRequest.url = getRequestURL(actionCode);
		httpRequest.requestMethod = HttpRequest.RequestMethod.Post;
		httpRequest.contentType = HttpRequest.ContentType.Stream;

		String apiPortalReqJson = apiPortalRequest.toJsonString();
		UmsLog.d("发送请求: {}", apiPortalReqJson);
		httpRequest.payload = apiPortalReqJson.getBytes("UTF-8");
		return httpRequest;
	}

	/**
	 * The last argument is four times the length of the modulus string; for example, a
	 * 256-character modulus gives 1024.
	 */
	private static byte[] encryptWithRSA(String p) throws Exception {
		String pkMod = OpenNetManager.getInstance().getPkMod();
		String pkExp = OpenNetManager.getInstance().getPkExp();
		return OpenSDKCrypto.encryptKeyStr(p, pkMod, pkExp, 4 * pkMod.length());
	}

	/**
	 * 建立安全连接（握手），成功后加密并继续发送原请求
	 * 
	 * @param context
	 * @param httpRequest
	 * @param cacheSwitch
	 * @param timeout
	 * @param pw
	 * @param callback
	 */
	private static void establishSecureConnectionAndContinueHttpRequest(
			final Context context, final HttpRequest httpRequest,
			final boolean cacheSwitch, final Timeout timeout,
			final ILoadingWidget pw, final IRequestCallback callback,
			final IHttpRequestCallback cb) {
		// Runs on its own thread because it holds singleRunLock and then blocks on waitLock for up
		// to 30 seconds. Concurrent callers therefore queue here instead of each starting its own
		// handshake.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// A thread that gets the lock after an earlier handshake succeeded finds a session
				// ID and skips straight to encrypting and sending its own request.
				synchronized (singleRunLock) {
					// 验证是否已建立安全连接，避免重复发送相同的请求
					if (isSecureConnected()) {
						// 拟统一唤醒所有线程
						changeNeedEstablishSecureConnectionUnlock();

						try {
							httpRequest.headers.put(X_SESSION_ID, sessionId);
							// The header and the payload must use the same sessionId, because
							// encrypt keys on both seed and sessionId.
							httpRequest.payload = encrypt(httpRequest.payload);
						} catch (Exception e) {
							UmsLog.e("", e);
							callback.onNetError(context, "", "无法加密报文。",
									-1);
							return;
						}
						doHttpRequest(context, httpRequest, cacheSwitch,
								timeout, pw, cb, null);
						return;
					}

					HttpRequest request = null;

					try {
						// If building fails, the caller gets onNetError, and returning releases
						// singleRunLock for the next queued thread.
						request = getSecureRequest();
					} catch (Exception e1) {
						// 该地方组装请求时出错，拟统一唤醒所有线程
						changeNeedEstablishSecureConnectionUnlock();

						UmsLog.e("", "组装安全连接的Request异常" + e1);
						callback.onNetError(context, "", "组装安全连接的Request异常",
								-1);
						return;
					}

					// Handles the handshake reply. Each branch calls the unlock method so that the
					// wait below ends early and singleRunLock is released.
					IHttpRequestCallback callback_1 = new IHttpRequestCallback() {

						@Override
						public void onException(Context context, Exception e) {
							// 该地方建立安全连接出错，拟统一唤醒所有线程
							changeNeedEstablishSecureConnectionUnlock();

							// Timeouts map to onTimeout, a refused host connection maps to
							// NOT_NETWORK, and anything else maps to COMUNICATION_EORROR;
							// httpReqCb below uses the same mapping.
							if (e instanceof SocketTimeoutException
									|| e instanceof ConnectTimeoutException) {
								callback.onTimeout(context);
							} else if (e instanceof HttpHostConnectException) {
								callback.onNetError(context, "",
										OpenNetConst.Message.NOT_NETWORK, -1);
							} else {
								callback.onNetError(context, "",
										OpenNetConst.Message.COMUNICATION_EORROR, -1);
							}
						}

						@Override
						public void onSuccess(Context context,
								HttpResponse httpResponse) {
							// The error body is reported as UTF-8 text, and the status is passed
							// both as the code string and as the number.
							if (httpResponse.hasError()) {
								String msg = null;
								// 该地方加密通道建立失败，拟统一唤醒所有线程
								changeNeedEstablishSecureConnectionUnlock();

								try {
									byte[] errPayload = httpResponse.payload;
									msg = new String(errPayload, "UTF-8");
								} catch (UnsupportedEncodingException e) {
									UmsLog.e("", e);
								}
								callback.onNetError(context, ""
										+ httpResponse.status, msg,
										httpResponse.status);
								UmsLog.e("onNetError msg: " + msg);
								UmsLog.e("onNetError status: "
										+ httpResponse.status);
							} else {
								// sessionId is assigned before decrypting, because decrypt keys on
								// the new session ID.
								sessionId = httpResponse
										.getHeader(X_SESSION_ID);
								if (!UmsStringUtils.isBlank(sessionId)) {
									byte[] bytes;
									String handshakeRespJson = null;
									try {
										// If decryption throws, handshakeRespJson stays null and
										// is still passed to fromJsonString.
										bytes = decrypt(httpResponse.payload);
										handshakeRespJson = new String(bytes);
									} catch (Exception e) {
										UmsLog.e("establishSecureConnectionAndContinueHttpRequest callback error", e);
									}
									HandshakeAction.HandshakeResponse response = BaseResponse
											.fromJsonString(handshakeRespJson,
													HandshakeAction.HandshakeResponse.class);
									// The session ID inside the decrypted body must match the
									// header. On a mismatch the session is cleared, so the next
									// request starts a new handshake.
									if (sessionId.equals(response.sessionId)) {
										if (httpRequest == null) {
											// With no pending request, the caller is told the
											// handshake succeeded and receives a null response.
											callback.onSuccess(context, null); // 返回给调用方的结果
											// 该地方返回安全连接建立成功，拟统一唤醒所有线程
											changeNeedEstablishSecureConnectionUnlock();
											
											UmsLog.d("没有其他请求，返回安全连接成功给调用方。");
										} else {
											try {
												httpRequest.headers.put(X_SESSION_ID, sessionId);
												httpRequest.payload = encrypt(httpRequest.payload);
												// 该地方加密报文成功，拟统一唤醒所有线程
												changeNeedEstablishSecureConnectionUnlock();
											} catch (Exception e) {
												UmsLog.e("", e);
												
												// 该地方加密报文出错，拟统一唤醒所有线程
												changeNeedEstablishSecureConnectionUnlock();
												
												callback.onNetError(context,
														"", "无法加密报文。", -1);
												return;
											}
											UmsLog.d("握手成功，重发请求!");
											doHttpRequest(context, httpRequest,
													cacheSwitch, timeout, pw,
													cb, null);
										}
									} else {
										sessionId = null; // 清空session
										// 该地方验证HandshakeResponse.sessionId失败，拟统一唤醒所有线程
										changeNeedEstablishSecureConnectionUnlock();

										callback.onNetError(context, "",
												"无法建立安全连接。", -1);
									}
								} else {
									sessionId = null; // 清空session
									// 该地方请求到的sessionId为空，拟唤醒其他线程
									changeNeedEstablishSecureConnectionUnlock();

									callback.onNetError(context, "",
											"无法建立安全连接。", httpResponse.status);
									UmsLog.e("无法建立安全连接。");
								}
							}
						}
					};
					// The handshake always uses Timeout.NORMAL, whatever timeout the caller
					// passed. doHttpRequest posts to the main looper, so callback_1 runs on the
					// main thread while this thread waits.
					doHttpRequest(context, request, cacheSwitch,
							Timeout.NORMAL, pw, callback_1, null);
					
					try {
						synchronized (waitLock) {
							// If no notify arrives within 30000 ms, the thread continues anyway
							// and releases singleRunLock, possibly with sessionId still null.
							waitLock.wait(30000);
						}
					} catch (InterruptedException e1) {
						// An interrupt also ends the wait and releases the lock.
						UmsLog.e("umsConnection 解锁");
					}
				}
			}

		});
		thread.start();
	}

	/**
	 * 唤醒
	 */
	private static void changeNeedEstablishSecureConnectionUnlock() {
		// Wakes the handshake thread blocked in waitLock.wait so that it can leave singleRunLock.
		synchronized (waitLock) {
			waitLock.notifyAll();
		}
	}
	
	/**
	 * A finishing Activity counts as dead, and any non-Activity context counts as alive. The
	 * result gates the loading widget and delivery of every callback.
	 */
	private static boolean isContextAlive(Context context) {
		if (context instanceof Activity)
			return !((Activity) context).isFinishing();
		else
			return true;
	}

	/**
	 * Takes the action code from the request bean and converts the request and env beans to JSON
	 * before delegating.
	 */
	public static void doServerRequest(final Context context,
			final String appId, BaseRequest request, EnvDataBean envDataBean,
			Timeout timeout, final Class<? extends BaseResponse> respClassT,
			boolean showProgressWidget, final IRequestCallback callback) {
		UmsConnection.doServerRequest(context, request.getActionCode(), appId,
				JsonUtils.convert2Json(request),
				JsonUtils.convert2Json(envDataBean), timeout, respClassT,
				showProgressWidget, callback);
	}

	/**
	 * The loading widget comes from OpenNetManager only when showProgressWidget is true, and
	 * caching is always off on this path.
	 */
	public static void doServerRequest(final Context context,
			final String actionCode, final String appId,
			final JSONObject request, final JSONObject envData,
			Timeout timeout, final Class<? extends BaseResponse> respClassT,
			boolean showProgressWidget, final IRequestCallback callback) {
		UmsConnection.doServerRequest(context, actionCode, appId, request,
				envData, false, timeout, respClassT,
				showProgressWidget ? OpenNetManager.getInstance()
						.getDialogWidget() : null, callback);
	}

	/**
	 * Builds the reply handler, then either encrypts and sends at once when a session exists, or
	 * hands the plain request to the handshake thread.
	 */
	private static void doServerRequest(final Context context,
			final String actionCode, final String appId,
			final JSONObject request, final JSONObject envData,
			final boolean cacheSwitch, final Timeout timeout,
			final Class<? extends BaseResponse> respClassT,
			final ILoadingWidget pw, final IRequestCallback callback) {
		final IHttpRequestCallback httpReqCb = new IHttpRequestCallback() {

			@Override
			public void onException(Context context, Exception e) {
				if (e instanceof SocketTimeoutException
						|| e instanceof ConnectTimeoutException) {
					callback.onTimeout(context);
				} else if (e instanceof HttpHostConnectException) {
					callback.onNetError(context, "",
							OpenNetConst.Message.NOT_NETWORK, -1);
				} else {
					callback.onNetError(context, "",
							OpenNetConst.Message.COMUNICATION_EORROR, -1);
				}
			}

			@Override
			public void onSuccess(Context context, HttpResponse httpResponse) {
				// Error replies are parsed as plain JSON without decrypting.
				if (httpResponse.hasError()) {
					byte[] errPayload;
					String json = null;
					try {
						errPayload = httpResponse.payload;
						json = new String(errPayload, "UTF-8");
					} catch (UnsupportedEncodingException e) {
					}
					NormalBaseResponse bizRespErr = BaseResponse.fromJsonString(json,
							NormalBaseResponse.class);
					UmsLog.d("收到应答: {}", json);
					
					// A 406 status with error code "1000" clears the session. If the app handles
					// session timeout itself, it gets "会话失效"; otherwise the whole request is
					// repeated, and because sessionId is now null it goes through a new handshake.
					if (httpResponse.status == 406
							&& "1000".equals(bizRespErr.getErrorCode())) {
						sessionId = null; // 清空session
						if (OpenNetManager.getInstance()
								.isSessionTimeOutSelfProcess()) {
							callback.onNetError(context,
									bizRespErr.getErrorCode(), "会话失效",
									httpResponse.status);
						} else {
							// 会话过期拟重新请求
							doServerRequest(context, actionCode, appId,
									request, envData, cacheSwitch, timeout,
									respClassT, pw, callback);
						}
					} else {
						UmsLog.d("onReceivedError {} {} {}", bizRespErr.getErrorCode(), bizRespErr.getErrorMsg(), httpResponse.status);
						callback.onNetError(context, bizRespErr.getErrorCode(),
								bizRespErr.getErrorMsg(), httpResponse.status);
					}
				} else {
					// 要小心该地方的sessionId线程并发可能性
					byte[] bytes;
					try {
						// If the session was cleared meanwhile, the method returns without calling
						// any callback.
						if (!isSecureConnected())
							return;
						// 解密业务请求应答
						bytes = decrypt(httpResponse.payload);
					} catch (Exception e) {
						UmsLog.e("报文解密出错", e);
						callback.onNetError(context, "", "报文解密出错",
								httpResponse.status);
						return;
					}

					String jsonStr = null;
					try {
						jsonStr = new String(bytes, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						UmsLog.e("", e);
					}
					UmsLog.d("收到应答: {}", jsonStr);
					// A blank decoded body is reported as EMPTY_RESPONSE instead of being parsed.
					if (UmsStringUtils.isBlank(jsonStr)) {
						callback.onNetError(context, "",
								OpenNetConst.Message.EMPTY_RESPONSE,
								httpResponse.status);
						return;
					}
					BaseResponse bizResp = BaseResponse.fromJsonString(jsonStr,
							respClassT);
					// A business-level error goes to onError together with the parsed response,
					// which is separate from the transport failures sent to onNetError.
					if (!bizResp.hasError()) {
						callback.onSuccess(context, bizResp);
					} else {
						callback.onError(context, bizResp.getErrorCode(),
								bizResp.getErrorMsg(), bizResp);
					}
				}
			}
		};

		try {
			HttpRequest httpRequest = getHttpRequest(appId, actionCode, request, envData);
			// The session ID is read here and again inside encrypt, so both must see the same
			// value.
			if (isSecureConnected()) {
				httpRequest.headers.put(X_SESSION_ID, sessionId);
				httpRequest.payload = encrypt(httpRequest.payload);
				doHttpRequest(context, httpRequest, cacheSwitch, timeout, pw,
						httpReqCb, null);
			} else {
				// Caching is forced off for requests that need a handshake. Handshake failures go
				// to callback, and the final business reply goes to httpReqCb.
				establishSecureConnectionAndContinueHttpRequest(context,
						httpRequest, false, timeout, pw, callback, httpReqCb);
			}
		} catch (Exception e) {
			UmsLog.e("", e);
			// Any failure while building or encrypting the request is reported as a formatting
			// error with code -1.
			callback.onNetError(context, "", "无法格式化报文", -1);
		}
	}

	/**
	 * 普通的请求，单线程调用
	 * 
	 * @param context
	 * @param httpRequest
	 * @param cacheSwitch
	 * @param timeout
	 * @param pw
	 * @param callback
	 */
	private static void doHttpRequest(final Context context,
			final HttpRequest httpRequest, final boolean cacheSwitch,
			final Timeout timeout, final ILoadingWidget pw,
			final IHttpRequestCallback callback,
			final IProgressUpdate progUpdate) {

		// The loading widget is shown before and hidden after the transfer, and only while the
		// context is alive.
		final AsyncTask<HttpRequest, Void, Object> asyncTask = new AsyncTask<HttpRequest, Void, Object>() {

			// before the task is executed.
			@Override
			protected void onPreExecute() {
				if (pw != null && isContextAlive(context)) {
					pw.showLoading(context);
				}
			}

			// to perform the computation
			@Override
			protected Object doInBackground(HttpRequest... paramArr) {
				try {
					HttpResponse httpResp = httpTransporter.doHttpRequest(context,
							httpRequest, cacheSwitch, timeout.getValue(),
							null);
					return httpResp;
				} catch (Exception e) {
					UmsLog.e("HTTP通讯错误", e);
					// The exception is returned as the result, so onPostExecute can tell it apart
					// from an HttpResponse by type.
					return e;
				}
			}

			// after the background computation has finished.
			@Override
			protected void onPostExecute(Object result) {
				if (pw != null && isContextAlive(context)) {
					pw.hideLoading(context);
				}

				if (result instanceof Exception) {
					// Results for a finishing Activity are dropped without calling any callback.
					if (isContextAlive(context))
						callback.onException(context, (Exception) result);
				} else if (result instanceof HttpResponse) {
					HttpResponse httpResp = (HttpResponse) result;
					if (isContextAlive(context))
						callback.onSuccess(context, httpResp);
				} else {
					UmsLog.e("这不可能！");
				}
			}

		};
		// The task is executed on the main thread; a call from another thread, such as the
		// handshake thread, is posted to the main looper.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			asyncTask.execute();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					asyncTask.execute();
				}
			});
		}
	}

	/**
	 * Blocks the calling thread and applies no session encryption. Any exception is logged and
	 * turned into a null return.
	 */
	public static HttpResponse doSyncBaseHttpRequest(Context context, HttpRequest httpRequest, Timeout timeout) {
		try {
			HttpResponse httpResp = httpTransporter.doHttpRequest(context, httpRequest, false, timeout.getValue(), null);
			return httpResp;
		} catch (Exception e) {
			UmsLog.e("HTTP通讯错误", e);
			return null;
		}
	}

	/**
	 * Sends the request as given, with no loading widget, no encryption and caching off. Unlike
	 * doHttpRequest, it calls execute on the current thread without posting to the main looper.
	 */
	public static void doBaseHttpRequest(final Context context,
										 final HttpRequest httpRequest, final Timeout timeout,
										 final IHttpRequestCallback callback) {

		AsyncTask<HttpRequest, Void, Object> asyncTask = new AsyncTask<HttpRequest, Void, Object>() {

			// before the task is executed.
			@Override
			protected void onPreExecute() {
			}

			// to perform the computation
			@Override
			protected Object doInBackground(HttpRequest... paramArr) {
				try {
					HttpResponse httpResp = httpTransporter.doHttpRequest(context,
							httpRequest, false, timeout.getValue(),
							null);
					return httpResp;
				} catch (Exception e) {
					UmsLog.e("HTTP通讯错误", e);
					return e;
				}
			}

			// after the background computation has finished.
			@Override
			protected void onPostExecute(Object result) {

				if (result instanceof Exception) {
					if (isContextAlive(context))
						callback.onException(context, (Exception) result);
				} else if (result instanceof HttpResponse) {
					HttpResponse httpResp = (HttpResponse) result;
					if (isContextAlive(context))
						callback.onSuccess(context, httpResp);
				} else {
					UmsLog.e("这不可能！");
				}
			}

		};
		asyncTask.execute();
	}

	/**
	 * 是否安全连接已建立
	 */
	private static boolean isSecureConnected() {
		// Only a non-null sessionId counts as connected; an empty string would also count.
		return sessionId != null;
	}

	/**
	 * 清空session
	 */
	public static void clearSessionId() {
		// After this call, the next doServerRequest runs a new handshake before sending.
		sessionId = null;
	}

	private static String getRequestURL(String actionCode) {
		// No separator is added: a base URL ending in "/" followed by action code "abc" gives base
		// + "abc".
		return OpenNetManager.getInstance().getOpenPlatformUrl() + actionCode;
	}

	/**
	 * Both branches key on the shared seed and the current sessionId, so calling this before a
	 * session exists passes a null sessionId.
	 */
	private static byte[] encrypt(byte[] plainData) throws Exception {
		if (OpenNetManager.getInstance().getIsUseSM()
				&& !UmsStringUtils.isEmpty(OpenNetManager.getInstance()
						.getPkSM())) {
			return OpenSDKCrypto.encryptSM(seed, sessionId, plainData);
		} else {
			return OpenSDKCrypto.encrypt(seed, sessionId, plainData);
		}
	}

	private static byte[] decrypt(byte[] encryptData) throws Exception {
		if (OpenNetManager.getInstance().getIsUseSM()
				&& !UmsStringUtils.isEmpty(OpenNetManager.getInstance()
						.getPkSM())) {
			return OpenSDKCrypto.decryptSM(seed, sessionId, encryptData);
		} else {
			return OpenSDKCrypto.decrypt(seed, sessionId, encryptData);
		}
	}

	private static byte[] encryptWithSM2(byte[] p) throws Exception {
		// The SM public key is stored as a hex string and converted to bytes on every call; the
		// payload length is passed along with the payload.
		return OpenSDKCrypto.sm2EncryptWithSm3(p, p.length, ByteUtils.hexString2ByteArray(OpenNetManager.getInstance().getPkSM()));
	}

}
