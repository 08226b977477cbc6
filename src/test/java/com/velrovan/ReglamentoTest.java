/*
 * Robolectric tests of Reglamento and texto. Selecting a Spinner row must open the right screen
 * and reset the Spinner to its header. texto's search button steps through matches ignoring case
 * and accents, highlighting one at a time with a ForegroundColorSpan, and its second button
 * restores the plain text. A two-finger spread on the text view enlarges the text up to 40 px,
 * with the MotionEvents built by dedos and fed straight to onTouch.
 */
package com.velrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.Spinner;
import android.widget.TextView;

import com.polites.android.GestureImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReglamentoTest {

	private Intent elegir(Reglamento reglamento, int posicion) {
		Spinner sp1 = (Spinner) reglamento.findViewById(R.id.spinner1);
		sp1.setSelection(posicion);
		shadowOf(Looper.getMainLooper()).idle();
		// Reglamento sets the Spinner back to row 0 after every start.
		assertEquals(0, sp1.getSelectedItemPosition());
		return shadowOf(reglamento).getNextStartedActivity();
	}

	@Test
	public void unCapituloAbreTextoYElUltimoRenglonElNuevoHoyNoCircula() {
		Reglamento reglamento = Robolectric.buildActivity(Reglamento.class,
				new Intent().putExtra("ident", 0)).setup().get();
		String[] titulos = reglamento.getResources().getStringArray(R.array.capitulos);
		assertEquals(8, ((Gallery) reglamento.findViewById(R.id.gallery1)).getAdapter().getCount());

		// Row 2 is the second chapter, titulos[1], because row 0 is the header.
		Intent capitulo = elegir(reglamento, 2);
		assertEquals(texto.class.getName(), capitulo.getComponent().getClassName());
		assertEquals(titulos[1], capitulo.getStringExtra("regla"));
		assertEquals(reglamento.getResources().getStringArray(R.array.capitulos_texto)[1],
				capitulo.getStringExtra("regla1"));
		assertEquals(0, capitulo.getIntExtra("iden", -1));

		// titulos.length + 1 is the closing row.
		Intent nuevo = elegir(reglamento, titulos.length + 1);
		assertEquals(NuevoHoyNoCircula.class.getName(), nuevo.getComponent().getClassName());
		NuevoHoyNoCircula imagenes = Robolectric.buildActivity(NuevoHoyNoCircula.class, nuevo).setup().get();
		for (int id : new int[] {R.id.imageView1, R.id.imageView2}) {
			assertNotNull(((GestureImageView) imagenes.findViewById(id)).getDrawable());
		}
	}

	private texto abrirCapitulo(String regla1) {
		// visible() attaches the views to a shown window before the search and touch steps.
		texto lector = Robolectric.buildActivity(texto.class, new Intent().putExtra("regla", "Capítulo")
				.putExtra("regla1", regla1).putExtra("iden", 0)).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		return lector;
	}

	private int resaltado(texto lector) {
		lector.findViewById(R.id.button1).performClick();
		CharSequence texto = ((TextView) lector.findViewById(R.id.textView2)).getText();
		// Text without spans means no match was highlighted.
		if (!(texto instanceof Spanned)) {
			return -1;
		}
		ForegroundColorSpan[] marca = ((Spanned) texto).getSpans(0, texto.length(), ForegroundColorSpan.class);
		// Only the first span is read, since one match is highlighted at a time.
		return ((Spanned) texto).getSpanStart(marca[0]);
	}

	@Test
	public void laBusquedaResaltaCadaCoincidenciaConOSinAcentos() {
		// There are three matches, at the accented, upper-case and plain spellings, in that order.
		String capitulo = "El vehículo se detiene.\nTodo VEHICULO lleva placas.\nUn vehiculo más.";
		texto lector = abrirCapitulo(capitulo);
		assertEquals(View.GONE, lector.findViewById(R.id.imageView2).getVisibility());

		for (String palabra : new String[] {"vehículo", "vehiculo"}) {
			lector.editsearch.setText(palabra);
			assertEquals(capitulo.indexOf("vehículo"), resaltado(lector));
			assertEquals(capitulo.indexOf("VEHICULO"), resaltado(lector));
			assertEquals(capitulo.indexOf("vehiculo"), resaltado(lector));
			// A fourth click finds nothing after the last match.
			resaltado(lector);
			assertEquals("No hay mas coincidencias", ShadowToast.getTextOfLatestToast());
		}

		lector.editsearch.setText("bicicleta");
		// A word with no match leaves the text plain and shows a different toast.
		assertEquals(-1, resaltado(lector));
		assertEquals("No hay mas resultados", ShadowToast.getTextOfLatestToast());

		lector.editsearch.setText("placas");
		assertTrue(resaltado(lector) > 0);
		lector.findViewById(R.id.button2).performClick();
		assertEquals(capitulo, ((TextView) lector.findViewById(R.id.textView2)).getText().toString());
		assertEquals(View.GONE, lector.findViewById(R.id.button2).getVisibility());
	}

	@Test
	public void elPellizcoAgrandaElTextoHasta40px() {
		texto lector = abrirCapitulo("Artículo 1.");
		TextView tv2 = (TextView) lector.findViewById(R.id.textView2);
		float inicial = tv2.getTextSize();
		// One finger goes down, then a second 100 px to its right, and 30 moves spread them to 400
		// px; the text must grow but stop at 40.
		lector.onTouch(tv2, dedos(MotionEvent.ACTION_DOWN, 1, 0));
		// The pointer index 1 is packed into the action with the shift.
		lector.onTouch(tv2, dedos(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100));
		for (int i = 1; i <= 30; i++) {
			lector.onTouch(tv2, dedos(MotionEvent.ACTION_MOVE, 2, 100 + 10 * i));
		}
		assertTrue(tv2.getTextSize() > inicial);
		assertTrue(tv2.getTextSize() > 36 && tv2.getTextSize() <= 40);
	}

	// Dos dedos separados "distancia" pixeles en horizontal
	private static MotionEvent dedos(int accion, int cuantos, float distancia) {
		MotionEvent.PointerProperties[] propiedades = new MotionEvent.PointerProperties[cuantos];
		MotionEvent.PointerCoords[] coordenadas = new MotionEvent.PointerCoords[cuantos];
		for (int i = 0; i < cuantos; i++) {
			propiedades[i] = new MotionEvent.PointerProperties();
			propiedades[i].id = i;
			coordenadas[i] = new MotionEvent.PointerCoords();
			// With distancia 100, the fingers are at x 50 and 150, on the same row.
			coordenadas[i].x = 50 + i * distancia;
			coordenadas[i].y = 50;
		}
		long ahora = SystemClock.uptimeMillis();
		// The trailing zeros and ones fill the meta and button states, the x and y precision, the
		// device, edge flags, source and flags.
		return MotionEvent.obtain(ahora, ahora, accion, cuantos, propiedades, coordenadas, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
