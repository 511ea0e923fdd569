/*
 * Lambda overloads for PointrExecutor's delayed UI-thread, background and delayed background
 * scheduling; each forwards to the same-named call with a block that runs the job.
 */
@file:JvmName("PointrExecutorExtKt")

package com.brabevel.core.util.internal

import com.brabevel.core.util.PointrExecutor

fun PointrExecutor.runOnUiThreadDelayed(millis: Long, job: () -> Unit) {
    runOnUiThreadDelayed(millis) {
        job()
    }
}

fun PointrExecutor.runOnBackground(job: () -> Unit) {
    runOnBackground {
        job()
    }
}

fun PointrExecutor.runOnBackgroundDelayed(millis: Long, job: () -> Unit) {
    runOnBackgroundDelayed(millis) {
        job()
    }
}
