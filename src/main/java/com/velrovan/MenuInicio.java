/*
 * Main menu screen whose three image buttons all use this activity as their click listener.
 * onClick opens Lecciones, Reglamento or Plus. Back is redirected to the home screen.
 */
package com.velrovan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

public class MenuInicio extends Activity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		// Se hacen las declaraciones de los ImageButtom a fin de poder ser
		// configurados mas adelante
		ImageButton ib1 = (ImageButton) findViewById(R.id.ib1);
		ib1.setOnClickListener(this);

		ImageButton ib2 = (ImageButton) findViewById(R.id.ib2);
		ib2.setOnClickListener(this);

		ImageButton ib3 = (ImageButton) findViewById(R.id.ib3);
		ib3.setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back starts the home launcher instead of finishing. Returning true skips the default
		// back handling, so this activity stays on the back stack.
		case KeyEvent.KEYCODE_BACK:
			Intent k = new Intent(Intent.ACTION_MAIN);
			k.addCategory(Intent.CATEGORY_HOME);
			startActivity(k);
			return true;
		}
		// Every other key keeps its default handling.
		return super.onKeyDown(keyCode, event);

	}
	
	public void onClick(View ver) {
		if (ver.getId() == this.findViewById(R.id.ib1).getId()) {
			Intent i = new Intent(this, Lecciones.class);
			startActivity(i);
		}

		if (ver.getId() == this.findViewById(R.id.ib2).getId()) {
			Bundle a1 = new Bundle();
			Intent j = new Intent(this, Reglamento.class);
			// The value 0 marks an opening from the menu.
			a1.putInt("ident", 0);
			j.putExtras(a1);
			startActivity(j);
		}
		if (ver.getId() == this.findViewById(R.id.ib3).getId()) {
			Bundle a = new Bundle();
			Intent k = new Intent(this, Plus.class);
			// Plus also receives "iden" 1 and 2 from the two notification services, so 0 tells it
			// the menu opened it.
			a.putInt("iden", 0);
			k.putExtras(a);
			startActivity(k);

		}

	}

}
