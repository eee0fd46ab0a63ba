// Stand-in for the game's native library xlfish2 (the game itself, not rebuilt): a Robolectric shadow
// of ZplayJNI that holds the messages the game sends to Java and keeps what Java sends back.
package cn.solteto.fish2.jni;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ZplayJNI.class)
public class ShadowZplayJNI {
	public static final Queue<Integer> toJava = new LinkedList<>();
	public static final List<Integer> fromJava = new ArrayList<>();

	@Implementation
	protected static int getMessage() {
		Integer message = toJava.poll();
		return message == null ? 0 : message;
	}

	@Implementation
	protected static void sendMessage(int message) {
		fromJava.add(message);
	}
}
