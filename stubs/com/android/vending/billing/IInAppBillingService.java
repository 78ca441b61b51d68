// Stands in for Google Play's in-app billing service interface (AIDL), as far as the billing/
// copy of the billing library's internals calls it.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface IInAppBillingService {
    Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload,
            Bundle extraParams) throws RemoteException;
}
