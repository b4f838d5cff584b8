/*
 * Tracks the app's most recently resumed Activity by registering lifecycle callbacks on the
 * Application, and hands out either that Activity or the Application as a Context. The Activity is
 * held only through a weak reference, which is set on resume and cleared when that same Activity
 * is destroyed. The companion keeps one shared instance, and its accessors work only after
 * initialize(instance) has stored it. Its getCurrentActivity returns null when nothing is stored,
 * while the others throw.
 */
package com.galnolio.core.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Activity提供者类
 * 用于在非Activity类中获取当前活动实例
 */
class ActivityProvider(private val application: Application) {
    private var currentActivityRef: WeakReference<Activity>? = null
    /**
     * Guards against registering the same callbacks twice when initialize is called again.
     */
    private var isRegistered = false

    fun initialize() {
        if (!isRegistered) {
            application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
            isRegistered = true
        }
    }

    // 获取当前Activity
    fun getCurrentActivity(): Activity? {
        return currentActivityRef?.get()
    }

    // 获取Application Context
    fun getApplicationContext(): Context {
        return application
    }

    // 获取安全的Context（优先Activity）
    fun getContext(): Context {
        // Falls back to the Application when no Activity has resumed yet or the tracked one has
        // been garbage-collected.
        return getCurrentActivity() ?: application
    }

    // 要求当前Activity存在的方法
    fun requireCurrentActivity(): Activity {
        return getCurrentActivity()
            ?: throw IllegalStateException("No current activity available. Make sure there is a foreground activity.")
    }

    // Activity生命周期回调
    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // 不需要处理create事件
        }

        override fun onActivityStarted(activity: Activity) {
            // 不需要处理start事件
        }

        override fun onActivityResumed(activity: Activity) {
            // Each resume overwrites the reference, so the last Activity to resume wins even if an
            // earlier one is still alive.
            currentActivityRef = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // 不需要处理pause事件
        }

        override fun onActivityStopped(activity: Activity) {
            // 不需要处理stop事件
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // 不需要处理saveInstanceState事件
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Only the tracked Activity clears the field; destroying any other Activity leaves it
            // unchanged.
            if (currentActivityRef?.get() == activity) {
                currentActivityRef = null
            }
        }
    }

    // 单例
    companion object {
        @Volatile
        private var INSTANCE: ActivityProvider? = null

        /**
         * A later call replaces the stored instance, but the earlier instance stays registered
         * with its Application.
         */
        fun initialize(instance: ActivityProvider) {
            INSTANCE = instance
            instance.initialize()
        }

        fun getCurrentActivity(): Activity? {
            return INSTANCE?.getCurrentActivity()
        }

        fun getApplicationContext(): Context {
            return INSTANCE?.getApplicationContext()
                ?: throw IllegalStateException("ActivityProvider not initialized. Make sure to call initialize() in Application.")
        }

        fun getContext(): Context {
            return INSTANCE?.getContext()
                ?: throw IllegalStateException("ActivityProvider not initialized. Make sure to call initialize() in Application.")
        }

        /**
         * With no stored instance this throws the not-initialized error; with an instance but no
         * Activity, the instance's own exception is thrown instead.
         */
        fun requireCurrentActivity(): Activity {
            return INSTANCE?.requireCurrentActivity()
                ?: throw IllegalStateException("ActivityProvider not initialized. Make sure to call initialize() in Application.")
        }
    }
}
