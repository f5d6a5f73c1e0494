/*
 * Drives the game as the desktop application: each test gets a fresh window from Spiel.anwendung
 * and closes it in Spiel.schliessen, sending key and mouse events on the event thread in between.
 * It checks the static counters of Auswertung, the active block's cells as sorted "b l h" strings,
 * and painted pixels. Most tests first call s.starten, which starts a game with S and stops the
 * timer once the first block is there. After that, blocks move only when a test sends a key or
 * calls setEbene.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Label;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The game as an application, started as DreiD_Tetris.main starts it. */
public class AnwendungTest
{
	private Spiel s;
	private Steuerung st;

	@Before
	public void oeffnen() throws Exception
	{
		// anwendung runs DreiD_Tetris.main on the event thread, picks the frame by its title and
		// waits until the canvas reports isFensterOk, so every test starts on a laid-out window.
		s = Spiel.anwendung();
		st = s.st;
	}

	@After
	public void schliessen() throws Exception
	{
		// Ends any game and disposes every frame; the static counters of Auswertung are not reset
		// here.
		s.schliessen();
	}

	@Test
	public void startAndClose() throws Exception
	{
		assertTrue(s.frame.isShowing());
		// The four counters are static fields, checked together as one sum before any game has
		// started.
		assertEquals(0, Auswertung.Level + Auswertung.Punkte + Auswertung.Anzahl + Auswertung.Ebene);
		assertEquals("Score", DreiD_Tetris.locale.get("score"));
		// More than 100 non-black pixels show that the scene is painted right after opening, with
		// no game running.
		assertTrue(Spiel.farbig(Spiel.bild(s.dt)) > 100);
		// the buffer is cleared with the playfield's background
		Spiel.edt(() -> s.dt.Optionen(10, 3, 3, Color.blue, Color.white, Color.lightGray));
		// The mask drops the alpha byte that getRGB returns, so only the colour of the corner
		// pixel is compared.
		assertEquals(0x0000ff, Spiel.bild(s.dt).getRGB(0, 0) & 0xffffff);
		assertNotNull(Spiel.finde(st, Koordinaten.class));
		assertNotNull(Spiel.finde(st, Vorschau.class));
		// Spiel.farbe polls the centre pixel every 10 ms until the button's image has loaded.
		for (ImageCanvas b : new ImageCanvas[] { st.start, st.x, st.y, st.z, st.up, st.left, st.right, st.down })
			assertEquals(Spiel.NORMAL, Spiel.farbe(b));
		assertEquals("deutsch", ((Label) s.ad.getComponent(0)).getText().trim());
		assertEquals("http://www.game-com.example", ((Label) s.ad.getComponent(1)).getText().trim());
		assertEquals("english", ((Label) s.ad.getComponent(2)).getText().trim());

		// The SecurityManager in fensterSchliessen catches the System.exit that closing the window
		// causes, so the result is the exit status and the test JVM keeps running.
		assertEquals(Integer.valueOf(0), s.fensterSchliessen());
		assertFalse(s.frame.isDisplayable());
	}

	@Test
	public void tooSmallWindow() throws Exception
	{
		s.starten();
		String block = s.zellen(0);
		// After this resize the canvas reports isFensterOk as false, and the test waits for that
		// before looking at the picture.
		Spiel.edt(() -> s.frame.setSize(350, 450));
		Spiel.warteBis(() -> !s.dt.isFensterOk());

		// only the hint line in the middle, no scene
		BufferedImage b = Spiel.bild(s.dt);
		// White pixels may appear only in a band from 50 rows above to 15 rows below the middle; a
		// count of zero outside it means no scene is drawn.
		int mitte = s.dt.getHeight() / 2;
		assertTrue(Spiel.weiss(b, mitte - 50, mitte + 15) > 0);
		assertEquals(0, Spiel.weiss(b, 0, mitte - 50) + Spiel.weiss(b, mitte + 15, b.getHeight()));

		// With the window too small, a click on the x button leaves the block where it was, and
		// the game is left with spielmode set, as after a pause.
		Spiel.klick(st.x, MouseEvent.BUTTON1);
		assertTrue(st.spielmode);
		assertEquals(block, s.zellen(0));
	}

	@Test
	public void startPauseResume() throws Exception
	{
		s.starten();
		// While a game runs, spielmode is false and the start button shows the pause image; P sets
		// spielmode and brings back the normal image.
		assertFalse(st.spielmode);
		assertEquals(Spiel.PAUSE, Spiel.farbe(st.start));
		// Dropping a cube makes the second block active; its cells one layer lower are kept so its
		// first fall can be recognised.
		s.lege(0);
		String block = s.zellen(0);
		String tiefer = s.zellen(-1);

		s.taste(KeyEvent.VK_P);
		assertTrue(st.spielmode);
		assertEquals(Spiel.NORMAL, Spiel.farbe(st.start));
		// A step sent while paused must not move the block.
		Spiel.edt(() -> st.setEbene(false));
		assertEquals(block, s.zellen(0));

		// resumed, the first tick moves the same block on; nothing is reset
		s.taste(KeyEvent.VK_S);
		// Anzahl still at 2 and the landed cube's six faces show that resuming continued the same
		// game.
		Spiel.warteBis(() -> s.zellen(0).equals(tiefer));
		st.ti.stoppen();
		assertEquals(2, Auswertung.Anzahl);
		assertEquals(6, s.raum().ermFlaechen().length);

		// a fresh game, as after game over, resets field, score and speed
		Spiel.edt(() -> { st.Spielende(); st.neu = true; st.time = 500; });
		s.starten();
		assertEquals(1, Auswertung.Punkte);
		assertEquals(0, s.raum().ermFlaechen().length);
		assertEquals(2000, st.time);

		// a pause at once after resuming stops that timer too
		Spiel.edt(() -> { st.Spielbeginn(); st.Spielende(); });
		// join waits up to a second for the timer thread, which must have ended even though
		// Spielende came right after Spielbeginn.
		st.ti.join(1000);
		assertFalse(st.ti.isAlive());
	}

	@Test
	public void fallingBlocksAndPreview() throws Exception
	{
		// The timer is left running here, so the block falls by itself.
		s.taste(KeyEvent.VK_S);
		Spiel.warteBis(() -> Auswertung.Anzahl == 1);
		String tiefer = s.zellen(-1);
		// After 1.5 s the block must not have moved yet, since a fresh game's tick is 2000 ms; the
		// test then waits for the first fall.
		Thread.sleep(1500);
		assertNotEquals(tiefer, s.zellen(0));
		Spiel.warteBis(() -> s.zellen(0).equals(tiefer));
		st.ti.stoppen();
		assertNotEquals(0, Spiel.farbig(Spiel.bild(Spiel.finde(st, Vorschau.class))));

		// m_BlockID holds the type the preview shows; steps are sent until the falling block lands
		// and Anzahl moves past 1.
		int vorschau = st.m_BlockID;
		while (Auswertung.Anzahl == 1)
			Spiel.edt(() -> st.setEbene(false));
		// Indexed by the type numbers that naechster and setBlock take, so the next active block
		// must be of the previewed class.
		Class<?>[] typ = { WBlock.class, QBlock.class, IBlock.class, LBlock.class, TBlock.class, ZBlock.class, CBlock.class, KIBlock.class };
		assertEquals(typ[vorschau], s.raum().ermABlock().getClass());
		assertEquals(2, Auswertung.Punkte);
	}

	@Test
	public void moveTheBlock() throws Exception
	{
		s.starten();
		// naechster(0) puts a single cube at [2 2 9]; LEFT lowers b by one and UP lowers l, while
		// DOWN and the right button raise them again.
		Spiel.edt(() -> s.dt.naechster(0));
		s.taste(KeyEvent.VK_LEFT);
		assertEquals("[1 2 9]", s.zellen(0));
		s.taste(KeyEvent.VK_UP);
		assertEquals("[1 1 9]", s.zellen(0));
		s.taste(KeyEvent.VK_DOWN);
		Spiel.klick(st.right, MouseEvent.BUTTON1);
		assertEquals("[2 2 9]", s.zellen(0));
		s.taste(KeyEvent.VK_RIGHT);
		// At b 2 and l 2 the cube is at the room's edge, so RIGHT and DOWN are refused and the
		// cells stay.
		s.taste(KeyEvent.VK_DOWN);
		assertEquals("[2 2 9]", s.zellen(0));
	}

	@Test
	public void turnTheBlock() throws Exception
	{
		s.starten();
		Spiel.edt(() -> s.dt.naechster(2));
		// The bar of three cubes starts lying along b; C turns it to lie along l at b 1.
		s.taste(KeyEvent.VK_C);
		assertEquals("[1 0 9, 1 1 9, 1 2 9]", s.zellen(0));

		// upright it would stick out at the top, so it is pushed down into the room
		Spiel.edt(() -> s.dt.naechster(2));
		Spiel.klick(st.z, MouseEvent.BUTTON1);
		assertEquals("[1 2 7, 1 2 8, 1 2 9]", s.zellen(0));
	}

	@Test
	public void dropTheBlock() throws Exception
	{
		s.starten();
		// The cube lands on the floor with six faces, and the next block appears in the top layer
		// 9.
		s.lege(0);
		assertEquals(6, s.raum().ermFlaechen().length);
		assertEquals(2, Auswertung.Anzahl);
		assertTrue(s.zellen(0).contains(" 9"));

		// A right click on the canvas drops the block as Space does.
		Spiel.klick(s.dt, MouseEvent.BUTTON3);
		assertEquals(3, Auswertung.Anzahl);
		assertTrue(s.raum().ermFlaechen().length > 6);
	}

	@Test
	public void clearFullLayers() throws Exception
	{
		s.starten();
		// Two cubes stack in column (2,2) on layers 0 and 1.
		s.lege(0);
		s.lege(0);
		// The loop covers the eight other columns, those with b + l below 4. From (2,2) a cube
		// needs 2 - b LEFTs and 2 - l UPs, 4 - b - l keys in all; for example, (0,1) gets LEFT,
		// LEFT, UP.
		for (int b = 0; b < 3; b++)
			for (int l = 0; l < 3; l++)
				if (b + l < 4)
				{
					int[] tasten = new int[4 - b - l];
					for (int i = 0; i < tasten.length; i++)
						tasten[i] = i < 2 - b ? KeyEvent.VK_LEFT : KeyEvent.VK_UP;
					s.lege(0, tasten);
				}
		assertEquals(1, Auswertung.Ebene);
		// The sum is the first block's point, one for each of the nine cubes that landed without a
		// clear, and ten for the layer.
		assertEquals(1 + 9 + 10, Auswertung.Punkte);
		// the cube on layer 1 came down to layer 0
		GQuadrat[] f = s.raum().ermFlaechen();
		assertEquals(6, f.length);
		// A cube resting on layer 0 has corners at height index 0 and 1 only.
		for (GQuadrat q : f)
			for (GPunkt p : q.ermPunkte())
				assertTrue(p.ermHIndex() <= 1);
	}

	@Test
	public void gameOver() throws Exception
	{
		s.starten();
		// Nine cubes fill column (2,2) up to layer 8; the tenth fills layer 9, where new blocks
		// appear, so the block after it has no room.
		for (int i = 0; i < 9; i++)
			s.lege(0);
		int vorher = Spiel.weiss(Spiel.bild(s.dt), 0, s.dt.getHeight());
		s.lege(0);
		assertTrue(st.spielmode);
		assertTrue(st.neu);
		assertEquals(Spiel.NORMAL, Spiel.farbe(st.start));
		// Game over leaves spielmode and neu set and the start button normal, and paints more than
		// 500 white pixels beyond those already there.
		assertTrue(Spiel.weiss(Spiel.bild(s.dt), 0, s.dt.getHeight()) > vorher + 500);
	}

	@Test
	public void turnAndResetTheView() throws Exception
	{
		Koordinaten achsen = Spiel.finde(st, Koordinaten.class);
		BufferedImage feld = Spiel.bild(s.dt), achse = Spiel.bild(achsen);
		// One X changes both the field and the axes picture.
		s.taste(KeyEvent.VK_X);
		assertFalse(Spiel.gleich(feld, Spiel.bild(s.dt)));
		assertFalse(Spiel.gleich(achse, Spiel.bild(achsen)));
		// 36 turns of 10 degrees bring scene and axes round together
		for (int i = 1; i < 36; i++)
			s.taste(KeyEvent.VK_X);
		assertTrue(Spiel.gleich(feld, Spiel.bild(s.dt)));
		assertTrue(Spiel.gleich(achse, Spiel.bild(achsen)));

		// A left click on the y button turns the view, and a right click turns it back.
		Spiel.klick(st.y, MouseEvent.BUTTON1);
		assertFalse(Spiel.gleich(feld, Spiel.bild(s.dt)));
		Spiel.klick(st.y, MouseEvent.BUTTON3);
		assertTrue(Spiel.gleich(feld, Spiel.bild(s.dt)));

		// Pressing and then dragging by (60, 30) turns the view; a click on the axes canvas resets
		// both pictures to where they started.
		Spiel.maus(s.dt, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 100, 100);
		Spiel.sende(s.dt, new MouseEvent(s.dt, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 160, 130, 1, false));
		assertFalse(Spiel.gleich(feld, Spiel.bild(s.dt)));
		assertFalse(Spiel.gleich(achse, Spiel.bild(achsen)));
		Spiel.klick(achsen, MouseEvent.BUTTON1);
		assertTrue(Spiel.gleich(feld, Spiel.bild(s.dt)));
		assertTrue(Spiel.gleich(achse, Spiel.bild(achsen)));
	}

	@Test
	public void switchLanguage() throws Exception
	{
		Label url = (Label) s.ad.getComponent(1);
		// The first label switches to German texts and the German site's link; the third label
		// switches both back.
		Spiel.klick(s.ad.getComponent(0), MouseEvent.BUTTON1);
		assertEquals("Punkte", DreiD_Tetris.locale.get("score"));
		assertEquals("http://www.game-de.example", url.getText().trim());
		Spiel.klick(s.ad.getComponent(2), MouseEvent.BUTTON1);
		assertEquals("Score", DreiD_Tetris.locale.get("score"));
		assertEquals("http://www.game-com.example", url.getText().trim());
	}

	@Test
	public void buttonImages() throws Exception
	{
		// Entering shows the hover image, pressing shows the pressed one, and leaving shows the
		// normal one.
		Spiel.maus(st.start, MouseEvent.MOUSE_ENTERED, MouseEvent.NOBUTTON, 5, 5);
		assertEquals(Spiel.HOVER, Spiel.farbe(st.start));
		Spiel.maus(st.x, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 5, 5);
		assertEquals(Spiel.GEDRUECKT, Spiel.farbe(st.x));
		Spiel.maus(st.start, MouseEvent.MOUSE_EXITED, MouseEvent.NOBUTTON, 5, 5);
		assertEquals(Spiel.NORMAL, Spiel.farbe(st.start));
		// arrows are inactive while no game runs
		Spiel.maus(st.left, MouseEvent.MOUSE_ENTERED, MouseEvent.NOBUTTON, 5, 5);
		assertEquals(Spiel.NORMAL, Spiel.farbe(st.left));

		s.starten();
		// Press and release are sent separately so that the arrow's pressed image can be checked
		// between them.
		Spiel.taste(s.dt, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
		assertEquals(Spiel.GEDRUECKT, Spiel.farbe(st.left));
		Spiel.taste(s.dt, KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT);
		assertEquals(Spiel.NORMAL, Spiel.farbe(st.left));
	}
}
