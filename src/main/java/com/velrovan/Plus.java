/*
 * Shows a screen whose spinner picks one of five sticker colours and opens Recordatorio with that
 * colour's text and images, while three image buttons open MainActivity or the videos screen. On
 * creation it also reads the int extra "iden": 1 or 2 cancels the matching alarm service, deletes
 * that reminder's file on external storage and shows a toast, and the extra is then reset. The
 * spinner listener and onClick are both wired in onCreate and share only the spinner field sp1.
 */
package com.velrovan;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.util.LinkedList;

public class Plus extends Activity implements View.OnClickListener {
 

	/**
	 * Copy of the "iden" extra read in onCreate; 1 and 2 pick which reminder to cancel, and any
	 * other value cancels nothing.
	 */
	int identificador;
	/**
	 * Kept as a field because the anonymous spinner listener reads its selected position.
	 */
	Spinner  sp1;
	
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus);
        
        ImageButton ib1 = (ImageButton)findViewById(R.id.imageButton1);
		ib1.setOnClickListener(this);
		
		ImageButton ib2 = (ImageButton)findViewById(R.id.imageButton2);
		ib2.setOnClickListener(this);
		
		ImageButton ib3 = (ImageButton)findViewById(R.id.imageButton3);
		ib3.setOnClickListener(this);	
    
		
		
        // Position 0 holds the header entry and positions 1 to 5 hold the colours, which the
        // switch below relies on; ArrayAdapter shows each Texto1 through its toString.
        sp1 = (Spinner)findViewById(R.id.spinner1);
        LinkedList<Texto1> opciones = new LinkedList<Texto1>();
        opciones.add(new Texto1(1,"  No circulas y verificación"));
        opciones.add(new Texto1(2,"  Engomado Amarillo")); 
        opciones.add(new Texto1(3,"  Engomado Rosa"));
        opciones.add(new Texto1(4,"  Engomado Rojo")); 
        opciones.add(new Texto1(5,"  Engomado Verde")); 
        opciones.add(new Texto1(6,"  Engomado Azul" ));
        ArrayAdapter<Texto1>spinner_adapter = new ArrayAdapter<Texto1>(this,R.layout.spinner_adaptador, opciones);
        
        // Rows in the open drop-down use a different layout from the closed spinner.
        spinner_adapter.setDropDownViewResource(R.layout.adaptadorsp);
        sp1.setAdapter(spinner_adapter);
        
        // Cancelar Alarmas
        Bundle extras = getIntent().getExtras();
        
        // getInt returns 0 when the key is absent, so a launch without "iden" takes neither
        // branch.
        identificador=extras.getInt("iden");
        if (identificador==1) {
	         AlarmManager alarmManager = (AlarmManager) getBaseContext().getSystemService(Context.ALARM_SERVICE);

	         Intent intent = new Intent();
	       
	             intent.setClass(getBaseContext(), Notificacion.class);
	         

	         // Request code 0 and an intent for the same service class let AlarmManager.cancel
	         // match an alarm that was set with an equal PendingIntent; cancel() on the
	         // PendingIntent also voids the token itself.
	         PendingIntent pendingIntent = PendingIntent.getService(getBaseContext(),
	         0, intent, PendingIntent.FLAG_ONE_SHOT);

	         pendingIntent.cancel();
	         alarmManager.cancel(pendingIntent);
	         // The file sits in the external storage root; delete returns false rather than
	         // throwing when it does not exist, and that result is ignored.
	         File ruta = Environment.getExternalStorageDirectory();
	         File f = new File(ruta.getAbsolutePath(),"nocirculas.txt");
	         f.delete();

	         Toast.makeText(getBaseContext(), "Recordatorio hoy no circulas borrado", Toast.LENGTH_SHORT).show();
 
	        } else if (identificador==2) {
	             AlarmManager alarmManager2 = (AlarmManager) getBaseContext().getSystemService(Context.ALARM_SERVICE);
	                
	                     Intent intento = new Intent();
	                    
	                           intento.setClass(getBaseContext(), Notificacion2.class);
	                       

	                       // Same cancellation as the first branch, but for the Notificacion2
	                       // service.
	                       PendingIntent pendingIntento = PendingIntent.getService(getBaseContext(),
	                       0, intento, PendingIntent.FLAG_ONE_SHOT);

	                       pendingIntento.cancel();
	                       alarmManager2.cancel(pendingIntento);

	                    File ruta = Environment.getExternalStorageDirectory();
	               

	               // Removing this file goes with cancelling the second reminder, just as
	               // nocirculas.txt goes with the first.
	               File f = new File(ruta.getAbsolutePath(),"verificacion.txt");
	               f.delete();

	               Toast.makeText(getBaseContext(), "Recordatorio verificacion borrado", Toast.LENGTH_SHORT).show();
	        }
	         // This only removes the key from the Bundle copy returned by getExtras.
	         extras.remove("iden");
            // This sets "iden" back to the menu's 0 in the activity's own intent, so an onCreate with
            // that intent, such as after rotation, does not cancel again or repeat the toast.
            getIntent().putExtra("iden", 0);
        
              
 // Android also calls this once when the spinner is first laid out, with position 0, which falls
 // to the default case.
 sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
  @Override
  public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
         
    Intent s;
    s = new Intent(Plus.this, Recordatorio.class); 
    int menu = sp1.getSelectedItemPosition();
    // Each bundle carries one key, and putExtras merges them all into s; the keys plus to plus5
    // all differ, so none overwrites another.
    Bundle b1 = new Bundle();
    Bundle b2 = new Bundle();
    Bundle b3 = new Bundle();
    Bundle b4 = new Bundle();
    Bundle b5 = new Bundle();
    Bundle b6 = new Bundle();
    // For example, position 2 (Engomado Rosa) sends the Tuesday text, the rosa drawables and the
    // February–March and August–September months.
    switch (menu) {
    
    case 1: b1.putString("plus", "Tu Auto no circula los lunes ");
    b2.putInt("plus1",R.drawable.engoama);
    b3.putInt("plus2",R.drawable.nocirculasamarillo);
    b4.putInt("plus3", R.drawable.spamarillo);
    b5.putString("plus4","Tienes Enero y Febrero para verificar en el 1° semestre. Julio y Agosto para el 2° semestre.");
    b6.putInt("plus5",R.drawable.recorverificamarillo);
    s.putExtras(b1);s.putExtras(b2);s.putExtras(b3);s.putExtras(b4);s.putExtras(b5);s.putExtras(b6);
	// Resetting to the header lets the same colour be chosen again as a new selection; the
	// callback this triggers for position 0 does nothing.
	startActivity(s);sp1.setSelection(0);
  break;
    case 2:b1.putString("plus", "Tu Auto no circula los martes ");
    b2.putInt("plus1",R.drawable.engorosa);
	b3.putInt("plus2",R.drawable.nocirculasrosa);
	b4.putInt("plus3",R.drawable.sprosa);
	b5.putString("plus4","Tienes Febrero y Marzo para verificar en el 1° semestre. Agosto y Septiembre para el 2° semestre.");
	b6.putInt("plus5",R.drawable.recorverificarosa);
	s.putExtras(b1);s.putExtras(b2);s.putExtras(b3);s.putExtras(b4);s.putExtras(b5);s.putExtras(b6);
	startActivity(s);sp1.setSelection(0);
    break;
    case 3:b1.putString("plus", "Tu Auto no circula los miercoles ");
    b2.putInt("plus1",R.drawable.engorojo);
    b3.putInt("plus2",R.drawable.nocirculasrojo);
    b4.putInt("plus3",R.drawable.sprojo);
    b5.putString("plus4","Tienes Marzo y Abril para verificar en el 1° semestre. Septiembre y Octubre para el 2° semestre.");
    b6.putInt("plus5",R.drawable.recorverificarojo);
    s.putExtras(b1);s.putExtras(b2);s.putExtras(b3);s.putExtras(b4);s.putExtras(b5);s.putExtras(b6);
	startActivity(s);sp1.setSelection(0);
    break;
    case 4:b1.putString("plus", "Tu Auto no circula los jueves ");
    b2.putInt("plus1",R.drawable.engoverde);
	b3.putInt("plus2",R.drawable.nocirculasverde);
	b4.putInt("plus3",R.drawable.spaverde);
	b5.putString("plus4","Tienes Abril y Mayo para verificar en el 1° semestre. Octubre y Noviembre para el 2° semestre.");
	b6.putInt("plus5",R.drawable.recorverificaverde);
	s.putExtras(b1);s.putExtras(b2);s.putExtras(b3);s.putExtras(b4);s.putExtras(b5);s.putExtras(b6); 
	startActivity(s);sp1.setSelection(0);
    break;
    case 5:b1.putString("plus", "Tu Auto no circula los viernes ");
    b2.putInt("plus1",R.drawable.engoazul);
    b3.putInt("plus2",R.drawable.nocirculasazul);
    b4.putInt("plus3",R.drawable.spazul);
    b5.putString("plus4","Tienes Mayo y Junio para verificar en el 1° semestre. Noviembre y Diciembre para el 2° semestre.");
    b6.putInt("plus5",R.drawable.recorverificazul);
    s.putExtras(b1);s.putExtras(b2);s.putExtras(b3);s.putExtras(b4);s.putExtras(b5);s.putExtras(b6); 
	startActivity(s);sp1.setSelection(0);
    break;
    // Position 0 is the header entry and starts nothing.
    default:
    break;
    
    }
    }    
      
     
  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
 });    
    
    }
    
     
     @Override
     public void onClick(View v) {
    	 // The clicked view's id is compared with each button's id to choose the target.
    	 if (v.getId() == findViewById(R.id.imageButton1).getId()) {
 			final Intent mainIntent = new Intent(Plus.this,
 					MainActivity.class);
 			Plus.this.startActivity(mainIntent);
    	 } else if (v.getId() == findViewById(R.id.imageButton2).getId()) {
 	    	// videos gets the file name under the same "plus" key that Recordatorio uses for its
 	    	// text.
 	    	final Intent s;
    		s = new Intent(Plus.this,videos.class);
 	    	Bundle b = new Bundle();
 	    	b.putString("plus", "mantto.mp4");
 	    	s.putExtras(b);
 	    	this.startActivity(s);
 	    	
    	 } else if (v.getId() == findViewById(R.id.imageButton3).getId()) {
    		// Same as the previous branch, with conciencia.mp4 as the file name.
    		final Intent s;
    		s = new Intent(Plus.this,videos.class);
 	    	Bundle b = new Bundle();
 	    	b.putString("plus", "conciencia.mp4");
 	    	s.putExtras(b);
 	    	this.startActivity(s);
    	 }
    	 
     }
 
}
