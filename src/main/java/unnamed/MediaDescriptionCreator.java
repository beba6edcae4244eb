/*
 * Rebuilds MediaDescriptionCompat objects from a Parcel, choosing the parcel format by platform
 * API level.
 */
package unnamed;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;

public final class MediaDescriptionCreator implements Parcelable.Creator<MediaDescriptionCompat> {
    public MediaDescriptionCompat createFromParcel(Parcel in) {
        // Below API 21 the framework MediaDescription class does not exist, so the compat creator
        // reads the parcel itself.
        if (Build.VERSION.SDK_INT < 21) {
            return MediaDescriptionCompat.CREATOR.createFromParcel(in);
        }
        return MediaDescriptionCompat.fromMediaDescription(android.media.MediaDescription.CREATOR.createFromParcel(in));
    }

    public MediaDescriptionCompat[] newArray(int size) {
        return new MediaDescriptionCompat[size];
    }
}
