/*
 * Wraps Java reflection lookups and calls so that every failure becomes a null, false or
 * Object.class result instead of an exception. Class names resolve through getClass, then
 * getMethod or getField, and the results feed getFieldValue, setField and invoke. findMethod adds
 * a walk up the superclass chain, because getDeclaredMethod sees only a class's own members.
 */
package com.alipay.mobilelbs.biz.core.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectUtils {

    private static final String TAG = "ReflectUtils";

    private static Field sAttachField = null;

    private static Field sListenerField = null;

    /**
     * Recurses one superclass at a time. Past Object, getSuperclass yields null and getMethod
     * returns null, so a method absent from the whole chain gives null.
     */
    public static Method findMethod(Class claszz, String name, Class<?>... param) {
        Method method = getMethod(claszz, name, param);
        // 当前类找不到时向父类查找
        if (method == null && claszz != null) {
            method = findMethod(claszz.getSuperclass(), name, param);
        }
        return method;
    }

    public static <T> Class<T> getClassGenericType(Class clazz) {
        return getClassGenericType(clazz, 0);
    }

    /**
     * setAccessible lets private fields be read. Any failure, such as passing an object of the
     * wrong class, yields null.
     */
    public static <T> T getFieldValue(Field f, Object obj) {
        if (f != null) {
            try {
                f.setAccessible(true);
                return (T) f.get(obj);
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Finds only methods declared by claszz itself, not inherited ones; findMethod covers those.
     */
    public static Method getMethod(Class claszz, String name, Class<?>... param) {
        if (claszz != null)
            try {
                return claszz.getDeclaredMethod(name, param);
            } catch (Exception e) {

            }
        return null;
    }

    /**
     * Returns true only when the write succeeded; a null target is refused even for static fields.
     */
    public static boolean setField(Object target, Field f, Object value) {
        if (target != null && f != null) {
            try {
                f.setAccessible(true);
                f.set(target, value);
                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * Example: for class Foo extends Base<String, Integer>, index 1 gives Integer.class. A raw
     * superclass, an index outside the argument list, or an argument that is itself generic or a
     * type variable (List<String>, T) gives Object.class.
     */
    public static Class getClassGenericType(final Class clazz, final int index) {
        Type genType = clazz.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }

        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();

        if ((index >= params.length) || (index < 0)) {
            return Object.class;
        }
        if (!(params[index] instanceof Class)) {
            return Object.class;
        }

        Class cls = (Class) params[index];
        return cls;
    }

    public static Method getMethod(String className, String name, Class<?>... param) {
        if (!TextUtils.isEmpty(className)) {
            Class claszz = getClass(className);
            if (claszz != null)
                return getMethod(claszz, name, param);
        }
        return null;
    }

    public static Method findMethod(String className, String name, Class<?>... param) {
        return findMethod(getClass(className), name, param);
    }

    public static <T> T getFieldValue(Class claszz, String f, Object obj) {
        if (!TextUtils.isEmpty(f)) {
            Field field = getField(claszz, f);
            if (field != null) {
                try {
                    field.setAccessible(true);
                    return (T) field.get(obj);
                } catch (Exception e) {

                }
            }
        }
        return null;
    }

    public static Class getClass(String className) {
        try {
            return Class.forName(className);
        } catch (Exception e) {

        }
        return null;
    }

    public static Field getField(Class claszz, String f) {
        if (claszz != null)
            try {
                return claszz.getDeclaredField(f);
            } catch (Exception e) {

            }

        return null;
    }

    public static <T> T invoke(Object obj, Method m, Object... arg) {
        try {
            if (m != null) {
                return (T) m.invoke(obj, arg);
            }
        } catch (Exception e) {

        }
        return null;
    }
}
