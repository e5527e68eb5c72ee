package app.engine.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.File;

/**
 * Stand-in for the OpenCV engine service, the other app that OpenCVEngineInterface.Stub.Proxy
 * talks to. It has one engine version and keeps each library version in a folder named after it
 * under root; a library's path is that folder's, and null while the folder is missing. A version that is empty or not a plain folder name is refused with an exception
 * written into the reply.
 */
public final class OpenCVEngineService extends OpenCVEngineInterface.Stub {
    public static final String DESCRIPTOR = "org.opencv.engine.OpenCVEngineInterface";
    public final int version;
    public final File root;

    public OpenCVEngineService(int version, File root) {
        this.version = version;
        this.root = root;
    }

    private File folder(String libraryVersion) {
        if (libraryVersion == null || libraryVersion.isEmpty() || !libraryVersion.equals(new File(libraryVersion).getName())) {
            throw new IllegalArgumentException("Bad library version: " + libraryVersion);
        }
        return new File(root, libraryVersion);
    }

    @Override
    public int getEngineVersion() {
        return version;
    }

    @Override
    public String getPackagePath(String libraryVersion) {
        return folder(libraryVersion).getPath();
    }

    @Override
    public boolean isPackageAvailable(String libraryVersion) {
        return folder(libraryVersion).isDirectory();
    }

    @Override
    public String getLibraryPath(String libraryVersion) {
        return isPackageAvailable(libraryVersion) ? getPackagePath(libraryVersion) : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 1 || code > 4) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        try {
            if (code == 1) {
                int engineVersion = getEngineVersion();
                reply.writeNoException();
                reply.writeInt(engineVersion);
            } else if (code == 3) {
                boolean available = isPackageAvailable(data.readString());
                reply.writeNoException();
                reply.writeInt(available ? 1 : 0);
            } else {
                String libraryVersion = data.readString();
                String path = code == 2 ? getPackagePath(libraryVersion) : getLibraryPath(libraryVersion);
                reply.writeNoException();
                reply.writeString(path);
            }
        } catch (RuntimeException e) {
            reply.writeException(e);
        }
        return true;
    }
}
