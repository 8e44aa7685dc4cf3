/*
 * Walks the menu's five entries with DOWN, 2 and 8, and opens the editor with FIRE on the first
 * entry. It then shows the menu again and picks the last entry with 5, which must end the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {
	@Test
	public void menuIsFirstMovesOpensTheEditorAndExits() throws Exception {
		Host.start();
		gMenu items = (gMenu) Host.get(Host.menu, "gMenu");
		// Six presses against four steps check that DOWN stops at index 4 instead of wrapping.
		for (int i = 0; i < 6; i++)
			Host.key(Host.gameKey(Canvas.DOWN));
		assertEquals("DOWN stops at the last entry", 4, items.getChoice());
		for (int i = 0; i < 4; i++)
			Host.key(Canvas.KEY_NUM2);
		assertEquals(0, items.getChoice());
		GlobalEditor ed = Host.editor();
		assertSame(ed, Main.m.display.getCurrent());
		Main.m.display.setCurrent(Host.menu);
		Host.await(() -> Main.m.display.getCurrent() == Host.menu);
		for (int i = 0; i < 4; i++)
			Host.key(Canvas.KEY_NUM8);
		Host.key(Canvas.KEY_NUM5);
		Host.await(() -> MIDletBridge.getCurrentMIDlet() != Main.m);
		assertNotSame("Выход ends the MIDlet", Main.m, MIDletBridge.getCurrentMIDlet());
	}
}
