/*
 * Builds a cyan L of four points: three along x at row y-1, plus one at x-3, y-2; ermDim reports 3
 * by 2 by 1.
 */
import java.awt.Color;

public final class LBlock extends TetrisBlock {
	public static final Color FARBE = Color.cyan;
	public static final int SPALTEN = 3;
	public static final int ZEILEN = 2;
	public static final int EBENEN = 1;

	public LBlock(int x, int y, int z) {
		GPunkt p[] = {new GPunkt(x - 1, y - 1, z - 1),
				new GPunkt(x - 2, y - 1, z - 1),
				new GPunkt(x - 3, y - 1, z - 1),
				new GPunkt(x - 3, y - 2, z - 1)};

		setKoerper(p, FARBE);
	}

	public int[] ermDim() {
		int[] ret = {
				SPALTEN, ZEILEN, EBENEN
		};
		return ret;
	}
}
