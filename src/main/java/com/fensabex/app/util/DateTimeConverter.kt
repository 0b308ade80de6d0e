package com.fensabex.app.util

import com.fensabex.app.system.FensaBexApp
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateTimeConverter {
    /**
     * Parses a UTC "yyyy-MM-dd HH:mm" value and returns London wall-clock time, e.g. 14:30 becomes
     * 15:30 in summer and stays 14:30 in winter.
     */
    fun formatUtcToUk(
        utc: String,
        utcFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
        ukFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    ): String? {
        return try {
            val utcDateTime: ZonedDateTime = LocalDateTime.parse(utc, utcFormatter).atZone(ZoneId.of("UTC"))
            val ukDateTime: ZonedDateTime = utcDateTime.withZoneSameInstant(ZoneId.of("Europe/London"))
            ukFormatter.format(ukDateTime)
        } catch (exception: RuntimeException) {
            FensaBexApp.logger.logWarning("DateTimeHelper", "Unable to parse date $utc", exception)
            null
        }
    }
}
