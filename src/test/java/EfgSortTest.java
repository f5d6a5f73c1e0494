/*
 * EfgSort.sortieren inserts the second array's elements into the first, taking null as empty, in
 * ascending order. The flag decides whether an element equal to one already present is kept after
 * it or dropped.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Insertion sort of the scene's elements. */
public class EfgSortTest
{
	/**
	 * b2 has b's coordinates, so where it ends up shows how equal elements are handled.
	 */
	private final GPunkt a = new GPunkt(5, 0, 1), b = new GPunkt(0, 9, 1), b2 = new GPunkt(0, 9, 1), c = new GPunkt(0, 0, 2);

	@Test
	public void insertsInAscendingOrderAndKeepsEqualsAfterTheirMatch() throws Exception
	{
		assertArrayEquals(new GPunkt[] { a, b, b2, c }, EfgSort.sortieren(null, new GPunkt[] { c, b, a, b2 }, true));
	}

	@Test
	public void dropsEqualsWithoutTheFlag() throws Exception
	{
		assertArrayEquals(new GPunkt[] { a, b, c }, EfgSort.sortieren(new GPunkt[] { a, c }, new GPunkt[] { b, b2, a }, false));
	}
}
