/*
 * Declares a four-call Binder interface for asking an engine service for library and package
 * paths, its version and package availability, plus a client Proxy that sends each call across an
 * IBinder. Each proxy method writes the interface token and its version string, if any, into a
 * data parcel. It then makes a blocking transaction with a fixed code, rethrows any exception the
 * reply carries, and reads the result.
 */
package app.engine.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenCVEngineInterface extends IInterface {
    String getLibraryPath(String version) throws RemoteException;

    String getPackagePath(String version) throws RemoteException;

    int getEngineVersion() throws RemoteException;

    boolean isPackageAvailable(String version) throws RemoteException;

    /**
     * Stub is abstract, so only subclasses can be built. It holds the Proxy used on the calling
     * side.
     */
    abstract class Stub extends Binder implements OpenCVEngineInterface {
        public static final class Proxy implements OpenCVEngineInterface {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final int getEngineVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Every method writes this same token first, ahead of any argument.
                    data.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
                    // Code 1 selects the version call, and codes 2 to 4 are used by the methods
                    // below. They must line up with the service's codes. Flag 0 makes a two-way
                    // call that blocks until the reply arrives.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows an exception written by the remote side before any result is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getPackagePath(String version) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
                    data.writeString(version);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    // The result can be null if the remote side wrote a null string.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean isPackageAvailable(String version) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
                    data.writeString(version);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The boolean travels as an int, and any nonzero value means available.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getLibraryPath(String version) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
                    data.writeString(version);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
