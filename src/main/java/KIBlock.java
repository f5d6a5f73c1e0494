/*
 * Builds a magenta two-point block at x-1 and x-2 on row y-1, layer z-1; ermDim reports 2 columns,
 * 1 row, 1 layer.
 */
import java.awt.Color;

public class KIBlock extends TetrisBlock {
	public static final Color FARBE = Color.magenta;
	public static final int SPALTEN = 2;
	public static final int ZEILEN = 1;
	public static final int EBENEN = 1;

	public KIBlock(int x, int y, int z) {
		GPunkt p[] = {new GPunkt(x - 1, y - 1, z - 1),
				new GPunkt(x - 2, y - 1, z - 1)};

		setKoerper(p, FARBE);
	}

	public int[] ermDim() {
		int[] ret = {
				SPALTEN, ZEILEN, EBENEN
		};
		return ret;
	}
}
