/*
 * Stalls the calling thread by spinning until the given milliseconds pass. A zero or negative wait
 * returns at once.
 */
package com.lorderen.trackbase.config

import java.util.Random

/**
 * 延迟工具类
 *
 * 提供忙等待的延迟方式，让当前线程空转一段时间而不释放CPU。
 */
object DelayUtils {

    /**
     * 忙等待指定的时间（毫秒）
     *
     * 使当前线程自旋空转，直到指定时间过去。
     *
     * @param millis 等待时间（毫秒）
     */
    fun busyWait(millis: Long) {
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() < start + millis) {
            Random().nextInt(99) % 90
        }
    }
}
