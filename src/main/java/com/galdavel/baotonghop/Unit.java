package com.galdavel.baotonghop;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Unit 	{



    /**
     * Must be assigned before getPhoneStatus is called, which dereferences it.
     */
    public static Context context;

    public static Integer getPhoneStatus() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 0 is PHONE_TYPE_NONE, a device with no telephony radio, reported as 1.
        if (manager.getPhoneType() == 0) {
            return 1; // Tablet
        }
        return 0; // Phone
    }


}
