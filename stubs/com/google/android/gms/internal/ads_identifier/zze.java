// Small replacement for library code, written from its callers (zzg).
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

/** The advertising-id service. */
public interface zze extends IInterface {
    String getId() throws RemoteException;

    boolean c(boolean flag) throws RemoteException;
}
