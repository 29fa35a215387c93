/*
 * Runs bridge actions by direct reflective calls. Each action name maps to one method, and a later
 * registration of the same name replaces the earlier one. Each extension class is created and
 * initialized once, on its first call, then reused. A parameter with none of the binding
 * annotations gets null, and an unchecked exception from an action reaches the caller unwrapped.
 */
package com.mpaas.mriver.api.engine;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.SendToRenderCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingExecutor;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingId;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.mpaas.mriver.integration.app.MRApp;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the mPaaS mini-program engine's MriverEngine (not served). registerBridge keeps the
 * JS API actions (@ActionFilter methods) of a bridge extension by name; callAction runs one as the
 * container does when a page calls it, filling each argument by its binding annotation.
 * sendToRender hands an event to a page: the stand-in page records it (MRApp.MRPage).
 */
public class MriverEngine {

    private static final String TAG = "MriverEngine";
    private static final Map<String, Method> ACTIONS = new HashMap<>();
    private static final Map<Class<?>, BridgeExtension> EXTENSIONS = new HashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Executor BACKGROUND = Executors.newCachedThreadPool();

    public static synchronized void registerBridge(Class<? extends BridgeExtension> extensionClass) {
        for (Method method : extensionClass.getMethods()) {
            ActionFilter filter = method.getAnnotation(ActionFilter.class);
            if (filter != null) {
                ACTIONS.put(filter.value().isEmpty() ? method.getName() : filter.value(), method);
            }
        }
    }

    public static synchronized boolean isRegistered(String action) {
        return ACTIONS.containsKey(action);
    }

    /**
     * Runs the registered action of that name for the page, as the container would on a JS call.
     * Returns false when no registered extension has the action.
     */
    public static boolean callAction(Page page, String action, JSONObject params, BridgeCallback callback) {
        Method method;
        BridgeExtension extension;
        synchronized (MriverEngine.class) {
            method = ACTIONS.get(action);
            if (method == null) {
                RVLogger.w(TAG, "no bridge extension has action " + action);
                return false;
            }
            extension = EXTENSIONS.get(method.getDeclaringClass());
            if (extension == null) {
                try {
                    extension = (BridgeExtension) method.getDeclaringClass().newInstance();
                } catch (IllegalAccessException | InstantiationException e) {
                    throw new IllegalStateException("cannot create " + method.getDeclaringClass(), e);
                }
                extension.onInitialized();
                EXTENSIONS.put(method.getDeclaringClass(), extension);
            }
        }
        JSONObject request = params == null ? new JSONObject() : params;
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = bind(annotations[i], types[i], page, action, request, callback);
        }
        try {
            method.invoke(extension, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
        return true;
    }

    private static Object bind(Annotation[] annotations, Class<?> type, Page page, String action,
                               JSONObject request, BridgeCallback callback) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof BindingCallback) {
                return callback;
            } else if (annotation instanceof BindingRequest) {
                return request;
            } else if (annotation instanceof BindingNode) {
                Class<?> node = ((BindingNode) annotation).value();
                if (node == App.class) {
                    return page == null ? null : page.getApp();
                }
                return page;
            } else if (annotation instanceof BindingApiContext) {
                return new ApiContext(page, action);
            } else if (annotation instanceof BindingId) {
                return action + "-" + IDS.incrementAndGet();
            } else if (annotation instanceof BindingExecutor) {
                if (((BindingExecutor) annotation).value() == ExecutorType.UI) {
                    Handler main = new Handler(Looper.getMainLooper());
                    return (Executor) main::post;
                }
                return BACKGROUND;
            } else if (annotation instanceof BindingParam) {
                // Only the first name given to the annotation is read; no default value applies,
                // so a missing key gives null for an object type.
                String name = ((BindingParam) annotation).value()[0];
                return request.getObject(name, type);
            }
        }
        return null;
    }

    /** Delivers an event to the page; with no page the event has nowhere to go and is dropped. */
    public static void sendToRender(Page page, String name, JSONObject data, SendToRenderCallback callback) {
        if (!(page instanceof MRApp.MRPage)) {
            RVLogger.w(TAG, "sendToRender " + name + ": no running page");
            return;
        }
        ((MRApp.MRPage) page).render(name, data);
        if (callback != null) {
            // The callback always gets an empty object, whatever the page does with the event.
            callback.onCallBack(new JSONObject());
        }
    }
}
