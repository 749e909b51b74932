package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.FileManager;
import dormerix.system.Options;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A screen of controls laid out in 480x800 layout units, scaled to fit the screen and centred.
 * ApplicationData.Step updates and paints the current screen, gives it the frame's touches and
 * closes it once it is ready for close and its transition and out-animation are over. Transitions
 * fade from or to black; animations slide the controls in from the right and out to the left.
 * Both run on lifeTime.
 */
public class UIScreen
{
	public static final int eTransitionType_None = 0;
	public static final int eTransitionType_Black = 1;

	public static final int ANIMATION_TIME = 200;

	private static UIScreen m_CurrentScreen = null;
	private static UIScreen m_NextScreen = null;

	public static boolean m_bOnBackFlag = false;
	/** Layout units to screen pixels. */
	public static float m_fScreenScale = 1.0f;
	public static float m_fScreenOffsetX = 0.0f;
	public static float m_fScreenOffsetY = 0.0f;

	/** 0: the game gets the touches no control takes; 1: the game is drawn but gets no touches; 2: the game is not drawn. */
	protected int m_nModalScreen = 0;
	protected boolean bDrawParent = false;
	protected boolean readyForClose = false;
	protected float lifeTime = 0;

	private Vector<UIControl> m_arrControls = new Vector<UIControl>();
	private UIScreen m_Parent = null;

	private int m_nTransitionIn = eTransitionType_None;
	private int m_nTransitionOut = eTransitionType_None;
	private int m_nTransitionTime = 0;
	private int m_nTransition = 0; // 0 none, 1 in, 2 out
	private float m_fTransitionStart = 0;
	private int m_nAnimation = 0; // 0 none, 1 in, 2 out
	private float m_fAnimationStart = 0;

	private UIControl m_PressedControl = null;
	private float m_fLastTouchY = 0;

	public static void SetCurrentScreen(UIScreen screen)
	{
		m_CurrentScreen = screen;
	}

	public static UIScreen GetCurrentScreen()
	{
		return m_CurrentScreen;
	}

	public static void SetNextScreen(UIScreen screen)
	{
		m_NextScreen = screen;
	}

	public static UIScreen GetNextScreen()
	{
		return m_NextScreen;
	}

	public static float ToScreenX(float x)
	{
		return m_fScreenOffsetX + x * m_fScreenScale;
	}

	public static float ToScreenY(float y)
	{
		return m_fScreenOffsetY + y * m_fScreenScale;
	}

	/**
	 * Reads the view file: one control a line, "type id x y w h [text]", where type is button,
	 * check, text or image and the text is a button's caption (a language key or a word, looked up
	 * as it is drawn), a static text's language key, or an image's texture path. Lines starting with # are comments.
	 */
	public void loadFromFile(String szFile)
	{
		m_fScreenScale = Math.min(ApplicationData.screenWidth / 480.0f, ApplicationData.screenHeight / 800.0f);
		m_fScreenOffsetX = (ApplicationData.screenWidth - 480 * m_fScreenScale) / 2.0f;
		m_fScreenOffsetY = (ApplicationData.screenHeight - 800 * m_fScreenScale) / 2.0f;
		try
		{
			InputStream is = FileManager.OpenFile(szFile);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String szLine;
			while ((szLine = reader.readLine()) != null)
			{
				StringTokenizer st = new StringTokenizer(szLine);
				if (!st.hasMoreTokens() || szLine.trim().startsWith("#"))
					continue;
				String szType = st.nextToken();
				UIControl control;
				if (szType.equals("button"))
					control = new UIButton();
				else if (szType.equals("check"))
					control = new UICheckButton();
				else if (szType.equals("text"))
					control = new UIStaticText();
				else
					control = new UIImage();
				control.m_nID = Integer.parseInt(st.nextToken());
				control.m_fX = Float.parseFloat(st.nextToken());
				control.m_fY = Float.parseFloat(st.nextToken());
				control.m_fW = Float.parseFloat(st.nextToken());
				control.m_fH = Float.parseFloat(st.nextToken());
				String szText = st.hasMoreTokens() ? st.nextToken("").trim() : null;
				if (control instanceof UIStaticText && szText != null)
					szText = ApplicationData.lp.getTranslatedString(Options.languageID, szText);
				control.setText(szText);
				m_arrControls.addElement(control);
			}
			reader.close();
		}
		catch (Exception e)
		{
			dormerix.core.Log.DEBUG_LOG(4, "Loading view " + szFile + " failed!");
		}
	}

	public UIControl findByID(int nID)
	{
		for (int i = 0; i < m_arrControls.size(); i++)
			if (m_arrControls.elementAt(i).m_nID == nID)
				return m_arrControls.elementAt(i);
		return null;
	}

	public void SetTransition(int nIn, int nOut, int nTimeInMs)
	{
		m_nTransitionIn = nIn;
		m_nTransitionOut = nOut;
		m_nTransitionTime = nTimeInMs;
	}

	public void StartTransitionIn()
	{
		m_nTransition = (m_nTransitionIn == eTransitionType_Black) ? 1 : 0;
		m_fTransitionStart = lifeTime;
	}

	public void StartTransitionOut()
	{
		m_nTransition = (m_nTransitionOut == eTransitionType_Black) ? 2 : 0;
		m_fTransitionStart = lifeTime;
	}

	private float TransitionProgress()
	{
		return m_nTransitionTime <= 0 ? 1.0f : Math.min(1.0f, (lifeTime - m_fTransitionStart) / m_nTransitionTime);
	}

	public boolean IsTransitionOver()
	{
		return m_nTransition == 0 || TransitionProgress() >= 1.0f;
	}

	public void StartAnimationIn()
	{
		m_nAnimation = 1;
		m_fAnimationStart = lifeTime;
	}

	public void StartAnimationOut()
	{
		m_nAnimation = 2;
		m_fAnimationStart = lifeTime;
	}

	private float AnimationProgress()
	{
		return Math.min(1.0f, (lifeTime - m_fAnimationStart) / ANIMATION_TIME);
	}

	public boolean IsAnimationOutOver()
	{
		return m_nAnimation != 2 || AnimationProgress() >= 1.0f;
	}

	public boolean isReadyForClose()
	{
		return readyForClose;
	}

	public int GetModalScreen()
	{
		return m_nModalScreen;
	}

	public UIScreen getParent()
	{
		return m_Parent;
	}

	public void setParent(UIScreen parent)
	{
		m_Parent = parent;
	}

	/**
	 * A screen returned to takes touches again and slides its controls back in.
	 */
	public void onFocusBack()
	{
		readyForClose = false;
		m_nTransition = 0;
		m_PressedControl = null;
		StartAnimationIn();
	}

	public void onDestroy()
	{
	}

	public void onBack()
	{
	}

	public void onUpdate(int deltaTimeInMs)
	{
		lifeTime += deltaTimeInMs;
	}

	public void paint()
	{
		if (bDrawParent && m_Parent != null)
			m_Parent.paint();
		drawBackground();
		drawControlls();
		drawForeground();
		drawTransition();
	}

	public void drawBackground()
	{
	}

	public void drawForeground()
	{
	}

	public void drawControlls()
	{
		float fOffsetX = 0;
		if (m_nAnimation == 1)
			fOffsetX = (1.0f - AnimationProgress()) * 480;
		else if (m_nAnimation == 2)
			fOffsetX = -AnimationProgress() * 480;
		for (int i = 0; i < m_arrControls.size(); i++)
			m_arrControls.elementAt(i).paint(fOffsetX);
	}

	public void drawTransition()
	{
		float fAlpha = 0;
		if (m_nTransition == 1)
			fAlpha = 1.0f - TransitionProgress();
		else if (m_nTransition == 2)
			fAlpha = TransitionProgress();
		if (fAlpha > 0)
			Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, ((int)(fAlpha * 255)) << 24);
	}

	public boolean keyEvent(KeyCommand cmd)
	{
		return false;
	}

	/**
	 * A press on a visible, active button (or a drag-scrolled text) makes it the pressed control:
	 * a check box flips and onTouchDownAction runs; a drag scrolls a text; a release on the control
	 * runs onTouchUpAction. Touches that no control takes give false. A closing screen takes every
	 * touch and does nothing with it.
	 */
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		if (readyForClose)
			return true;
		float x = (cmd.areaX - m_fScreenOffsetX) / m_fScreenScale;
		float y = (cmd.areaY - m_fScreenOffsetY) / m_fScreenScale;
		if (cmd.onPressed == TouchCommand.ePressed)
		{
			m_PressedControl = null;
			for (int i = m_arrControls.size() - 1; i >= 0 && m_PressedControl == null; i--)
				if (m_arrControls.elementAt(i).TakesTouch() && m_arrControls.elementAt(i).Contains(x, y))
					m_PressedControl = m_arrControls.elementAt(i);
			if (m_PressedControl == null)
				return false;
			m_PressedControl.m_bPressed = true;
			m_fLastTouchY = y;
			if (m_PressedControl instanceof UICheckButton)
				((UICheckButton)m_PressedControl).setCheck(!((UICheckButton)m_PressedControl).getCheck());
			onTouchDownAction(m_PressedControl.m_nID);
			return true;
		}
		if (m_PressedControl == null)
			return false;
		if (cmd.onPressed == TouchCommand.eDragged)
		{
			if (m_PressedControl instanceof UIStaticText)
				((UIStaticText)m_PressedControl).Scroll(m_fLastTouchY - y);
			m_fLastTouchY = y;
			return true;
		}
		UIControl control = m_PressedControl;
		control.m_bPressed = false;
		m_PressedControl = null;
		if (control.Contains(x, y) && !(control instanceof UIStaticText))
			onTouchUpAction(control.m_nID);
		return true;
	}

	public boolean onTouchDownAction(int nID)
	{
		return false;
	}

	public boolean onTouchUpAction(int nID)
	{
		return false;
	}
}
