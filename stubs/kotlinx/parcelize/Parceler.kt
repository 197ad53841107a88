// Stand-in for kotlinx.parcelize.Parceler (kotlin-parcelize-runtime, not part of this build):
// writes a value of T to a Parcel and reads it back.
package kotlinx.parcelize

import android.os.Parcel

interface Parceler<T> {
    fun create(parcel: Parcel): T

    fun T.write(parcel: Parcel, flags: Int)
}
