/*
 * On Android 9 only, replaces the IActivityManager instance cached in ActivityManager's static
 * singleton with a dynamic proxy, so later calls through it in this process pass through
 * HookHandler. installHook reaches the singleton and its cached instance by reflection and writes
 * the proxy back. HookHandler forwards every call to the wrapped object, swallowing only failures
 * of reportSizeConfigurations and rethrowing the real cause of any other failure.
 */
package com.torrelia.care.viewer.utils;

import android.app.ActivityManager;
import android.os.Build;

import com.evlevio.smarthome.viewer.api.ZJLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class ActivityManagerHook {

    public static void installHook() {
        // Exact match on API 28; on any other level the method only logs and leaves the cached
        // instance untouched.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            ZJLog.i("HookActivityManager", "hook return, not match version");
            return;
        }
        try {
            // 获取AMN的Singleton对象
            Field singletonField = ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
            singletonField.setAccessible(true);
            Object singleton = singletonField.get(null); // 静态字段可传null
            if (singleton == null) return;

            // 获取mInstance字段
            Class<?> singletonClass = singleton.getClass().getSuperclass(); // Singleton
            if (singletonClass == null) return;
            // The field holds an anonymous subclass, so mInstance is declared on, and must be
            // looked up in, its superclass.
            Field instanceField = singletonClass.getDeclaredField("mInstance");
            instanceField.setAccessible(true);
            Object mInstance = instanceField.get(singleton); // AMN原始对象

            // 创建AMN接口的代理实例
            Class<?> iamClass = Class.forName("android.app.IActivityManager");
            Object proxy = Proxy.newProxyInstance(
                    iamClass.getClassLoader(),
                    new Class<?>[]{iamClass},
                    new HookHandler(mInstance)
            );

            // 替换mInstance为代理对象
            instanceField.set(singleton, proxy);
            ZJLog.i("HookActivityManager", "hook success!");
        } catch (Exception e) {
            // Reflective failures are only logged; the original instance then stays in place.
            ZJLog.w("HookActivityManager", e+"");
        }
    }

    // 代理处理器，拦截并处理reportSizeConfigurations方法
    public static class HookHandler implements InvocationHandler {
        public final Object original; // 原始AMN对象

        public HookHandler(Object original) {
            this.original = original;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            try {
                // 定位reportSizeConfigurations方法
                if ("reportSizeConfigurations".equals(method.getName())) {
                    try {
                        ZJLog.w("HookActivityManager", "reportSizeConfigurations invoke execute ");
                        return method.invoke(original, args);
                    } catch (Exception e) {
                        // 捕获异常，打印信息并阻止异常向外传播
                        ZJLog.w("HookActivityManager", "reportSizeConfigurations exception: " + e.getMessage());
                        return null;
                    }
                }
                // 其他方法正常执行
                return method.invoke(original, args);
            } catch (Exception e) {
                // 将原始异常抛回调用方
                Throwable cause = e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
                // Throws the exception the real object raised, unwrapped from
                // InvocationTargetException, so callers never see the reflection wrapper.
                throw HookHandler.<RuntimeException>rethrow(cause);
            }
        }

        /**
         * With T inferred as RuntimeException, the compiler lets any Throwable through undeclared,
         * and the erased cast is never checked; the return type only lets callers write throw.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T) t;
        }
    }
}
