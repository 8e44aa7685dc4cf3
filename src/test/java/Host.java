import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet Main once in MicroEmulator's headless host, with the JSR-75 file
 * system rooted in a temporary home, hands key and pointer events to the host's display as its
 * keypad and screen do, and reads the private state of the MIDlet's screens.
 */
public class Host {
	/** The folder that the file root e:/ maps to. */
	public static File E;

	/** The MIDlet's first screen. */
	public static GlobalMenu menu;

	public static synchronized void start() throws Exception {
		if (E != null)
			return;
		File home = Files.createTempDirectory("home").toFile();
		E = new File(home, ".microemulator/filesystem/e:");
		E.mkdirs();
		System.setProperty("user.home", home.getPath());
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--appclassloader", "system", "--impl", "org.microemu.cldc.file.FileSystem", "Main" });
		await(() -> Main.m != null && Main.m.display != null && Main.m.display.getCurrent() != null);
		menu = (GlobalMenu) Main.m.display.getCurrent();
		await(() -> get(menu, "gMenu") != null);
	}

	/**
	 * A new editor, opened by FIRE on the menu's first entry. The editor has no way back to the
	 * menu, so the test shows the menu again first.
	 */
	public static GlobalEditor editor() throws Exception {
		start();
		Main.m.display.setCurrent(menu);
		await(() -> Main.m.display.getCurrent() == menu);
		key(gameKey(Canvas.FIRE));
		await(() -> Main.m.display.getCurrent() instanceof GlobalEditor);
		return (GlobalEditor) Main.m.display.getCurrent();
	}

	public static Editor editorOf(GlobalEditor ed) {
		return (Editor) get(ed, "Editor");
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static int gameKey(int gameAction) {
		return ((Canvas) Main.m.display.getCurrent()).getKeyCode(gameAction);
	}

	public static void key(int keyCode) throws Exception {
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
		sync();
	}

	/**
	 * Holds a key while the host's paint loop steps it, until done is true and a few more frames
	 * have passed, then releases it.
	 */
	public static void hold(int keyCode, BooleanSupplier done) throws Exception {
		display().keyPressed(keyCode);
		await(done);
		Thread.sleep(100);
		display().keyReleased(keyCode);
		sync();
	}

	public static void tap(int x, int y) throws Exception {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		sync();
	}

	/**
	 * One drag of 40px from the middle of the editor's worked window, in two steps: the host
	 * merges drag events that are still queued.
	 */
	public static void drag(int dx, int dy) throws Exception {
		display().pointerPressed(88, 110);
		display().pointerDragged(88, 110);
		sync();
		display().pointerDragged(88 + dx, 110 + dy);
		display().pointerReleased(88 + dx, 110 + dy);
		sync();
	}

	/**
	 * Waits until the host's event thread has handled the events given so far, or the MIDlet has
	 * ended.
	 */
	public static void sync() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		Main.m.display.callSerially(done::countDown);
		await(() -> done.getCount() == 0 || MIDletBridge.getCurrentMIDlet() != Main.m);
	}

	public static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++)
			Thread.sleep(10);
	}

	public static Object get(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
