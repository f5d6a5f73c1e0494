/*
 * Builds a green 2 by 2 square of four points at x-1 and x-2 and y-1 and y-2 on layer z-1; ermDim
 * reports 2 by 2 by 1.
 */
import java.awt.Color;

public final class QBlock extends TetrisBlock {
	public static final Color FARBE = Color.green;
	public static final int SPALTEN = 2;
	public static final int ZEILEN = 2;
	public static final int EBENEN = 1;

	public QBlock(int x, int y, int z) {
		GPunkt p[] = {new GPunkt(x - 1, y - 1, z - 1),
				new GPunkt(x - 2, y - 1, z - 1),
				new GPunkt(x - 1, y - 2, z - 1),
				new GPunkt(x - 2, y - 2, z - 1)};

		setKoerper(p, FARBE);
	}

	public int[] ermDim() {
		int[] ret = {
				SPALTEN, ZEILEN, EBENEN
		};
		return ret;
	}
}
