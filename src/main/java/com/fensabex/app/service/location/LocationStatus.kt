/*
 * Result of CheckLocationStatusStage; it chooses the stage that follows.
 */
package com.fensabex.app.service.location

enum class LocationStatus {
    AVAILABLE,
    MISSING_PERMISSION,
    NOT_ENABLED,
}
