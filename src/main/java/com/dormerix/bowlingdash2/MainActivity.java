/*
 * Connects the activity to the game. onCreate hands the activity to ApplicationData and
 * CGSoundSystem before startApp, then shows the canvas view and queues its touches. A runnable on
 * the main looper calls Step and reposts itself. onResume starts it and onPause removes it before
 * pausing the app.
 */
package com.dormerix.bowlingdash2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import dormerix.core.ApplicationData;
import dormerix.core.MsgManager;
import dormerix.core.TouchCommand;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

/**
 * The app's start: shows the game canvas and runs ApplicationData.Step about 60 times a second on
 * the main looper while the app is in front. Touches go to MsgManager, the back key to the
 * current screen, and the activity's life to ApplicationData.
 */
public class MainActivity extends Activity
{
	/**
	 * Step's own run time adds to this delay, so frames are at least 16 ms apart.
	 */
	private static final int FRAME_TIME_IN_MS = 16;

	private final Handler m_Handler = new Handler(Looper.getMainLooper());

	private final Runnable m_Frame = new Runnable()
	{
		public void run()
		{
			ApplicationData.Step();
			// Once the activity is finishing, no further frame is posted.
			if (!isFinishing())
				m_Handler.postDelayed(this, FRAME_TIME_IN_MS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// getView makes its view for ApplicationData.m_AppActivity, so this must be set before the
		// view is asked for.
		ApplicationData.m_AppActivity = this;
		CGSoundSystem.m_AppActivity = this;
		CGSoundSystemEnums.initialize();
		ApplicationData.startApp();

		View view = ApplicationData.gameCanvas.getView();
		view.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				int nPressed;
				// Pointer-down and pointer-up events of extra fingers take the default case and
				// are consumed without a command.
				switch (event.getActionMasked())
				{
				case MotionEvent.ACTION_DOWN:
					nPressed = TouchCommand.ePressed;
					break;
				case MotionEvent.ACTION_MOVE:
					nPressed = TouchCommand.eDragged;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					nPressed = TouchCommand.eReleased;
					break;
				default:
					return true;
				}
				// Coordinates are cut to whole screen pixels.
				MsgManager.addTouchCommand(new TouchCommand(nPressed, (int)event.getX(), (int)event.getY()));
				return true;
			}
		});
		setContentView(view);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ApplicationData.resumeApp(false);
		// Removing first keeps a single frame loop running when a frame is still posted.
		m_Handler.removeCallbacks(m_Frame);
		m_Handler.post(m_Frame);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			ApplicationData.resumeApp(true);
	}

	@Override
	protected void onPause()
	{
		// Frames stop before pauseApp, so Step never runs on the paused app.
		m_Handler.removeCallbacks(m_Frame);
		ApplicationData.pauseApp();
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed here and never reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			ApplicationData.backPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
