/*
 * Base for Binder client proxies. It keeps the remote IBinder and its interface descriptor, and
 * builds request parcels stamped with that descriptor. It sends them as blocking transactions: b
 * discards the reply, while a hands the reply to the caller.
 */
package com.google.android.gms.internal.stable;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza
    implements IInterface {
    private final IBinder a;
    private final String b;

    protected zza(IBinder binder, String descriptor) {
        this.a = binder;
        this.b = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.a;
    }

    /**
     * The request and the reply are both recycled in finally, so callers must not touch the
     * request once it has been sent.
     */
    protected void b(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes the call synchronous, so the reply is filled before transact returns.
            this.a.transact(code, parcel, reply, 0);
            reply.readException();
            return;
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    /**
     * On success the caller owns the returned reply and must recycle it. On a RuntimeException the
     * reply is recycled before rethrowing. The request is recycled in every case.
     */
    protected Parcel a(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.a.transact(code, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException runtimeException) {
            reply.recycle();
            throw runtimeException;
        } finally {
            parcel.recycle();
        }
    }

    protected Parcel f() {
        Parcel parcel = Parcel.obtain();
        // The token lets the receiving stub's enforceInterface check that the call was meant for
        // this descriptor.
        parcel.writeInterfaceToken(this.b);
        return parcel;
    }
}
