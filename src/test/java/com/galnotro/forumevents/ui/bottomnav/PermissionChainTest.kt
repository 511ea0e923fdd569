package com.galnotro.forumevents.ui.bottomnav

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.location.LocationManager
import com.brabevel.core.management.Pointr
import com.galnotro.forumevents.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity's permission chain: each answer asks for the next missing step, in the code's order. */
@RunWith(RobolectricTestRunner::class)
class PermissionChainTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    @Test
    fun eachAnswerAsksForTheNextMissingStep() {
        SignedIn.asUser()
        val main = SignedIn.start(MainActivity::class.java).get()
        val app = RuntimeEnvironment.getApplication()
        val granted = intArrayOf(PackageManager.PERMISSION_GRANTED)
        val bluetooth = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(bluetooth).setEnabled(false)
        val permissions = Pointr.getPointr()!!.permissionManager!!
        assertTrue(permissions.isLocationServicesEnabled())
        assertFalse(permissions.isBluetoothServicesEnabled())

        // The location answer (code 1): Bluetooth permission is asked next, to answer as code 3.
        main.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), granted)
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(3, asked.requestCode)
        assertEquals(listOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN), asked.requestedPermissions.toList())

        // The background-location answer (421903) takes the same first step.
        main.onRequestPermissionsResult(421903, arrayOf(), intArrayOf())
        assertEquals(3, shadowOf(main).lastRequestedPermission.requestCode)
        shadowOf(app).clearNextStartedActivities()

        // Bluetooth granted (code 3) with location services and Bluetooth on: the chain ends, nothing
        // more is asked.
        val lastAsked = shadowOf(main).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(bluetooth).setEnabled(true)
        assertTrue(permissions.hasBluetoothPermission)
        main.onRequestPermissionsResult(3, asked.requestedPermissions, intArrayOf(0, 0))
        main.onRequestPermissionsResult(42191, arrayOf(), intArrayOf())
        assertSame(lastAsked, shadowOf(main).lastRequestedPermission)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun withBluetoothPermittedButOffEveryAnswerAsksToTurnItOn() {
        SignedIn.asUser()
        // A Pointr left by an earlier test holds that test's context: the activity makes its own.
        Pointr.resetPointrInstance()
        val main = SignedIn.start(MainActivity::class.java).get()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(false)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(app).clearNextStartedActivities()

        // Permission held and location services on: each step of the chain reaches the Bluetooth
        // service, whose request asks the system to turn Bluetooth on.
        for (code in listOf(1, 2, 3, 42191, 421903, 421904)) {
            main.onRequestPermissionsResult(code, arrayOf(), intArrayOf())
            assertEquals("code $code", BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(app).nextStartedActivity?.action)
        }

        // With location services off, that step comes first: Bluetooth is not asked for yet.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        for (code in listOf(1, 3)) {
            main.onRequestPermissionsResult(code, arrayOf(), intArrayOf())
            assertNull("code $code", shadowOf(app).nextStartedActivity)
        }
    }
}
