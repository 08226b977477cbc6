/*
 * Robolectric tests of the launch decision in MainActivity. Exact main and patch files must open
 * the menu with no service started. A missing or short main file must show the download text and
 * start AMDownloaderService, which is then run to see the notification it posts. The alarm
 * receiver must start the service again. carpetaObbVacia is static so that LeccionesTest can share
 * it.
 */
package com.velrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.DownloaderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	// El telefono tiene almacenamiento externo, donde queda la carpeta OBB; cada prueba la empieza vacia
	static void carpetaObbVacia() {
		Application app = RuntimeEnvironment.getApplication();
		// Without external storage the OBB folder is null, so a directory is added only then, and
		// repeated calls reuse it.
		if (app.getObbDir() == null) {
			ShadowEnvironment.addExternalDir("almacenamiento");
		}
		for (File f : app.getObbDir().listFiles()) {
			f.delete();
		}
	}

	@Before
	public void almacenamiento() {
		carpetaObbVacia();
	}

	private void archivo(String nombre, long tamaño) throws Exception {
		// setLength makes a file of the exact size without writing any content, and size is all
		// MainActivity compares.
		try (RandomAccessFile f = new RandomAccessFile(new File(app.getObbDir(), nombre), "rw")) {
			f.setLength(tamaño);
		}
	}

	@Test
	public void conLosDosArchivosAbreElMenu() throws Exception {
		archivo("main.6.com.velrovan.obb", AMConstants.FILESIZE_MAIN);
		archivo("patch.1.com.velrovan.obb", AMConstants.FILESIZE_PATCH);

		MainActivity inicio = Robolectric.setupActivity(MainActivity.class);

		assertEquals(MenuInicio.class.getName(),
				shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
		assertTrue(inicio.isFinishing());
		// null means the download service was never asked for.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void sinElArchivoMainOConOtroTamañoDescargaYLaLicenciaSeNiega() throws Exception {
		archivo("patch.1.com.velrovan.obb", AMConstants.FILESIZE_PATCH);
		// -1 means no main file at all; the second pass writes the file one byte short, which must
		// count as missing too.
		for (long tamaño : new long[] {-1, AMConstants.FILESIZE_MAIN - 1}) {
			if (tamaño > 0) {
				archivo("main.6.com.velrovan.obb", tamaño);
			}
			MainActivity inicio = Robolectric.setupActivity(MainActivity.class);

			assertNull(shadowOf(inicio).getNextStartedActivity());
			assertEquals(app.getString(R.string.descargando),
					((TextView) inicio.findViewById(R.id.textView1)).getText().toString());
			Intent servicio = shadowOf(app).getNextStartedService();
			assertEquals(AMDownloaderService.class.getName(), servicio.getComponent().getClassName());

			ServiceController<AMDownloaderService> descarga =
					Robolectric.buildService(AMDownloaderService.class, servicio).create().startCommand(0, 1);
			Notification aviso = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
					.getNotification(DownloaderService.NOTIFICATION_ID);
			assertEquals("Descarga fallida", aviso.extras.getString(Notification.EXTRA_TITLE));
			assertTrue(shadowOf(descarga.get()).isStoppedBySelf());
		}
	}

	@Test
	public void laAlarmaReiniciaLaDescarga() {
		// The receiver is called directly, as an alarm would call it; the only check is which
		// service it starts.
		new AMDownloadBroadcastReceiver().onReceive(app, new Intent(app, AMDownloadBroadcastReceiver.class));

		assertEquals(AMDownloaderService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
