package com.velrovan;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class Imagen extends BaseAdapter{
	private Context mContx;
	
	//Aqui se especifican las imagenes a usar para el Gallery
	private Integer[] imgId = {R.drawable.tabla_1,R.drawable.tabla_2,
			R.drawable.tabla_3,R.drawable.tabla_4,R.drawable.tabla_5,
			R.drawable.tabla_6,R.drawable.tabla_7,R.drawable.tabla_8,};
	int iGal;
	public Imagen(Context c){
		mContx=c;
		TypedArray attr= mContx.obtainStyledAttributes(R.styleable.Hola);
		// The Gallery's item background; 0 if unset, which leaves each image without a background.
		iGal=attr.getResourceId(R.styleable.Hola_android_galleryItemBackground, 0);
		// A TypedArray must be recycled once its value has been read.
		attr.recycle();
	}
	public int getCount(){
		return imgId.length;//Regresa la longitud del arreglo de ik´s
	}
	public Object getItem(int position) {
		return position;//Regresa el objeto perteneciente a la posicion
	}
	public long getItemId(int position) {
		return position;//Regresa el Id correspondiente a cada objeto
	}

	public View getView(int position, View convertView, ViewGroup parent){
		ImageView imview=new ImageView(mContx);
		imview.setImageResource(imgId[position]);//Asigna la imagen en la posicion de los ik´s
		// Fixed 150 by 100 pixel cells; FIT_XY stretches each table image to fill them.
		imview.setLayoutParams(new Gallery.LayoutParams(150, 100));
		imview.setScaleType(ImageView.ScaleType.FIT_XY);
		imview.setBackgroundResource(iGal);
		
		return imview;
	}
}
