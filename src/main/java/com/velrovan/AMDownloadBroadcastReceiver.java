/*
 * Receives the download alarm and asks the expansion downloader library to start
 * AMDownloaderService if it judges a download is still required.
 */
package com.velrovan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

//Class used to receive the Alarm for the download
public class AMDownloadBroadcastReceiver extends BroadcastReceiver {

    @Override
	public void onReceive(Context context, Intent intent) {
        try {
            DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, AMDownloaderService.class);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged under the application name, so this broadcast
            // starts nothing.
            Log.e(AMConstants.APPLICATION_NAME, e.getMessage(), e);
        }
	}
}
