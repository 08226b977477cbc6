/*
 * Shows a title and a body of text from the launching intent, and lets the user search the body
 * and pinch-zoom it. Typing in the action-bar search field resets the text and installs next-match
 * and clear handlers on two buttons. Each next press counts up indice, finds that occurrence in an
 * accent-folded, upper-cased copy, highlights it in the original text and scrolls to an estimated
 * line. Touches on the layout or text enter a zoom mode once a second finger lands, and each move
 * then grows or shrinks the text size within fixed pixel bounds.
 */
package com.velrovan;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.FloatMath;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;

@SuppressLint("FloatMath")
public class texto extends SherlockActivity implements OnTouchListener{
	RelativeLayout rl;
	ImageView im,im1,im2,im3,im4,im5,im6,im7,im8;
	Button bt,bt1,bt2;
	ZoomControls zoom;
	TextView tv2,tv1;
	
	EditText editsearch;
	 ScrollView sv;
	String id1;
	   /**
	    * Bounds are in pixels, since doZoom compares them with getTextSize, which returns pixels.
	    */
	   static final int MAX_FONT_SIZE = 40;
	   static final int MIN_FONT_SIZE = 13;
	   
	   
	/**
	 * Each change to the search text strips any highlight and restarts counting at the first
	 * match, so a new query never continues from the old one's position. The click handlers are
	 * replaced on every change and capture plainText as it stood then.
	 */
	private TextWatcher textWatcher=new TextWatcher(){

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			final String plainText = tv2.getText().toString();
			tv2.setText(plainText);
			indice=0;
			bt.setOnClickListener(new View.OnClickListener() 
		      {
		         public void onClick(View v) 
		         {
		        	 int cl;
		         // indice is the number of the match to show: 1 is the first, 2 the second, and so
		         // on.
		         indice=indice+1;
		         String plainText = tv2.getText().toString();
		         // The text and the query are both folded to plain letters and upper-cased.
		         String word = editsearch.getText().toString().toUpperCase();
		         // accented letters and their plain equivalents, compared position by position
		         String original = "\u00e1\u00e4\u00e0\u00e9\u00eb\u00e8\u00ed\u00ef\u00ec\u00f3\u00f6\u00f2\u00fa\u00fc\u00f9\u00f1\u00c1\u00c4\u00c0\u00c9\u00cb\u00c8\u00cd\u00cf\u00cc\u00d3\u00d6\u00d2\u00da\u00dc\u00d9\u00d1cC";
		         String ascii = "aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcC";
		         // Each replacement swaps one char for one char, so indexes found in the folded
		         // copy are used directly on plainText.
		         String output = plainText;
		         for (int i = 0; i < original.length(); i++) {
		        	 output = output.replace(original.charAt(i), ascii.charAt(i));
		        	 word = word.replace(original.charAt(i), ascii.charAt(i));
		         }
		         String foldedText = output.toUpperCase();
		         
		         if (indice==1){
		        	 int start = foldedText.indexOf(word);
		        	 if (start!=-1){
		        		 // The loop adds each line's length until the match offset is passed; with
		        		 // 40-char lines and start 85, l goes 0, 40, 80, 120 and ln ends at 3.
		        		 int ln = 0;
		        		 int dif;
		        		 // count the lines before the match
		        		 for(int l=0;l < start;l+=dif){
		        			 cl = tv2.getLayout().getLineStart(ln);
		        			 dif = tv2.getLayout().getLineStart(ln+1)-cl;
		        			 ln++;
		        		 }
		        		 int filas = tv2.getLineCount();
		        		 int y = tv2.getHeight();
		        		 // This is the average line height, pixel height divided by line count;
		        		 // times ln it gives the scroll offset, so with ln 3 the view scrolls to
		        		 // the top of the fourth line.
		        		 int f = y/filas;
		        		 int posy = f*ln;
		        		 sv.scrollTo(5, posy);
		        		 int end = start + word.length();
		        		 // Spans go on a fresh copy of the unfolded text so the user sees the
		        		 // original accents; colour, bold and 1.2x size mark the match.
		        		 Spannable str = new SpannableString(plainText);
		        		 str.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, 
		        				 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        		 str.setSpan(new StyleSpan(Typeface.BOLD), start, end, 
		        				 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        		 str.setSpan(new RelativeSizeSpan(1.2f), start, end,
		        				 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        		 tv2.setText(str);
		        		 // The clear button appears once a match is highlighted.
		        		 bt1.setVisibility(View.VISIBLE);
		        		 return;
		        	 }
		        	 // This is reached when the query is absent; indice returns to 0 so the next
		        	 // press searches from the first match again.
		        	 Toast.makeText(getBaseContext(), "No hay mas resultados", Toast.LENGTH_SHORT).show();
		        	 indice=0;
		         } else if (indice>1){
		        	 int start = foldedText.indexOf(word);
		        	 int fin = start + word.length();
		        	 // skip to the match number "indice"
		        	 for (int i = 1; i < indice; i++) {
		        		 // Each pass starts searching right after the previous match, so matches
		        		 // do not overlap.
		        		 int inicio = foldedText.indexOf(word, fin);
		        		 fin = inicio + word.length();
		        	 }
		        	 int end = fin;
		        	 // When the final indexOf returns -1, fin becomes word.length() - 1, so this
		        	 // difference is -1; for a 3-letter query fin is 2 and 2 - 3 < 0, which shows
		        	 // the message and resets indice.
		        	 if (fin - word.length() < 0){
		        		 Toast.makeText(getBaseContext(), "No hay mas coincidencias", Toast.LENGTH_SHORT).show();
		        		 indice=0;
		        		 return;
		        	 }
		        	 // bueno is the start offset of the selected match.
		        	 int bueno = fin - word.length();
		        	 int ln = 0;
		        	 int dif;
		        	 for(int l=0;l < bueno;l+=dif){
		        		 cl = tv2.getLayout().getLineStart(ln);
		        		 dif = tv2.getLayout().getLineStart(ln+1)-cl;
		        		 ln++;
		        	 }
		        	 int filas = tv2.getLineCount();
		        	 // This uses the same line-height estimate as for the first match, in integer
		        	 // arithmetic, so the division truncates before multiplying.
		        	 int posy = tv2.getHeight()/filas*ln;
		        	 sv.scrollTo(5, posy);
		        	 Spannable str = new SpannableString(plainText);
		        	 str.setSpan(new ForegroundColorSpan(Color.BLUE), bueno, end, 
		        			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        	 str.setSpan(new StyleSpan(Typeface.BOLD), bueno, end, 
		        			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        	 str.setSpan(new RelativeSizeSpan(1.2f), bueno, end,
		        			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        	 tv2.setText(plainText);
		        	 tv2.setText(str);
		        	 return;
		         }
		}
			
			});
			bt1.setOnClickListener(new View.OnClickListener() 
		      {
		         public void onClick(View v) 
		         {
		        	 // Clearing scrolls back near the top, restores the text captured when the
		        	 // query last changed and hides this button again.
		        	 sv.scrollTo(5, 10);
		        	 indice=0;
		        	 tv2.setText(plainText);
		        	 bt1.setVisibility(View.GONE);
		         }
		      });
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
		};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the views, hides the clear button and zoom controls, and routes touches on the
		// layout and text view to onTouch. The title and body come from the extras regla and
		// regla1; iden 0 hides all eight images.
		setContentView(R.layout.texto);
		im1 = (ImageView) findViewById(R.id.imageView2);
		im2 = (ImageView) findViewById(R.id.imageView3);
		im3 = (ImageView) findViewById(R.id.imageView4);
		im4 = (ImageView) findViewById(R.id.imageView5);
		im5 = (ImageView) findViewById(R.id.imageView6);
		im6 = (ImageView) findViewById(R.id.imageView7);
		im7 = (ImageView) findViewById(R.id.imageView8);
		im8 = (ImageView) findViewById(R.id.imageView9);
		rl = (RelativeLayout) findViewById(R.id.rl);
		sv = (ScrollView) findViewById(R.id.scrollView1);
		bt = (Button) findViewById(R.id.button1);
		zoom = (ZoomControls) findViewById(R.id.zoom);
		bt1 = (Button) findViewById(R.id.button2);
		bt1.setVisibility(View.GONE);
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		zoom.setVisibility(View.INVISIBLE);
		
		rl.setOnTouchListener(this);
		tv2.setOnTouchListener(this);
		// The scroll view starts disabled; the pointer-down case disables it again.
		sv.setEnabled(false);
		
		String regla = getIntent().getExtras().getString("regla");
		String regla1 = getIntent().getExtras().getString("regla1");
		int iden = getIntent().getExtras().getInt("iden");
	    tv1.setText(regla);
	    tv2.setText(regla1);
	    tv1.setTextSize(20);
	    
	    if (iden==0){
	    	im1.setVisibility(View.GONE);
	    	im2.setVisibility(View.GONE);
	    	im3.setVisibility(View.GONE);
	    	im4.setVisibility(View.GONE);
	    	im5.setVisibility(View.GONE);
	    	im6.setVisibility(View.GONE);
	    	im7.setVisibility(View.GONE);
	    	im8.setVisibility(View.GONE);
	    }
		
			}
	
	/**
	 * Mode tracks whether the current gesture is a pinch; only ZOOM makes move events resize the
	 * text.
	 */
	enum Mode {NONE, DRAG, ZOOM};
	Mode mode = Mode.NONE;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	  // ACTION_MASK drops the pointer index bits so second-finger down and up events match their
	  // cases.
	  switch (event.getAction() & MotionEvent.ACTION_MASK) {
	  
	  
	  case MotionEvent.ACTION_DOWN:
		  start.set(event.getX(), event.getY());
		  tvPos0.set((int)event.getX(),(int)event.getY());
		  mode = Mode.NONE;
          break;
      case MotionEvent.ACTION_POINTER_DOWN:
    	  sv.setEnabled(false);
          // This is the finger gap at the start of the pinch; doZoom compares later gaps with it.
          // Gaps of 5 px or less do not start zooming.
          oldDist = spacing(event);
          if (oldDist > 5f) {
        	  sv.setEnabled(false);
              mode = Mode.ZOOM;
          }
          break;
         case MotionEvent.ACTION_UP:
           
          mode=Mode.NONE;
          // Lifting a finger ends the gesture and stores the last offset computed by doScroll as
          // the new base.
          tvPos1.set(tvPosSave.x,tvPosSave.y);
          break;
          
          case MotionEvent.ACTION_POINTER_UP:
          mode = Mode.NONE;
          tvPos1.set(tvPosSave.x,tvPosSave.y);
          break;
          

      case MotionEvent.ACTION_MOVE:

          if (mode == Mode.ZOOM) {
             doZoom(event);
          }
          break;

      
      }

      // Returning true claims every event, so the gesture's later events keep arriving here.
      return true;
	}
	
	 /**
	  * Computes the text offset from a drag as base plus start point minus current point. yt is
	  * clamped below at one line less than the text view's bottom and above at the height of all
	  * lines but four, and the result is saved in tvPosSave.
	  */
	 private void doScroll(MotionEvent event) {
         int xe = (int) event.getX();
         int ye = (int) event.getY();
         
         int textHeight = tv2.getLineHeight() * (tv2.getLineCount()-4);
         
         int xt = (tvPos1.x + tvPos0.x) - xe;
         int yt = (tvPos1.y + tvPos0.y) - ye;
         
                 if (yt<-tv2.getBottom()) {
                	 yt=-tv2.getBottom()+tv2.getLineHeight();
                 } else {
                	 if(yt>textHeight) yt=textHeight;
                 }
                 
         tvPosSave.set(xt, yt);
 }
 
        /**
         * Joins all arguments without separators and writes them as a debug log tagged with
         * MainActivity's simple name.
         */
        void log(Object... objs) {
                StringBuilder sb = new StringBuilder();
                for (Object obj : objs)
                        sb.append(obj);
                Log.d(MainActivity.class.getSimpleName(), sb.toString());
        }

        private void doZoom(MotionEvent event) {
                float newDist = spacing(event);
                if (newDist > 5f) {
                         // Only the direction of the ratio is used: any spread gives a 10% step
                         // up, any pinch a 5% step down, and a ratio of exactly 1 leaves the size
                         // as it is.
                         float scale = newDist / oldDist; // setting the scaling of the
                                                                                 // TextView
                         if(scale>1) scale=1.1f;
                         
                         if(scale<1) scale=.95f;
                         
                         float currentTextSize = tv2.getTextSize()*scale;

                         // The size is applied while it stays inside the bounds, or outside them
                         // only if it moves back toward them. For example, 14 px * 0.95 = 13.3 is
                         // applied, then 13.3 * 0.95 = 12.6 is rejected.
                         if((currentTextSize < MAX_FONT_SIZE && currentTextSize >MIN_FONT_SIZE)||
                         (currentTextSize >= MAX_FONT_SIZE && scale < 1)||
                         (currentTextSize <= MIN_FONT_SIZE && scale > 1))
				  tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);	 
                         }
                          
        }
        /**
         * Returns the straight-line distance between the first two pointers; the event must hold
         * at least two.
         */
        private float spacing(MotionEvent event) {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return FloatMath.sqrt(x * x + y * y);
        }
        
        /**
         * Touch state is shared by onTouch and doScroll: tvPos0 is the down point, tvPos1 the base
         * offset, and tvPosSave the latest computed offset.
         */
        PointF start = new PointF();
    Point tvPos0 = new Point();
    Point tvPos1 = new Point();
    Point tvPosSave = new Point();
    /**
     * Holds the gap between fingers when the pinch began.
     */
    float oldDist = 1f;
	
	
	
	
		 @Override
		    public boolean onCreateOptionsMenu(Menu menu) {
			        // Inflate the menu; this adds items to the action bar if it is present.
			        getSupportMenuInflater().inflate(R.menu.main, menu);
			        // The search box is the action view of the search menu item, so bt and bt1 get
			        // their click handlers only after its text first changes.
			        editsearch = (EditText) menu.findItem(R.id.action_search).getActionView();
			        editsearch.addTextChangedListener(textWatcher);
			        editsearch.requestFocus();
			        return super.onCreateOptionsMenu(menu);
			    }
	
	          int x=0;
	          /**
	           * Counts next-match presses since the query last changed; 0 means the next press
	           * looks for the first match.
	           */
	          int indice=0;
}
