/*
 * Client side of a Binder IPC contract with one call, deliver, which sends an optional Bundle to
 * another process and gets an int back. Stub.asInterface turns an IBinder into a ReceiverService,
 * either the local object or a Proxy. Proxy.deliver writes the Bundle into a Parcel, runs the
 * transaction and reads the int from the reply.
 */
package ipc.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
   int deliver(Bundle bundle) throws RemoteException;

   public abstract class Stub extends Binder implements ReceiverService {

      /**
       * Returns null for a null binder; when the binder lives in this process under the same
       * token, the local object is used directly and nothing is marshalled.
       */
      public static ReceiverService asInterface(IBinder iBinder) {
         if (iBinder == null) {
            return null;
         }
         IInterface iInterface = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
         return iInterface != null && iInterface instanceof ReceiverService ? (ReceiverService)iInterface : new Proxy(iBinder);
      }

      public static ReceiverService getDefaultImpl() {
         return Stub.Proxy.sDefaultImpl;
      }

      public static class Proxy implements ReceiverService {
         /**
          * Static and public, so code can set a fallback that every Proxy uses when transact
          * reports the call as unhandled.
          */
         public static ReceiverService sDefaultImpl;
         public IBinder mRemote;

         public Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.mRemote;
         }

         @Override
         public int deliver(Bundle bundle) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int result;
            try {
               // The token must match the one the receiving side checks, and the 1 or 0 written
               // next lets it tell a null Bundle from a present one before reading further.
               data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
               if (bundle != null) {
                  data.writeInt(1);
                  bundle.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               // Fall back to the default implementation when the remote call is not handled
               if (!this.mRemote.transact(1, data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().deliver(bundle);
               } else {
                  // readException rethrows an exception written by the remote side, so the int is
                  // read only after a normal reply.
                  _reply.readException();
                  result = _reply.readInt();
               }
            } finally {
               // Both parcels go back to the pool even when transact or readException throws.
               _reply.recycle();
               data.recycle();
            }

            return result;
         }
      }
   }
}
