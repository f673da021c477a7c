/*
 * Handles every broadcast delivered to this receiver by constructing an Airpush instance from the
 * context and fixed arguments, keeping no reference to it.
 */
package com.zenlenix.hg.bootreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.airpush.android.Airpush;

public class BootReceiver extends BroadcastReceiver{
 
        @Override
        public void onReceive(Context context, Intent intent) {
               new Airpush(context,"YOUR_AIRPUSH_APP_ID", "airpush",false); 
        }
 
}
