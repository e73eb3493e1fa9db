/*
 * Client proxy for a remote service reached over a Binder. Each method builds a request with f(),
 * which puts the interface token first, sends it through a() with a transaction code, reads the
 * reply and recycles it.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.stable.zza;

public final class zzg extends zza implements zze {
    zzg(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean c(boolean flag) throws RemoteException {
        Parcel parcel = this.f();
        zzc.a(parcel, true);
        // Code 2 carries one boolean argument, and its reply is decoded into the returned boolean.
        parcel = this.a(2, parcel);
        flag = zzc.a(parcel);
        // The reply returned by a() belongs to the caller, so it must be recycled here once it has
        // been read.
        parcel.recycle();
        return flag;
    }

    @Override
    public final String getId() throws RemoteException {
        // Code 1 sends only the interface token, and the reply holds the id as a string.
        Parcel parcel = this.a(1, this.f());
        String id = parcel.readString();
        parcel.recycle();
        return id;
    }
}
