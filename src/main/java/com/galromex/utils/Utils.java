/*
 * Stateful helpers for the game: an email-length code check, straight-line point stepping, random
 * ints, a private settings file read and written as UTF-8 text with its content also parsed into
 * props, and seconds formatted as minutes.
 */
package com.galromex.utils;

import android.content.Context;
import android.graphics.PointF;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;
import java.util.Random;

public class Utils {
	
	public String getEmailCode( String email ) {
		// The code depends only on the length: a five-character email gives 5*3*5 = 75, returned
		// as "75".
		long code = email.length()*3*5;
		String codeStr = String.valueOf( code );
		return codeStr;
	}
	
	public boolean validateEmailCode(String email, String emailCode ){		
		String code = this.getEmailCode(email);
		return emailCode.equalsIgnoreCase(code);		
	}
	
	// Steps one unit a point along x from start towards end, and by the absolute slope along y
	public PointF[] calcPointPct( PointF start, PointF end ){
	    // Equal x values give an infinite or NaN slope without error, and the loop below then runs
	    // zero times, returning an empty array.
	    double slope = (end.y - start.y)/(end.x - start.x);     
	    Collection<PointF> points = new ArrayList<PointF>();
	    float x,y;
	    for (int i=0;i<Math.abs(end.x - start.x); i++){	
	    	if(end.x - start.x - 0 >=0) x =  Math.round ( (start.x + i) );
	    	else x =  Math.round ( (start.x - i) );

	    	if(end.y - start.y - 0 >= 0) y = Math.round ( (start.y + Math.abs(slope) * (float) i )  ); 
	    	else y = Math.round ( (start.y - Math.abs(slope) * (float) i )  );
	    	
	    	// For start (0,0) and end (3,6) the slope is 2 and the points are (0,0), (1,2), (2,4);
	    	// the end point itself is never included.
	    	points.add( new PointF( x, y ) );
	    }		
	    return points.toArray( new PointF[ points.size() ] );
	}

	Random random = new Random();
	public int getRandomInt( int n ){
	    // Returns 0 to n-1; Random throws for n of zero or less.
	    return random.nextInt( n );
	}	

	
	public void WriteSettings (Context context, String ConfigFileName, String data) {
		FileOutputStream fOut = null;
		BufferedWriter oStreamWriter = null;

		String encoding = "utf8";
		int bufferSize = 1024 * 8;
		
		try {
			// MODE_PRIVATE replaces any existing file; failures are only printed, so callers get
			// no signal.
			fOut = context.openFileOutput(ConfigFileName, Context.MODE_PRIVATE);
			oStreamWriter = new BufferedWriter(new OutputStreamWriter(fOut, encoding), bufferSize);
			oStreamWriter.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// The writer is closed first so its buffered text is flushed into fOut before that
				// stream closes.
				if (oStreamWriter != null) oStreamWriter.close();
				if (fOut != null)  fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public Properties props;
	public String ReadSettings (Context context, String ConfigFileName) {
    	String data = null;
    	FileInputStream fIn = null;
    	BufferedReader iStreamReader = null;
    	String encoding = "utf8";
    	int bufferSize = 1024 * 8;
    	char[] inputBuffer = new char[bufferSize];

		try {
			fIn = context.openFileInput(ConfigFileName);
			iStreamReader = new BufferedReader(new InputStreamReader(fIn, encoding), bufferSize);
			StringBuilder read = new StringBuilder();
			for (int count; (count = iStreamReader.read(inputBuffer)) != -1;)
				read.append(inputBuffer, 0, count);
			data = read.toString();
			
			// props is replaced on each read; data is already set, so a parse failure still
			// returns the raw text, while a missing file leaves data null.
			props = new Properties();
			props.load(new StringReader(data));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (iStreamReader != null) iStreamReader.close();
				if (fIn != null) fIn.close();				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    	return data;
    }
	
	public static String getMunites( int seconds ){
		
		long mySeconds = seconds % 60;
		// For 125 seconds this gives 2 minutes and 5 seconds, formatted "2:05".
		long myMinutes = (seconds - mySeconds)/60;
		return String.valueOf( myMinutes) +":" +(mySeconds < 10 ? "0" : "") +String.valueOf( mySeconds );
	}
	
}
