/*
 * Holds one team's match statistics, each of which may be missing, and turns them into display
 * strings and shot percentages, counting any missing value as zero. The derived values build on
 * each other: totalShots feeds shotsOnTargetPercent, which feeds shotsOffTargetPercent, and the
 * format functions stringify them. Instances travel between Android components as Parcelables.
 * Each of the nine values is written after a presence flag in constructor order, and
 * createFromParcel must read them back in that same order.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.math.roundToInt

@JsonClass(generateAdapter = true)
data class TeamStatistics(
    @Json(name = "possession") val possession: Double?,
    @Json(name = "shotsOnTarget") val shotsOnTarget: Int?,
    @Json(name = "shotsOffTarget") val shotsOffTarget: Int?,
    @Json(name = "corners") val corners: Int?,
    @Json(name = "foulsWon") val foulsWon: Int?,
    @Json(name = "foulsConceded") val foulsConceded: Int?,
    @Json(name = "yellowCards") val yellowCards: Int?,
    @Json(name = "redCards") val redCards: Int?,
    @Json(name = "goalsScored") val goalsScored: Int?
) : Parcelable {
    
    /**
     * Rounds to the nearest whole number, with halves rounding up, so 54.5 gives 55 and a missing
     * value gives 0. A NaN possession makes roundToInt throw IllegalArgumentException.
     */
    val possessionPercent: Int
        get() = possession?.roundToInt() ?: 0
    
    private val totalShots: Int
        get() = shotsOnTarget.orZero() + shotsOffTarget.orZero()
    
    /**
     * Example: 4 on target and 6 off gives a total of 10, and 4 / 10 * 100 = 40. When there are no
     * on-target shots the guard returns 0, which also avoids dividing by a zero total.
     */
    private val shotsOnTargetPercent: Int
        get() = if (shotsOnTarget.orZero() > 0 && totalShots > 0) {
            ((shotsOnTarget.orZero().toDouble() / totalShots.toDouble()) * 100).roundToInt()
        } else 0
    
    /**
     * Example: 40 on target gives 60. When the on-target share is 0, including when no shots were
     * taken at all, this reports 100.
     */
    val shotsOffTargetPercent: Int
        get() = if (shotsOnTargetPercent == 0) 100 else 100 - shotsOnTargetPercent
    
    // Helper functions
    private fun Int?.orZero(): Int = this ?: 0
    
    // Formatted values for display
    fun formatPossession(): String = possessionPercent.toString()
    /**
     * Each formatter shows a missing count as "0", so the display cannot tell a missing value from
     * a real zero.
     */
    fun formatCorners(): String = corners.orZero().toString()
    fun formatYellowCards(): String = yellowCards.orZero().toString()
    fun formatRedCards(): String = redCards.orZero().toString()
    fun formatFoulsWon(): String = foulsWon.orZero().toString()
    fun formatFoulsConceded(): String = foulsConceded.orZero().toString()
    fun formatShotsOnTarget(): String = shotsOnTarget.orZero().toString()
    fun formatShotsOffTarget(): String = shotsOffTarget.orZero().toString()
    fun formatTotalShots(): String = totalShots.toString()
    fun formatShotsOnTargetPercent(): String = shotsOnTargetPercent.toString()
    
    /**
     * Named CREATOR so that Android's Parcelable machinery can find it as the static creator
     * field.
     */
    companion object CREATOR : Parcelable.Creator<TeamStatistics> {
        // Each value is preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel) = TeamStatistics(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
        
        override fun newArray(size: Int) = arrayOfNulls<TeamStatistics>(size)
    }
    
    override fun describeContents() = 0
    
    /**
     * The layout is a flag of 1 followed by the value, or a flag of 0 alone. The sequence must
     * stay in step with createFromParcel, or every later field is read from the wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Possession is the only Double, so the first slot is read back with readDouble while all
        // the others use readInt.
        possession?.let { out.writeInt(1); out.writeDouble(it) } ?: out.writeInt(0)
        shotsOnTarget?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        shotsOffTarget?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        corners?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        foulsWon?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        foulsConceded?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        yellowCards?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        redCards?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        goalsScored?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
    }
}
