package com.velrovan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Started service that posts the "hoy no circulas" reminder each time it is started; iden 1 sets
 * it apart from the menu's 0 and Notificacion2's 2.
 */
public class Notificacion extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// cuando este activo el servicio se enviara a llamar PERO NO como una
		// Activity
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notificacionIntent = new Intent(getBaseContext(), Plus.class);// Asociando
																				// el
																				// servicio
																				// con
																				// el
																				// package
																				// de
		// la Activity actual para que pueda abrir el
		// siguiente Activity
		Bundle a = new Bundle();
		a.putInt("iden", 1);
		notificacionIntent.putExtras(a);
		// FLAG_ONE_SHOT lets the PendingIntent fire once. Extras do not count when PendingIntents
		// are matched, so Notificacion2's, also to Plus, has a request code of its own (1).
		PendingIntent pendingIntent = PendingIntent.getActivity(
				getBaseContext(), 0, notificacionIntent,
				PendingIntent.FLAG_ONE_SHOT);// PendingIntent sera el intent que hace
											// posivle
											// el abrir
											// un nuevo Activity cuando se
											// clickea el mesaje de la barra de
											// notificacion

		int icon = R.drawable.semaforo1;
		String tickerText = "Tienes un Mensaje";
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);// La
																				// notificacion
																				// se
																				// crea
																				// con
																				// un
																				// icono,
																				// un
																				// mensaje
		// y la hora exacta a la que esta ocurriendo.
		String contentTitle = "Recordatorio hoy no circulas";
		String contentText = "Hoy no Circula tu auto";
		// Se definen basicamente los comportamientos de como se desencadenara
		// la notificacion (Notification), dentro del minisistema de android de
		// forma que podra ser interpretada correctamente por el SO (Sistema
		// Operativo)
		notification.defaults |= Notification.DEFAULT_VIBRATE;//Servira para producir la vibracion
		notification.defaults |= Notification.DEFAULT_SOUND;//Servira para producir sonido
		//Notification.FLAG_AUTO_CANCEL= PARA Q no genere incontables repeticiones del mesaje
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(this, contentTitle, contentText,pendingIntent);// Con
																				// esta
																				// funcion
		// se especifica
		// que
		// informacion
		// es la que se
		// mostrara
		// como texto en
		// la barra de
		// notificacion
		notificationManager.notify(123, notification);// Finalmente se emite la notificacion
		stopSelf();

	}

}
