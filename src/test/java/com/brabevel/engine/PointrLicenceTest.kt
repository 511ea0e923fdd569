package com.brabevel.engine

import android.os.Looper
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.PTRParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The map SDK's start as the app runs it (Pointr.with, then start) on the engine stand-in: the
 * licence is refused unless the test itself accepts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    instrumentedPackages = ["com.brabevel"],
    shadows = [ShadowPointr::class, ShadowConfigurationSection::class],
)
class PointrLicenceTest {

    /** A Pointr left by an earlier test (the Maps tab's) keeps that test's listeners: this test builds its own. */
    @Before
    fun noEarlierPointr() = Pointr.resetPointrInstance()

    @After
    fun tearDown() {
        Pointr.getPointr()?.stop()
        PointrEngineStandIn.acceptLicenceForTest(false)
    }

    private fun startPointr(): Pointr {
        val pointr = Pointr.with(RuntimeEnvironment.getApplication(), PTRParams("client", "licence", "https://localhost"))
        pointr.start()
        // The engine answers on the main thread, after start returns.
        shadowOf(Looper.getMainLooper()).idle()
        return pointr
    }

    @Test
    fun startEndsInRefusedValidation() {
        assertEquals(Pointr.State.FAILED_VALIDATION, startPointr().state)
    }

    @Test
    fun startRunsOnceTheTestAcceptsTheLicence() {
        PointrEngineStandIn.acceptLicenceForTest(true)
        assertEquals(Pointr.State.RUNNING, startPointr().state)
    }
}
