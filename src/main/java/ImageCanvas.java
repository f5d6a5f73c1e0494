/*
 * Shows one image on an AWT canvas and, when given three images, swaps between normal, hover and
 * pressed versions in response to the mouse. Images come from a classpath resource, from a local
 * file, or from a URL relative to the shared docbase, and every loading path ends in the
 * six-argument setImage. That method stores the current image, sets the component size, and either
 * repaints at once or starts loading, with imageUpdate repainting once all bits are in. The
 * SymMouse listener and presskey pick the image from the aktiv flag.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageCanvas extends Canvas {
	private Image currentImage;
	private Image imageNormal;
	private Image imageHover;
	private Image imagePressed;
	private ImageObserver imageObserver;
	private int x;
	private int y;
	private int width;
	private int height;
	/**
	 * Static, so the URL constructor changes how every instance resolves file names later; while
	 * it is null, names are read as local file paths.
	 */
	private static URL docbase;

	/**
	 * Mouse handler that swaps the owner's images; it reads aktiv, width and height from the
	 * enclosing canvas.
	 */
	class SymMouse extends MouseAdapter {
		/**
		 * True while the pointer is inside; it is only written when aktiv is set, so it can keep
		 * an old value after aktiv is switched off.
		 */
		boolean mode;

		public void mousePressed(MouseEvent event) {
			// Delegates to presskey, so the pressed image appears only when aktiv is set.
			owner.presskey();
		}

		public void mouseClicked(MouseEvent event) {
			if (aktiv) {
				setImage(imageHover, null, 0, 0, width, height);
			} else {
				setImage(imageNormal, null, 0, 0, width, height);
			}
		}

		public void mouseEntered(MouseEvent event) {
			if (aktiv) {
				mode = true;
				setImage(imageHover, null, 0, 0, width, height);
			} else {
				setImage(imageNormal, null, 0, 0, width, height);
			}
		}

		public void mouseExited(MouseEvent event) {
			if (aktiv) {
				mode = false;
				setImage(imageNormal, null, 0, 0, width, height);
			} else {
				setImage(imageNormal, null, 0, 0, width, height);
			}
		}

		/**
		 * Shows the hover image only if the pointer is still over the canvas and aktiv is set;
		 * otherwise it shows the normal image.
		 */
		public void mouseReleased(MouseEvent event) {
			if (mode && aktiv) {
				setImage(imageHover, null, 0, 0, width, height);
			} else {
				setImage(imageNormal, null, 0, 0, width, height);
			}
		}

		ImageCanvas owner;

		SymMouse(ImageCanvas app) {
			this.owner = app;
		}
	}

	/**
	 * While false, every mouse event and presskey show the normal image.
	 */
	boolean aktiv = false;

	/**
	 * Starts empty and sized 0 by 0; it also sets the static docbase, which later string loads on
	 * any instance use.
	 */
	public ImageCanvas(URL url) {
		setImage(null, null, 0, 0, 0, 0);
		docbase = url;
		setBackground(Color.lightGray);
		setForeground(Color.lightGray);
		setSize(0, 0);
	}

	public ImageCanvas(String filename, int width, int height) {
		setJarImage(filename, width, height);
	}

	public ImageCanvas(Image image, int width, int height) {
		setImage(image, null, 0, 0, width, height);
	}

	public ImageCanvas(String filenameNormal, String filenameHover,
					   String filenamePressed, int width, int height) {
		setJarImage(filenameNormal, filenameHover, filenamePressed, width,
				height);
	}

	public ImageCanvas(Image imageNormal, Image imageHover, Image imagePressed,
					   int width, int height) {
		setImage(imageNormal, imageHover, imagePressed, width, height);
	}

	public void setAktiv(boolean bol) {
		aktiv = bol;
	}

	/**
	 * Toolkit.getImage loads lazily, so only the reference is stored here. A MalformedURLException
	 * leaves the image and the size unchanged.
	 */
	public void setImage(String filename, int width, int height) {
		if (docbase == null) {
			currentImage = Toolkit.getDefaultToolkit().getImage(filename);
			setImage(currentImage, null, 0, 0, width, height);
		} else {
			try {
				currentImage = Toolkit.getDefaultToolkit().getImage(
						new URL(docbase, filename));
				setImage(currentImage, null, 0, 0, width, height);
			} catch (MalformedURLException e) {
			}
		}
	}

	/**
	 * Reads the resource into memory and builds the image from its bytes. If the resource is not
	 * found, it falls back to setImage by name. If reading throws, the stream stays open and
	 * nothing is shown.
	 */
	public void setJarImage(String filename, int width, int height) {
		InputStream in;
		in = (this.getClass().getResourceAsStream(filename));
		if (in != null) {
			try {
				byte[] imagebytearray = in.readAllBytes();
				currentImage = Toolkit.getDefaultToolkit().createImage(
						imagebytearray);
				setImage(currentImage, null, 0, 0, width, height);
				in.close();
			} catch (IOException e) {
			}
		} else {
			setImage(filename, width, height);
		}
	}

	/**
	 * Loads all three images by name and shows the normal one. The listener is registered even
	 * after a MalformedURLException, and each call adds a new one alongside any earlier listeners.
	 */
	public void setImage(String filenameNormal, String filenameHover,
						 String filenamePressed, int width, int height) {
		if (docbase == null) {

			imageNormal = Toolkit.getDefaultToolkit().getImage(filenameNormal);
			imageHover = Toolkit.getDefaultToolkit().getImage(filenameHover);
			imagePressed = Toolkit.getDefaultToolkit().getImage(filenamePressed);

			setImage(imageNormal, null, 0, 0, width, height);
		} else {
			try {
				imageNormal = Toolkit.getDefaultToolkit().getImage(
						new URL(docbase, filenameNormal));
				imageHover = Toolkit.getDefaultToolkit().getImage(
						new URL(docbase, filenameHover));
				imagePressed = Toolkit.getDefaultToolkit().getImage(
						new URL(docbase, filenamePressed));
				setImage(imageNormal, null, 0, 0, width, height);
			} catch (MalformedURLException e) {
			}
		}

		addMouseListener(new SymMouse(this));
	}

	/**
	 * Tries each of the three resources in turn. Any that is missing sends all three names through
	 * the file or URL path, which also adds the listener. Otherwise the listener is added here.
	 */
	public void setJarImage(String filenameNormal, String filenameHover,
							String filenamePressed, int width, int height) {
		InputStream in;
		boolean nojarfile = false;

		in = this.getClass().getResourceAsStream(filenameNormal);
		if (in != null) {
			try {
				byte[] imagebytearray = in.readAllBytes();
				imageNormal = Toolkit.getDefaultToolkit().createImage(
						imagebytearray);
				// Only the normal image is shown now; the hover and pressed images are just stored
				// for the listener.
				setImage(imageNormal, null, 0, 0, width, height);
				in.close();
			} catch (IOException e) {
			}
		} else {
			nojarfile = true;
		}

		in = this.getClass().getResourceAsStream(filenameHover);
		if (in != null) {
			try {
				byte[] imagebytearray = in.readAllBytes();
				imageHover = Toolkit.getDefaultToolkit().createImage(
						imagebytearray);
				in.close();
			} catch (IOException e) {
			}
		} else {
			nojarfile = true;
		}

		in = this.getClass().getResourceAsStream(filenamePressed);
		if (in != null) {
			try {
				byte[] imagebytearray = in.readAllBytes();
				imagePressed = Toolkit.getDefaultToolkit().createImage(
						imagebytearray);
				in.close();
			} catch (IOException e) {
			}
		} else {
			nojarfile = true;
		}

		if (nojarfile) {
			setImage(filenameNormal, filenameHover, filenamePressed, width,
					height);
		} else {
			addMouseListener(new SymMouse(this));
		}

	}

	/**
	 * Each call adds another SymMouse, so listeners from earlier calls stay registered.
	 */
	public void setImage(Image imageNormal, Image imageHover,
						 Image imagePressed, int width, int height) {
		this.imageNormal = imageNormal;
		this.imageHover = imageHover;
		this.imagePressed = imagePressed;

		setImage(this.imageNormal, null, 0, 0, width, height);

		addMouseListener(new SymMouse(this));
	}

	/**
	 * Every other loader ends here. The x and y parameters are not stored, and a null observer
	 * makes this canvas its own observer.
	 */
	public void setImage(Image image, ImageObserver observer, int x, int y,
						 int width, int height) {
		this.currentImage = image;
		if (observer == null) {
			this.imageObserver = this;
		} else {
			this.imageObserver = observer;
		}

		if (currentImage != null) {
			// Any nonzero status, including partial or error flags, is taken as ready and repaints
			// through imageUpdate. Zero means loading has not started, so prepareImage starts it.
			if (checkImage(currentImage, imageObserver) > 0) {
				imageUpdate(currentImage, ImageObserver.ALLBITS, 0, 0, 0, 0);
			} else {
				prepareImage(currentImage, imageObserver);
			}
		}
		// The size is set even for a null image, so an empty canvas still takes up width by
		// height.
		setSize(width, height);
		this.width = width;
		this.height = height;
	}

	public boolean imageUpdate(Image img, int infoflags, int x, int y,
							   int width, int height) {
		// Returning false once all bits have arrived stops further notices; returning true keeps
		// the observer informed while loading goes on.
		if ((infoflags & ImageObserver.ALLBITS) == ImageObserver.ALLBITS) {
			repaint();
			return false;
		}
		return true;
	}

	/**
	 * Both sizes are the stored width and height, so layout managers cannot stretch the canvas.
	 */
	public Dimension getPreferredSize() {
		return getMinimumSize();
	}

	public Dimension getMinimumSize() {
		return new Dimension(width, height);
	}

	public void paint(Graphics g) {
		// Setting the size again on every paint resets any size a layout has applied.
		setSize(width, height);
		g.clipRect(x, y, width, height);

		// Only an exact ERROR status or a missing image draws the raised frame, which is one pixel
		// smaller than the canvas so all four edges are visible.
		if ((checkImage(currentImage, imageObserver) == ImageObserver.ERROR)
				|| (currentImage == null)) {
			g.setColor(Color.lightGray);
			g.draw3DRect(x, y, width - 1, height - 1, true);
		} else {
			g.drawImage(currentImage, x, y, imageObserver);
		}
	}

	public void presskey() {
		if (aktiv) {
			setImage(imagePressed, null, 0, 0, width, height);
		} else {
			setImage(imageNormal, null, 0, 0, width, height);
		}
	}

	/**
	 * Shows the normal image whatever the state of aktiv.
	 */
	public void releasekey() {
		setImage(imageNormal, null, 0, 0, width, height);
	}
}
