/*
 * Configures the library's download service: it hands over the public key and names the receiver
 * class its alarms go to, while the downloading itself is inherited.
 */
package com.velrovan;

import com.google.android.vending.expansion.downloader.DownloaderService;

//Service that downloads the expansion files
public class AMDownloaderService extends DownloaderService {
    // Google Play's public key for this application; none is made here, so it stays empty.
    private static final String BASE64_PUBLIC_KEY = "";

    @Override
    public String getPublicKey() {
        return BASE64_PUBLIC_KEY;
    }

    @Override
    public String getAlarmReceiverClassName() {
        return AMDownloadBroadcastReceiver.class.getName();
    }
}
