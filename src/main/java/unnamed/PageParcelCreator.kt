/*
 * Rebuilds a PageEntry from a Parcel by reading fields in a fixed sequence that must match the
 * order they were written in, then applying them through setters.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class PageParcelCreator : Parcelable.Creator<PageEntry> {
    override fun createFromParcel(parcel: Parcel): PageEntry {
        // Null strings become empty here, unlike cover, which may stay null.
        val url = parcel.readString().orEmpty()
        val kp = parcel.readString().orEmpty()
        val ld = parcel.readInt()

        val success = parcel.readLong()
        // Only the Map type is checked at runtime; the key and value types are not.
        val tags = parcel.readSerializable() as Map<String, String>

        val cover = parcel.readString()
        val description = parcel.readLong()
        val updateDate = parcel.readLong()
        val pages = parcel.readSerializable() as Map<String, String>

        return PageEntry().apply {
            setUrl(url)
            setKp(kp)
            setLd(ld)
            setSuccess(success)
            setTags(tags)
            setCover(cover)
            setDescription(description)
            setUpdateDate(updateDate)
            setPages(StringMapHolder(pages))
        }
    }

    override fun newArray(size: Int): Array<PageEntry?> {
        return arrayOfNulls(size)
    }
}
