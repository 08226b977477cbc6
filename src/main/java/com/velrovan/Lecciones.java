package com.velrovan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Lesson picker: spinner position 0 is a header and positions 1 to 10 are lessons 1 to 10. Each
 * lesson shows either the single video button or the b1/b2 pair.
 */
public class Lecciones extends Activity implements View.OnClickListener {
	TextView tv1;
	Spinner sp1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lecciones);
		
		// Final locals, so the anonymous spinner listener can capture them.
		final View bt0 = findViewById(R.id.b1);
		final View bt1 = findViewById(R.id.b2);
		tv1 = (TextView) findViewById(R.id.textView1);
		sp1 = (Spinner) findViewById(R.id.spinner1);

		// The order defines the spinner positions that every switch below relies on. The Texto1
		// number is the position plus one, e.g. position 3 holds number 4.
		LinkedList<Texto1> opciones = new LinkedList<Texto1>();
		opciones.add(new Texto1(1, "  \t\tLECCIONES"));
		opciones.add(new Texto1(2, "  1.-Conociendo tu auto"));
		opciones.add(new Texto1(3, "  2.-Encendiendo tu auto"));
		opciones.add(new Texto1(4, "  3.-Cambiando velocidades"));
		opciones.add(new Texto1(5, "  4.-La reversa"));
		opciones.add(new Texto1(6, "  5.-Tu primer paseo"));
		opciones.add(new Texto1(7, "  6.-Acelera un poco mas"));
		opciones.add(new Texto1(8, "  7.-Eligiendo el camino"));
		opciones.add(new Texto1(9, "  8.-Obstaculos"));
		opciones.add(new Texto1(10, "  9.-Un reto (Estacionarse)"));
		opciones.add(new Texto1(11, "  10.-Conducción segura"));
		//Adaptador Aqui se enganchan los adaptadores y se definen desde el xml
		ArrayAdapter<Texto1> spinner_adapter = new ArrayAdapter<Texto1>(this,
				R.layout.spinner_adaptador, opciones);
		spinner_adapter.setDropDownViewResource(R.layout.adaptadorsp);
		sp1.setAdapter(spinner_adapter);

		// Se hacen las declaraciones de los ImageButtom a fin de poder ser
		// configurados mas adelante
		ImageButton ib1 = (ImageButton) findViewById(R.id.imageButton1);
		ib1.setOnClickListener(this);

		// Same views as bt0 and bt1 above, so clicks on b1 and b2 reach onClick.
		ImageButton ib3 = (ImageButton) findViewById(R.id.b1);
		ib3.setOnClickListener(this);

		ImageButton ib4 = (ImageButton) findViewById(R.id.b2);
		ib4.setOnClickListener(this);

		// Also a final local, so the listener can capture it.
		final View ib2 = findViewById(R.id.imageButton2);// este ImageButton
														// (boton VIDEO) se
														// mantendra invisible
														// por ahora
		ib2.setOnClickListener(this);

		// Everything optional starts hidden, matching the header at position 0.
		ib2.setVisibility(Button.GONE);// Se hace invisible
		bt0.setVisibility(Button.GONE);
		bt1.setVisibility(Button.GONE);

		// Se identifica que ha ocurrido en el Spiner para esto se declara que el elemento
		// de la clase AdapterView reciban la llamada de metodo setOnItemSelect
		// y la implementa con la clase OnItemSelectListener la cual ejcuta una
		// seria de acciones dependiendo del item que ha sido seleccionado
		sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {

				// Reads the spinner directly; during this callback it equals position.
				int menu = sp1.getSelectedItemPosition();// Se almacena en menu la
				// correspondiente a la opcion del menu
				switch (menu) {
				// Only the header row hides the text; every lesson case shows it.
				case 0:
					bt0.setVisibility(Button.GONE);// Botones invisibles por
													// defecto
					bt1.setVisibility(Button.GONE);
					ib2.setVisibility(Button.GONE);
					tv1.setVisibility(Button.GONE);
					break;
				// Lessons 1, 2, 4, 7, 9 and 10 show only imageButton2; each has a file in the
				// imageButton2 branch of onClick.
				case 1:
					tv1.setText("En esta lección identificaras los componentes principales de tu auto y su función.");
					tv1.setBackgroundResource(R.drawable.fondotext);// Fondo
																	// texto
					tv1.setVisibility(TextView.VISIBLE);

					bt0.setVisibility(Button.GONE);
					bt1.setVisibility(Button.GONE);
					ib2.setVisibility(Button.VISIBLE);
					break;
				case 2:
					tv1.setText("En esta lección aprenderás a poner          en marcha tu auto de         forma segura.");
					tv1.setBackgroundResource(R.drawable.fondotext);
					tv1.setVisibility(TextView.VISIBLE);

					bt0.setVisibility(Button.GONE);
					bt1.setVisibility(Button.GONE);

					ib2.setVisibility(Button.VISIBLE);
					break;
				// Lessons 3, 5, 6 and 8 show b1 and b2 instead; onClick has files for exactly
				// these positions in both of those branches.
				case 3:
					tv1.setText("En esta lección aprenderás los pasos para lograr un impecable cambio de velocidades.");
					tv1.setBackgroundResource(R.drawable.fondotext);
					tv1.setVisibility(TextView.VISIBLE);

					bt0.setVisibility(Button.VISIBLE);
					bt1.setVisibility(Button.VISIBLE);
					ib2.setVisibility(Button.GONE);

					break;

				case 4:
					tv1.setText("En esta lección aprenderás los paso básicos para poner en movimiento tu auto.");
					tv1.setBackgroundResource(R.drawable.fondotext);
					tv1.setVisibility(TextView.VISIBLE);

					bt0.setVisibility(Button.GONE);
					bt1.setVisibility(Button.GONE);
					ib2.setVisibility(Button.VISIBLE);

					break;
				case 5:
					tv1.setText("En esta lección aprenderás a utilizar las herramientas del auto para lograr un movimiento de retroceso de una forma completamente segura.");
					tv1.setBackgroundResource(R.drawable.fondotext);
					tv1.setVisibility(TextView.VISIBLE);

					bt0.setVisibility(Button.VISIBLE);
					bt1.setVisibility(Button.VISIBLE);
					ib2.setVisibility(Button.GONE);
					break;
				case 6:
					tv1.setText("En esta lección aprenderás a aumentar la velocidad con un    control total de tu auto.");
					tv1.setBackgroundResource(R.drawable.fondotext);
					tv1.setVisibility(TextView.VISIBLE);

					bt0.setVisibility(Button.VISIBLE);
					bt1.setVisibility(Button.VISIBLE);
					ib2.setVisibility(Button.GONE);

					break;

				case 7:

					tv1.setText("En esta lección aprenderás a lidiar con las dificultades que pueden intervenir en tu camino.");
					tv1.setBackgroundResource(R.drawable.fondotext);
					tv1.setVisibility(TextView.VISIBLE);

					bt0.setVisibility(Button.GONE);
					bt1.setVisibility(Button.GONE);
					ib2.setVisibility(Button.VISIBLE);

					break;
				case 8:

					tv1.setText("En esta lección aprenderás a compartir el camino con otros vehiculos y algunos consejos para una conducción amistosa.");
					tv1.setBackgroundResource(R.drawable.fondotext);
					tv1.setVisibility(TextView.VISIBLE);

					bt0.setVisibility(Button.VISIBLE);
					bt1.setVisibility(Button.VISIBLE);
					ib2.setVisibility(Button.GONE);
					break;
				case 9:

					tv1.setText("En esta lección aprenderás a maniobrar tu auto para lograr aparcarlo correctamente.");
					tv1.setBackgroundResource(R.drawable.fondotext);
					tv1.setVisibility(TextView.VISIBLE);

					bt0.setVisibility(Button.GONE);
					bt1.setVisibility(Button.GONE);
					ib2.setVisibility(Button.VISIBLE);
					break;
				case 10:
					tv1.setText("En esta lección conocerás algunos consejos que te ayudarán a ser   un conductor ejemplar.");
					tv1.setBackgroundResource(R.drawable.fondotext);
					tv1.setVisibility(TextView.VISIBLE);

					bt0.setVisibility(Button.GONE);
					bt1.setVisibility(Button.GONE);
					ib2.setVisibility(Button.VISIBLE);
					break;
				default:
					break;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	// Aqui se invoca el metodo cada que se selecciona algun boton del los
	// ImageButton o Button
	public void onClick(View ver) {
		// Looks the view up again just to read its id, so this equals comparing against
		// R.id.imageButton1.
		if (ver.getId() == this.findViewById(R.id.imageButton1).getId()) {
			Intent k = new Intent(this, MainActivity.class);
			startActivity(k);
		} else if (ver.getId() == this.findViewById(R.id.imageButton2).getId()) { // se verifica
																		// que
																		// ocurre
																		// el
																		// evento
																		// si
																		// este
																		// sucede
																		// en
																		// el
																		// boton
																		// este
			// se invoca la izquierda se profundiza el evento con una condicion
			// anidada
			Intent s = new Intent(this, videos.class);// Se invoca un nuevo
														// objeto
			Bundle a1 = new Bundle();// Se prepara el dato a empaquetar
			// Positions without a file leave the Bundle empty; those positions keep imageButton2
			// hidden, so it cannot be clicked there.
			int menu = sp1.getSelectedItemPosition();// Se verifica cual es el
														// item seleccionado
			switch (menu) {// Dependiendo de la opcion escogida se asigva un
							// dato o codigo
			case 0:

				break;
			case 1:

				a1.putString("plus", "leccion1.mp4");
				break;
			case 2:

				a1.putString("plus", "leccion2.mp4");
				break;
			case 3:

				break;
			case 4:
				a1.putString("plus", "leccion4.mp4");
				break;
			case 5:

				break;
			case 6:

				break;
			case 7:
				a1.putString("plus", "leccion7.mp4");
				break;
			case 8:

				break;
			case 9:
				a1.putString("plus", "leccion9.mp4");
				break;
			case 10:
				a1.putString("plus", "leccion10.mp4");
				break;

			default:
				break;

			}
			// The file name travels to videos under the key "plus".
			s.putExtras(a1);
			startActivity(s);
		} else if (ver.getId() == this.findViewById(R.id.b1).getId()) {
			Intent s = new Intent(this, videos.class);
			Bundle a1 = new Bundle();
			// Manual variant: only positions 3, 5, 6 and 8 get a file, the same ones that make b1
			// visible.
			int menu = sp1.getSelectedItemPosition();
			switch (menu) {
			case 0:

				break;
			case 1:

				break;
			case 2:

				break;
			case 3:
				a1.putString("plus", "leccion3manual.mp4");
				break;
			case 4:

				break;
			case 5:
				a1.putString("plus", "leccion5manual.mp4");
				break;
			case 6:
				a1.putString("plus", "leccion6manual.mp4");
				break;
			case 7:

				break;
			case 8:
				a1.putString("plus", "leccion8manual.mp4");
				break;
			case 9:

				break;
			case 10:

				break;

			default:
				break;

			}
			s.putExtras(a1);
			startActivity(s);

		} else if (ver.getId() == this.findViewById(R.id.b2).getId()) {
			Intent s = new Intent(this, videos.class);
			Bundle a1 = new Bundle();
			// Automatic variant of the same four lessons; keep these cases in step with b1's.
			int menu = sp1.getSelectedItemPosition();
			switch (menu) {
			case 0:

				break;
			case 1:

				break;
			case 2:

				break;
			case 3:
				a1.putString("plus", "leccion3auto.mp4");
				break;
			case 4:

				break;
			case 5:
				a1.putString("plus", "leccion5auto.mp4");
				break;
			case 6:
				a1.putString("plus", "leccion6auto.mp4");
				break;
			case 7:
				break;
			case 8:
				a1.putString("plus", "leccion8auto.mp4");
				break;
			case 9:

				break;
			case 10:

				break;

			default:
				break;

			}
			s.putExtras(a1);
			startActivity(s);

		}

	}

}
