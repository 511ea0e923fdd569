// Stand-in for the maps SDK's PointrEnvironment (com.brabevel.core, not served).
package com.brabevel.core.management.models;

public enum PointrEnvironment {
    DEV, INTERNAL, QA, PREPROD, PROD
}
