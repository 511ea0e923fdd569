package screens

import com.brabevel.core.management.models.PointrEnvironment

/** The maps SDK environment the app starts with (the same value as LogOutScreenKt.environment). */
val environment: PointrEnvironment = PointrEnvironment.PROD
