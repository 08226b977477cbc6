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
 * Same steps as Notificacion, but for the inspection reminder; iden 2 sets it apart from
 * Notificacion's 1 and the menu's 0.
 */
public class Notificacion2 extends Service{
	@Override
	public IBinder onBind(Intent intento) {
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intento, int startId) {
		super.onStart(intento, startId);
		// cuando este activo el servicio se enviara a llamar PERO NO como una
		// Activity
		// Asociando el servicio con el package de la Activity actual para que
		// pueda abrir el siguiente Activity
		
				NotificationManager notificationManager2 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				Intent notificacionIntento = new Intent(getBaseContext(), Plus.class);
				Bundle a = new Bundle();
				a.putInt("iden", 2);
				// Extras are ignored when PendingIntents are matched, so request code 1 keeps this
				// one apart from Notificacion's (0) and its iden 2 applies.
				notificacionIntento.putExtras(a);
				/*PendingIntent sera el intent que hace posivle
				el abrir
				un nuevo Activity cuando se
				clickea el mesaje de la barra de
				notificaciones*/
				
				PendingIntent pendingIntento = PendingIntent.getActivity(
				getBaseContext(), 1, notificacionIntento,
				PendingIntent.FLAG_ONE_SHOT);//PendingIntent sera el intent que hace posivle el abrir el siguiente Activity cuando se clickea la notificacion en la barra de herramientas.(clearece un solo clickeo.
				int icon=R.drawable.semaforo1;
				String tickerText2 = "Tienes un Mensaje";
				long when = System.currentTimeMillis(); 
				//La notificacion se crea con un icono, un mensaje y la hora exacta a la que esta ocurriendo.
				Notification notification2 = new Notification(icon, tickerText2, when);

				String contentTitle2 = "Recordatorio Verificacion";
				String contentText2 = "Tienes que verificar tu auto.";
				//Se definen basicamente los comportamientos de como se desencadenara la notificacion (Notification), dentro del minisistema 
				//de android de forma que podra ser interpretada correctamente por el SO (Sistema Operativo
				
				notification2.defaults |= Notification.DEFAULT_VIBRATE;
				notification2.defaults |= Notification.DEFAULT_SOUND;
				
				// Cleared from the notification bar when tapped.
				notification2.flags |= Notification.FLAG_AUTO_CANCEL;
				//Con esta funcion se especifica que informacion es la que se mostrara como texto en la barra de notificacion
				notification2.setLatestEventInfo(this, contentTitle2, contentText2, pendingIntento);
				
				// Id 1234 differs from Notificacion's 123, so both reminders can show at once;
				// reposting replaces only this one.
				notificationManager2.notify(1234, notification2);
				stopSelf();
				}
}
