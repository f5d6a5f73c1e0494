import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Vector;

/**
 * Das Dreidtetris_Canvas zeichnet das Tetrisfeld, verwaltet die Ansichts-
 * f&auml;che. Mit <b><code>neuesSpiel</code></b> k&ouml;nnen die
 * Werte eines neuen Tetrisfelds gesetzt werden. Bei <b>gesamtGroesse</b>
 * werden die Parameter an die Ansichtsfl&auml;che angepasst.
 */
 class DreiDTetris_Canvas extends Canvas
{
	/**
	 * Double buffer for paint. It is created only in gesamtGroesse on a resize, so paint draws
	 * nothing until the first resize event has arrived.
	 */
	private Image m_Puffer;
	private Graphics m_GPuffer;

	private Gitter3D m_TGitter;
	private TetrisRaum m_TFeld;
	
	private int m_Ebenen;
	private int m_Spalten;
	private int m_Zeilen;
	
	private TetrisSzene m_TSzene;
	private Color m_FHinter;
	private Color m_FGrenz;
	private Color m_FBlock;
     
	private Dimension m_DimAlt;
		
	/**
	 * Set only by SymComponent. It is true when the canvas is both wider and taller than 300
	 * pixels; while it is false, paint shows the hint text instead of the scene.
	 */
	private boolean m_IsFensterOk = false;
	private boolean m_IsPressed;
	
	/**
	 * This is 1 after neuesSpiel and 2 after GameOver; only 2 makes paint draw the end text.
	 */
	private short m_PlayLevel;
		
	/**
	 * Der Konstruktor erzeugt ein DreiDTetris_Canvas und initialisiert
	 * die Parameter f&uuml;r den Hintergrund, Umrandung und Block.
	 * 
	 * @see ComponentAdapter
	 */
	public DreiDTetris_Canvas() 
	{
		m_IsPressed = false;
		
		m_Spalten = 3;
		m_Zeilen = 3;
		m_Ebenen = 10;
		
		m_FHinter = Color.black;
		m_FGrenz = Color.lightGray;
		m_FBlock = Color.gray;
		
		m_TGitter = null;
		m_DimAlt = new Dimension(0, 0);

		setBackground(Color.black);
		
		addComponentListener(new SymComponent(this));
	}
	
	/**
	 * Skips the default clearing of the background before painting. paint covers the whole area
	 * from the buffer anyway, so clearing would only add flicker.
	 */
	public void update(Graphics g) 
	{
		paint(g);
	}
	
	/**
	 * Beim Drehen des Spielfeldes werden nur das Gitter
	 * und der rotierende Block berechnet und gezeichnet.
	 */
	public void beginnSzeneDreh()
	{
		// Must be paired with endeSzeneDreh, which computes the full scene again after the turn.
		m_TSzene.nurBgrLinien();
		this.repaint();
	}
	
	/**
	 * Hier werden die Bildpunkte der restl. Hintergrund-
	 * fl&auml;chen berechnet und gezeichnet.
	 */
	public void endeSzeneDreh()
	{
		m_TSzene.neu();
	}
	
	private void szeneDreh(double winkelX, double winkelY, double winkelZ) 
	{
		// Koordinaten und Block-Flaechen des Spielfeldes rotieren
		m_TGitter.rotieren((int)winkelX, (int)winkelY, (int)winkelZ);
	
		this.repaint();
	}
			
	public void gesamtRot(int winkelX, int winkelY, int winkelZ) 
	{
		// die Koordinaten des 3-D-Gitters
		m_TGitter.rotieren(winkelX, winkelY, winkelZ);

		// Bildpunkte berechnen..
		m_TSzene.neu();
		
		this.repaint();
	}
	
	/**
	 * Das gesamte Gitter wird um die angegebenen Winkel gedreht
	 * und die Szene neu berechnet.
	 */
	public void gesamtRot(double winkelX, double winkelY, double winkelZ) 
	{
		// die Koordinaten des 3-D-Gitters
		m_TGitter.rotieren(winkelX, winkelY, winkelZ);

		// Bildpunkte berechnen..
		m_TSzene.neu();
		
		this.repaint();
	}
			
	/**
	 * Die Ansichtsfl&auml;che wird gezeichnet
	 */
	public void paint(Graphics g) 
	{
		// Text is drawn in the bitwise inverse of the background so it stays readable. For
		// example, black 0xFF000000 gives 0x00FFFFFF, which is white, because Color(int) ignores
		// the alpha bits.
		int bgColor = this.getBackground().getRGB();
	
		if (m_GPuffer != null)
		{
			// Puffer f&uuml;llen
			m_GPuffer.setColor(getBackground());
			m_GPuffer.fillRect(0,0,this.getSize().width, this.getSize().height);
		
			// aktuelle Farbe merken
			Color fMerken = g.getColor();
		
			if (! m_IsFensterOk)
			{
				m_GPuffer.setColor(new Color(~bgColor));
			
				// Hinweis wird angezeigt
				m_GPuffer.drawString((String)DreiD_Tetris.locale.get("window"), 10, getSize().height / 2);
			
				// Farbe zurücksetzen
				m_GPuffer.setColor(fMerken);
				
				// Puffer wird gezeichnet
				g.drawImage(m_Puffer, 0, 0, this);
			
				// The scene is not drawn at all while the window is too small.
				return;
			}   
		
			// Tetrisszene wird gezeichnet
			m_TSzene.darstellen(m_GPuffer);
		
			// Farbe verändern
			m_GPuffer.setColor(new Color(~bgColor));			
		
			m_GPuffer.setFont(new Font("Dialog", Font.BOLD, 40));
			
			// 2: Spielende
			if (m_PlayLevel == 2)
				m_GPuffer.drawString((String)DreiD_Tetris.locale.get("end"), 10, getSize().height / 2);
		
			// Farbe zurücksetzen
			m_GPuffer.setColor(fMerken);
		
			// Puffer wird gezeichnet
			g.drawImage(m_Puffer, 0, 0, this);
		}
	}
        
	/**
	 * Die Parameter des Gitters werden gesetzt.
	 * Die Objekte starten auf den Koordinaten.
	 */
	public void neuesSpiel() 
	{
		// Resets the end state so a new game no longer shows the end text. The stored size lets
		// gesamtGroesse skip resizes that change nothing.
		m_PlayLevel = 1;
        
		// Größe der Ansichtsfläche abfragen
		m_DimAlt = getSize();
        
		// Hintergrundfarbe
		this.setBackground(m_FHinter);
        
		// neues 3-D-Gitter wird erzeugt
		m_TGitter = new Gitter3D(m_Spalten, m_Zeilen, m_Ebenen,
					 m_DimAlt.width, m_DimAlt.height);
        
		// Feld wird rotiert
		m_TGitter.rotieren(0, 0, 0);
        
		// The grid is turned about Y before X. Rotations do not commute, so swapping these calls
		// gives a different start view.
		m_TGitter.rotieren(0, DreiD_Tetris.START_Y, 0);
        
		m_TGitter.rotieren(DreiD_Tetris.START_X, 0, 0);

		// die Bildpunkte des Feldes
		m_TSzene = new TetrisSzene(m_TGitter, m_FGrenz, m_FBlock);
        
                
		// Bildpunkte der Umrandung berechnen...
		m_TFeld = new TetrisRaum(m_Spalten, m_Zeilen, m_Ebenen);
		m_TSzene.setBgrL(m_TFeld.ermGrenzLinien());
	}

	/**
	 * Die Objekte starten auf den Anfangskoordinaten.
	 */
	public void reset() 
	{
		// Rotation bis Resetpunkt
		m_TGitter.reset();
		
		// die Bildpunkte rotieren
		m_TSzene.neu();
		
		// Bildpunkte der Tetrisszene nochmal zeichnen
		repaint();
	}
        
    /**
     * Das Objekt wird gedreht.
     * @param richtung Drehrichtung
     */
	public void koerperRot(int richtung) 
	{
		// drehen:
		if (! m_TFeld.dreheBlock(richtung))
			// nicht drehbar
			m_TSzene.setABlock(m_TFeld.ermABlock());
		
		else
		{
			m_TSzene.blockSortieren();
			repaint();
		}
		
		// Runs whether or not the turn succeeded; its result is not used here.
		m_TFeld.ermABlock().ermWuerfel();
	}
        
    /**
     * Das Objekt wird verschoben.
     * @param richtung -1/1: Spalte, -2/2: Zeile
     */
	public void verschieben(int richtung)
	{
		// Any other value leaves both offsets at 0 and moves nothing. The first argument of
		// verschiebeBlock is the level offset, as ebene uses it.
		int spalten = 0;
		int zeilen = 0;
		
		switch (richtung)
		{
			case -1: spalten = -1; break;
			case 1: spalten = 1; break;
			case 2: zeilen = 1; break;
			case -2: zeilen = -1; break;
		}
		
		if (! m_TFeld.verschiebeBlock(0, zeilen, spalten))
			return;
		
		m_TSzene.blockSortieren();
		repaint();
	}
        
    /**
     * Das Objekt f&auml;llt eine Ebene nach unten.
     * @param sofort Ebene oder Block fallen lassen
     * @return <code>-1</code> Block konnte nicht fallen
     */
	public int ebene(boolean sofort)
	{
		// The result is 0 when the block only fell one level. It is the count of removed levels
		// when the block landed and levels were full, and -1 when it landed and none were. With
		// sofort the result is never 0, and no repaint is made.
		int result = 0;

		if (! sofort )        
			if ( ! m_TFeld.verschiebeBlock(-1, 0, 0))
			{
				// The block cannot fall further, so it is fixed: full levels are checked, its
				// faces go to the scene and the active block is cleared.
				Vector vEbenen = m_TFeld.pruefEbenen();
            
				m_TSzene.setFlaechen(m_TFeld.ermFlaechen());
				m_TSzene.setABlock(null);
            
				if ((result = vEbenen.size()) != 0)
					repaint();
				else
					result = -1;
			}
			else
			{
				m_TSzene.blockSortieren();
				repaint();
			}                
		else
		{        
			while (m_TFeld.verschiebeBlock(-1, 0, 0))
			;		// alle Ebenen runterfallen
            
			Vector vEbenen = m_TFeld.pruefEbenen();
            
			m_TSzene.setFlaechen(m_TFeld.ermFlaechen());
			m_TSzene.setABlock(null);
				
			if ((result = vEbenen.size()) == 0)
				result = -1;		// keine Ebene entfernt
		}
            
		return result;
	} /* ebene */

        
    /**
     * Neuer Block wird erzeugt
     * @param typ Blocktyp
     * @return <code>false</code>, wenn kein neuer Block gesetzt werden konnte
     */        
	public boolean naechster(int typ)
	{
		// On failure the scene keeps its previous block and nothing is repainted.
		if (! m_TFeld.setBlock(typ))
			return false;
			
		m_TSzene.setABlock(m_TFeld.ermABlock());
		repaint();
		
		return true;
	}
        
    /**
     * Die geänderten Optionen werden übernommen
     * und ein neues Spiel erzeugt.
     */
	public void Optionen(int layer, 
	                      int spalten,
	                      int zeilen,
	                      Color fHinter,
	                      Color fGrenz,
	                      Color fBlock)
	{        
		// The fields must be set first because neuesSpiel reads them.
		m_Spalten = spalten;
		m_Zeilen = zeilen;
		m_Ebenen = layer;

		m_FHinter = fHinter;
		m_FGrenz = fGrenz;
		m_FBlock = fBlock;
		
		// Alles wird mit neuen Werten neu initialisiert erzeugt.
		neuesSpiel();
	}
	
    /**
     * Das Spielfeld wird mit Spielende gezeichnet.
     */
	public void GameOver()
	{
		m_PlayLevel = 2;
		this.repaint();
	}
	
	/**
	 * Gibt zur&uuml;ck, ob das Ansichtsfenster gro&szlig; genug ist.
	 * @return T, wenn die Ansichtsfensterfl&auml;che in beiden Richtungen
	 * 			mehr als 300 Pixel aufweist.
	 */
	public boolean isFensterOk()
	{
		return m_IsFensterOk;
	}
	
	/** 
	 * Innere Klasse bei Größenänderung des Ansichtsfensters
	 */
	static class SymComponent extends ComponentAdapter
	{
		private DreiDTetris_Canvas canvas;
     
		public void componentResized(ComponentEvent event)
		{
			if (event.getSource() == canvas)
			{
				// Both sides must exceed 300 strictly, so 300 x 400 is still too small.
				if (canvas.getSize().width > 300 && canvas.getSize().height > 300)
					canvas.m_IsFensterOk = true;
				else
					canvas.m_IsFensterOk = false;
				
	            canvas.gesamtGroesse();
			}
		}
		
		SymComponent(DreiDTetris_Canvas child)
		{
			this.canvas = child;
		}
	}

	/**
	 * Wenn das Ansichtsfenster vergr&ouml;&szlig;ert wird, kann ein neues Feld
	 * erstellt werden. Bei der Initialisierung wird ein neues Feld erstellt.
	 */
	public void gesamtGroesse() 
	{
		// The buffer is recreated on every resize event, even when the size is unchanged.
		Dimension newDim = getSize();
        
		m_Puffer = createImage(newDim.width, newDim.height);
		m_GPuffer = m_Puffer.getGraphics();

		// The first resize starts a game sized to the canvas and skips the projection update
		// below.
		if (m_TGitter == null)
		{
			neuesSpiel();
			return;
		}
		
		// Only a real change of size recomputes the screen points of the grid.
		if (m_DimAlt.equals(newDim))
			return;
		else
			m_DimAlt = newDim;
		
		m_TGitter.setParam(newDim.width, newDim.height);
		m_TGitter.erzBildpunkte();

	} // gesamtGroesse
        
}// DreiDTetris_Canvas
