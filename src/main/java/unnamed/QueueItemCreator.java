/*
 * Untyped Parcelable.Creator for MediaSessionCompat.QueueItem whose untyped methods forward to
 * typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

public final class QueueItemCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel parcel) {
      return fromParcel(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return createArray(size);
   }

   public MediaSessionCompat.QueueItem fromParcel(Parcel parcel) {
      // Reading is handed to the library's own QueueItem.CREATOR, so the parcel layout is whatever
      // that creator expects.
      return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(parcel);
   }

   public MediaSessionCompat.QueueItem[] createArray(int size) {
      // The returned array holds only nulls; the caller fills it.
      return new MediaSessionCompat.QueueItem[size];
   }
}
