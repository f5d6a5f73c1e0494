import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.security.Permission;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

/**
 * Starts the game as a user does (the application's main, or the applet in the browser stand-in)
 * and drives it with events dispatched to its components on the event thread.
 */
class Spiel
{
	/** Colours of the placeholder images; the tests' own Bilder/pause1.gif tells pause from start. */
	static final int NORMAL = 0x606060, HOVER = 0x3070d0, GEDRUECKT = 0xd07030, PAUSE = 0x60a060;

	Frame frame;
	AppletBrowser browser;
	DreiDTetris_Canvas dt;
	Steuerung st;
	Advertise ad;
	final ByteArrayOutputStream ausgabe = new ByteArrayOutputStream();
	private PrintStream out;

	static Spiel anwendung() throws Exception
	{
		Spiel s = new Spiel();
		EventQueue.invokeAndWait(() -> DreiD_Tetris.main(new String[0]));
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable() && f.getTitle().equals("3DTetris Version 3.0.9"))
				s.frame = f;
		s.teile(s.frame);
		return s;
	}

	static Spiel applet(String srcUrl, String docbase) throws Exception
	{
		Spiel s = new Spiel();
		s.out = System.out;
		System.setOut(new PrintStream(s.ausgabe, true));
		URL url = new URL(docbase);
		EventQueue.invokeAndWait(() -> s.browser = new AppletBrowser(srcUrl, url));
		s.frame = s.browser.frame;
		s.teile(s.browser.applet);
		return s;
	}

	private void teile(Container c) throws Exception
	{
		if (c.getLayout() instanceof BorderLayout)
		{
			BorderLayout l = (BorderLayout) c.getLayout();
			dt = (DreiDTetris_Canvas) l.getLayoutComponent("Center");
			st = (Steuerung) l.getLayoutComponent("East");
			ad = (Advertise) l.getLayoutComponent("South");
			warteBis(() -> dt.isFensterOk());
		}
	}

	void schliessen() throws Exception
	{
		if (st != null)
			edt(() -> st.Spielende());
		if (out != null)
			System.setOut(out);
		edt(() -> {
			for (Frame f : Frame.getFrames())
				f.dispose();
		});
	}

	static void edt(Runnable r) throws Exception
	{
		EventQueue.invokeAndWait(r);
	}

	static void warteBis(BooleanSupplier b) throws Exception
	{
		for (int i = 0; i < 500 && !b.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			edt(() -> {});
		}
		if (!b.getAsBoolean())
			throw new AssertionError("timed out");
	}

	static void sende(Component c, AWTEvent e) throws Exception
	{
		edt(() -> c.dispatchEvent(e));
	}

	static void taste(Component c, int id, int code) throws Exception
	{
		sende(c, new KeyEvent(c, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	void taste(int code) throws Exception
	{
		taste(dt, KeyEvent.KEY_PRESSED, code);
		taste(dt, KeyEvent.KEY_RELEASED, code);
	}

	static void maus(Component c, int id, int button, int x, int y) throws Exception
	{
		sende(c, new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, button));
	}

	static void klick(Component c, int button) throws Exception
	{
		maus(c, MouseEvent.MOUSE_PRESSED, button, 5, 5);
		maus(c, MouseEvent.MOUSE_RELEASED, button, 5, 5);
		maus(c, MouseEvent.MOUSE_CLICKED, button, 5, 5);
	}

	/** S starts a fresh game; once the first block is there the timer stops, so the test steps alone. */
	void starten() throws Exception
	{
		taste(KeyEvent.VK_S);
		warteBis(() -> Auswertung.Anzahl == 1);
		st.ti.stoppen();
	}

	/** A block of the given type at the top, the keys pressed, then dropped with Space. */
	void lege(int typ, int... tasten) throws Exception
	{
		edt(() -> dt.naechster(typ));
		for (int t : tasten)
			taste(t);
		taste(KeyEvent.VK_SPACE);
	}

	/** Column (2,2) filled to the top with single cubes: the next block has no room. */
	void stapeln() throws Exception
	{
		for (int i = 0; i < 10; i++)
			lege(0);
	}

	TetrisRaum raum()
	{
		try
		{
			Field f = DreiDTetris_Canvas.class.getDeclaredField("m_TFeld");
			f.setAccessible(true);
			return (TetrisRaum) f.get(dt);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/** The active block's cells as "b l h", shifted by dh layers. */
	String zellen(int dh)
	{
		return zellen(raum(), dh);
	}

	static String zellen(TetrisRaum r, int dh)
	{
		TreeSet<String> z = new TreeSet<>();
		for (GWuerfel w : r.ermABlock().ermWuerfel())
			z.add(w.ermBIndex() + " " + w.ermLIndex() + " " + (w.ermHIndex() + dh));
		return z.toString();
	}

	static BufferedImage bild(Component c) throws Exception
	{
		BufferedImage b = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		edt(() -> {
			Graphics g = b.getGraphics();
			g.setColor(c.getForeground());
			g.setFont(c.getFont());
			c.paint(g);
			g.dispose();
		});
		return b;
	}

	static boolean gleich(BufferedImage a, BufferedImage b)
	{
		for (int x = 0; x < a.getWidth(); x++)
			for (int y = 0; y < a.getHeight(); y++)
				if (a.getRGB(x, y) != b.getRGB(x, y))
					return false;
		return true;
	}

	/** Count of white pixels in rows y0 to y1. */
	static int weiss(BufferedImage b, int y0, int y1)
	{
		return punkte(b, y0, y1, rgb -> rgb == 0xffffff);
	}

	/** Count of pixels other than black. */
	static int farbig(BufferedImage b)
	{
		return punkte(b, 0, b.getHeight(), rgb -> rgb != 0);
	}

	private static int punkte(BufferedImage b, int y0, int y1, IntPredicate farbe)
	{
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = Math.max(y0, 0); y < Math.min(y1, b.getHeight()); y++)
				if (farbe.test(b.getRGB(x, y) & 0xffffff))
					n++;
		return n;
	}

	/** The colour a button shows, once its image is loaded. */
	static int farbe(ImageCanvas c) throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			int rgb = bild(c).getRGB(c.getWidth() / 2, c.getHeight() / 2) & 0xffffff;
			if (rgb != 0)
				return rgb;
			Thread.sleep(10);
		}
		return 0;
	}

	static <T> T finde(Container c, Class<T> k)
	{
		for (Component t : c.getComponents())
		{
			T f = k.isInstance(t) ? k.cast(t) : t instanceof Container ? finde((Container) t, k) : null;
			if (f != null)
				return f;
		}
		return null;
	}

	/** Closes the window as a user does and gives the status the program exits with. */
	Integer fensterSchliessen() throws Exception
	{
		Integer[] status = new Integer[1];
		System.setSecurityManager(new SecurityManager()
		{
			public void checkPermission(Permission p)
			{
			}

			public void checkExit(int s)
			{
				status[0] = s;
				throw new SecurityException("exit");
			}
		});
		try
		{
			edt(() -> {
				try
				{
					frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
				}
				catch (SecurityException e)
				{
				}
			});
		}
		finally
		{
			System.setSecurityManager(null);
		}
		return status[0];
	}
}
