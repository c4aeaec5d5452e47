/*
 * Activity without a window title that shows one message passed in the "message" extra, with an OK
 * button that closes it. With no extras, the text from the layout is left unchanged.
 */
package com.lanretro.mobilesecurity.ui.g4;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;

public class NortonInfoDialog extends Activity  implements View.OnClickListener{
	private TextView text = null;
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.norton_info_dialog);
		text = (TextView)findViewById(R.id.norton_info_dialog_msg);
		Button ok = (Button) findViewById(R.id.norton_info_dialog_button);
		ok.setOnClickListener(this);				
		Bundle b = getIntent().getExtras();
		
		if(b != null)
		{
			CharSequence msg = b.getCharSequence("message");			
			text.setText(msg);
		}
	}

	public void onResume() 
	{
		super.onResume();		
	}

	public void onClick(View v) 
	{
		finish();	
	}
	
	protected void onDestroy() 
	{
		super.onDestroy();
	}
	
	public void onConfigurationChanged(Configuration newConfig) 
	{		
		super.onConfigurationChanged(newConfig);	    	    
	}
}
