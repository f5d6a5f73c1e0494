/*
 * Starts the 3-D Tetris game in one of two ways: as an applet through init, or as a desktop
 * program through main and show_frame. Both paths create a DreiDTetris_Canvas for the playing
 * field and a Steuerung for the side panel, and lay them out with a BorderLayout, with the canvas
 * in the centre and the panel on the east side. The static locale table, chosen from the German or
 * English table, supplies the texts the canvas draws. stop ends a running game through the
 * Steuerung when the applet is halted.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

 /**
 * Die Klasse <b>DreiD_Tetris</b> stellt die Weboberfl&auml;che 
 * und die zentrale Verwaltung der Objekte dar.
 * 
 * @version 3.0.9
 */
 
public class DreiD_Tetris extends Applet    
{
    /**
     * Only show_frame sets this; in applet mode it stays null and no window listener is added.
     */
    private Frame  frame;
    private Steuerung st;
    private DreiDTetris_Canvas dt;
    
    public static class MyWindowlistener extends WindowAdapter
    {
    	private DreiD_Tetris tetris;
    
    	public void windowClosing(WindowEvent e)
        {
    		tetris.frame.setVisible(false);
    		tetris.frame.dispose();    
    		// System.exit ends the whole JVM, so closing the window terminates the program, not
    		// just the frame.
    		System.exit(0);
        }
    
        public MyWindowlistener(DreiD_Tetris child)
        {
        	this.tetris = child;
        }
    }
    
    /**
     * Both tables use the same keys. locale starts as an empty table, so lookups return null until
     * main or init assigns one of the two.
     */
    public static Hashtable locale_de = new Hashtable();
    public static Hashtable locale_en = new Hashtable();
    public static Hashtable locale = new Hashtable();
    /**
     * Stays empty unless init finds a document base outside the listed prefixes; then it holds
     * that base.
     */
    public static String url_docbase = "";

    public static String version = "3.0.9";

    /**
     * Konstanten für die Anfangsposition des Spielfeldes
     */
    public static final int START_X = 40;
    /**
     * The canvas rotates a fresh grid first about Y by START_Y, then about X by START_X; rotations
     * do not commute, so this order sets the starting view.
     */
    public static final int START_Y = -50;
    public static final int START_Z = 0;
    
    /**
     * Fills both static tables on every construction; Hashtable.put replaces existing keys, so
     * building the object again leaves the same content.
     */
    public DreiD_Tetris()
    {
        super();
    	locale_de.put("lang", "deutsch");
    	locale_de.put("level", "Level");
    	locale_de.put("score", "Punkte");
    	locale_de.put("number", "Anzahl");
    	locale_de.put("layer", "Ebenen");
    	locale_de.put("url", "http://www.game-de.example");
    	locale_de.put("titel", "Bestenliste");
    	locale_de.put("question", "Möchtest Du Dich in die Bestenliste eintragen ?");
    	locale_de.put("name", "Name *");
    	locale_de.put("email", "Email");
    	locale_de.put("yes", "Ja");
    	locale_de.put("no", "Nein");
    	locale_de.put("end", "Spielende");
    	locale_de.put("window", "Bitte vergrößern Sie Ihr Spielfenster!");
    	locale_de.put("write", "http://www.game-de.example/index.php?write");
    
    
    	locale_en.put("lang", "english");
    	locale_en.put("level", "Level");
    	locale_en.put("score", "Score");
    	locale_en.put("number", "Number");
    	locale_en.put("layer", "Layer");
    	locale_en.put("url", "http://www.game-com.example");
    	locale_en.put("titel", "Highscore");
    	locale_en.put("question", "                Get added to highscores list ?");
    	locale_en.put("name", "Name *");
    	locale_en.put("email", "Email");
    	locale_en.put("yes", "Yes");
    	locale_en.put("no", "No");
    	locale_en.put("end", "Game over");
    	locale_en.put("window", "Please extend your game window!");
    	locale_en.put("write", "http://www.game-com.example/index.php?write&L=1");
    }
    
    /**
     * Die Applikation wird aufgerufen.
     */
    public static void main(String args[]) 
    {
   	    DreiD_Tetris app = new DreiD_Tetris();
        // The desktop program always runs in English; the language choice through src_url exists
        // only for the applet.
        locale = locale_en;
        app.show_frame();
    }

    /**
     * Die Sprache wird anhand des Parameters src_url gewählt und
     * die Oberfläche des Applets aufgebaut.
     */
    public void init() 
    {
		try
        {
			// If src_url is missing, or matches neither language, only two hint labels are shown
			// and init returns before any game object is built, so st stays null.
			if(getParameter("src_url") == null)
            {
				add(new Label("Applet-Parameter src_url=\"http://www.game-de.example\" für deutsche Version"));
				add(new Label("Applet-Parameter src_url=\"http://www.game-com.example\" for english version"));
				return;	
			}
			else if(getParameter("src_url").equals("http://www.game-de.example"))
            {	
				locale = locale_de;
			}
			else if(getParameter("src_url").equals("http://www.game-com.example"))
            {
				locale = locale_en;
			}
			else
			{
				add(new Label("Applet-Parameter src_url=\"http://www.game-de.example\" für deutsche Version"));
				add(new Label("Applet-Parameter src_url=\"http://www.game-com.example\" for english version"));
				return;
			}

			// This is reached only after a language table was chosen, so the canvas can look up
			// its texts.
			setLayout(new BorderLayout(0,0));

			// Ansichtsfläche
			dt = new DreiDTetris_Canvas();
			
			// Seitenbereich (Buttons usw.)
			st = new Steuerung(this, dt);
			
			// Herkunft
			String docbase = String.valueOf(getDocumentBase());
		
			// keine Werbung
			if( docbase.startsWith("http://www.game-de.example") ||
				docbase.startsWith("http://game-de.example") ||
				docbase.startsWith("http://www.game-eu.example") ||
				docbase.startsWith("http://game-eu.example") ||
				docbase.startsWith("http://www.game-com.example") ||
				docbase.startsWith("http://game-com.example") ||
				docbase.startsWith("http://www.game2-de.example") ||
				docbase.startsWith("http://game2-de.example") ||
				docbase.startsWith("http://www.game2-eu.example") ||
				docbase.startsWith("http://game2-eu.example") ||
				docbase.startsWith("http://www.game2-com.example") ||
				docbase.startsWith("http://game2-com.example"))
			{
				
            }
			else
			{
            	// For a document base that starts with none of the listed prefixes, an Advertise
            	// panel goes at the bottom and the base is stored in url_docbase.
            	add("South", new Advertise(this, st));
            	url_docbase = docbase;
			}
			
			add("Center", dt);
			add("East", st);
            
			requestFocus();
		}
		catch(Exception e)
		{
		    // Any exception or error during setup is only printed; the applet keeps whatever
		    // components were added up to that point.
		    System.out.println(e);
		
		}
		catch(Error e)
		{
		    System.out.println(e);
		}
		
	} /* init */
	
	/**
	 * Beim Anhalten des Applets wird das Spiel beendet,
	 * sofern spielmode nicht gesetzt ist.
	 * 
	 * @see Applet#stop
	 */
	public void stop() 
	{
		// st is null when init returned early, so nothing happens then; otherwise a game is ended
		// only while spielmode is false.
		if (st != null && ! st.spielmode)
		{
			st.Spielende();
			st.Startbutton();
		}
	}  /* stop */
  
	/**
	 * new Frame - Hauptrahmenwerk
	 */
	private void show_frame()
	{
		try
		{
			// The window starts at a fixed 450 by 450; the canvas reports it too small until its
			// own area exceeds 300 pixels in both directions.
			frame = new Frame("3DTetris Version "+version);
			frame.setLayout(new BorderLayout(0,0));
			frame.setSize(450,450);
			
			// Ansichtsfläche
			dt = new DreiDTetris_Canvas();
			
			// Seitenbereich (Buttons usw.)
			st = new Steuerung(null, dt);
			
			// Werbung
			Advertise ad = new Advertise(st);
			
			// Anordnung
			
			frame.add("Center", dt);
			frame.add("East", st);
			frame.add("South", ad);
			frame.setVisible(true);
		
			// The listener hides and disposes the frame stored in the field above, so that field
			// must be set first.
			frame.addWindowListener(new MyWindowlistener(this));
		}
		catch(Exception e)
		{
			System.out.println("Fehler beim Laden der Anwendung!\n"+ e);
		
		}
		catch(Error e)
		{
			System.out.println("Fehler beim Laden der Anwendung!\n" + e);
		}		
	}
	
}// DreiD_Tetris
