package dormerix.core_gui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dormerix.bowlingdash2.MainActivity;

import dormerix.core.ApplicationData;
import dormerix.core.MsgManager;
import dormerix.system.Options;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/**
 * Runs the app as its users do: MainActivity launched by Robolectric, frames from the main looper,
 * touches given to the game view in layout units.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest
{
	protected ActivityController<MainActivity> controller;

	/** What a new process of the app starts with. */
	@Before
	public void newProcess()
	{
		ApplicationData.modeFirstFrame = true;
		ApplicationData.game = null;
		UIScreen.SetNextScreen(null);
		UIScreen.m_bOnBackFlag = false;
		MsgManager.clearTouchCommands();
		Options.SoundOnOff = true;
		Options.MusicOnOff = true;
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	protected void launch()
	{
		controller = Robolectric.buildActivity(MainActivity.class).setup();
	}

	protected void run(int nMs)
	{
		ShadowLooper.idleMainLooper(nMs, TimeUnit.MILLISECONDS);
	}

	protected UIScreen screen()
	{
		return UIScreen.GetCurrentScreen();
	}

	private void send(int nAction, float x, float y)
	{
		long t = SystemClock.uptimeMillis();
		ApplicationData.gameCanvas.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, nAction, UIScreen.ToScreenX(x), UIScreen.ToScreenY(y), 0));
	}

	/** A tap at x, y in layout units, and the frames after it. */
	protected void tap(float x, float y)
	{
		send(MotionEvent.ACTION_DOWN, x, y);
		send(MotionEvent.ACTION_UP, x, y);
		run(400);
	}

	protected void drag(float x1, float y1, float x2, float y2)
	{
		send(MotionEvent.ACTION_DOWN, x1, y1);
		run(50);
		send(MotionEvent.ACTION_MOVE, x2, y2);
		run(50);
		send(MotionEvent.ACTION_UP, x2, y2);
	}

	protected void back()
	{
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(400);
	}

	/** A tap on the current screen's control. */
	protected void press(int nID)
	{
		UIControl c = screen().findByID(nID);
		tap(c.m_fX + c.m_fW / 2, c.m_fY + c.m_fH / 2);
	}

	protected boolean visible(int nID)
	{
		return screen().findByID(nID).m_bVisible;
	}

	protected boolean active(int nID)
	{
		return screen().findByID(nID).m_bActive;
	}

	protected String text(int nID)
	{
		return ((UIStaticText)screen().findByID(nID)).m_szText;
	}

	protected float scroll(int nID)
	{
		return ((UIStaticText)screen().findByID(nID)).m_fScroll;
	}

	/** Launches the app and goes through the logos and the sound question to the main menu. */
	protected void toMainMenu(boolean bSound)
	{
		launch();
		run(100);
		tap(240, 400);
		run(400);
		tap(240, 400);
		run(800);
		press(bSound ? 61 : 63);
		run(800);
	}

	/** From the main menu to world 1 of a game mode (10 quick game, 20 tournament), past the first tutorial. */
	protected void toLevel(int nModeButton)
	{
		press(60);
		press(nModeButton);
		press(110);
		run(1000);
		press(61);
	}

	/** A swipe up from the ball, which throws it straight. */
	protected void throwBall()
	{
		drag(240, 700, 240, 560);
		run(100);
	}

	/** Whether SoundEngine's pool played the raw sound. */
	protected boolean soundPlayed(int nRawID) throws Exception
	{
		java.lang.reflect.Field pool = dormerix.system.SoundEngine.class.getDeclaredField("m_SoundPool");
		pool.setAccessible(true);
		return org.robolectric.Shadows.shadowOf((android.media.SoundPool)pool.get(null)).wasResourcePlayed(nRawID);
	}

	/** What the activity shows now. */
	protected Bitmap frame()
	{
		View view = controller.get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
