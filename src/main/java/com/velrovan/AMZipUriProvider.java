package com.velrovan;

import com.android.vending.expansion.zipfile.APEZProvider;

//Needs to be exposed so that Main Application can access the new patch file that's downloaded.
public class AMZipUriProvider extends APEZProvider {
	@Override
	public String getAuthority() {
		// Must match this provider's authority as declared in the application manifest.
		return "com.velrovan.AMZipUriProvider";
	}
}
