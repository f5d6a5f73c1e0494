/*
 * Control panel for a 3D falling-block game. It builds its own controls and turns mouse, key and
 * timer input into calls on the shared game canvas m_dtc. A Timer thread calls setEbene(false)
 * once per period, while the UI threads call Rotation, Verschiebung and setEbene. These methods
 * lock on m_dtc, so block moves and timer steps do not overlap. spielmode true means stopped or
 * paused and neu true means the next start resets the game. Spielbeginn, Spielende and GameOver
 * switch between these states, and Startbutton shows the matching start or pause images.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.net.URL;

public class Steuerung extends Panel implements MouseMotionListener  {

  /**
   * Field size and colours handed to m_dtc.Optionen only when Spielbeginn starts a new game.
   */
  int           ebenen = 10;
  int           spalten = 3;
  int           zeilen = 3;
  Color         hintergrund = Color.black;
  Color         gitter = Color.white;
  Color         kanten = Color.lightGray;
  /**
   * Id of the block placed next by m_dtc.naechster, while the preview shows the one after it; -1
   * until the first new game.
   */
  int           m_BlockID = -1;

  /**
   * Last drag position on m_dtc, seeded by SymMouse.mousePressed so mouseDragged can rotate by the
   * pixel difference.
   */
  private int   m_LastX;
  private int   m_LastY;

  Panel         south;

  private Koordinaten m_Koord;
  private Vorschau    m_VSch;
  ImageCanvas   start;
  ImageCanvas   x;
  ImageCanvas   y;
  ImageCanvas   z;
  ImageCanvas   left;
  ImageCanvas   up;
  ImageCanvas   right;
  ImageCanvas   down;

  Auswertung    ausw;
  Applet        TETRIS;
  Bestenliste   bl;
  Timer         ti;
  /**
   * True while no game runs (before start, paused or over); Rotation then turns the whole view
   * instead of the block.
   */
  boolean       spielmode = true;
  /**
   * True when the next Spielbeginn must reset options, score, speed and block id; set again by
   * GameOver.
   */
  boolean       neu = true;
  /**
   * Cleared levels counted toward the next speed-up in setEbene.
   */
  int           ebenen_erl;
  /**
   * Timer period in milliseconds, shortened by timerwert and kept across pause and resume.
   */
  long          time;
  DreiDTetris_Canvas m_dtc;


  public Steuerung( Applet tetris, DreiDTetris_Canvas dtc ) {
    m_dtc = dtc;
    // Registered first so drags on the game canvas rotate the view in mouseDragged.
    m_dtc.addMouseMotionListener( this );

    /**
     * Applet
     */

    TETRIS = tetris;

    setLayout( new BorderLayout( 10, 10 ) );
    setBackground( new Color(0) );

    if ( tetris == null )
      new ImageCanvas((URL)null);
    else {
      new ImageCanvas(tetris.getDocumentBase());
      /**
       * Bestenliste
       */

      bl  = new Bestenliste(TETRIS);
    }

    /**
     * Panel Oben
     */

    Container panel_oben = new Panel();
    GridBagLayout layout_oben = new GridBagLayout();
    GridBagConstraints gbc_oben = new GridBagConstraints();
    panel_oben.setLayout(layout_oben);

    gbc_oben.fill = GridBagConstraints.BOTH;

    m_Koord = new Koordinaten();
    m_Koord.setSize(50,50);
    gbc_oben.anchor = GridBagConstraints.NORTHWEST;
    gbc_oben.gridx = 0;
    gbc_oben.gridy = 0;
    gbc_oben.fill = GridBagConstraints.BOTH;
    gbc_oben.insets = new Insets(5, 5, 0, 5);
    layout_oben.setConstraints(m_Koord, gbc_oben);
    panel_oben.add(m_Koord);

    /**
     * Vorschau
     */

    m_VSch = new Vorschau();
    m_VSch.setSize(50,50);
    gbc_oben.anchor = GridBagConstraints.NORTHEAST;
    gbc_oben.gridx = 1;
    gbc_oben.gridy = 0;
    gbc_oben.fill = GridBagConstraints.BOTH;
    gbc_oben.insets = new Insets(5, 5, 0, 5);
    layout_oben.setConstraints(m_VSch, gbc_oben);
    panel_oben.add(m_VSch);

    /**
     *  Auswertung
     */

    ausw = new Auswertung();
    // Score area spans both columns and has all the weight, so it takes any extra space while the
    // views keep 50x50.
    ausw.setNull();
    GridBagConstraints gbc_ausw = new GridBagConstraints();
    gbc_ausw.anchor = GridBagConstraints.CENTER;
    gbc_ausw.gridx = 0;
    gbc_ausw.gridy = 1;
    gbc_ausw.gridwidth = 2;
    gbc_ausw.gridheight = 2;
    gbc_ausw.weightx = 1.0;
    gbc_ausw.weighty = 1.0;
    gbc_ausw.fill = GridBagConstraints.BOTH;
    gbc_ausw.insets = new Insets(0, 5, 0, 5);
    layout_oben.setConstraints(ausw, gbc_ausw);
    panel_oben.add(ausw);

    /**
     *  Start/Pause-Button
     */

    start = new ImageCanvas( "Bilder/start1.gif", "Bilder/start2.gif", "Bilder/start3.gif", 100, 30 );
    start.setAktiv(true);
    start.setCursor(new Cursor(Cursor.HAND_CURSOR));
    GridBagConstraints gbc_start = new GridBagConstraints();
    gbc_start.anchor = GridBagConstraints.SOUTH;
    gbc_start.gridx = 0;
    gbc_start.gridy = 3;
    gbc_start.gridwidth = 2;
    gbc_start.insets = new Insets(0, 0, 0, 10);
    layout_oben.setConstraints(start, gbc_start);
    panel_oben.add(start);
    add("Center", panel_oben);

    /**
     * Panel Unten
     */

    south = new Panel();
    GridBagLayout layout_unten = new GridBagLayout();
    south.setLayout(layout_unten);
    GridBagConstraints gbc_unten = new GridBagConstraints();

    /**
     *  ROTATION_ACHSE_X
     */

    x = new ImageCanvas("Bilder/x1.gif", "Bilder/x2.gif", "Bilder/x3.gif", 30, 30);
    x.setAktiv(true);
    x.setCursor(new Cursor(Cursor.HAND_CURSOR));
    gbc_unten.gridx = 0;
    gbc_unten.gridy = 5;
    gbc_unten.insets = new Insets(0, 10, 10, 10);
    layout_unten.setConstraints(x, gbc_unten);
    south.add(x);

    /**
     *  ROTATION_ACHSE_Y
     */

    y = new ImageCanvas("Bilder/c1.gif", "Bilder/c2.gif", "Bilder/c3.gif", 30, 30);
    y.setAktiv(true);
    y.setCursor(new Cursor(Cursor.HAND_CURSOR));
    gbc_unten.gridx = 2;
    gbc_unten.gridy = 5;
    gbc_unten.insets = new Insets(0, 0, 10, 10);
    layout_unten.setConstraints(y, gbc_unten);
    south.add(y);

    /**
     *  ROTATION_ACHSE_Z
     */

    z = new ImageCanvas("Bilder/v1.gif", "Bilder/v2.gif", "Bilder/v3.gif", 30, 30);
    z.setAktiv(true);
    z.setCursor(new Cursor(Cursor.HAND_CURSOR));
    gbc_unten.gridx = 4;
    gbc_unten.gridy = 5;
    gbc_unten.insets = new Insets(0, 0, 10, 10);
    layout_unten.setConstraints(z, gbc_unten);
    south.add(z);

    /**
     *  UMSET_DER_VERSCHIEBUNG
     */

    /** A */
    up = new ImageCanvas("Bilder/up1.gif", "Bilder/up2.gif", "Bilder/up3.gif",29, 30);
    gbc_unten.gridx = 2;
    gbc_unten.gridy = 7;
    gbc_unten.insets = new Insets(0, 0, 0, 5);
    layout_unten.setConstraints(up, gbc_unten);
    south.add(up);

    /** LEFT */
    left = new ImageCanvas("Bilder/left1.gif", "Bilder/left2.gif", "Bilder/left3.gif", 30, 30);
    gbc_unten.gridx = 0;
    gbc_unten.gridy = 8;
    gbc_unten.insets = new Insets(0, 10, 0, 0);
    layout_unten.setConstraints(left, gbc_unten);
    south.add(left);

    /** RIGHT */
    right = new ImageCanvas("Bilder/right1.gif", "Bilder/right2.gif", "Bilder/right3.gif", 30, 30);
    gbc_unten.gridx = 4;
    gbc_unten.gridy = 8;
    gbc_unten.insets = new Insets(0, 0, 0, 5);
    layout_unten.setConstraints(right, gbc_unten);
    south.add(right);

    /** V */
    down = new ImageCanvas("Bilder/down1.gif", "Bilder/down2.gif", "Bilder/down3.gif", 30, 30);
    gbc_unten.gridx = 2;
    gbc_unten.gridy = 9;
    gbc_unten.insets = new Insets(0, 0, 5, 5);
    layout_unten.setConstraints(down, gbc_unten);
    south.add(down);

    add("South",south);

    /**
     * Eventlistener
     */

    SymMouse os = new SymMouse(this);
    m_Koord.addMouseListener(os);
    m_dtc.addMouseListener(os);
    m_VSch.addMouseListener(os);
    ausw.addMouseListener(os);
    south.addMouseListener(os);
    x.addMouseListener(os);
    y.addMouseListener(os);
    z.addMouseListener(os);
    left.addMouseListener(os);
    up.addMouseListener(os);
    right.addMouseListener(os);
    down.addMouseListener(os);
    start.addMouseListener(os);

    addComponentListener( new SymComponent(this) );

    /**
     * KeyListener
     */

    SymKey sky = new SymKey(this);

    // Key listener goes on the applet and every child so the keys work whichever component has
    // focus.
    if ( TETRIS != null)
      TETRIS.addKeyListener(sky);
    addKeyListener(sky);
	m_dtc.addKeyListener(sky);
	m_Koord.addKeyListener(sky);
	m_VSch.addKeyListener(sky);
	ausw.addKeyListener(sky);
	south.addKeyListener(sky);
	x.addKeyListener(sky);
	y.addKeyListener(sky);
	z.addKeyListener(sky);
	left.addKeyListener(sky);
	up.addKeyListener(sky);
	right.addKeyListener(sky);
	down.addKeyListener(sky);
	start.addKeyListener(sky);
  }

  public void repaint_Auswertung() {
    ausw.repaint();
  }

  /**
   * Runs one drop step for the timer (abbruch false) or a forced drop (true), and does nothing
   * while spielmode is true. A positive result from m_dtc.ebene counts cleared levels, -1 takes
   * the next block without a clear, and any other value changes nothing. The whole step runs under
   * the m_dtc lock, so a timer tick cannot interleave with a move from the UI.
   */
  public void setEbene(boolean abbruch) {
    if ( spielmode == true)
      return;

    synchronized(m_dtc) {
      int ebene = m_dtc.ebene( abbruch );
      if ( ebene > 0 ) {
        for (int j = 0; j < ebene; j++) {
          ausw.setEbene();
          ausw.setAnzahl();
          // Always runs ten times, since the range is (j-1)*10 to j*10; two cleared levels give 20
          // setPunkte calls.
          for (int k = (j-1)*10; k < j*10; k++)
            ausw.setPunkte();
        }
        ebenen_erl+= ebene;
        // Surplus above 5 is not carried over: 4 then 3 cleared levels give 7, one level-up, and a
        // reset to 0.
        if ( ebenen_erl >= 5 ) {
          ausw.setLevel();
          ti.SetTimer(timerwert());
          ebenen_erl = 0;
        }
        int i = next();
        m_VSch.setNeu(i);
        // The id chosen earlier is placed before m_BlockID takes the new preview id, so the
        // preview always shows the block after this one.
        boolean ok = m_dtc.naechster(m_BlockID);
        if ( ok == false )
          GameOver();
        m_BlockID = i;
      }
      else if ( ebene == -1 ) {
        int i = next();
        m_VSch.setNeu(i);
        boolean ok = m_dtc.naechster(m_BlockID);
        if ( ok == false )
          GameOver();
        else {
          ausw.setPunkte();
          ausw.setAnzahl();
        }
        m_BlockID = i;
      }
    }
  }

  /**
   * Shrinks the period by 10% and stores it, so 2000 becomes 1800, then 1620, then 1458 ms.
   */
  public long timerwert() {
    time = Math.round(time*0.9);
    return time;
  }

  public int next() {
    // Yields 0 to 7 inclusive, each equally often.
    return (int)(Math.random()*8);
  }

  /**
   * Starts or resumes play. Only a new game resets state and draws a first block. Every call
   * creates a fresh Timer, because Spielende only flags the old one to stop.
   */
  public void Spielbeginn() {
    if ( neu == true ) {
      if ( TETRIS != null )
        bl.setVisible(false);

      m_dtc.Optionen(ebenen, spalten, zeilen, hintergrund, gitter, kanten);
      m_Koord.zurueck();
      neu = false;
      ausw.setNull();
      ebenen_erl = 0;
      time = 2000;
      m_BlockID = next();
    }

    spielmode = false;
    ti = new Timer(this);
    ti.SetTimer(time);
    ti.start();
    left.setAktiv(true);
    left.setCursor(new Cursor(Cursor.HAND_CURSOR));
    up.setAktiv(true);
    up.setCursor(new Cursor(Cursor.HAND_CURSOR));
    right.setAktiv(true);
    right.setCursor(new Cursor(Cursor.HAND_CURSOR));
    down.setAktiv(true);
    down.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  /**
   * Stops or pauses play. The start image is restored only after GameOver; on pause the pause
   * image stays until Startbutton runs again. Only the shift controls are disabled, because the
   * rotation controls still turn the view while stopped.
   */
  public void Spielende() {
    if ( ti != null )
      ti.stoppen();
    spielmode = true;
    if ( neu == true )
      Startbutton();
    left.setAktiv(false);
    left.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    up.setAktiv(false);
    up.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    right.setAktiv(false);
    right.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    down.setAktiv(false);
    down.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  private void GameOver() {
    // neu must be set before Spielende so that Spielende restores the start images.
    neu = true;
    Spielende();
    m_dtc.GameOver();
    if ( TETRIS != null )
      bl.show();
  }

  /**
   * Shows the image for the state spielmode now holds. Key and mouse handlers call it on press and
   * again on release, so it catches up after the toggle.
   */
  public void Startbutton() {
    if (spielmode == true)
      start.setJarImage("Bilder/start1.gif","Bilder/start2.gif","Bilder/start3.gif",100,30);
    else
      start.setJarImage("Bilder/pause1.gif","Bilder/pause2.gif","Bilder/pause3.gif",100,30);
  }

  /**
   * With spielmode true, a press rotates the view and coordinate display: forward for the left
   * button, backward for other buttons. During play a left press rotates the block about the first
   * non-zero axis (x=1, y=2, z=3). Any other button drops the block.
   */
  public void Rotation(int i, int j, int k, boolean abbruch) {
    if (spielmode == true && abbruch == true) {
      m_dtc.gesamtRot(i,j,k);
      m_Koord.drehe(i,j,k);
    }
    else if ( spielmode == true && abbruch == false ) {
      m_dtc.gesamtRot(-i,-j,-k);
      m_Koord.drehe(-i,-j,-k);
    }
    else if ( spielmode == false && abbruch == true ) {
      int s = 0;
      if (i != 0)
        s = 1;
      else if ( j != 0 )
        s = 2;
      else if ( k != 0 )
        s = 3;

      synchronized(m_dtc) {
        m_dtc.koerperRot(s);
      }
    }
    else if ( abbruch == false ) {
      setEbene( true );
    }
  }

  /**
   * Shifts the block by direction code (-2 up, -1 left, 1 right, 2 down) only during play with the
   * left button. Other buttons request a drop, which setEbene ignores while stopped.
   */
  public void Verschiebung(int i, boolean abbruch) {
    if (spielmode == false && abbruch == true ) {
      synchronized(m_dtc) {
        m_dtc.verschieben(i);
      }
    }
    else if ( abbruch == false ) {
      setEbene( true );
    }
  }


  public void mouseDragged( MouseEvent evt )
  {
    // Only left-button drags rotate the view.
    if( (evt.getModifiers() & ( InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK  )) != 0 )
	 return;
    if( evt.getSource() == m_dtc )
	 {
	   // A 100 pixel drag to the right gives dx 0.5. It goes in as the second angle, while
	   // vertical movement drives the first.
	   final double FAKTOR = 0.005;
	   final double dx = (evt.getX()-m_LastX)*FAKTOR;
	   final double dy = (evt.getY()-m_LastY)*FAKTOR;
	   m_LastX = evt.getX();
	   m_LastY = evt.getY();
	   m_dtc.gesamtRot(dy,dx,0);
       m_Koord.drehe(dy,dx,0);
	 }
  }

  public void mouseMoved( MouseEvent evt )
  {
  }

  /**
   * Loops over setEbene(false), then sleeps threadtime. The first step therefore comes right after
   * start. Stopping takes effect only when the loop next checks lauf after the sleep.
   */
  static class Timer extends Thread {
    private Steuerung cl;
    long threadtime;
    boolean lauf = true;

    /**
     * A new period applies from the next sleep on, which is how setEbene speeds up a running game.
     */
    void SetTimer(long l) {
      threadtime = l;
    }

    public void stoppen() {
      lauf = false;
    }

    public void run () {
      while ( lauf == true ) {
        cl.setEbene(false);
        try {
          Thread.sleep(threadtime);
        } catch (InterruptedException e) {
        }
      }
	}

    Timer(Steuerung s1) {
      cl = s1;
    }
  }

  static class SymComponent extends ComponentAdapter {
    private Steuerung cl;

    public void componentResized( ComponentEvent e ) {
      // Repaints only for resizes of the panel itself, not of its children.
      if ( e.getSource() == cl )
        cl.repaint();
    }

    SymComponent(Steuerung s1) {
      cl = s1;
    }
  }

  static class SymMouse extends MouseAdapter {
    private Steuerung cl;

    public void mousePressed(MouseEvent me) {
      Object ob = me.getSource();

	  // Middle or right button sets abbruch false, which reverses view rotation or requests a
	  // drop.
	  boolean abbruch = true;
      if( (me.getModifiers() & (InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK)) != 0 )
		abbruch = false;

      // If m_dtc reports its window is not ok, any press pauses the game instead of acting.
      if ( cl.m_dtc.isFensterOk() == true ) {
        // Rotation controls are checked before the drop shortcut so that other buttons on them
        // reverse the view when stopped. Mouse presses rotate by 50, key presses by 10.
        if ( ob == cl.x )
          cl.Rotation(50,0,0,abbruch);
        else if ( ob == cl.y )
          cl.Rotation(0,50,0,abbruch);
        else if ( ob == cl.z )
          cl.Rotation(0,0,50,abbruch);
        else if ( abbruch == false )
          cl.setEbene( true );
        else if ( ob == cl.m_dtc )
		{
		  // A left press on the canvas stores the drag origin; without it the first drag step
		  // would jump from the old position.
		  cl.m_LastX = me.getX();
		  cl.m_LastY = me.getY();		
		}
        else if ( ob == cl.m_Koord ) {
          // Clicking the coordinate display resets both it and the canvas view.
          cl.m_Koord.zurueck();
          cl.m_dtc.reset();
        }
        else if ( ob == cl.up )
          cl.Verschiebung(-2,abbruch);
        else if ( ob == cl.left )
          cl.Verschiebung(-1,abbruch);
        else if ( ob == cl.right )
          cl.Verschiebung(1,abbruch);
        else if ( ob == cl.down )
          cl.Verschiebung(2,abbruch);
        else if ( ob == cl.start ) {
          if ( cl.spielmode == true )
            cl.Spielbeginn();
          else
            cl.Spielende();
        }
      }
      else
        cl.Spielende();
    }

    /**
     * Clicked and released refresh the start image after mousePressed toggled the state.
     */
    public void mouseClicked(MouseEvent me) {
      Object ob = me.getSource();
      if (ob == cl.start)
        cl.Startbutton();
    }

    public void mouseReleased(MouseEvent me) {
      Object ob = me.getSource();
      if (ob == cl.start)
        cl.Startbutton();
    }

    SymMouse(Steuerung s1) {
      cl = s1;
    }
  }

  static class SymKey extends KeyAdapter {
    private Steuerung cl;

    public void keyPressed(KeyEvent e) {
      switch( e.getKeyCode() ) {
        case KeyEvent.VK_X:
        case KeyEvent.VK_NUM_LOCK:
          // presskey shows the pressed image; keyReleased restores every control, whatever key is
          // let go.
          cl.x.presskey();
          cl.Rotation(10,0,0,true);
          break;
        case KeyEvent.VK_C:
        case KeyEvent.VK_DIVIDE:
          cl.y.presskey();
          cl.Rotation(0,10,0,true);
          break;
        case KeyEvent.VK_V:
        case KeyEvent.VK_MULTIPLY:
          cl.z.presskey();
          cl.Rotation(0,0,10,true);
          break;
        case KeyEvent.VK_SPACE:
          cl.setEbene(true);
          break;
        case KeyEvent.VK_UP:
          cl.up.presskey();
          cl.Verschiebung(-2,true);
          break;
        case KeyEvent.VK_LEFT:
          cl.left.presskey();
          cl.Verschiebung(-1,true);
          break;
        case KeyEvent.VK_RIGHT:
          cl.right.presskey();
          cl.Verschiebung(1,true);
          break;
        case KeyEvent.VK_DOWN:
          cl.down.presskey();
          cl.Verschiebung(2,true);
          break;
        // The image is refreshed before the toggle and again in keyReleased, so it shows the new
        // state once the key is up.
        case KeyEvent.VK_S:
        case KeyEvent.VK_P:
          cl.Startbutton();
          if ( cl.spielmode == true )
            cl.Spielbeginn();
          else
            cl.Spielende();
          break;
      }
    }

    public void keyReleased(KeyEvent e) {
      int i = e.getKeyCode();
      if ( i == KeyEvent.VK_S || i == KeyEvent.VK_P )
        cl.Startbutton();

      cl.left.releasekey();
      cl.right.releasekey();
      cl.up.releasekey();
      cl.down.releasekey();
      cl.x.releasekey();
      cl.y.releasekey();
      cl.z.releasekey();
    }

    SymKey(Steuerung s1) {
      cl = s1;
    }
  }

}
