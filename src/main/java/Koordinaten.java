/*
 * Draws a small rotatable 3D axis cross: three red axes, each with a two-line arrowhead, and green
 * labels at their tips. Ten model points are rotated in place and projected to screen points with
 * Zentralprojektion, so rotations add up across calls. The starting rotation by
 * DreiD_Tetris.START_Y and then START_X is applied once, either on the first paint or on the first
 * resize. The m_Event flag keeps the other of the two from applying it again.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class Koordinaten extends Canvas {

	/**
	 * Index 0 is the origin, 1 to 3 are the axis tips at 0.5, and 4 to 9 are arrowhead points at
	 * 0.35, two per axis.
	 */
	private Punkt3D m_P3D[];
	/**
	 * Screen projections, one for each point in m_P3D; entry 0 stays null until the first
	 * projection.
	 */
	private Bildpunkt m_PBild[];
	Zentralprojektion m_Zentral;
	/**
	 * Set once the starting rotation has been applied, so that paint and componentResized do not
	 * apply it twice.
	 */
	boolean m_Event = false;

	public void paint(Graphics g) {
		// A null origin projection means no resize has projected the points yet, so the starting
		// rotation is applied here.
		if (m_PBild[0] == null) {
			Dimension dim = getSize();
			m_Zentral = new Zentralprojektion(0.0d, 1000d);
			ermBPunkte(dim);
			drehe(0, 0, 0);
			drehe(0,DreiD_Tetris.START_Y, 0);
			drehe(DreiD_Tetris.START_X, 0, 0);
			m_Event = true;
		}
		achsen(g);
		pfeile(g);
		beschriftung(g);
	}

	public Koordinaten() {
		erz3DPunkte();
		setFont(new Font("Dialog", Font.BOLD, 12));
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		m_PBild = new Bildpunkt[m_P3D.length];
		addComponentListener(new ComponentAdapter() {
			private Dimension m_Dim = new Dimension(0, 0);

			public void componentResized(ComponentEvent e) {
				Dimension dim = getSize();
				// Reprojects when the width or the height differs from the last size.
				if (m_Dim.width != dim.width || m_Dim.height != dim.height) {
					m_Zentral = new Zentralprojektion(0.0d, 1000d);
					ermBPunkte(dim);
					// Later resizes only reproject the points already rotated, keeping the user's
					// orientation.
					if (!m_Event) {
						drehe(0, 0, 0);
						drehe(0,DreiD_Tetris.START_Y, 0);
						drehe(DreiD_Tetris.START_X, 0, 0);
						m_Event = true;
						}
					m_Dim = dim;
				}
			}
		});
	}

	final void ermBPunkte(Dimension dim) {
		// The smaller side is passed as the reference size, so a 300 by 200 canvas projects with
		// 200.
		int rflaeche = dim.width < dim.height ? dim.width : dim.height;
		for (int i = 0; i < m_P3D.length; i++) {
			m_PBild[i] = m_Zentral.berechne(m_P3D[i], rflaeche, dim.width,
					dim.height);
		}
	}

	private void achsen(Graphics g) {
		g.setColor(Color.red);
		g.drawLine(m_PBild[0].ermX(), m_PBild[0].ermY(), m_PBild[1].ermX(),
				m_PBild[1].ermY());
		g.drawLine(m_PBild[0].ermX(), m_PBild[0].ermY(), m_PBild[2].ermX(),
				m_PBild[2].ermY());
		g.drawLine(m_PBild[0].ermX(), m_PBild[0].ermY(), m_PBild[3].ermX(),
				m_PBild[3].ermY());
	}

	private void beschriftung(Graphics g) {
		g.setColor(Color.green);
		beschriftung(g, "X", m_PBild[1].ermX(), m_PBild[1].ermY());
		beschriftung(g, "C", m_PBild[2].ermX(), m_PBild[2].ermY());
		beschriftung(g, "V", m_PBild[3].ermX(), m_PBild[3].ermY());
	}

	private void beschriftung(Graphics g, String text, int x, int y) {
		// Every label is clamped using the width of "X" and the font height, keeping it below the
		// top edge and inside the right edge.
		int s_breite = g.getFontMetrics().stringWidth("X");
		int s_hoehe = g.getFontMetrics().getHeight();
		Dimension dim = getSize();
		if (y < s_hoehe)
			y = s_hoehe;
		if (x > dim.width - s_breite)
			x = dim.width - s_breite;
		g.drawString(text, x, y);
	}

	/**
	 * Joins each axis tip to its two arrowhead points.
	 */
	private void pfeile(Graphics g) {
		g.setColor(Color.red);
		g.drawLine(m_PBild[1].ermX(), m_PBild[1].ermY(), m_PBild[4].ermX(),
				m_PBild[4].ermY());
		g.drawLine(m_PBild[1].ermX(), m_PBild[1].ermY(), m_PBild[5].ermX(),
				m_PBild[5].ermY());
		g.drawLine(m_PBild[2].ermX(), m_PBild[2].ermY(), m_PBild[6].ermX(),
				m_PBild[6].ermY());
		g.drawLine(m_PBild[2].ermX(), m_PBild[2].ermY(), m_PBild[7].ermX(),
				m_PBild[7].ermY());
		g.drawLine(m_PBild[3].ermX(), m_PBild[3].ermY(), m_PBild[8].ermX(),
				m_PBild[8].ermY());
		g.drawLine(m_PBild[3].ermX(), m_PBild[3].ermY(), m_PBild[9].ermX(),
				m_PBild[9].ermY());
	}

	/**
	 * The angles are applied per point about x, then y, then z. Since rotations do not commute,
	 * callers use separate calls to fix the order.
	 */
	public void drehe(double win_x, double win_y, double win_z)
	//alle in Radianten
	{
		for (int ind = 0; ind < m_P3D.length; ind++) {
			if (win_x != 0) m_P3D[ind].xRot(win_x);
			if (win_y != 0) m_P3D[ind].yRot(win_y);
			if (win_z != 0) m_P3D[ind].zRot(win_z);
		}
		ermBPunkte(getSize());
		repaint();
	}

	/**
	 * Converts degrees to radians. With an angle of 90 about x, the C tip (0, 0.5, 0) moves to (0,
	 * 0, 0.5).
	 */
	public void drehe(int win_x, int win_y, int win_z) {
		drehe(win_x * Math.PI / 180, win_y * Math.PI / 180, win_z * Math.PI / 180);

	}

	private void erz3DPunkte() {
		m_P3D = new Punkt3D[10];
		m_P3D[0] = new Punkt3D();
		m_P3D[1] = new Punkt3D(0.5d, 0.0d, 0.0d);
		m_P3D[2] = new Punkt3D(0.0d, 0.5d, 0.0d);
		m_P3D[3] = new Punkt3D(0.0d, 0.0d, 0.5d);
		m_P3D[4] = new Punkt3D(0.35d, 0.05d, 0.0d);
		m_P3D[5] = new Punkt3D(0.35d, -0.05d, 0.0d);
		m_P3D[6] = new Punkt3D(-0.05d, 0.35d, 0.0d);
		m_P3D[7] = new Punkt3D(0.05d, 0.35d, 0.0d);
		m_P3D[8] = new Punkt3D(-0.05d, 0.0d, 0.35d);
		m_P3D[9] = new Punkt3D(0.05d, 0.0d, 0.35d);
	}

	/**
	 * Rebuilds the unrotated points, then reapplies the starting rotation.
	 */
	public void zurueck() {
		erz3DPunkte();
		drehe(0, 0, 0);
		drehe(0,DreiD_Tetris.START_Y, 0);
		drehe(DreiD_Tetris.START_X, 0, 0);
	}

}
