package SplashScreen;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Loads the splash image on its own thread, then sizes the splash to it and repaints it.
 */
public class CL_AsyncImageLoader extends Thread
{
	private CL_SplashScreen m_splash = null;
	private String m_sImagePath = null;

	public CL_AsyncImageLoader(CL_SplashScreen _splash, String _sImagePath)
	{
		m_splash = _splash;
		m_sImagePath = _sImagePath;
	}

	@Override
	public void run()
	{
		// ImageIcon attend la fin du chargement
		Image image = new ImageIcon(m_sImagePath).getImage();

		// A width of -1 or 0 means no usable image: the flags stay unset and the splash is neither
		// resized nor repainted.
		if (image.getWidth(null) > 0)
		{
			// The image is published before the resize and repaint, so painting finds it.
			CL_SplashScreen.splashImage = image;
			CL_SplashScreen.imageLoaded = true;

			m_splash.positionAtCenter(image.getWidth(null), image.getHeight(null));
			m_splash.repaint();
		}
	}
}
