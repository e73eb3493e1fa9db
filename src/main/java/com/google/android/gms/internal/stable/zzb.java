/*
 * Base for Binder service stubs. It registers itself under a descriptor and sends each incoming
 * transaction first to a. If a does not claim it, the transaction goes to b, which subclasses
 * override to handle their own codes.
 */
package com.google.android.gms.internal.stable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb
extends Binder
implements IInterface {
    protected zzb(String descriptor) {
        // attachInterface lets queryLocalInterface return this object to callers in the same
        // process, so their calls skip parceling.
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected boolean b(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // The default handles no code, and returning false tells Binder that the transaction was
        // not understood.
        return false;
    }

    // Codes up to the last user transaction check the interface token; higher codes go to Binder.
    protected boolean a(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code <= 16777215) {
            // A token that does not match makes enforceInterface throw a SecurityException before
            // any subclass code runs.
            parcel.enforceInterface(this.getInterfaceDescriptor());
            // Returning false passes a checked call on to b in onTransact.
            return false;
        }
        return super.onTransact(code, parcel, reply, flags);
    }

    @Override
    public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (this.a(code, parcel, reply, flags)) {
            return true;
        }
        return this.b(code, parcel, reply, flags);
    }
}
