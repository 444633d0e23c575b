package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

/**
 * SurfEmail Splashscreen window (class derives from JFrame)
 */
public class CL_SplashScreen extends JFrame implements CL_Constants
{
	//---------- Serial -------------------------------------------------------

	private static final long serialVersionUID = -5734243938589578280L;

	//---------- Attributes ---------------------------------------------------

	public static Image splashImage = null;
	/**
	 * Static and shared by every instance; paint draws nothing until this is true, so splashImage
	 * must be assigned before it is set.
	 */
	public static boolean imageLoaded = false;

	//---------- Operations ---------------------------------------------------

	/**
	 * Sets the size of the splashscreen window and centers it on the screen.
	 * 
	 * @param width The width of the splashscreen window.
	 * @param height The height of the splashscreen window.
	 */
	public void positionAtCenter(int width, int height) 
	{
	    final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

	    // Centre origin is half the spare space, e.g. a 1920x1080 screen and a 400x300 window give
	    // (760, 390); a window larger than the screen gets a negative origin.
	    setBounds((screenSize.width - width) / 2, (screenSize.height - height) / 2, width, height);
	}
	
	/**
	 * Initialises the splashscreen window.
	 */
	public CL_SplashScreen()
	{
		super();
		
		setTitle("SurfEmail");

        setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setUndecorated(false);
		setResizable(false);
		
		// Repaints on focus changes so the image is redrawn after other windows have covered it.
		addWindowFocusListener(new WindowFocusListener()
		{
			public void windowGainedFocus(WindowEvent e) 
			{
				repaint();
			}

			public void windowLostFocus(WindowEvent e) 
			{
				repaint();
			}
		});
	}
	
	/**
	 * Overrides the implementation of paint, and painting the splashscreen image in its canvas.
	 * 
	 * @param g Graphics object to be painted.
	 */
	@Override
	public void paint(Graphics g)
	{
		if (imageLoaded)
		{
			// Drawn unscaled at the frame origin with no ImageObserver, so an image still loading
			// is not redrawn when it completes.
			g.drawImage(splashImage,0,0,null);
		}
	}
	
	/**
	 * Overrides the update implementation of the frame, to avoid flickering.
	 */
	@Override
	public void update(final Graphics g)
	{
		// Skips the default background clear before painting, which is what removes the flicker.
		paint(g);
	}
}
