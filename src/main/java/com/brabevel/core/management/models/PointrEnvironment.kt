package com.brabevel.core.management.models

/**
 * The server environment the SDK talks to.
 */
enum class PointrEnvironment {
    PROD,
    PREPROD,
    QA,
    DEV,
    INTERNAL,
}
