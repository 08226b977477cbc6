/*
 * Gatekeeper at launch: onCreate checks the main file, then the patch file, through
 * archivoEntregado. If both pass, it forwards to MenuInicio and finishes. Otherwise it shows the
 * download layout and asks the downloader library to start AMDownloaderService.
 */
package com.velrovan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

import java.io.File;

/**
 * Inicio de la aplicacion: con los archivos de expansion main y patch completos abre MenuInicio;
 * si falta alguno, o no tiene su tamaño, inicia la descarga.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (archivoEntregado("main", AMConstants.VERSION_MAIN, AMConstants.FILESIZE_MAIN)
				&& archivoEntregado("patch", AMConstants.VERSION_CODE_PATCH, AMConstants.FILESIZE_PATCH)) {
			startActivity(new Intent(this, MenuInicio.class));
			finish();
			// Without this return, the download layout and the service start would also run for an
			// activity that is already finishing.
			return;
		}
		// Pantalla de descarga
		setContentView(R.layout.main);
		try {
			DownloaderClientMarshaller.startDownloadServiceIfRequired(this,
					new Intent(this, MainActivity.class), AMDownloaderService.class);
		} catch (PackageManager.NameNotFoundException e) {
			// A failure is only logged, and the download layout stays on screen.
			Log.e(AMConstants.APPLICATION_NAME, e.getMessage(), e);
		}
	}

	// <tipo>.<version>.com.velrovan.obb en la carpeta OBB de la aplicacion, con su tamaño exacto
	private boolean archivoEntregado(String tipo, int version, long tamaño) {
		// The tests place main.6.com.velrovan.obb and patch.1.com.velrovan.obb here, which is the
		// form this line builds.
		File archivo = new File(getObbDir(), tipo + "." + version + "." + getPackageName() + ".obb");
		return archivo.isFile() && archivo.length() == tamaño;
	}
}
