/*
 * Stand-in for a web browser's applet host: no browser here runs applets. It hands DreiD_Tetris the
 * page's parameter src_url and a document base, calls init, start, stop and destroy as a browser
 * does, and prints each page the game asks it to show instead of opening it.
 *
 * java -cp target/classes stubs/AppletBrowser.java [src_url [document base]]
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

public class AppletBrowser implements AppletStub, AppletContext
{
	final DreiD_Tetris applet = new DreiD_Tetris();
	final Frame frame = new Frame("AppletBrowser");
	private final String srcUrl;
	private final URL documentBase;
	private boolean active;

	public AppletBrowser(String srcUrl, URL documentBase)
	{
		this.srcUrl = srcUrl;
		this.documentBase = documentBase;
		applet.setStub(this);
		// width="450" height="450" of the page
		applet.setSize(450, 450);
		applet.setPreferredSize(new Dimension(450, 450));
		applet.init();
		frame.add(applet);
		frame.pack();
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				active = false;
				applet.stop();
				applet.destroy();
				frame.dispose();
				System.exit(0);
			}
		});
		frame.setVisible(true);
		active = true;
		applet.start();
	}

	public static void main(String[] args) throws Exception
	{
		String srcUrl = args.length > 0 ? args[0] : null;
		URL docbase = args.length > 1 ? new URL(args[1]) : new File("").getAbsoluteFile().toURI().toURL();
		// built on the event thread, so that no event reaches the applet before it is laid out
		EventQueue.invokeAndWait(() -> new AppletBrowser(srcUrl, docbase));
	}

	// AppletStub

	public String getParameter(String name)
	{
		return "src_url".equalsIgnoreCase(name) ? srcUrl : null;
	}

	public URL getDocumentBase()
	{
		return documentBase;
	}

	public URL getCodeBase()
	{
		return documentBase;
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	public boolean isActive()
	{
		return active;
	}

	public void appletResize(int width, int height)
	{
	}

	// AppletContext: the game only asks for pages to be shown.

	public void showDocument(URL url)
	{
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target)
	{
		System.out.println("showDocument " + url + " " + target);
	}

	public AudioClip getAudioClip(URL url)
	{
		return null;
	}

	public Image getImage(URL url)
	{
		return null;
	}

	public Applet getApplet(String name)
	{
		return null;
	}

	public Enumeration<Applet> getApplets()
	{
		return null;
	}

	public void showStatus(String status)
	{
	}

	public void setStream(String key, InputStream stream)
	{
	}

	public InputStream getStream(String key)
	{
		return null;
	}

	public Iterator<String> getStreamKeys()
	{
		return null;
	}
}
