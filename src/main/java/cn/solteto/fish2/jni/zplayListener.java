/*
 * Stores a Context given at construction and defines no other behavior.
 */
package cn.solteto.fish2.jni;

import android.content.Context;

public class zplayListener {
	private Context context;
	
	public zplayListener(Context con){
		context = con;
	}

}
