/*
 * Converts UTC timestamp strings into UK local time text. formatUtcToUk parses a zone-less
 * date-time, attaches UTC to it, moves it to Europe/London and reformats it. The two wrappers only
 * choose the input or output pattern. Any RuntimeException from parsing or formatting is logged as
 * a warning and turned into a null result.
 */
package com.fensabex.app.util

import com.fensabex.app.system.FensaBexApp
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateTimeConverter {
    fun formatUtcToUk(
        utcTime: String,
        fromFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
        toFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    ): String? {
        return try {
            val utcDateTime: ZonedDateTime = LocalDateTime.parse(utcTime, fromFormat).atZone(ZoneId.of("UTC"))
            // withZoneSameInstant keeps the moment and changes the wall clock, so 14:30 UTC in
            // June becomes 15:30, while 14:30 in January stays 14:30.
            val ukDateTime: ZonedDateTime = utcDateTime.withZoneSameInstant(ZoneId.of("Europe/London"))
            toFormat.format(ukDateTime)
        } catch (exception: RuntimeException) {
            FensaBexApp.logger.logWarning("DateTimeHelper", "Unable to parse date $utcTime", exception)
            null
        }
    }

    /** London time of day ("HH:mm") of a UTC value read with [fromFormat]. */
    fun formatUtc(utcTime: String, fromFormat: DateTimeFormatter): String? = formatUtcToUk(utcTime, fromFormat)

    /** London date and time, e.g. "05 Jun 2024, 15:30", of a UTC value read with [fromFormat]. */
    fun formatDateTime(
        utcTime: String,
        fromFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
    ): String? = formatUtcToUk(utcTime, fromFormat, DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm", Locale.UK))
}
