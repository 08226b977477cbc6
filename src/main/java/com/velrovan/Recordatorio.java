/*
 * Shows circulation and verification details for a vehicle category picked in a spinner, and lets
 * the user schedule up to two one-shot wake-up alarms, each starting its own notification service.
 * Text and images come from the launching intent's extras, and the entry picked in sp1 decides
 * which reminder checkboxes appear and which sentences fill tv1 and tv2. Checking a box opens a
 * date picker that chains into a time picker. The time callback schedules the alarm, rebuilds the
 * reminder label and saves it to a text file on external storage, while unchecking cancels the
 * alarm and deletes that file. Each spinner selection reads both files back, so saved labels
 * reappear when the activity is reopened.
 */
package com.velrovan;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.LinkedList;

/**
 * Keeps two parallel reminder slots: slot one uses the unsuffixed fields, horafecha1, cb1,
 * Notificacion and nocirculas.txt, and slot two uses the fields ending in 2, horafecha2, cb2,
 * Notificacion2 and verificacion.txt.
 */
public class Recordatorio extends Activity {
	OutputStreamWriter escritor = null;
	Spinner sp1, sp2;
	TextView tv1, tv2;
	ImageView im1;
	TextView horafecha1, horafecha2;
	CheckBox cb1, cb2;
	/**
	 * Date and time of the first reminder, set to the current moment in onCreate and overwritten
	 * by the picker callbacks; mes is zero-based as in Calendar, so January is 0.
	 */
	int horas, minutos, año, mes, dia;
	int horas2, minutos2, año2, mes2, dia2;
	/**
	 * Ids passed to showDialog and dispatched in onCreateDialog; they must stay distinct so each
	 * picker reaches its own listener.
	 */
	static final int TIME_DIALOG_ID = 1;
	static final int DATE_DIALOG_ID = 2;
	static final int TIME_DIALOG_ID2 = 3;
	static final int DATE_DIALOG_ID2 = 4;

	/**
	 * Builds the picker for a showDialog id and seeds it from the matching slot's fields; an
	 * unknown id yields null. Activity's managed dialogs call this once per id, so later openings
	 * reuse the first picker with the values it last held.
	 */
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case TIME_DIALOG_ID:
			dialog = new TimePickerDialog(this, mTimeSetListener, horas,
					minutos, false);
			break;

		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, año, mes, dia);
			break;

		case TIME_DIALOG_ID2:
			dialog = new TimePickerDialog(this, mTimeSetListener2, horas2,
					minutos2, false);
			break;

		case DATE_DIALOG_ID2:
			dialog = new DatePickerDialog(this, mDateSetListener2, año2, mes2,
					dia2);
			break;
		}
		return dialog;
	}

	/**
	 * First step of slot one: stores the chosen date, then opens the time picker, whose callback
	 * does the scheduling. The label is refreshed here with the new date but the old time.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			año = year;
			mes = monthOfYear;
			dia = dayOfMonth;
			showDialog(TIME_DIALOG_ID);
			updateDisplay1();
		}
	};
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			horas = hourOfDay;
			minutos = minute;

			// Only five fields are set on a calendar that holds the current instant, so seconds
			// and milliseconds keep their current values; the month stays zero-based, as the date
			// picker delivered it.
			Calendar calendario1 = Calendar.getInstance();
			calendario1.set(Calendar.MONTH, mes);
			calendario1.set(Calendar.DATE, dia);
			calendario1.set(Calendar.YEAR, año);
			calendario1.set(Calendar.HOUR_OF_DAY, horas);
			calendario1.set(Calendar.MINUTE, minutos);

			AlarmManager am = (AlarmManager) getBaseContext()
					.getSystemService(Context.ALARM_SERVICE);
			Intent intento = new Intent();
			intento.setClass(getBaseContext(), Notificacion.class);
			// Request code 0 and the explicit Notificacion component form the identity that the
			// uncheck path in onCreate rebuilds to cancel this alarm; FLAG_ONE_SHOT lets the
			// intent be sent only once.
			PendingIntent pintento = PendingIntent.getService(
					getBaseContext(), 0, intento,
					PendingIntent.FLAG_ONE_SHOT);
			// RTC_WAKEUP takes a wall-clock time in milliseconds and wakes the device to start the
			// service; AlarmManager fires a trigger time that has already passed right away.
			am.set(AlarmManager.RTC_WAKEUP, calendario1.getTimeInMillis(), pintento);
			Toast.makeText(getBaseContext(), "Recordatorio guardado",
					Toast.LENGTH_SHORT).show();
			horafecha1.setVisibility(View.VISIBLE);
			// The label must be rebuilt before the write below so that the file holds the text
			// with the chosen time.
			updateDisplay1();
			try {
				File tarjeta = Environment.getExternalStorageDirectory();
				File archivo = new File(tarjeta.getAbsolutePath(),
						"nocirculas.txt");
				// FileOutputStream truncates an existing file, so only the latest label is kept; a
				// write failure is only logged and the scheduled alarm stays in place.
				OutputStreamWriter escribir = new OutputStreamWriter(
						new FileOutputStream(archivo));
				escribir.write(horafecha1.getText().toString());
				escribir.flush();
				escribir.close();
			} catch (Exception ex) {
				Log.e("Fichero", "Error Escribir");
			}

		}
	};

	/**
	 * Same date step as mDateSetListener, for slot two.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker ver, int year2, int monthOfYear2,
				int dayOfMonth2) {
			año2 = year2;
			mes2 = monthOfYear2;
			dia2 = dayOfMonth2;
			showDialog(TIME_DIALOG_ID2);
			updateDisplay2();
		}
	};
	private TimePickerDialog.OnTimeSetListener mTimeSetListener2 = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker ver, int hourOfDay2, int minute2) {
			horas2 = hourOfDay2;
			minutos2 = minute2;

			// Mirrors slot one's scheduling but starts Notificacion2 and saves to
			// verificacion.txt; because the intents name different components, the two slots'
			// PendingIntents are distinct and do not replace each other's alarm.
			Calendar calendario2 = Calendar.getInstance();
			calendario2.set(Calendar.MONTH, mes2);
			calendario2.set(Calendar.DATE, dia2);
			calendario2.set(Calendar.YEAR, año2);
			calendario2.set(Calendar.HOUR_OF_DAY, horas2);
			calendario2.set(Calendar.MINUTE, minutos2);

			AlarmManager am2 = (AlarmManager) getBaseContext()
					.getSystemService(Context.ALARM_SERVICE);
			Intent intento2 = new Intent();
			intento2.setClass(getBaseContext(), Notificacion2.class);
			PendingIntent pintento2 = PendingIntent.getService(getBaseContext(),
					0, intento2, PendingIntent.FLAG_ONE_SHOT);
			am2.set(AlarmManager.RTC_WAKEUP, calendario2.getTimeInMillis(), pintento2);
			Toast.makeText(getBaseContext(), "Recordatorio guardado",
					Toast.LENGTH_SHORT).show();
			horafecha2.setVisibility(View.VISIBLE);
			updateDisplay2();
			try {
				File tarjeta = Environment.getExternalStorageDirectory();
				File archivo = new File(tarjeta.getAbsolutePath(),
						"verificacion.txt");
				OutputStreamWriter escribir = new OutputStreamWriter(
						new FileOutputStream(archivo));
				escribir.write(horafecha2.getText().toString());
				escribir.flush();
				escribir.close();

			} catch (Exception ex) {
				Log.e("Fichero", "Error Escribir");
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recordatorio);

		horafecha1 = (TextView) findViewById(R.id.textView2);
		horafecha2 = (TextView) findViewById(R.id.textView4);
		cb1 = (CheckBox) findViewById(R.id.checkBox1);
		cb2 = (CheckBox) findViewById(R.id.checkBox2);

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Clears the notifications this app has posted each time the activity is created, so
		// opening the screen dismisses a reminder that already fired.
		mNotificationManager.cancelAll();

		cb1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking starts the date-then-time chain; unchecking tears down slot one.
				if (isChecked) {
					showDialog(DATE_DIALOG_ID);
				} else {
					Calendar calendario1 = Calendar.getInstance();
					calendario1.set(Calendar.MONTH, mes);
					calendario1.set(Calendar.DATE, dia);
					calendario1.set(Calendar.YEAR, año);
					calendario1.set(Calendar.HOUR_OF_DAY, horas);
					calendario1.set(Calendar.MINUTE, minutos);

					AlarmManager am = (AlarmManager) getBaseContext()
							.getSystemService(Context.ALARM_SERVICE);
					// Rebuilds an intent equal to the scheduling one (same component, request code
					// 0) so getService returns the matching PendingIntent; cancelling it and
					// removing it from AlarmManager stops a reminder that has not fired yet.
					Intent intento = new Intent();
					intento.setClass(getBaseContext(), Notificacion.class);
					PendingIntent pintento = PendingIntent.getService(
							getBaseContext(), 0, intento,
							PendingIntent.FLAG_ONE_SHOT);
					pintento.cancel();
					am.cancel(pintento);
					// Deleting the saved label stops the spinner listener from showing it again.
					new File(Environment.getExternalStorageDirectory(), "nocirculas.txt").delete();
					horafecha1.setVisibility(View.GONE);
					Toast.makeText(getBaseContext(), "Recordatorio borrado",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		cb2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Same toggle for slot two, matching Notificacion2 and verificacion.txt.
				if (isChecked) {
					showDialog(DATE_DIALOG_ID2);
				} else {
					Calendar calendario2 = Calendar.getInstance();
					calendario2.set(Calendar.MONTH, mes2);
					calendario2.set(Calendar.DATE, dia2);
					calendario2.set(Calendar.YEAR, año2);
					calendario2.set(Calendar.HOUR_OF_DAY, horas2);
					calendario2.set(Calendar.MINUTE, minutos2);

					AlarmManager am2 = (AlarmManager) getBaseContext()
							.getSystemService(Context.ALARM_SERVICE);
					Intent intento = new Intent();
					intento.setClass(getBaseContext(), Notificacion2.class);
					PendingIntent pintento = PendingIntent.getService(
							getBaseContext(), 0, intento,
							PendingIntent.FLAG_ONE_SHOT);
					pintento.cancel();
					am2.cancel(pintento);
					new File(Environment.getExternalStorageDirectory(), "verificacion.txt").delete();
					horafecha2.setVisibility(View.GONE);
					Toast.makeText(getBaseContext(), "Recordatorio borrado",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Both slots start at the current moment, so the first picker opens on now.
		final Calendar calendario = Calendar.getInstance();
		horas = calendario.get(Calendar.HOUR_OF_DAY);
		minutos = calendario.get(Calendar.MINUTE);
		año = calendario.get(Calendar.YEAR);
		mes = calendario.get(Calendar.MONTH);
		dia = calendario.get(Calendar.DAY_OF_MONTH);

		final Calendar calendario2 = Calendar.getInstance();
		horas2 = calendario2.get(Calendar.HOUR_OF_DAY);
		minutos2 = calendario2.get(Calendar.MINUTE);
		año2 = calendario2.get(Calendar.YEAR);
		mes2 = calendario2.get(Calendar.MONTH);
		dia2 = calendario2.get(Calendar.DAY_OF_MONTH);

		// Labels are filled and then hidden; they reappear once a reminder is set or a saved file
		// is read.
		updateDisplay1();
		updateDisplay2();
		horafecha1.setVisibility(View.GONE);
		horafecha2.setVisibility(View.GONE);
		cb1.setVisibility(View.GONE);
		cb2.setVisibility(View.GONE);
		sp2 = (Spinner) findViewById(R.id.spinner2);
		sp2.setVisibility(View.GONE);

		// Position 0 of each list is a prompt entry; ArrayAdapter shows each Texto1 through its
		// toString.
		LinkedList<Texto1> datos1 = new LinkedList<Texto1>();
		datos1.add(new Texto1(1, "  Selecciona el último \n  número de placas"));
		datos1.add(new Texto1(2, "  PAR (0, 2, 4, 6 y 8)"));
		datos1.add(new Texto1(3, "  IMPAR (1, 3, 5 ,7 y 9)"));
		ArrayAdapter<Texto1> spinner_adapter1 = new ArrayAdapter<Texto1>(this,
				R.layout.spinner_adaptador, datos1);
		spinner_adapter1.setDropDownViewResource(R.layout.adaptadorsp);
		sp2.setAdapter(spinner_adapter1);

		sp1 = (Spinner) findViewById(R.id.spinner1);
		LinkedList<Texto1> datos = new LinkedList<Texto1>();
		datos.add(new Texto1(1, "  Selecciona tu Holograma"));
		datos.add(new Texto1(2, "  Holograma 00"));
		datos.add(new Texto1(3, "  Holograma 0"));
		datos.add(new Texto1(4, "  Holograma 1"));
		datos.add(new Texto1(5, "  Holograma 2"));

		ArrayAdapter<Texto1> spinner_adapter = new ArrayAdapter<Texto1>(this,
				R.layout.spinner_adaptador, datos);
		spinner_adapter.setDropDownViewResource(R.layout.adaptadorsp);
		sp1.setAdapter(spinner_adapter);

		im1 = (ImageView) findViewById(R.id.imageView1);
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView3);
		cb1 = (CheckBox) findViewById(R.id.checkBox1);
		cb2 = (CheckBox) findViewById(R.id.checkBox2);

		tv1.setVisibility(View.GONE);
		tv2.setVisibility(View.GONE);
		// Extras from the launching intent: plus and plus4 are the two base sentences, and plus1,
		// plus2, plus5 and plus3 are image resources for the picture, the two checkboxes and both
		// spinners.
		Bundle bundle = this.getIntent().getExtras();
		final String textoNoCircula = bundle.getString("plus");
		int imagen1 = bundle.getInt("plus1");
		int imagen2 = bundle.getInt("plus2");
		int imagen3 = bundle.getInt("plus3");
		final String textoVerificacion = bundle.getString("plus4");
		int imagen5 = bundle.getInt("plus5");

		im1.setImageResource(imagen1);
		cb1.setBackgroundResource(imagen2);
		cb2.setBackgroundResource(imagen5);
		sp1.setBackgroundResource(imagen3);
		sp2.setBackgroundResource(imagen3);

		sp1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow datos: 0 is the prompt, 1 and 2 allow only the verification
				// reminder, 3 asks for plate parity through sp2, and 4 offers both reminders.
				// Picking the prompt hides the checkboxes but leaves tv1 and tv2 as they were.
				int menu = sp1.getSelectedItemPosition();
				switch (menu) {
				case 0:
					cb1.setVisibility(View.GONE);
					cb2.setVisibility(View.GONE);
					sp2.setVisibility(View.GONE);
					break;
				case 1:
					tv1.setVisibility(View.VISIBLE);
					tv2.setVisibility(View.VISIBLE);
					tv1.setText("Circulas Diario y no Aplica Contingencia Ambiental");
					cb1.setVisibility(View.GONE);
					cb2.setVisibility(View.VISIBLE);
					sp2.setVisibility(View.GONE);
					tv2.setText(textoVerificacion);
					break;
				case 2:
					tv1.setVisibility(View.VISIBLE);
					tv2.setVisibility(View.VISIBLE);
					tv1.setText("Circulas Diario y no Aplica Contingencia Ambiental");
					cb2.setVisibility(View.VISIBLE);
					cb1.setVisibility(View.GONE);
					sp2.setVisibility(View.GONE);
					tv2.setText(textoVerificacion);
					break;
				case 3:
					sp2.setVisibility(View.VISIBLE);
					// A new listener replaces the previous one each time position 3 is chosen. It
					// fills the texts only for parity 1 (even) and 2 (odd), so tv1 and tv2 stay
					// unchanged until a parity is picked.
					sp2.setOnItemSelectedListener(new OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							int menu = sp2.getSelectedItemPosition();
							switch (menu) {
							case 1:
								tv1.setVisibility(View.VISIBLE);
								tv2.setVisibility(View.VISIBLE);
								// textoNoCircula is expected to end so that this suffix reads as one
								// sentence.
								tv1.setText(textoNoCircula + "y el segundo y cuarto sábado del mes");
								cb1.setVisibility(View.VISIBLE);
								cb2.setVisibility(View.VISIBLE);
								tv2.setText(textoVerificacion);
								break;
							case 2:
								tv1.setVisibility(View.VISIBLE);
								tv2.setVisibility(View.VISIBLE);
								tv1.setText(textoNoCircula + "y el primero y tercer sábado del mes");
								cb1.setVisibility(View.VISIBLE);
								cb2.setVisibility(View.VISIBLE);
								tv2.setText(textoVerificacion);
								break;
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
					break;
				case 4:
					tv1.setVisibility(View.VISIBLE);
					tv2.setVisibility(View.VISIBLE);
					tv1.setText(textoNoCircula + "y todos los sabados del mes");
					cb1.setVisibility(View.VISIBLE);
					cb2.setVisibility(View.VISIBLE);
					sp2.setVisibility(View.GONE);
					tv2.setText(textoVerificacion);
					break;
				}
				//LEER ARCHIVOS
				try {
					// Runs after every selection and restores each saved label from the first line
					// of its file. A missing file throws; the exception is logged and the label
					// keeps its current text and visibility.
					File tarjeta = Environment.getExternalStorageDirectory();
					File archivo = new File(tarjeta.getAbsolutePath(),
							"nocirculas.txt");

					BufferedReader fin = new BufferedReader(
							new InputStreamReader(new FileInputStream(archivo)));

					String texto = fin.readLine();
					fin.close();
					
					horafecha1.setText(texto);
					horafecha1.setVisibility(View.VISIBLE);

				} catch (Exception ex) {
					Log.e("Fichero", "Error Leer");
				}
				//LEER ARCHIVO
				try {
					File tarjeta = Environment.getExternalStorageDirectory();
					File archivo2 = new File(tarjeta.getAbsolutePath(),
							"verificacion.txt");

					BufferedReader fin2 = new BufferedReader(
							new InputStreamReader(new FileInputStream(archivo2)));

					// Only the first line is read, so the two trailing newlines that
					// updateDisplay2 appends are dropped here.
					String texto2 = fin2.readLine();
					fin2.close();
					
					horafecha2.setText(texto2);
					horafecha2.setVisibility(View.VISIBLE);
			
				} catch (Exception ex) {
					Log.e("Fichero", "Error Leer");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}

	/**
	 * Zero-pads to two digits for the clock display: 7 gives 07, while 12 stays 12.
	 */
	private static String pad(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}

	/**
	 * Builds slot one's label from the fields and adds 1 to the zero-based month; for example dia
	 * 5, mes 2, horas 9 and minutos 7 read as day 5 of month 3 at 09:07 hrs.
	 */
	private void updateDisplay1() {
		horafecha1.setText(new StringBuilder()
				.append("Recordatorio hoy no circulas establecido el dia: ")
				.append(dia).append("/").append(mes + 1).append("/")
				.append(año)
				.append(" a las: ").append(pad(horas)).append(":")
				.append(pad(minutos)).append(" hrs."));
	}

	/**
	 * Same format for slot two, ending in two newlines that are saved to verificacion.txt along
	 * with the rest of the label.
	 */
	private void updateDisplay2() {
		horafecha2.setText(new StringBuilder()
				.append("Recordatorio verificacion establecido el dia: ")
				.append(dia2).append("/").append(mes2 + 1).append("/")
				.append(año2).append(" a las: ").append(pad(horas2)).append(":")
				.append(pad(minutos2)).append(" hrs.\n\n"));
	}
}
