/**
 * Returns one over the Euclidean length of the three arguments.
 */
public class Parameter {

	public static double ermLKante(int zAchse, int xAchse, int yAchse) {
		double lkante;
		lkante = 1 / (Math.sqrt(Math.pow(zAchse, 2) + Math.pow(xAchse, 2)
				+ Math.pow(yAchse, 2)));
		return lkante;
	}
}
