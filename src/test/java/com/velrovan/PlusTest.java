/*
 * Robolectric tests of Plus, Recordatorio and the two notification services. Plus turns a sticker
 * choice into a Recordatorio start with text and drawable extras, and Recordatorio's spinners pick
 * the no-circulation text. Its checkbox runs the date and time dialogs, schedules an alarm for
 * Notificacion and writes nocirculas.txt in external storage. The notifications open Plus with
 * iden 1 or 2, and Plus with iden 1 deletes that file. The last test keeps this order because each
 * step relies on the file or alarm the step before left.
 */
package com.velrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PlusTest {

	private static void elegir(android.app.Activity pantalla, int spinner, int posicion) {
		((Spinner) pantalla.findViewById(spinner)).setSelection(posicion);
		// The selection reaches the listener only once the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Plus plus(int iden) {
		return Robolectric.buildActivity(Plus.class, new Intent().putExtra("iden", iden)).setup().get();
	}

	// Recordatorio abierto desde Plus con el engomado de esa posicion
	private static Recordatorio recordatorio(int engomado) {
		Plus plus = plus(0);
		elegir(plus, R.id.spinner1, engomado);
		// The intent Plus started carries the extras Recordatorio reads, so the chain matches what
		// a user does.
		return Robolectric.buildActivity(Recordatorio.class, shadowOf(plus).getNextStartedActivity()).setup().get();
	}

	private static String texto(android.app.Activity pantalla, int id) {
		return ((TextView) pantalla.findViewById(id)).getText().toString();
	}

	@Test
	public void unEngomadoAbreRecordatorioYLosBotonesSusVideos() {
		Plus plus = plus(0);
		elegir(plus, R.id.spinner1, 3);
		Intent rojo = shadowOf(plus).getNextStartedActivity();
		assertEquals(Recordatorio.class.getName(), rojo.getComponent().getClassName());
		// The text is compared exactly, trailing space included.
		assertEquals("Tu Auto no circula los miercoles ", rojo.getStringExtra("plus"));
		assertEquals(R.drawable.engorojo, rojo.getIntExtra("plus1", 0));
		assertEquals(R.drawable.nocirculasrojo, rojo.getIntExtra("plus2", 0));
		assertEquals(R.drawable.sprojo, rojo.getIntExtra("plus3", 0));
		assertEquals(R.drawable.recorverificarojo, rojo.getIntExtra("plus5", 0));

		plus.findViewById(R.id.imageButton2).performClick();
		assertEquals("mantto.mp4", shadowOf(plus).getNextStartedActivity().getStringExtra("plus"));
		plus.findViewById(R.id.imageButton3).performClick();
		assertEquals("conciencia.mp4", shadowOf(plus).getNextStartedActivity().getStringExtra("plus"));
	}

	@Test
	public void cadaHologramaMuestraCuandoNoCircula() {
		Recordatorio azul = recordatorio(5);
		elegir(azul, R.id.spinner1, 4);
		assertEquals("Tu Auto no circula los viernes y todos los sabados del mes", texto(azul, R.id.textView1));
		assertTrue(texto(azul, R.id.textView3).contains("Noviembre y Diciembre"));

		Recordatorio amarillo = recordatorio(1);
		elegir(amarillo, R.id.spinner1, 3);
		// For this sticker, spinner2 also matters: with row 3 above, its row 1 yields the second
		// and fourth Saturdays.
		elegir(amarillo, R.id.spinner2, 1);
		assertEquals("Tu Auto no circula los lunes y el segundo y cuarto sábado del mes", texto(amarillo, R.id.textView1));
	}

	@Test
	public void elRecordatorioProgramaLaAlarmaYSuNotificacionLoBorra() throws Exception {
		Recordatorio rojo = recordatorio(3);
		elegir(rojo, R.id.spinner1, 4);
		CheckBox cb1 = (CheckBox) rojo.findViewById(R.id.checkBox1);
		// Checking the box opens the date dialog, and confirming the date opens the time dialog.
		cb1.setChecked(true);
		DatePickerDialog fecha = (DatePickerDialog) ShadowDialog.getLatestDialog();
		fecha.updateDate(2030, Calendar.MARCH, 6);
		fecha.onClick(fecha, DialogInterface.BUTTON_POSITIVE);
		TimePickerDialog hora = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// 7 and 5 come back as 07:05 in the saved text, and March comes back as 3, since Calendar
		// months start at 0.
		hora.updateTime(7, 5);
		hora.onClick(hora, DialogInterface.BUTTON_POSITIVE);

		ShadowAlarmManager alarmas = shadowOf((AlarmManager) rojo.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarma = alarmas.getNextScheduledAlarm();
		Calendar cuando = Calendar.getInstance();
		// Read back as a calendar, the trigger time must match every field chosen in the dialogs.
		cuando.setTimeInMillis(alarma.getTriggerAtMs());
		assertEquals(2030, cuando.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, cuando.get(Calendar.MONTH));
		assertEquals(6, cuando.get(Calendar.DAY_OF_MONTH));
		assertEquals(7, cuando.get(Calendar.HOUR_OF_DAY));
		assertEquals(5, cuando.get(Calendar.MINUTE));
		assertEquals(Notificacion.class.getName(),
				shadowOf(alarma.operation).getSavedIntent().getComponent().getClassName());
		File guardado = new File(Environment.getExternalStorageDirectory(), "nocirculas.txt");
		assertEquals("Recordatorio hoy no circulas establecido el dia: 6/3/2030 a las: 07:05 hrs.",
				new String(Files.readAllBytes(guardado.toPath()), "UTF-8"));
		// Al volver a la pantalla se lee el recordatorio guardado
		Recordatorio otraVez = recordatorio(3);
		elegir(otraVez, R.id.spinner1, 4);
		assertEquals(texto(rojo, R.id.textView2), texto(otraVez, R.id.textView2));

		// La alarma llega: las dos notificaciones, y cada una abre Plus con su iden
		Robolectric.buildService(Notificacion.class).create().startCommand(0, 1);
		Robolectric.buildService(Notificacion2.class).create().startCommand(0, 1);
		NotificationManager avisos = (NotificationManager) rojo.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification 1234 opens Plus with iden 2 and notification 123 with iden 1, the value
		// that makes Plus delete the file.
		Notification aviso2 = shadowOf(avisos).getNotification(1234);
		assertEquals(2, shadowOf(aviso2.contentIntent).getSavedIntent().getIntExtra("iden", 0));
		Intent alTocar = shadowOf(shadowOf(avisos).getNotification(123).contentIntent).getSavedIntent();
		assertEquals(Plus.class.getName(), alTocar.getComponent().getClassName());
		assertEquals(1, alTocar.getIntExtra("iden", 0));

		// Plus borra el recordatorio, y sigue abierto al girar la pantalla
		Robolectric.buildActivity(Plus.class, alTocar).setup().recreate();
		assertFalse(guardado.exists());
		assertEquals("Recordatorio hoy no circulas borrado", ShadowToast.getTextOfLatestToast());

		// Desmarcarlo cancela la alarma y borra el recordatorio guardado
		Files.write(guardado.toPath(), texto(rojo, R.id.textView2).getBytes("UTF-8"));
		cb1.setChecked(false);
		assertTrue(alarmas.getScheduledAlarms().isEmpty());
		assertFalse(guardado.exists());
	}
}
