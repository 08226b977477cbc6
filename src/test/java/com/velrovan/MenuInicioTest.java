/*
 * Checks the three menu buttons and the back key of MenuInicio: each click must start its screen,
 * read back from the started-activity queue in the order the clicks happen.
 */
package com.velrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuInicioTest {

	@Test
	public void losBotonesAbrenSusPantallasYAtrasVaAlInicio() {
		MenuInicio menu = Robolectric.setupActivity(MenuInicio.class);

		menu.findViewById(R.id.ib1).performClick();
		assertEquals(Lecciones.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		menu.findViewById(R.id.ib2).performClick();
		Intent reglamento = shadowOf(menu).getNextStartedActivity();
		assertEquals(Reglamento.class.getName(), reglamento.getComponent().getClassName());
		// Reglamento gets its number under ident and Plus under iden; the default -1 shows whether
		// the extra was sent at all.
		assertEquals(0, reglamento.getIntExtra("ident", -1));

		menu.findViewById(R.id.ib3).performClick();
		Intent plus = shadowOf(menu).getNextStartedActivity();
		assertEquals(Plus.class.getName(), plus.getComponent().getClassName());
		assertEquals(0, plus.getIntExtra("iden", -1));

		// true means the key was handled, and the screen it starts must be the launcher's home.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Intent home = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
