/*
 * Local binder side of the review service: asBinder returns the object itself, and incoming
 * transactions are decoded here. Only transaction code 2 is handled, by reading an optional Bundle
 * and passing it to the f_2 subclass's zzb; all other codes return false.
 */
package app.review;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import numero.notify.image.Formatter2;

public abstract class ReviewStub extends Binder implements IInterface {
   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int incoming, Parcel parcel, Parcel reply, int flags) throws RemoteException {
      // Codes above 16777215 are offered to Binder's default handling first and fall through to
      // return false if it declines; lower codes must carry this interface's descriptor, or
      // enforceInterface rejects the parcel.
      if (incoming > 16777215) {
         if (super.onTransact(incoming, parcel, reply, flags)) {
            return true;
         }
      } else {
         parcel.enforceInterface(this.getInterfaceDescriptor());
      }

      com.google.android.play.core.review.f_2 service = (com.google.android.play.core.review.f_2) this;
      if(incoming == 2){
         Parcelable.Creator creator = Bundle.CREATOR;
         // Reading the field makes sure ReviewConstants is initialised.
         int constants = ReviewConstants.DEFAULT_FLAGS;
         // A leading int tells whether a Bundle follows: 0 gives null, and any other value
         // unparcels one.
         Bundle data = parcel.readInt() != 0 ? (Bundle)creator.createFromParcel(parcel) : null;
         int unread = parcel.dataAvail();
         // Leftover bytes mean the sender wrote more than this call reads, so the transaction is
         // rejected and the unread size is reported.
         if (unread > 0) {
            throw new BadParcelableException(Formatter2.concat("Parcel data not fully consumed, unread size: ", unread));
         }

         service.zzb(data);
         return true;
      }

      return false;
   }
}
