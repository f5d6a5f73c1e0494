import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Scoring in Steuerung.setEbene with Auswertung, and the speed of the game. */
public class WertungTest
{
	private static final int UP = KeyEvent.VK_UP, LEFT = KeyEvent.VK_LEFT;
	private Spiel s;

	@Before
	public void starten() throws Exception
	{
		s = Spiel.anwendung();
		s.starten();
	}

	@After
	public void schliessen() throws Exception
	{
		s.schliessen();
	}

	/** Three rows of three fill one layer; the last one clears it. */
	private void schicht() throws Exception
	{
		s.lege(2, UP, UP);
		s.lege(2, UP);
		s.lege(2);
	}

	@Test
	public void aLandedBlockScoresOnePlusTenPerLevel() throws Exception
	{
		s.lege(0);
		assertEquals(2, Auswertung.Punkte);
		assertEquals(2, Auswertung.Anzahl);
		Auswertung.Level = 2;
		s.lege(0);
		assertEquals(2 + 21, Auswertung.Punkte);
		assertEquals(3, Auswertung.Anzahl);
	}

	@Test
	public void clearedLayersScoreTenEach() throws Exception
	{
		schicht();
		assertEquals(1 + 2 + 10, Auswertung.Punkte);
		assertEquals(1, Auswertung.Ebene);

		// two layers full but for column (2,2), then two cubes upright drop into it
		s.lege(2, UP, UP);
		s.lege(2, UP, UP);
		s.lege(2, UP);
		s.lege(2, UP);
		s.lege(7, LEFT);
		s.lege(7, LEFT);
		int punkte = Auswertung.Punkte, anzahl = Auswertung.Anzahl;
		s.lege(7, KeyEvent.VK_V);
		assertEquals(punkte + 20, Auswertung.Punkte);
		assertEquals(anzahl + 2, Auswertung.Anzahl);
		assertEquals(3, Auswertung.Ebene);
		assertEquals(0, s.raum().ermFlaechen().length);
	}

	@Test
	public void fiveLayersRaiseTheLevelAndShortenTheTick() throws Exception
	{
		for (int i = 0; i < 4; i++)
			schicht();
		assertEquals(0, Auswertung.Level);
		schicht();
		assertEquals(1, Auswertung.Level);
		assertEquals(1800, s.st.ti.threadtime);
	}
}
