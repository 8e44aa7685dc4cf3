/*
 * Serves as the MIDlet entry point, keeping itself in m for other screens; startApp shows the menu
 * only on its first call, not on resume.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet {
    public static Main m;
    public Display display;

    public Main(){ m = this; }

    public void startApp() {
        if(display == null) {
            display = Display.getDisplay(this);
            display.setCurrent(new GlobalMenu());
        }
    }

  public void pauseApp() { }

  public void destroyApp(boolean unconditional) {
      notifyDestroyed();
  }
}
