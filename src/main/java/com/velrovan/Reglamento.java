/*
 * Builds the chapter list from two parallel string arrays and fills the Spinner with a header row,
 * one row per chapter and a closing row. Each selection becomes a screen: texto with the chapter's
 * title, body and the caller's ident, or NuevoHoyNoCircula for the last row. The Gallery below is
 * filled separately by Imagen.
 */
package com.velrovan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.Spinner;

import java.util.LinkedList;

/**
 * Capitulos del reglamento: la posicion 0 del Spinner es el encabezado, las siguientes los
 * capitulos de res/values y la ultima el Nuevo Hoy No Circula.
 */
public class Reglamento extends Activity {
	Spinner sp1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reglamento);

		// MenuInicio envia "ident"; texto lo recibe como "iden"
		final int ident = getIntent().getExtras().getInt("ident");
		// titulos[i] and textos[i] describe the same chapter, so both arrays must keep the same
		// order and length.
		final String[] titulos = getResources().getStringArray(R.array.capitulos);
		final String[] textos = getResources().getStringArray(R.array.capitulos_texto);

		sp1 = (Spinner) findViewById(R.id.spinner1);
		LinkedList<Texto1> opciones = new LinkedList<Texto1>();
		opciones.add(new Texto1(1, "  \t\tREGLAMENTO"));
		for (int i = 0; i < titulos.length; i++) {
			opciones.add(new Texto1(i + 2, "  " + titulos[i]));
		}
		opciones.add(new Texto1(titulos.length + 2, "  Nuevo Hoy No Circula"));
		ArrayAdapter<Texto1> spinner_adapter = new ArrayAdapter<Texto1>(this,
				R.layout.spinner_adaptador, opciones);
		spinner_adapter.setDropDownViewResource(R.layout.adaptadorsp);
		sp1.setAdapter(spinner_adapter);

		sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Intent s;
				// Row 0 is the header, which the Spinner also reports when it first lays out, so
				// it opens nothing.
				if (position == 0) {
					return;
				} else if (position > titulos.length) {
					s = new Intent(Reglamento.this, NuevoHoyNoCircula.class);
				} else {
					s = new Intent(Reglamento.this, texto.class);
					Bundle b = new Bundle();
					// position - 1 skips the header: row 2 reads titulos[1].
					b.putString("regla", titulos[position - 1]);
					b.putString("regla1", textos[position - 1]);
					b.putInt("iden", ident);
					s.putExtras(b);
				}
				// Se regresa al encabezado para poder elegir otra vez el mismo renglon
				startActivity(s);
				sp1.setSelection(0);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Las ocho tablas del reglamento
		Gallery gallery = (Gallery) findViewById(R.id.gallery1);
		gallery.setAdapter(new Imagen(this));
	}
}
