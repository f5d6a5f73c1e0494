/**
 * A mutable 3D point or vector with component arithmetic, normalisation and rotations about each
 * axis. The rotations and the instance plus, div and normalisieren change the point itself, while
 * the static minus and plus return new points. Equality compares all three doubles with ==.
 */
public class Punkt3D implements Cloneable {
	private double m_X;
	private double m_Y;
	private double m_Z;

	public boolean equals(Object o) {
		if (this.m_X == ((Punkt3D) o).m_X && this.m_Y == ((Punkt3D) o).m_Y
				&& this.m_Z == ((Punkt3D) o).m_Z) {
			return true;
		}
		return false;
	}

	/**
	 * Equal points give equal hashes; adding 0.0 turns -0.0, which equals takes for 0.0, into 0.0.
	 */
	public int hashCode() {
		return java.util.Objects.hash(m_X + 0.0, m_Y + 0.0, m_Z + 0.0);
	}

	/**
	 * All fields are primitive doubles, so the shallow copy is fully independent of the original.
	 */
	public Object clone()  {
		Punkt3D clone = null;
		try {
			clone = (Punkt3D) super.clone();
		} catch (CloneNotSupportedException e) {
			System.out.println(e);
		}
		return clone;
	}

	public Punkt3D() {
		this.m_X = 0;
		this.m_Y = 0;
		this.m_Z = 0;
	}

	public Punkt3D(double win_x, double win_y, double win_z) {
		this.setPkt(win_x, win_y, win_z);
	}

	public double ermX() {
		return m_X;
	}

	public double ermY() {
		return m_Y;
	}

	public double ermZ() {
		return m_Z;
	}

	public void setPkt(double win_x, double win_y, double win_z) {
		this.m_X = win_x;
		this.m_Y = win_y;
		this.m_Z = win_z;
	}

	public String toString() {
		return new StringBuffer("X = ").append(m_X).append(" Y = ").append(
				m_Y).append(" Z = ").append(m_Z).toString();
	}

	/**
	 * Returns a new point holding the first argument minus the second, with both arguments left
	 * unchanged.
	 */
	public static Punkt3D minus(Punkt3D win_subtra, Punkt3D win_subtr) {
		Punkt3D erg = new Punkt3D();
		erg.m_X = win_subtra.m_X - win_subtr.m_X;
		erg.m_Y = win_subtra.m_Y - win_subtr.m_Y;
		erg.m_Z = win_subtra.m_Z - win_subtr.m_Z;
		return erg;
	}

	public static Punkt3D plus(Punkt3D win_a, Punkt3D win_b) {
		Punkt3D erg = new Punkt3D();
		erg.m_X = win_a.m_X + win_b.m_X;
		erg.m_Y = win_a.m_Y + win_b.m_Y;
		erg.m_Z = win_a.m_Z + win_b.m_Z;
		return erg;
	}

	/**
	 * Adds the argument into this point; the static plus leaves both operands unchanged.
	 */
	public void plus(Punkt3D win_a) {
		this.m_X += win_a.m_X;
		this.m_Y += win_a.m_Y;
		this.m_Z += win_a.m_Z;
	}

	/**
	 * Dividing by zero yields infinite or NaN components under IEEE arithmetic.
	 */
	public void div(double win_div) {
		this.m_X /= win_div;
		this.m_Y /= win_div;
		this.m_Z /= win_div;
	}

	public void xRot(double win_winkel)
	//Rotationsmatrix der x-Achse; Winkel in Radianten
	{
		double cos, sin;
		double my, mz;
		cos = Math.cos(win_winkel);
		sin = Math.sin(win_winkel);
		// The new values go into temporaries because both are built from the old y and z. Rotating
		// (0, 1, 0) by pi/2 gives (0, 0, 1).
		my = cos * m_Y - sin * m_Z;
		mz = sin * m_Y + cos * m_Z;
		m_Y = my;
		m_Z = mz;
	}

	public void yRot(double win_winkel)
	//Rotationsmatrix der y-Achse; Winkel in Radianten
	{
		double cos, sin;
		double mx, mz;
		cos = Math.cos(win_winkel);
		sin = Math.sin(win_winkel);
		mx = cos * m_X + sin * m_Z;
		mz = -sin * m_X + cos * m_Z;
		m_X = mx;
		m_Z = mz;
	}

	public void zRot(double win_winkel)
	//Rotationsmatrix der z-Achse; Winkel in Radianten
	{
		double cos, sin;
		double mx, my;
		cos = Math.cos(win_winkel);
		sin = Math.sin(win_winkel);
		mx = cos * m_X - sin * m_Y;
		my = sin * m_X + cos * m_Y;
		m_X = mx;
		m_Y = my;
	}

	/**
	 * A zero vector gives 0/0, which makes every component NaN.
	 */
	public void normalisieren() {
		double dWurzel;
		dWurzel = Math.sqrt(m_X * m_X + m_Y * m_Y + m_Z * m_Z);
		m_X /= dWurzel;
		m_Y /= dWurzel;
		m_Z /= dWurzel;
	}
}
