/*
 * Replaces hero's static native success13 and fail13 with recorders that append their own names to
 * nativeCalls, a static list that HeroTest clears before each test and checks for order.
 */
package android.game.hero;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Records the calls into the game's native side for the item the tests buy. */
@Implements(hero.class)
public class ShadowHero extends ShadowActivity {
	static final List<String> nativeCalls = new ArrayList<>();

	@Implementation
	protected static void success13() {
		nativeCalls.add("success13");
	}

	@Implementation
	protected static void fail13() {
		nativeCalls.add("fail13");
	}
}
