/*
 * Asks the player whether to submit the score, taking a name and an email address. OK, or Enter in
 * the name field, calls UebertrageWerte. It builds a URL from the locale's "write" value plus
 * hex-encoded parameters taken from Auswertung's static counters, a checksum, the version and the
 * document base. It then opens that URL in the applet's own window and hides the frame. Cancel and
 * closing the window only hide it. Components use absolute bounds, which addNotify shifts once by
 * the frame insets.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

public class Bestenliste extends Frame
{
	/**
	 * Texts come from the locale current at construction, so a later language switch does not
	 * relabel this frame.
	 */
	public Bestenliste(Applet tetris)
	{
		//{{INIT_CONTROLS
		setLayout(null);
		setBackground(Color.black);
		setForeground(Color.green);
		// This is the content size; addNotify later enlarges the frame by its insets.
		setSize(282,140);
		setVisible(false);
		label_titel.setText((String)DreiD_Tetris.locale.get("question"));
		add(label_titel);
		label_titel.setBounds(12,0,264,36);
		label_name.setText((String)DreiD_Tetris.locale.get("name"));
		add(label_name);
		label_name.setBounds(24,36,60,24);
		add(textField_name);
		textField_name.setBackground(java.awt.Color.black);
		textField_name.setForeground(java.awt.Color.green);
		textField_name.setBounds(84,36,154,24);
		label_email.setText((String)DreiD_Tetris.locale.get("email"));
		add(label_email);
		label_email.setBounds(24,66,60,24);
		add(textField_email);
		textField_email.setBackground(java.awt.Color.black);
		textField_email.setForeground(java.awt.Color.green);
		textField_email.setBounds(84,66,154,24);
		button_ok.setLabel((String)DreiD_Tetris.locale.get("yes"));
		add(button_ok);
		button_ok.setBackground(java.awt.Color.lightGray);
		button_ok.setForeground(java.awt.Color.black);
		button_ok.setBounds(24,105,96,20);
		button_abbruch.setLabel((String)DreiD_Tetris.locale.get("no"));
		add(button_abbruch);
		button_abbruch.setBackground(java.awt.Color.lightGray);
		button_abbruch.setForeground(java.awt.Color.black);
		button_abbruch.setBounds(156,105,96,20);
		setTitle((String)DreiD_Tetris.locale.get("titel"));
		setResizable(false);
		//}}

		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		button_ok.addActionListener(lSymAction);
		button_abbruch.addActionListener(lSymAction);
		// The same key listener is on the frame and the name field, but only events whose source
		// is the name field are acted on.
		SymKey aSymKey = new SymKey(this);
		this.addKeyListener(aSymKey);
		textField_name.addKeyListener(aSymKey);
		//}}
		
		TETRIS=tetris;
		
		textField_name.setText("");
		// Centres using the size set above, before addNotify adds the insets.
		center();	
	}
	
	/**
	 * Trimmed values are written back into the fields. An empty name only moves focus back to the
	 * name field and leaves the frame open.
	 */
	void UebertrageWerte()
	{
		try
		{
			String name=textField_name.getText().trim();
			textField_name.setText(name);
			String email=textField_email.getText().trim();
			textField_email.setText(email);
			
			if(!name.equals(""))
			{			
				// Each parameter is appended with a leading '&', and both its name and its value
				// are encoded.
				String link=(String)DreiD_Tetris.locale.get("write");
				
				link+="&"+replaceString("name")+"="+replaceString(name);
				link+="&"+replaceString("level")+"="+replaceString(String.valueOf(Auswertung.Level));
				link+="&"+replaceString("punkte")+"="+replaceString(String.valueOf(Auswertung.Punkte));			
				link+="&"+replaceString("anzahl")+"="+replaceString(String.valueOf(Auswertung.Anzahl));
				link+="&"+replaceString("ebenen")+"="+replaceString(String.valueOf(Auswertung.Ebene));
				link+="&"+replaceString("email")+"="+replaceString(email);
				link+="&"+replaceString("check")+"="+replaceString(String.valueOf(generate_checksum()));
				link+="&"+replaceString("version")+"="+replaceString(DreiD_Tetris.version);
				link+="&"+replaceString("url")+"="+replaceString(DreiD_Tetris.url_docbase);
			
				link+="\n";
					
				// If the URL is malformed, the exception is swallowed and the frame stays visible,
				// since the hide below is skipped.
				URL erg=new URL(link);
				TETRIS.getAppletContext().showDocument(erg,"_self");
			
				this.setVisible(false);
			}
			else
				textField_name.requestFocus();
			
		}
		catch(MalformedURLException e)
		{
		}
	}
	
	/**
	 * With Level 1, Punkte 50, Anzahl 10 and Ebene 2 the result is (1 + 50 + 10 - 2) * 4 - 22 =
	 * 214.
	 */
	private int generate_checksum()
	{
		return (Auswertung.Level+Auswertung.Punkte+Auswertung.Anzahl-Auswertung.Ebene)*4-22;
	}
	
	/**
	 * Every character except space becomes '%' plus its lowercase two-digit hex code, and a space
	 * becomes '+'. Parameter names are encoded too, so "name" becomes "%6e%61%6d%65".
	 */
	private String replaceString(String arg) 
	{
    	StringBuffer strBuff = new StringBuffer();
    
    for (int i=0; i < arg.length(); i++) 
    {
      char ch = arg.charAt(i);
      
      switch (ch) 
      {
        case ' ' : 
          strBuff.append('+');
          break;
        default:
          // A tab (0x09) gets a leading zero and becomes "%09". Characters above 0xff give longer
          // codes, for example '€' becomes "%20ac".
          strBuff.append((ch < 0x10 ? "%0" : "%") + Integer.toHexString(ch));
      }
    }
    return strBuff.toString();
	}
	
	/**
	 * Hides the frame on window close instead of disposing it.
	 */
	static class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == bestenliste)
				bestenliste.Bestenliste_WindowClosing(event);
		}
		
		private Bestenliste bestenliste;
		
		SymWindow(Bestenliste adaptee)
		{
			bestenliste = adaptee;
		}
	}
	
	/**
	 * The size is read before super.addNotify because insets are known only once the peer exists.
	 * The flag keeps the shift from repeating if addNotify runs again. With insets left 4 and top
	 * 23, the title label moves from (12,0) to (16,23).
	 */
	public void addNotify()
	{
		Dimension size = getSize();
		super.addNotify();
		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point point = components[i].getLocation();
			point.translate(insets.left, insets.top);
			components[i].setLocation(point);
		}
		fComponentsAdjusted = true;
	}
	
	boolean fComponentsAdjusted = false;
	
	/**
	 * When the frame is shown it is centred over its parent's bounds. A top-level frame has no
	 * parent, so it keeps the screen centring done in the constructor.
	 */
	public void setVisible(boolean b)
	{
		if (b && getParent() != null)
		{
			Rectangle bounds = getParent().getBounds();
			Rectangle rect = getBounds();
			
			setLocation(bounds.x + (bounds.width - rect.width) / 2, bounds.y + (bounds.height - rect.height) / 2);
		}
		super.setVisible(b);
	}
	
	// Center the frame on the screen
	private void center()
	{
		Rectangle bounds = getBounds();
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((dimension.width - bounds.width) / 2, (dimension.height - bounds.height) / 2);
	}
	
	//{{DECLARE_CONTROLS
	java.awt.Label label_name = new java.awt.Label();
	java.awt.Label label_titel = new java.awt.Label();
	java.awt.Label label_email = new java.awt.Label();
	java.awt.TextField textField_name = new java.awt.TextField();
	java.awt.TextField textField_email = new java.awt.TextField();
	java.awt.Button button_ok = new java.awt.Button();
	java.awt.Button button_abbruch = new java.awt.Button();
	//}}
	
	Applet TETRIS;
	
	/**
	 * An inner class, so it can compare the event source with this frame's buttons directly.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == button_ok)
				buttonOk_ActionPerformed(event);
			else if (object == button_abbruch)
				buttonAbbruch_ActionPerformed(event);
		}
	}
	
	void Bestenliste_WindowClosing(WindowEvent event)
	{
		this.setVisible(false);
	}
	
	void buttonOk_ActionPerformed(java.awt.event.ActionEvent event)
	{
		UebertrageWerte();
	}
	
	void buttonAbbruch_ActionPerformed(java.awt.event.ActionEvent event)
	{
		this.setVisible(false);
	}
	
	static class SymKey extends java.awt.event.KeyAdapter
	{
		public void keyPressed(java.awt.event.KeyEvent event)
		{
			Object object = event.getSource();
			if (object == bestenliste.textField_name)
				bestenliste.textFieldName_KeyPressed(event);
		}
		
		private Bestenliste bestenliste;
		
		SymKey(Bestenliste adaptee)
		{
			bestenliste = adaptee;
		}
	}
	
	/**
	 * Enter in the name field submits just as OK does.
	 */
	void textFieldName_KeyPressed(java.awt.event.KeyEvent event)
	{
		if(event.getKeyCode()==KeyEvent.VK_ENTER)
			UebertrageWerte();
	}
}
