package app.engine.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a Binder interface. The descriptor string and the transaction codes 1 to 4 must
 * match the service side exactly, or the calls will not line up.
 */
public interface OpenCVEngineInterface extends IInterface {
    String getLibraryPath(String str) throws RemoteException;

    String getPackagePath(String str) throws RemoteException;

    int getEngineVersion() throws RemoteException;

    boolean isPackageAvailable(String str) throws RemoteException;

    abstract class Stub extends Binder implements OpenCVEngineInterface {
        /**
         * Sends each call through remote as a request/reply Parcel pair.
         */
        public static final class Proxy implements OpenCVEngineInterface {
            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final int getEngineVersion() throws RemoteException {
                // Both parcels come from the pool and are recycled in finally. This happens even
                // when transact or readException throws, so neither may be used after the call
                // returns.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token must be written first, ahead of any arguments.
                    obtain.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Rethrows any exception the service wrote into the reply, before the result
                    // is read.
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final String getPackagePath(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
                    obtain.writeString(str);
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final boolean isPackageAvailable(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
                    obtain.writeString(str);
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    // The boolean travels as an int, and any non-zero value means true.
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final String getLibraryPath(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
                    obtain.writeString(str);
                    this.remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
