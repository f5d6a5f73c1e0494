/**
 * Berechnet die Zentralprojektion eines kartesischen 3D-Gitters
 * auf die Bildflaeche eines Panels.
 */

public final class Gitter3D {
	/**
	 * Länge des Gitters.
	 */
	private int m_LAnzahl;
	
	/**
	 * Breite des Gitters.
	 */
	private int m_BAnzahl;
	
	/**
	 * Höhe des Gitters.
	 */
	private int m_HAnzahl;
	
	/**
	 * 3D-Koordinaten aller Gitterpunkte.
	 */
	private Punkt3D [][][]m_P3D;
	
	/**
	 * Projektion aller Ecken der kästchen in den 2D bildschirm.
	 */
	private Bildpunkt m_PBild[][][];
	
	/**
	 * Darstellungsoptionen.
	 */
	private Zentralprojektion m_Zentral;
	
	/**
	 * Breite des Panels.
	 */
	private int m_Breite;
	
	/**
	 * Höhe des Panels.
	 */
	private int m_Hoehe;
	
	/**
	 * Kantenlänge.
	 */
	private double m_KLaenge;
	
	/**
	 * Konstruktor.
	 * @param breite theoretische Breite des Gitters.
	 * @param laenge theoretische Länge des Gitters.
	 * @param hoehe theoretische Höhe des Gitters.
	 * @param pBreite Breite des Panels.
	 * @param pHoehe Höhe des Panels.
	 */
	public Gitter3D (int breite, int laenge, int hoehe,
		int pBreite, int pHoehe) {
	    // Each axis has one more grid point than its count, because the points are the corners of
	    // the cells.
	    m_LAnzahl = laenge;
	    m_BAnzahl = breite;
	    m_HAnzahl = hoehe;
	    
	    // The edge length must be known before erz3DGitterPunkte runs.
	    m_KLaenge = Parameter.ermLKante(
		m_LAnzahl,
		m_BAnzahl,
		m_HAnzahl);
	    
	    // The panel size must be set before erzBildpunkte, which reads it.
	    setParam(
		pBreite,
		pHoehe);
	    
	    erz3DGitterPunkte();
	    erzBildpunkte();
	}
	
	/**
	 * Erzeugt die Punkte für alle 3D Eckpunkten des Gitters,
	 * zentriert um den Ursprung, als (Breite, Höhe, Länge).
	 */
	private void erz3DGitterPunkte() {
	    double bHalb  = m_BAnzahl / 2.0;
		double lHalb  = m_LAnzahl / 2.0;
		double hHalb  = m_HAnzahl / 2.0;
	
	    // Points are centered: with m_BAnzahl=4 and edge 10, b=0 gives x=-20 and b=4 gives x=20.
	    // Width maps to x, height to y, length to z.
	    m_P3D = new Punkt3D[m_BAnzahl + 1][][];
		for (int b = 0; b <= m_BAnzahl; b++) {
		    m_P3D[b] = new Punkt3D[m_LAnzahl + 1][];
			for (int l = 0; l <= m_LAnzahl; l++) {
			    m_P3D[b][l] = new Punkt3D[m_HAnzahl + 1];
				for (int h = 0; h <= m_HAnzahl; h++) {
				    m_P3D[b][l][h] = new Punkt3D(
						(b - bHalb) * m_KLaenge,
						(h - hHalb) * m_KLaenge,
						(l - lHalb) * m_KLaenge);
				}
			}
		}
	}
	
	public void erzBildpunkte() {
		int hoemin;
		
		// kleinere Seite des Panels.
          
		if (m_Breite < m_Hoehe) {
		    hoemin = m_Breite;
				
		}else {
		    hoemin = m_Hoehe;
		}
		        
		// Built from 10 percent of the shorter panel side, for example 60 for an 800x600 panel.
		m_Zentral = new Zentralprojektion(
		    (int)Math.round(hoemin * 0.1),
			1000d);
			
		// Needs m_P3D, so erz3DGitterPunkte must have run first.
		m_PBild = new Bildpunkt[m_BAnzahl+1][][];
		for (int b = 0; b <= m_BAnzahl; b++) {
		    m_PBild[b] = new Bildpunkt[m_LAnzahl+1][];
			for (int l = 0; l <= m_LAnzahl; l++) {
			    m_PBild[b][l] = new Bildpunkt[m_HAnzahl+1];
				for (int h = 0; h <= m_HAnzahl; h++) {
				    m_PBild[b][l][h] =
					m_Zentral.berechne(
					    m_P3D[b][l][h],
						hoemin,
						m_Breite,
						m_Hoehe);
				}
			}
		}
	}
	
	/**
	 * Rotiert das Gitter um bestimmte Winkel.
	 * @param x Winkel im Bogenmaß um X Achse.
	 * @param y Winkel im Bogenmaß um Y Achse.
	 * @param z Winkel im Bogenmaß um Z Achse.
	 */
	public void rotieren(double x, double y, double z) {
		int hoe;
	
		if (m_Breite < m_Hoehe) {
		    hoe = m_Breite;
		}else {
		    hoe = m_Hoehe;
		}
		
		for (int b = 0; b <= m_BAnzahl; b++) {
		    for (int l = 0; l <= m_LAnzahl; l++) {
			for (int h = 0; h <= m_HAnzahl; h++) {
			    // Rotations change the stored points in place and add up over calls; the order is
			    // X, then Y, then Z, and zero angles are skipped.
			    if (x != 0) {
				m_P3D[b][l][h].xRot(x);
			    }
			    if (y != 0) {
				m_P3D[b][l][h].yRot(y);
			    }
			    if (z != 0) {
				m_P3D[b][l][h].zRot(z);
			    }
			    // Every image point is projected again, even when all angles are zero.
			    m_PBild[b][l][h] =
				m_Zentral.berechne(
				    m_P3D[b][l][h],
				    hoe,
				    m_Breite,
				    m_Hoehe);
			}
		   }
		}    
	}
	
	/**
	 * Rotiert das Gitter.
	 * @param x Anzahl der Grad um X Achse.
	 * @param y Anzahl der Grad um Y Achse.
	 * @param z Anzahl der Grad um Z Achse.
	 */
	public void rotieren(int x, int y, int z){
	    // Degrees are converted to radians: 90 becomes π/2.
	    rotieren(
		(x * Math.PI / 180),
		(y * Math.PI / 180),
		(z * Math.PI / 180));
	}
	
	/**
	 * Einstellungen setzen.
	 * @param breite Breite des Panels.
	 * @param hoehe Höhe des Panels.
	 */
	public void setParam (int breite, int hoehe) {
		
		// Does not project again; erzBildpunkte must be called for the new size to show.
		m_Hoehe = hoehe;
		
		m_Breite = breite;
	}
	
	/**
	 * Liefert Bildpunkt für ein Gitterpunkt.
	 * @param punkt Gitterpunkt.
	 * @return Pixelkoordinaten für den Punkt
	 */
	public Bildpunkt ermPBild(GPunkt punkt) {
	    // Indices outside the grid, including negative ones, print the exception and return null.
	    int b = punkt.ermBIndex();
	    int l = punkt.ermLIndex();
	    int h = punkt.ermHIndex();
	    
	    try {
				return m_PBild[b][l][h];
	    }catch (ArrayIndexOutOfBoundsException ex) {
		System.out.println(ex);
	    }       
	    return null;	
	}
	
	/**
	 * Liefert Punkt3D für ein Gitterpunkt.
	 * @param punkt Gitterpunkt.
	 * @return Koordinaten für den Punkt
	 */
	public Punkt3D ermP3D(GPunkt punkt) {
	    int b = punkt.ermBIndex();
	    int l = punkt.ermLIndex();
	    int h = punkt.ermHIndex();
	    
	    try {
		return m_P3D[b][l][h];
	    }catch (ArrayIndexOutOfBoundsException ex) {
		System.out.println(ex);
	    }       
	    return null;	
	}
	
	/**
	 * Alles neu berechnen.
	 */
	public void reset() {
	    // Rebuilds the unrotated grid, then applies the fixed view: -50 degrees about Y, then 40
	    // degrees about X. Because rotations add up, this order matters.
	    erz3DGitterPunkte();
	    erzBildpunkte();
	    rotieren(0,0,0);
	    rotieren(0, DreiD_Tetris.START_Y, 0);
	    rotieren(DreiD_Tetris.START_X,0,0);
	}
}
