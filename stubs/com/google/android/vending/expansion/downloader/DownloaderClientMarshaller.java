// Stand-in for Google Play's downloader library (not served by any registry): only what the app calls.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class DownloaderClientMarshaller {

    /**
     * Starts the app's download service for its expansion files. The client intent is the screen
     * that the service's notification leads back to.
     *
     * @throws PackageManager.NameNotFoundException when the calling package is not installed
     */
    public static void startDownloadServiceIfRequired(Context context, Intent notificationClient,
            Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        Intent service = new Intent(context, serviceClass);
        service.putExtra(DownloaderService.EXTRA_CLIENT, notificationClient);
        // This stub always starts the service; the library first checks whether a download is
        // required and returns that status.
        context.startService(service);
    }
}
