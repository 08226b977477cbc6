/*
 * Holds one Spinner row; the adapter's label is whatever toString returns, which is the stored
 * text exactly as given to the constructor.
 */
package com.velrovan;

/**
 * Renglon de los Spinner de Lecciones, Plus, Recordatorio y Reglamento: un numero y el texto que
 * muestra el ArrayAdapter.
 */
public class Texto1 {
	private int numero;
	private String texto;

	public Texto1(int numero, String texto) {
		this.numero = numero;
		this.texto = texto;
	}

	// ArrayAdapter muestra cada renglon con toString().
	@Override
	public String toString() {
		return texto;
	}
}
