/*
 * Shows a black strip with a German language label, the current locale's URL and an English
 * language label. One click handler serves all three labels. Clicking a language label swaps the
 * shared DreiD_Tetris.locale, rewrites the URL text and asks Steuerung to repaint its score
 * display. Clicking the URL opens it through the applet context. Only the applet constructor
 * stores the applet and wires the URL label, so a panel built with the one-argument constructor
 * never reaches showDocument.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;

public class Advertise extends Panel
{
	private Label urlString = new Label();
	private Label lang_de = new Label();
	private Label lang_en = new Label();
	private Advertise_this_mouseAdapter mouse_adapter;
	private Steuerung st;
	private Applet m_applet;

	public Advertise(Applet applet,Steuerung s)
	{
		try
		{
			m_applet=applet;
			st=s;
			jbInit();
			
			// jbInit must run first because it creates mouse_adapter; registering before that
			// would pass a null listener.
			urlString.setCursor(new Cursor(Cursor.HAND_CURSOR));
			urlString.addMouseListener(mouse_adapter);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public Advertise(Steuerung s)
	{
		try
		{
			st=s;
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void jbInit() throws Exception
	{
		lang_de.setForeground(Color.green);
		lang_de.setFont(new Font("Dialog", 1, 12));
		// Each language label always reads from its own locale table, so it names its language in
		// that language whatever the current locale is.
		lang_de.setText((String)DreiD_Tetris.locale_de.get("lang")+"   ");
		this.setBackground(Color.black);
		this.add(lang_de, null);
		
		urlString.setBackground(Color.green);
		urlString.setFont(new Font("Dialog", 1, 12));
		urlString.setText(" "+(String)DreiD_Tetris.locale.get("url")+" ");
		this.setBackground(Color.black);
		this.add(urlString, null);
		
		lang_en.setForeground(Color.green);
		lang_en.setFont(new Font("Dialog", 1, 12));
		lang_en.setText("   "+(String)DreiD_Tetris.locale_en.get("lang"));
		this.setBackground(Color.black);
		this.add(lang_en, null);
		
		mouse_adapter = new Advertise_this_mouseAdapter(this);
		lang_de.addMouseListener(mouse_adapter);
		lang_de.setCursor(new Cursor(Cursor.HAND_CURSOR));
		
		lang_en.addMouseListener(mouse_adapter);
		lang_en.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}
	
	/**
	 * A click has one source, so at most one of the three branches runs.
	 */
	void this_mouseClicked(MouseEvent e)
	{
		Object source=e.getSource();
		
		if(source==urlString)
		{
			try
			{
				URL url=new URL((String)DreiD_Tetris.locale.get("url"));
				m_applet.getAppletContext().showDocument(url,"_self");			
			}
			catch (MalformedURLException ex)
			{
				// A malformed URL is only printed, and no navigation happens.
				System.out.println(ex);
			}	
		}
		if(source==lang_de)
		{
			// The locale is a shared static, so every later lookup in other components uses the
			// new language; that is why the URL text is reset and the score display repainted.
			DreiD_Tetris.locale=DreiD_Tetris.locale_de;
			
			urlString.setText(" "+(String)DreiD_Tetris.locale.get("url")+" ");
			st.repaint_Auswertung();
		}
		if(source==lang_en)
		{
			DreiD_Tetris.locale=DreiD_Tetris.locale_en;
			
			urlString.setText(" "+(String)DreiD_Tetris.locale.get("url")+" ");
			st.repaint_Auswertung();
		}
	}
}
