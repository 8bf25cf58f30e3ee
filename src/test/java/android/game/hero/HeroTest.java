/*
 * Robolectric tests that launch the hero activity and check its game screen, the pauses and
 * resumes it passes to the GL view, and its purchase paths through the Ourpalm charge and the
 * Huafubao callbacks. ShadowHero records native success13 and fail13 calls in a static list, and
 * ShadowGameView counts GL pauses and resumes in static counters, so launch resets both before
 * building each activity. Tests swap the static hero.mOurpalmCharge for a PayingCharge to get a
 * paid outcome, and purchase outcomes show only after the main looper is idled.
 */
package android.game.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collections;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ourpalm.android.gameoff.OnChargeListener;
import ourpalm.android.gameoff.OurpalmCharge;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowHero.class, HeroTest.ShadowGameView.class})
public class HeroTest {
	// Item 13 ties to the shadowed success13 and fail13, so buying it shows up as "success13" or
	// "fail13" in nativeCalls; hero asks 4 for it, as the paid test asserts.
	private static final int ITEM = 13;

	/** A charge that pays: lies among the tests alone. */
	static class PayingCharge extends OurpalmCharge {
		/**
		 * Stays -1 until smspay runs, so the check for 4 also proves the charge was asked for at
		 * all.
		 */
		int asked = -1;
		int reports;

		@Override
		public void smspay(Activity activity, int money, OnChargeListener listener) {
			asked = money;
			// Reports success at once; hero then toasts this message, which is why the paid test
			// expects the toast text "paid".
			listener.onSuccess(0, "paid");
		}

		@Override
		public void tongji() {
			reports++;
		}
	}

	/** Counts what the GL view is told of pauses and resumes. */
	@Implements(GLSurfaceView.class)
	public static class ShadowGameView extends ShadowGLSurfaceView {
		static int pauses;
		static int resumes;

		@Implementation
		protected void onPause() {
			pauses++;
		}

		@Implementation
		protected void onResume() {
			resumes++;
		}
	}

	private ActivityController<hero> controller;
	private hero game;

	@Before
	public void launch() {
		// The list and counters are static and shared by every test in the JVM, so they are
		// emptied before hero is built.
		ShadowHero.nativeCalls.clear();
		ShadowGameView.pauses = ShadowGameView.resumes = 0;
		// setup() takes the activity through create and resume, so the GL view has already seen
		// one resume before any test looks.
		controller = Robolectric.buildActivity(hero.class).setup();
		game = controller.get();
	}

	@Test
	public void startsGameScreenAndPassesPauseAndResume() {
		assertTrue(game.findViewById(R.id.game_gl_surfaceview) instanceof Cocos2dxGLSurfaceView);
		assertTrue(game.findViewById(R.id.textField) instanceof Cocos2dxEditText);
		assertNotNull(hero.mOurpalmCharge);
		assertSame(game, hero.activity);
		assertTrue(ShadowLog.getLogsForTag("tagsms").stream()
				.anyMatch(log -> log.type == Log.DEBUG && log.msg.equals("OnInitListener init success")));

		assertEquals(1, ShadowGameView.resumes);
		controller.pause();
		assertEquals(1, ShadowGameView.pauses);
		controller.resume();
		assertEquals(2, ShadowGameView.resumes);
	}

	@Test
	public void unpaidPurchaseCallsFail() {
		// pay returns 1 even though the stub charge answers unpaid, so the return value does not
		// tell the outcome; the toast appears only after idling.
		assertEquals(1, hero.pay(ITEM));
		assertNull(ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();

		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.singletonList("fail13"), ShadowHero.nativeCalls);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void paidPurchaseShowsMessageBoxAndCallsSuccess() {
		PayingCharge charge = new PayingCharge();
		hero.mOurpalmCharge = charge;
		hero.pay(ITEM);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(4, charge.asked);
		assertEquals("paid", ShadowToast.getTextOfLatestToast());
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("恭喜您成功购买", shadowOf(box).getTitle().toString());
		assertTrue(shadowOf(box).getMessage().toString().startsWith("稍后您将收到运营商下发的短信提示"));
		assertEquals(Collections.singletonList("success13"), ShadowHero.nativeCalls);
	}

	@Test
	public void nothingIsChargedBeforeBillingIsSetUp() {
		hero.mOurpalmCharge = null;
		hero.pay(ITEM);
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowHero.nativeCalls.isEmpty());
	}

	@Test
	public void huafubaoResultCallsSuccessOrFail() {
		PayingCharge charge = new PayingCharge();
		hero.mOurpalmCharge = charge;
		// onActivityResult picks the native call by hero.index, so it is set by hand, because pay
		// is never called here.
		hero.index = ITEM;

		// Request code 5554 with "succ" true toasts success, calls tongji once and calls
		// success13; with "succ" false it toasts failure and calls fail13.
		game.onActivityResult(5554, Activity.RESULT_OK, new Intent().putExtra("succ", true));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, charge.reports);

		game.onActivityResult(5554, Activity.RESULT_OK, new Intent().putExtra("succ", false));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		game.onActivityResult(5554, Activity.RESULT_CANCELED, null);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// Any other request code is ignored, with no toast, no report and no native call, which
		// leaves the list at success13, fail13, fail13.
		game.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("succ", true));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(1, charge.reports);
		assertEquals(Arrays.asList("success13", "fail13", "fail13"), ShadowHero.nativeCalls);
	}

	@Test
	public void huafubaoErrorFailsOnlyForCodesFiveToSeven() {
		hero.index = ITEM;

		// Code 4 is not handled: onError returns false with no toast and no native call, while
		// code 6 returns true, toasts the fail text with errStr appended, and calls fail13.
		assertFalse(game.onError(4, "busy"));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowHero.nativeCalls.isEmpty());

		assertTrue(game.onError(6, "timeout"));
		assertEquals("支付失败timeout", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.singletonList("fail13"), ShadowHero.nativeCalls);
	}
}
