/*
 * Checks the page request that the applet's highscore dialog builds when OK is pressed. The
 * request is made from the name and email fields, the static counters of Auswertung and
 * url_docbase, and AppletBrowser prints it into s.ausgabe.
 */
import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The highscore dialog of the applet: the write URL, a missing name, and what hides it. */
public class BestenlisteTest
{
	private Spiel s;
	private Bestenliste bl;

	@Before
	public void oeffnen() throws Exception
	{
		s = Spiel.applet("http://www.game-com.example", "http://a.example/");
		bl = s.st.bl;
		Spiel.edt(() -> bl.show());
	}

	@After
	public void schliessen() throws Exception
	{
		s.schliessen();
	}

	private void ja() throws Exception
	{
		// Presses OK by dispatching its action event directly.
		Spiel.sende(bl.button_ok, new ActionEvent(bl.button_ok, ActionEvent.ACTION_PERFORMED, ""));
	}

	@Test
	public void writeUrlEncodesEveryValueAndCarriesTheChecksum() throws Exception
	{
		// The request is built from these static fields, so they are set directly instead of being
		// reached by playing.
		Auswertung.Level = 2;
		Auswertung.Punkte = 100;
		Auswertung.Anzahl = 10;
		Auswertung.Ebene = 3;
		DreiD_Tetris.url_docbase = "http://a.example/";
		bl.textField_name.setText(" Max Muster ");
		bl.textField_email.setText("m@x.de");
		ja();
		// Every character of each key and value is written as a percent escape, so the expected
		// text changes with any counter, field or url_docbase.
		assertEquals("showDocument http://www.game-com.example/index.php?write&L=1"
				+ "&%6e%61%6d%65=%4d%61%78+%4d%75%73%74%65%72"
				+ "&%6c%65%76%65%6c=%32"
				+ "&%70%75%6e%6b%74%65=%31%30%30"
				+ "&%61%6e%7a%61%68%6c=%31%30"
				+ "&%65%62%65%6e%65%6e=%33"
				+ "&%65%6d%61%69%6c=%6d%40%78%2e%64%65"
				+ "&%63%68%65%63%6b=%34%31%34"
				+ "&%76%65%72%73%69%6f%6e=%33%2e%30%2e%39"
				+ "&%75%72%6c=%68%74%74%70%3a%2f%2f%61%2e%65%78%61%6d%70%6c%65%2f _self",
				s.ausgabe.toString().trim());
		assertFalse(bl.isShowing());
	}

	@Test
	public void emptyOrBlankNameSendsNothingAndKeepsTheDialog() throws Exception
	{
		// A name that trims to nothing sends no request, keeps the dialog open and clears the
		// field.
		for (String name : new String[] { "", "   " })
		{
			bl.textField_name.setText(name);
			ja();
			assertEquals("", s.ausgabe.toString());
			assertTrue(bl.isShowing());
			assertEquals("", bl.textField_name.getText());
		}
	}

	@Test
	public void noClosingAndANewGameHideTheDialog() throws Exception
	{
		// Cancel, closing the dialog window, and starting a new game each hide the dialog.
		Spiel.sende(bl.button_abbruch, new ActionEvent(bl.button_abbruch, ActionEvent.ACTION_PERFORMED, ""));
		assertFalse(bl.isShowing());
		Spiel.edt(() -> bl.setVisible(true));
		assertTrue(bl.isShowing());
		Spiel.sende(bl, new WindowEvent(bl, WindowEvent.WINDOW_CLOSING));
		assertFalse(bl.isShowing());
		Spiel.edt(() -> bl.show());
		s.starten();
		assertFalse(bl.isShowing());
	}
}
