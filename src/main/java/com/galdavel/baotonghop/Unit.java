/*
 * Classifies the device by its telephony phone type through a static context, which must be
 * assigned before getPhoneStatus runs.
 */
package com.galdavel.baotonghop;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Unit 	{



    public static Context context;

    public static Integer getPhoneStatus() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            return 1; // Tablet
        }
        return 0; // Phone
    }


}
