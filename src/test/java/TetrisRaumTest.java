import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/** The room's rules for moving, turning, settling and clearing blocks. */
public class TetrisRaumTest
{
	private final TetrisRaum raum = new TetrisRaum(3, 3, 10);

	private static String zellen(TetrisRaum r)
	{
		return Spiel.zellen(r, 0);
	}

	/** A single cube dropped in column (b, l) and settled; gives the cleared layers. */
	private java.util.Vector lege(int b, int l)
	{
		raum.setBlock(0);
		raum.verschiebeBlock(0, l - 2, 0);
		raum.verschiebeBlock(0, 0, b - 2);
		while (raum.verschiebeBlock(-1, 0, 0))
			;
		return raum.pruefEbenen();
	}

	@Test
	public void movesOntoACubeOrThroughTheFloorAreRefused()
	{
		lege(1, 2);
		lege(2, 1);
		raum.setBlock(0);
		while (raum.verschiebeBlock(-1, 0, 0))
			;
		assertEquals("[2 2 0]", zellen(raum));
		assertFalse(raum.verschiebeBlock(-1, 0, 0));
		assertFalse(raum.verschiebeBlock(0, 0, -1));
		assertFalse(raum.verschiebeBlock(0, -1, 0));
		assertEquals("[2 2 0]", zellen(raum));
	}

	@Test
	public void aTurnThatHitsCubesOrCannotFitIsUndone()
	{
		for (int l = 0; l < 2; l++)
			lege(1, l);
		raum.setBlock(2);
		while (raum.verschiebeBlock(-1, 0, 0))
			;
		assertFalse(raum.dreheBlock(2));
		assertEquals("[0 2 0, 1 2 0, 2 2 0]", zellen(raum));

		TetrisRaum schmal = new TetrisRaum(3, 1, 10);
		schmal.setBlock(2);
		assertFalse(schmal.dreheBlock(2));
		assertEquals("[0 0 9, 1 0 9, 2 0 9]", zellen(schmal));
	}

	@Test
	public void aSquareTurnedAndSetBackEqualsItsCopy()
	{
		GQuadrat q = new GQuadrat(new GPunkt(0, 0, 0), new GPunkt(1, 0, 0), new GPunkt(0, 1, 0), new GPunkt(1, 1, 0), null);
		GQuadrat kopie = (GQuadrat) q.clone();
		q.rotX(new Punkt3D());
		q.zurueck();
		assertEquals(0, q.vergleichen(kopie));
	}

	@Test
	public void fullLayersGoAndTheLayersAboveComeDown()
	{
		for (int b = 0; b < 3; b++)
			for (int l = 0; l < 3; l++)
				if (b + l < 4)
				{
					lege(b, l);
					lege(b, l);
				}
		lege(1, 1);
		// two cubes upright in the free column fill layers 0 and 1 at once
		raum.setBlock(7);
		raum.dreheBlock(3);
		while (raum.verschiebeBlock(-1, 0, 0))
			;
		assertEquals(Arrays.asList(0, 1), raum.pruefEbenen());
		// the cube from layer 2 is now on layer 0, and its cell is taken there
		assertEquals(6, raum.ermFlaechen().length);
		raum.setBlock(0);
		raum.verschiebeBlock(0, -1, 0);
		raum.verschiebeBlock(0, 0, -1);
		while (raum.verschiebeBlock(-1, 0, 0))
			;
		assertEquals("[1 1 1]", zellen(raum));
	}

	@Test
	public void aNewBlockOnTakenCellsIsRefused()
	{
		for (int h = 0; h < 10; h++)
			lege(2, 2);
		for (int typ = 0; typ < 8; typ++)
			assertFalse(raum.setBlock(typ));
	}
}
