/*
 * Describes a horse read from API JSON through Moshi, where each @Json name maps a JSON key, and
 * passed between Android components as a Parcelable written by hand. writeToParcel and
 * HorseCreator.createFromParcel must handle the fields in the same order and with the same
 * convention: an int 0 for null, or 1 followed by the value, with lists also carrying their size.
 * isInMySelection is local state marked @Transient, so it stays out of the JSON, but it is still
 * parcelled. foaledDisplay derives a readable age and foaling date.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Horse(
    @Json(name = "horse_reference")
    val horseReference: ModelReference?,
    @Json(name = "name") val name: String,
    @Json(name = "colour") val colour: String?,
    @Json(name = "last_ran_days") val lastRanDays: Int?,
    @Json(name = "age") val age: Int?,
    @Json(name = "foaled") val foaled: String?,
    @Json(name = "sex") val sex: Sex?,
    @Json(name = "dam") val dam: Lineage?,
    @Json(name = "sire") val sire: Lineage?,
    @Json(name = "damsire") val damsire: Lineage?,
    @Json(name = "trainer") val trainer: Trainer?,
    @Json(name = "owner") val owner: String?,
    @Json(name = "formsummary") val formSummary: FormSummary?,
    @Json(name = "previous_results") val previousResults: List<Result>?,
    @Json(name = "future_entries") val futureEntries: List<Result>?,
    // not in API data
    @Transient var isInMySelection:Boolean=false
) : Parcelable{
    companion object {
        /**
         * Builds a Horse that carries only a reference with the given id and an empty list, the
         * name "Not Found", null for every other API field and isInMySelection false.
         */
        fun createPlaceholder(horseId: Int) =
            Horse(ModelReference(horseId, emptyList()), "Not Found", null,null,null,null,null,null ,null, null, null, null, null, null, null)

        @JvmField
        val CREATOR: Parcelable.Creator<Horse> = HorseCreator()
    }

    class HorseCreator : Parcelable.Creator<Horse> {
        override fun createFromParcel(source: Parcel): Horse {
            // Reads back in exactly the order writeToParcel writes, and a mismatch shifts every
            // later read. For example, a null age was written as a single 0, while age 5 was
            // written as 1 then 5. Strings carry no flag because readString itself returns null,
            // and name is non-null, so the !! holds for data from writeToParcel.
            return Horse(
                horseReference = if (source.readInt() == 0) null else ModelReference.CREATOR.createFromParcel(source),
                name = source.readString()!!,
                colour = source.readString(),
                lastRanDays = if (source.readInt() == 0) null else source.readInt(),
                age = if (source.readInt() == 0) null else source.readInt(),
                foaled = source.readString(),
                sex = if (source.readInt() == 0) null else Sex.CREATOR.createFromParcel(source),
                dam = if (source.readInt() == 0) null else parcelableCreator<Lineage>().createFromParcel(source),
                sire = if (source.readInt() == 0) null else parcelableCreator<Lineage>().createFromParcel(source),
                damsire = if (source.readInt() == 0) null else parcelableCreator<Lineage>().createFromParcel(source),
                trainer = if (source.readInt() == 0) null else parcelableCreator<Trainer>().createFromParcel(source),
                owner = source.readString(),
                formSummary = if (source.readInt() == 0 ) null else FormSummary.CREATOR.createFromParcel(source),
                previousResults = if (source.readInt() == 0 ) null else source.readInt().let { size ->
                    ArrayList<Result>(size).apply {
                        // The list is presized to the count written before it, and elements are
                        // read in their original order.
                        for (i in 0 until size) { add(Result.CREATOR.createFromParcel(source)) }
                    }
                },
                futureEntries = if (source.readInt() == 0 ) null else source.readInt().let { size ->
                    ArrayList<Result>(size).apply {
                        for (i in 0 until size) { add(Result.CREATOR.createFromParcel(source)) }
                    }
                },
                isInMySelection = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Horse?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Reports no special objects, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.horseReference == null) {out.writeInt(0)}
        else {
            out.writeInt(1)
            this.horseReference.writeToParcel(out, flags)
        }
        // writeString encodes null on its own, so the String fields need no presence flag.
        out.writeString(this.name)
        out.writeString(this.colour)
        if (this.lastRanDays == null) {out.writeInt(0)}
        else {
            out.writeInt(1)
            out.writeInt(this.lastRanDays)
        }
        if (this.age == null) {out.writeInt(0)}
        else {
            out.writeInt(1)
            out.writeInt(this.age)
        }
        out.writeString(this.foaled)
        if (this.sex == null) {out.writeInt(0)}
        else {
            out.writeInt(1)
            this.sex.writeToParcel(out, flags)
        }
        if (this.dam == null) {out.writeInt(0)}
        else {
            out.writeInt(1)
            this.dam.writeToParcel(out, flags)
        }
        if (this.sire == null) {out.writeInt(0)}
        else {
            out.writeInt(1)
            this.sire.writeToParcel(out, flags)
        }
        if (this.damsire == null) {out.writeInt(0)}
        else {
            out.writeInt(1)
            this.damsire.writeToParcel(out, flags)
        }
        if (this.trainer == null) {out.writeInt(0)}
        else {
            out.writeInt(1)
            this.trainer.writeToParcel(out, flags)
        }
        out.writeString(this.owner)
        if (this.formSummary == null) {out.writeInt(0)}
        else {
            out.writeInt(1)
            this.formSummary.writeToParcel(out, flags)
        }
        if (this.previousResults == null) {out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the elements so the reader knows how many Result entries to
            // read.
            out.writeInt(this.previousResults.size)
            this.previousResults.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (this.futureEntries == null) {out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.futureEntries.size)
            this.futureEntries.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // Written as 1 or 0, and read back as any value other than 0 meaning true.
        out.writeInt(if (this.isInMySelection) 1 else 0)
    }

    /** The age followed by the foaling date in brackets, or empty if either the age or the
     * foaling date is not known. */
    val foaledDisplay: String
        get() = foaled?.let { foaledStr ->
            age?.let { age ->
                val foaledDate = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.UK).parse(foaledStr)
                // The stored text must match yyyy-MM-dd. For example, age 4 with foaled
                // "2020-03-15" gives "4 (Foaled 15/03/20)".
                foaledDate?.let { date ->
                    val foaledYear = DateTimeFormatter.ofPattern("dd/MM/yy", Locale.UK).format(date)
                    "$age (Foaled $foaledYear)"
                }
            }
        } ?: ""

}
