/*
 * Plays one video in a VideoView with standard media controls, loading it from a content provider
 * URI whose last path segment is the name passed in the plus extra.
 */
package com.velrovan;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class videos extends Activity {
    VideoView vv;
	
private static final Uri CONTENT_URI =
        Uri.parse("content://com.velrovan.AMZipUriProvider");
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videos);
		vv = (VideoView) findViewById(R.id.videoView1);
		startVideoPlayback();
		
	}
private void startVideoPlayback() {

       String videoName = getIntent().getExtras().getString("plus");
       
       MediaController mediaController = new MediaController(this);
       mediaController.setAnchorView(vv);
       
       vv.setMediaController(mediaController);
       
       // The provider base and the name are joined with a slash to form the video's URI.
       vv.setVideoURI(Uri.parse(CONTENT_URI + "/" + videoName));
       vv.start();
    
   }
}
