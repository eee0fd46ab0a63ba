/*
 * Native bridge: getMessage is polled for request codes, and sendMessage returns purchase results.
 */
package cn.solteto.fish2.jni;

public class ZplayJNI {
	
	 public native static int getMessage();
	 public native static void sendMessage(int message);

}
