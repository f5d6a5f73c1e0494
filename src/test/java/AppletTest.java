/*
 * Runs DreiD_Tetris as an applet in AppletBrowser through Spiel.applet, which points System.out at
 * s.ausgabe, so every page the game asks to show becomes text to compare. The src_url parameter
 * decides the language, whether the game and the language bar appear, and whether the document
 * base is kept in DreiD_Tetris.url_docbase.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The game as an applet, in the browser stand-in, and the choices init makes. */
public class AppletTest
{
	private Spiel s;

	@Before
	public void leeren()
	{
		// url_docbase is static, so each test starts from an empty value and sees only what init
		// stores.
		DreiD_Tetris.url_docbase = "";
	}

	@After
	public void schliessen() throws Exception
	{
		s.schliessen();
	}

	@Test
	public void appletStart() throws Exception
	{
		s = Spiel.applet("http://www.game-de.example", "file:/tmp/seite/");
		assertSame(DreiD_Tetris.locale_de, DreiD_Tetris.locale);
		assertTrue(s.dt.isShowing());
		assertTrue(s.st.isShowing());
		assertTrue(s.ad.isShowing());
		assertEquals("file:/tmp/seite/", DreiD_Tetris.url_docbase);
	}

	@Test
	public void englishOnTheGamesOwnSiteHasNoLanguageBar() throws Exception
	{
		s = Spiel.applet("http://www.game-com.example", "http://www.game-com.example/");
		assertSame(DreiD_Tetris.locale_en, DreiD_Tetris.locale);
		assertNotNull(s.dt);
		assertNull(s.ad);
		assertEquals("", DreiD_Tetris.url_docbase);
	}

	@Test
	public void missingOrOtherSrcUrlShowsOnlyTheHints() throws Exception
	{
		// With no src_url, or one that init does not recognise, the applet holds just two labels
		// and no game canvas.
		for (String src : new String[] { null, "http://www.game-eu.example" })
		{
			s = Spiel.applet(src, "file:/tmp/seite/");
			Component[] c = s.browser.applet.getComponents();
			assertEquals(2, c.length);
			assertTrue(c[0] instanceof Label && c[1] instanceof Label);
			assertNull(s.dt);
			// Each applet is closed inside the loop; the last one is closed again in schliessen.
			s.schliessen();
		}
	}

	@Test
	public void appletStop() throws Exception
	{
		s = Spiel.applet("http://www.game-de.example", "file:/tmp/seite/");
		s.taste(KeyEvent.VK_S);
		Spiel.warteBis(() -> Auswertung.Anzahl == 1);
		// Closing the browser window stops the applet, leaving the game paused and the timer's
		// lauf flag cleared.
		assertEquals(Integer.valueOf(0), s.fensterSchliessen());
		assertTrue(s.st.spielmode);
		assertFalse(s.st.ti.lauf);
	}

	@Test
	public void openTheSite() throws Exception
	{
		s = Spiel.applet("http://www.game-de.example", "file:/tmp/seite/");
		Spiel.klick(s.ad.getComponent(1), MouseEvent.BUTTON1);
		assertEquals("showDocument http://www.game-de.example _self", s.ausgabe.toString().trim());
	}

	@Test
	public void highscoreEntry() throws Exception
	{
		s = Spiel.applet("http://www.game-com.example", "file:/tmp/seite/");
		s.starten();
		// A filled column ends the game, which shows the highscore dialog; Enter in the name field
		// sends the entry as a page request and hides the dialog.
		s.stapeln();
		Bestenliste bl = s.st.bl;
		assertTrue(bl.isShowing());
		bl.textField_name.setText("Anna");
		Spiel.taste(bl.textField_name, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER);
		assertTrue(s.ausgabe.toString().startsWith(
				"showDocument http://www.game-com.example/index.php?write&L=1&%6e%61%6d%65=%41%6e%6e%61&"));
		assertFalse(bl.isShowing());
	}
}
