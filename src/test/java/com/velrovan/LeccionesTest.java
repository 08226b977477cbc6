/*
 * Robolectric tests of Lecciones. Choosing a lesson in the Spinner switches which video buttons
 * show, and each button starts the videos screen with the file name in the extra plus. That screen
 * plays the name through the content provider backed by the expansion zip. Each test begins with
 * an empty OBB folder, a setup shared with MainActivityTest.
 */
package com.velrovan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LeccionesTest {
	private final Lecciones lecciones = Robolectric.setupActivity(Lecciones.class);

	@Before
	public void almacenamiento() {
		MainActivityTest.carpetaObbVacia();
	}

	private void leccion(int posicion) {
		((Spinner) lecciones.findViewById(R.id.spinner1)).setSelection(posicion);
		// A Spinner selection reaches the listener through the main looper, so the looper must be
		// idled before the views are checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent videoAlPresionar(int boton) {
		lecciones.findViewById(boton).performClick();
		// getNextStartedActivity takes the intent off the queue, so each call sees the following
		// start.
		Intent video = shadowOf(lecciones).getNextStartedActivity();
		assertEquals(videos.class.getName(), video.getComponent().getClassName());
		return video;
	}

	private int visible(int id) {
		return lecciones.findViewById(id).getVisibility();
	}

	@Test
	public void cadaLeccionMuestraSusBotonesDeVideo() {
		leccion(1);
		assertEquals(View.VISIBLE, visible(R.id.textView1));
		assertEquals(View.VISIBLE, visible(R.id.imageButton2));
		assertEquals(View.GONE, visible(R.id.b1));
		assertEquals(View.GONE, visible(R.id.b2));
		assertEquals("leccion1.mp4", videoAlPresionar(R.id.imageButton2).getStringExtra("plus"));

		leccion(3);
		assertEquals(View.GONE, visible(R.id.imageButton2));
		assertEquals(View.VISIBLE, visible(R.id.b1));
		assertEquals(View.VISIBLE, visible(R.id.b2));
		assertEquals("leccion3manual.mp4", videoAlPresionar(R.id.b1).getStringExtra("plus"));
		assertEquals("leccion3auto.mp4", videoAlPresionar(R.id.b2).getStringExtra("plus"));

		lecciones.findViewById(R.id.imageButton1).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(lecciones).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void elVideoSeLeeDelArchivoDeExpansion() throws Exception {
		byte[] contenido = "un video de prueba".getBytes("UTF-8");
		File obb = new File(RuntimeEnvironment.getApplication().getObbDir(), "main.6.com.velrovan.obb");
		// Closing the stream writes the zip's central directory; ZipFile could not read the entry
		// before that.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
			zip.putNextEntry(new ZipEntry("leccion1.mp4"));
			zip.write(contenido);
		}
		leccion(1);
		videos video = Robolectric.buildActivity(videos.class, videoAlPresionar(R.id.imageButton2)).setup().get();
		String uri = shadowOf((VideoView) video.findViewById(R.id.videoView1)).getVideoURIString();
		assertEquals("content://com.velrovan.AMZipUriProvider/leccion1.mp4", uri);

		try (InputStream in = video.getContentResolver().openInputStream(Uri.parse(uri))) {
			// The provider must return the entry's bytes unchanged, even though it copies them to
			// the cache first.
			assertArrayEquals(contenido, in.readAllBytes());
		}
		try {
			// An entry that no expansion file holds must end in FileNotFoundException.
			video.getContentResolver().openInputStream(Uri.parse("content://com.velrovan.AMZipUriProvider/leccion2.mp4"));
			fail();
		} catch (FileNotFoundException esperado) {
		}
	}
}
